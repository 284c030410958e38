/*
 * Spinner adapter around an existing ListAdapter that hides the entry at the inherited
 * selectedIndex. The count is one less than the wrapped adapter's, and positions at or after the
 * selection shift up by one.
 */
package com.lanvobex.campus.ui.common.class_management.nicespinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter toWrap, int textColor,
                              int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        this.baseAdapter = toWrap;
    }

    @Override
    public int getCount() {

        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {

        return baseAdapter.getItem(position >= selectedIndex ? position + 1 : position);
    }

    @Override
    public Object getItemInDataset(int position) {

        // Reads the wrapped adapter by its own position, unshifted.
        return baseAdapter.getItem(position);
    }
}
