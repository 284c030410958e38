/*
 * Inflates a caller's layout, writes the message into the first TextView in it, and wraps the view
 * in a short toast centered on screen. The toast is built once in the constructor, and show
 * displays it.
 */
package com.lanvobex.campus.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 用自定义布局居中显示的Toast，文字放进布局里的TextView
 */
public class ToastUtil {
    private final Toast mToast;

    public ToastUtil(Context context, int layoutId, String msg) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The search is depth first in child order. If the layout has no TextView at all, it is
        // shown unchanged.
        TextView textView = findText(view);
        if (textView != null) {
            textView.setText(msg);
        }
        // The application context keeps the toast from holding on to the caller's activity.
        mToast = new Toast(context.getApplicationContext());
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
    }

    /**
     * Returns the view itself if it is a TextView. Otherwise it recurses through a group's
     * children and returns null when the whole tree has none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void show() {
        mToast.show();
    }
}
