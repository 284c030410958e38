/*
 * Shows a given bitmap in a popup: the constructor inflates the layout through getMainView, puts
 * the bitmap into its ivCode view and dismisses the popup on any tap on the content view.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;

/**
 * Shows the activity's sign-in QR code; a tap anywhere closes it.
 */
public class TwodimensionalcodePop extends BasePopupWindow {

    public TwodimensionalcodePop(Activity context, Bitmap bitmap) {
        super(context);
        setContentView(getMainView(context));
        ImageView ivCode = getContentView().findViewById(R.id.ivCode);
        ivCode.setImageBitmap(bitmap);
        getContentView().setOnClickListener(v -> dismiss());
    }

    @Override
    protected View getMainView(Context context) {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(R.layout.pop_twodimensionalcode, null);
    }
}
