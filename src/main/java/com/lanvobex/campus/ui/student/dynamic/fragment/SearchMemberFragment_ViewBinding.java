/*
 * Assigns SearchMemberFragment's list and pull-to-refresh fields from the fragment's inflated
 * layout, looked up by id under the given root view. unbind later drops the binding's reference
 * and both fields. Construction must follow inflation. unbind is allowed once, and a repeat throws
 * IllegalStateException.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.SearchMember;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.AttentionRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.SearchAllRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.SearchKeyViewModel;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SearchMemberFragment's views and clicks, as ButterKnife's processor would. */
public class SearchMemberFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding writes. It is held until unbind and then set to null.
     */
    private SearchMemberFragment target;

    /**
     * Both views must exist under source with the expected types, or construction throws and the
     * fragment stays unbound.
     */
    @UiThread
    public SearchMemberFragment_ViewBinding(final SearchMemberFragment target, View source) {
        this.target = target;
        // A missing or mistyped recyclerView stops here, and the error names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Reached only when the list was found. The refresh layout gets the same required, typed
        // lookup.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * After this returns, the binding can no longer touch the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the instance field can be nulled before the fragment's fields
        // are touched.
        SearchMemberFragment target = this.target;
        // Guards against double unbind, which would otherwise dereference null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the views here means any later use of them in the fragment throws
        // NullPointerException until a new binding is made.
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
