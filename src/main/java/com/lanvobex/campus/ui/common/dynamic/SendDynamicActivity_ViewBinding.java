/*
 * Connects SendDynamicActivity to its text field, its picture grid and its add-picture button. The
 * constructor stores the two views in the activity and routes button clicks to onViewClicked.
 * unbind nulls the views and removes the click listener, and it must follow construction exactly
 * once.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.RefreshEvent;
import com.lanvobex.campus.bean.request.ShareSendDynamicRequest;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SendDynamicActivity's views and clicks, as ButterKnife's processor would. */
public class SendDynamicActivity_ViewBinding implements Unbinder {
    private SendDynamicActivity target;
    /**
     * Kept only so unbind can detach the listener from the button.
     */
    private View viewtvAddPic;

    @UiThread
    public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
        this.target = target;
        View view;
        target.editDynamicContent = Utils.findRequiredViewAsType(source, R.id.editDynamicContent, "field 'editDynamicContent'", EditText.class);
        target.rvDynamicPic = Utils.findRequiredViewAsType(source, R.id.rvDynamicPic, "field 'rvDynamicPic'", RecyclerView.class);
        // The button is looked up as a plain View because only its click is used. The description
        // names the method in the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.tvAddPic, "method 'onViewClicked'");
        viewtvAddPic = view;
        // DebouncingOnClickListener ignores a click that arrives within the same frame as one
        // already handled, so rapid repeat taps open the gallery once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor argument, so the listener keeps calling the
                // activity instance it was bound to.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editDynamicContent = null;
        target.rvDynamicPic = null;
        // The listener captures the activity, so it is removed before the field is dropped.
        // Otherwise the button would keep the activity reachable.
        viewtvAddPic.setOnClickListener(null);
        viewtvAddPic = null;
    }
}
