/*
 * Shows a full-width popup that holds a PickerView filled from the given list, with cancel and
 * sure buttons. Cancel only dismisses. Sure looks up the picker's current position in that same
 * list, hands the string to the listener set through setOnItemContentListener, and then dismisses.
 */
package com.lanvobex.campus.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.listener.OnClickEvent;

import java.util.List;

public class LoginPopupWindow extends PopupWindow {

    private static final String TAG = "FinishProjectPopupWindows";
    private View mView;
    OnItemContentListener mOnItemContentListener;

    public TextView tvCancel, tvSure;
    public PickerView pickerView;

    public LoginPopupWindow(Activity context, final List<String> mData,View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_wheel, null);
        tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tvSure = (TextView) mView.findViewById(R.id.tv_sure);
        pickerView = (PickerView) mView.findViewById(R.id.pickerview);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View view) {
                // The picker was given this same mData list, so its current position indexes the
                // list directly; setOnItemContentListener must have been called before this tap,
                // because the field starts out null.
                mOnItemContentListener.onItemClick(view,mData.get(pickerView.getCurrentPistion()));
                dismiss();
            }
        });

        pickerView.setData(mData);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key and input focus while it is shown, so the back key
        // reaches it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    public void setOnItemContentListener(OnItemContentListener mOnItemContentListener) {
        this.mOnItemContentListener = mOnItemContentListener;
    }
}
