/*
 * Shows a popup with the image at the logged-in user's codeurl and a close button that dismisses
 * it.
 */
package com.lanvobex.campus.ui.student.user.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.utils.glide.ImageUtils;

public class ZxingDialog extends BasePopupWindow {


    public ZxingDialog(Context context) {
        super(context);
        // The content view has to be set before initView runs, because initView finds its child
        // views through getContentView.
        setContentView(getMainView(context));
        initView();
    }

    private void initView() {
        View view = getContentView();
        AppCompatImageView imageView = view.findViewById(R.id.ivZxing);

        // The URL is read once, when the dialog is built, so a later change to the login data is
        // not shown in an open dialog.
        ImageUtils.displayDefault(view.getContext(), UserHelper.getLogin().codeurl, imageView);

        AppCompatImageView close = view.findViewById(R.id.closeDialog);
        close.setOnClickListener(view1 -> {
            dismiss();
        });
    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_zxing_dialog, null);
    }


}
