/*
 * Full-screen popup window base with a dimmed background, focus and touch-outside handling, and a
 * fixed animation style. mShowAsDropDown places it just below an anchor, computing the position
 * itself on API 24 and above and using showAsDropDown below that.
 */
package com.lanvobex.campus.base;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvobex.campus.R;

@SuppressWarnings("unused")
public abstract class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context){
        super(context);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // With a background drawable set, touching outside the window dismisses it.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Animation);
    }

    protected abstract View getMainView(Context context);

    @Override
    public void setAnimationStyle(int animationStyle) {
        super.setAnimationStyle(animationStyle);
    }

    public void mShowAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24 and above the popup is placed at an absolute screen position below the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == 25) {
                WindowManager windowManager = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
                // Example: display height 1920, anchor top 200, anchor height 100, yoff 0 gives
                // 1620, so the window ends at the screen bottom; a content view must already be
                // set, because its context supplies the WindowManager.
                int height = windowManager.getDefaultDisplay().getHeight() - location[1] - anchor.getHeight() - yoff;
                setHeight(height);
            }
            // Y is the anchor's bottom edge plus yoff, 300 in the example above; xoff is used as
            // an absolute x.
            showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            showAsDropDown(anchor, xoff, yoff);
        }
    }
}
