/*
 * Shows the chosen item of a list as this view's text and opens a modal ListPopupWindow under it
 * on tap. attachDataSource must come first, because it builds the adapter and resets the choice to
 * item 0. selectedIndex and the adapter's selected index are kept together, both counting in the
 * full data set, while the popup's positions skip the current choice and are mapped back on click.
 */
package com.lanvobex.campus.ui.common.class_management.nicespinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AdapterView;

import java.util.List;

/**
 * A TextView showing the selected item; a tap opens a drop-down of the other items below it.
 */
public class NiceSpinner extends AppCompatTextView {

    /**
     * Index into the full data set, not the popup's position.
     */
    private int selectedIndex;
    private NiceSpinnerBaseAdapter adapter;
    private ListPopupWindow popupWindow;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();

    public NiceSpinner(Context context) {
        super(context);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setModal(true);
        popupWindow.setAnchorView(this);
        // E.g. with selectedIndex 2, tapping popup position 2 selects data item 3, while position
        // 1 stays 1.
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The list leaves out the selected item, so positions from it onwards are one further
            // on in the data set.
            if (position >= selectedIndex && position < adapter.getCount()) {
                position++;
            }
            selectedIndex = position;
            // Spinner and adapter must agree on the choice, since the offset above relies on it.
            adapter.setSelectedIndex(position);
            setText(spinnerTextFormatter.format(adapter.getItemInDataset(position).toString()));
            popupWindow.dismiss();
            if (onItemSelectedListener != null) {
                // The listener receives the data-set index, not the popup position.
                onItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
    }

    /**
     * Shows the list; the first item becomes the selection.
     */
    public <T> void attachDataSource(List<T> list) {
        adapter = new NiceSpinnerAdapter<>(getContext(), list, getCurrentTextColor(),
                android.R.drawable.list_selector_background, spinnerTextFormatter);
        // Any earlier choice is dropped along with the old adapter.
        selectedIndex = 0;
        popupWindow.setAdapter(adapter);
        // An empty list leaves the old text in place.
        if (!list.isEmpty()) {
            setText(spinnerTextFormatter.format(adapter.getItemInDataset(0).toString()));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        // Out-of-range values, and calls made before attachDataSource, do nothing.
        if (adapter != null && position >= 0 && position <= adapter.getCount()) {
            adapter.setSelectedIndex(position);
            selectedIndex = position;
            setText(spinnerTextFormatter.format(adapter.getItemInDataset(position).toString()));
        }
    }

    public void setArrowDrawable(@DrawableRes int drawableId) {
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), drawableId), null);
    }

    /** Pads the text on every side by a dimension resource. */
    public void setPaddingnew(@DimenRes int dimenId) {
        // getDimensionPixelSize rounds to whole pixels, giving at least 1 for a non-zero size.
        int padding = getResources().getDimensionPixelSize(dimenId);
        setPadding(padding, padding, padding, padding);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts when a touch lifts; a tap while the popup is open closes it instead.
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP && adapter != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else if (adapter.getCount() > 0) {
                // The width is set at each show, so the popup follows the spinner's current width.
                popupWindow.setWidth(getWidth());
                popupWindow.show();
            }
        }
        // The base handler still runs, so the pressed state and click listeners keep working.
        return super.onTouchEvent(event);
    }
}
