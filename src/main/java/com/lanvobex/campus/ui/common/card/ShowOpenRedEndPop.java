/*
 * Shows a popup that slides in from the bottom and displays an amount passed to the constructor.
 * The constructor stores the amount before inflating and binding the layout, so initView can print
 * it. Tapping the close image passes the click to a listener set through setOnClickListener.
 * Without such a listener, the tap dismisses the popup itself.
 */
package com.lanvobex.campus.ui.common.card;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;

public class ShowOpenRedEndPop extends BasePopupWindow {

    private String money;
    /**
     * This may be set after construction, because the close handler reads it only at click time.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShowOpenRedEndPop(Context context, String money) {
        super(context);
        setAnimationStyle(R.style.AnimBottom);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.money = money;
        // The content view must be set before initView, which binds against getContentView().
        setContentView(getMainView(context));
        initView();
    }

    private void initView() {
        ViewHolder viewHolder = new ViewHolder(getContentView());
        // When a listener is present, the popup does not dismiss itself, so the listener is
        // responsible for closing it.
        viewHolder.closeDialog.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        // For example, money "8.88" shows "￥8.88", and a null money shows "￥null" by string
        // concatenation.
        viewHolder.tvRedMoney.setText("￥" + money);
    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_red_open_end, null);
    }

    /**
     * ButterKnife.bind returns an Unbinder, which is discarded here, so these fields keep their
     * views for the popup's lifetime.
     */
    static class ViewHolder {
        @BindView(R.id.ivOpenRed)
        AppCompatImageView ivOpenRed;
        @BindView(R.id.tvRedMoney)
        AppCompatTextView tvRedMoney;
        @BindView(R.id.closeDialog)
        AppCompatImageView closeDialog;

        ViewHolder(View mainView) {
            ButterKnife.bind(this, mainView);
        }
    }

}
