/*
 * DialogFragment that builds an AlertDialog with a title, a message and up to two buttons. The
 * chained setters store text and listeners in fields that onCreateDialog reads when the dialog is
 * built, so they must be called before show(). Only the buttons can close it.
 */
package com.lanvobex.campus.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 标题、内容加确定（及可选的取消）按钮的对话框
 */
public class CommonDialog extends DialogFragment {
    private String mTitle;
    private String mMessage;
    private String mOkText;
    private DialogInterface.OnClickListener mOkListener;
    private String mCancelText;
    private DialogInterface.OnClickListener mCancelListener;

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public CommonDialog setOkButtonClickListener(String text, DialogInterface.OnClickListener listener) {
        mOkText = text;
        mOkListener = listener;
        return this;
    }

    public CommonDialog setCancelButtonClickListener(String text, DialogInterface.OnClickListener listener) {
        mCancelText = text;
        mCancelListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // The class's simple name is used as the fragment tag.
        show(manager, CommonDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable, so back and outside taps do not close the dialog.
        setCancelable(false);
        // A button with null text is not shown, so without setCancelButtonClickListener only the
        // confirm button appears.
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton(mOkText, mOkListener)
                .setNegativeButton(mCancelText, mCancelListener)
                .create();
    }
}
