/*
 * Turns each position's item into a drop-down row. getView asks the subclass for the item through
 * getItem, formats its string with the formatter, and puts it in a TextView that is built once and
 * then reused. Subclasses supply getCount, getItem and getItemInDataset, and they read or write
 * selectedIndex, which this class only stores.
 */
package com.lanvobex.campus.ui.common.class_management.nicespinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the NiceSpinner drop-down: one TextView each, in the spinner's text colour. The row of
 * the selected item is left out by the subclasses.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {

    private final SpinnerTextFormatter spinnerTextFormatter;
    private final int textColor;
    private final int backgroundSelector;
    private final Context context;

    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector,
                           SpinnerTextFormatter spinnerTextFormatter) {
        this.context = context;
        this.spinnerTextFormatter = spinnerTextFormatter;
        this.backgroundSelector = backgroundSelector;
        this.textColor = textColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(context);
            // Converts twelve density-independent pixels to screen pixels and cuts the result to
            // an int: at density 2.0 this is 24 px, and at 1.5 it is 18.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(backgroundSelector);
        } else {
            // A reused row keeps the padding, colour and background it was built with, so only its
            // text is set below.
            textView = (TextView) convertView;
        }
        // getItem must not return null here, because toString is called on its result.
        textView.setText(spinnerTextFormatter.format(getItem(position).toString()));
        return textView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public abstract Object getItemInDataset(int position);

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with its item when the data changes.
        return position;
    }

    @Override
    public abstract Object getItem(int position);

    @Override
    public abstract int getCount();
}
