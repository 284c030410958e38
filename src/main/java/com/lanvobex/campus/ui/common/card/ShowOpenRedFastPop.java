/*
 * Shows a popup that slides in from the bottom with an open image and a close image. The layout is
 * inflated, set as content and bound in the constructor, so the views are ready at once. The close
 * image only dismisses the popup. The open image first calls any listener from setOnClickListener
 * and then always dismisses.
 */
package com.lanvobex.campus.ui.common.card;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;

public class ShowOpenRedFastPop extends BasePopupWindow {

    /**
     * This is optional; when it is null, a tap on the open image only closes the popup.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShowOpenRedFastPop(Context context) {
        super(context);
        setAnimationStyle(R.style.AnimBottom);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(getMainView(context));
        initView();
    }

    private void initView() {
        ViewHolder viewHolder = new ViewHolder(getContentView());
        // This path ignores the listener entirely.
        viewHolder.closeDialog.setOnClickListener(v -> dismiss());
        // The listener runs while the popup is still showing, and dismiss follows even when no
        // listener is set.
        viewHolder.ivOpenRed.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_red_open_fast, null);
    }

    /**
     * The Unbinder from ButterKnife.bind is not kept, so these views stay bound as long as the
     * holder lives.
     */
    static class ViewHolder {
        @BindView(R.id.ivOpenRed)
        AppCompatImageView ivOpenRed;
        @BindView(R.id.closeDialog)
        AppCompatImageView closeDialog;

        ViewHolder(View mainView) {
            ButterKnife.bind(this, mainView);
        }
    }

}
