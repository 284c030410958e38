/*
 * Spinner adapter over a plain list that hides the item at the inherited selectedIndex from the
 * dropdown. Example: items A, B, C with selectedIndex 1 give a count of 2, position 0 maps to A
 * and position 1 to C.
 */
package com.lanvobex.campus.ui.common.class_management.nicespinner;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector,
                              SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        this.items = items;
    }

    @Override
    public int getCount() {

        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {

        return position >= selectedIndex ? items.get(position + 1) : items.get(position);
    }

    @Override
    public T getItemInDataset(int position) {

        // Uses the raw list index, with no skipping around the selection.
        return items.get(position);
    }
}
