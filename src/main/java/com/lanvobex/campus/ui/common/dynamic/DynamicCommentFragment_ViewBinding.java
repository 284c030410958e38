/*
 * Takes the fragment's RecyclerView from the given root view when constructed and clears it again
 * on unbind; no clicks are bound.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.request.AddDynamicCommentRequest;
import com.lanvobex.campus.bean.request.DynamicCommentListRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds DynamicCommentFragment's views and clicks, as ButterKnife's processor would. */
public class DynamicCommentFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind, and null afterwards.
     */
    private DynamicCommentFragment target;

    @UiThread
    public DynamicCommentFragment_ViewBinding(final DynamicCommentFragment target, View source) {
        this.target = target;
        // The fragment's field must not be private for this assignment to compile. The lookup
        // throws IllegalStateException naming field 'recyclerView' if the id is not found or the
        // view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicCommentFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so the binding keeps no reference to the fragment.
        this.target = null;

        // After this the fragment must not touch recyclerView until a new binding sets it.
        target.recyclerView = null;
    }
}
