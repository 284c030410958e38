/*
 * Binds CardPayActivity's list and confirm button to the activity's fields by id when constructed,
 * and clears them when unbound. It attaches no click listeners, so unbind has only the two fields
 * to reset and no views to keep.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.bean.request.AddShareMemberRequest;
import com.lanvobex.campus.ui.common.card.bean.request.AliPayAssociationRequest;
import com.lanvobex.campus.ui.common.card.bean.request.AliPayRequest;
import com.lanvobex.campus.ui.common.card.bean.request.UNLifePayAssociationRequest;
import com.lanvobex.campus.ui.common.card.bean.request.UNLifePayRequest;
import com.lanvobex.campus.ui.common.card.bean.request.WeChatPayAssociationRequest;
import com.lanvobex.campus.ui.common.card.bean.request.WeChatPayRequest;
import com.lanvobex.campus.ui.common.card.pay.FasePay;
import com.lanvobex.campus.ui.common.card.pay.IAlPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.IWXPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.WXPayReq;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.paycenter.Setting_The_Payment_Password_Activity;
import com.lanvobex.campus.ui.common.paycenter.WeChatPayResultActivity;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.view.DiverItemDecoration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds CardPayActivity's views and clicks, as ButterKnife's processor would. */
public class CardPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CardPayActivity target;

    @UiThread
    public CardPayActivity_ViewBinding(final CardPayActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException naming the field if the layout lacks this id or holds
        // another type there.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The view at this id must be an AppCompatButton or a subclass of it, or the type check
        // throws during binding.
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardPayActivity target = this.target;
        // A second unbind fails here instead of running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity's view tree be collected after unbinding.
        target.recyclerView = null;
        target.btnConfirm = null;
    }
}
