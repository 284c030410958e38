/*
 * Full-width popup listing three fixed choices plus a cancel row, all built in code as centered
 * text rows with 14dp padding. Tapping a choice passes that row's text to the listener set through
 * setOnItemContentListener, then dismisses the popup. The cancel row only runs the click listener
 * given to the constructor.
 */
package com.lanvobex.campus.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.utils.DensityUtils;

/**
 * 未到课学生的处理：旷课 / 请假 / 正常，回调所选文字
 */
public class FinishProjectPopupWindow extends PopupWindow {
    /**
     * Array order is the top-to-bottom order of the rows; the callback receives these exact
     * strings.
     */
    private static final String[] ITEMS = {"旷课", "请假", "正常"};
    /**
     * May stay null; choices still dismiss the popup without reporting anything.
     */
    private OnItemContentListener mOnItemContentListener;

    /**
     * @param cancelListener “取消”的点击
     */
    public FinishProjectPopupWindow(Activity context, View.OnClickListener cancelListener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(14);
        for (final String item : ITEMS) {
            TextView option = new TextView(context);
            option.setText(item);
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding, padding, padding);
            // Each lambda captures its own item, so the callback gets the text of the row that was
            // tapped.
            option.setOnClickListener(v -> {
                if (mOnItemContentListener != null) {
                    mOnItemContentListener.onItemClick(v, item);
                }
                // Dismiss runs after the callback and also when no listener is set.
                dismiss();
            });
            root.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        // Nothing here dismisses on cancel; whether the popup closes depends on the passed
        // listener.
        cancel.setOnClickListener(cancelListener);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup, not the window behind it, takes key input while shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setOnItemContentListener(OnItemContentListener listener) {
        mOnItemContentListener = listener;
    }
}
