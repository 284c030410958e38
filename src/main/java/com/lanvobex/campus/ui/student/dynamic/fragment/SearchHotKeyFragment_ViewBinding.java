/*
 * Connects SearchHotKeyFragment's RecyclerView field to the view with id recyclerView in its
 * layout and clears it on unbind. Unlike the sibling bindings here, it looks up no refresh layout,
 * so only this one field is set and released.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.ui.student.dynamic.bean.event.LocationTopicEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.HotTopicKeyRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.lanvobex.campus.view.GridSpacingDecoration;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SearchHotKeyFragment's views and clicks, as ButterKnife's processor would. */
public class SearchHotKeyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the fragment's field has already been released.
     */
    private SearchHotKeyFragment target;

    /**
     * Must run after the fragment's layout is inflated, because the lookup searches source.
     */
    @UiThread
    public SearchHotKeyFragment_ViewBinding(final SearchHotKeyFragment target, View source) {
        this.target = target;
        // Throws IllegalStateException if the layout lacks this id or the view is not a
        // RecyclerView. The fragment never sees a null list from binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotKeyFragment target = this.target;
        // Repeating unbind throws here, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The only field bound, so it is the only one cleared. Fragment code using it after this
        // call hits null.
        target.recyclerView = null;
    }
}
