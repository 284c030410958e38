// Stand-in for EasyPopup 1.0.x (com.zyyoona7.lib), not served by Maven Central: a PopupWindow built from a layout, shown at a location or next to an anchor view, dimming the activity behind it.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from the layout on createPopup, which has to run before getView or any show
 * call. It places the popup at a given point or beside an anchor measured on screen. When dimming
 * is on, it sets the alpha of the enclosing activity's window, and dismissing sets that alpha back
 * to 1.
 */
public class EasyPopup {
    private final Context context;
    private final PopupWindow popup = new PopupWindow();
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutside;
    private boolean dimEnable;
    private float dimValue = 0.7f;
    /** Place against the anchor: 0 centre, 1 above, 2 below, 3 level with its top, 4 level with its bottom. */
    private int verticalGravity;
    /** Place against the anchor: 0 centre, 1 to its left, 2 to its right, 3 level with its left edge, 4 level with its right edge. */
    private int horizontalGravity;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Focusable, and a touch outside dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    /** 0 leaves the activity as it is, 1 blacks it out. */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setVerticalGravity(int gravity) {
        verticalGravity = gravity;
        return this;
    }

    public EasyPopup setHorizontalGravity(int gravity) {
        horizontalGravity = gravity;
        return this;
    }

    public EasyPopup createPopup() {
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        popup.setContentView(content);
        popup.setWidth(width);
        popup.setHeight(height);
        popup.setFocusable(focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(() -> dim(1f));
        return this;
    }

    public View getContentView() {
        return popup.getContentView();
    }

    public View getView(int viewId) {
        return popup.getContentView().findViewById(viewId);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
        dim(1f - dimValue);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity) {
        showAtAnchorView(anchor, verticalGravity, horizontalGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        this.verticalGravity = verticalGravity;
        this.horizontalGravity = horizontalGravity;
        View content = popup.getContentView();
        content.measure(measureSpec(width), measureSpec(height));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int left = at[0];
        int top = at[1];
        switch (this.horizontalGravity) {
            case 1: left -= w; break;
            case 2: left += anchor.getWidth(); break;
            case 3: break;
            case 4: left += anchor.getWidth() - w; break;
            default: left += (anchor.getWidth() - w) / 2; break;
        }
        switch (this.verticalGravity) {
            case 1: top -= h; break;
            case 2: top += anchor.getHeight(); break;
            case 3: break;
            case 4: top += anchor.getHeight() - h; break;
            default: top += (anchor.getHeight() - h) / 2; break;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
        dim(1f - dimValue);
    }

    private static int measureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /** Sets the alpha of the activity window behind the popup. */
    private void dim(float alpha) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!dimEnable || !(c instanceof Activity)) {
            return;
        }
        Window window = ((Activity) c).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
