/*
 * Fills the nine view fields of DynamicFragment's ViewHolderStudent from the holder's root view
 * and sets them back to null on unbind; no clicks are bound. The holder's fields must be reachable
 * from this package, so they cannot be private. Every lookup checks both the id and the view's
 * class, so a mismatched layout fails while binding rather than later.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.BaseListAdapter;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.Dynamic;
import com.lanvobex.campus.bean.LoginBean;
import com.lanvobex.campus.bean.event.DelDynamicEvent;
import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.bean.event.RefreshEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.bean.request.AddDynamicCommentRequest;
import com.lanvobex.campus.bean.request.AddDynamicForwardRequest;
import com.lanvobex.campus.bean.request.DelCommentRequest;
import com.lanvobex.campus.bean.request.DynamicRequest;
import com.lanvobex.campus.bean.request.GiveDynamicRequest;
import com.lanvobex.campus.dynamic.image.SmartImageView;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Marquee;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.RxHelper;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyyoona7.lib.EasyPopup;
import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.functions.Consumer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds DynamicFragment.ViewHolderStudent's views and clicks, as ButterKnife's processor would. */
public class DynamicFragment$ViewHolderStudent_ViewBinding implements Unbinder {
    /**
     * The holder being bound, reached as the nested type DynamicFragment.ViewHolderStudent; it is
     * null after unbind.
     */
    private DynamicFragment.ViewHolderStudent target;

    /**
     * Runs on the main thread. source must contain every id below; the first one not found throws
     * IllegalStateException naming its field.
     */
    @UiThread
    public DynamicFragment$ViewHolderStudent_ViewBinding(final DynamicFragment.ViewHolderStudent target, View source) {
        // Stored only so that unbind can find the holder again.
        this.target = target;
        // Ids use underscores and fields use camel case, so iv_icon fills ivIcon; the quoted names
        // in error messages are the field names.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
        // tvClass and tvDepartmentName are plain TextViews; the castView type check accepts any
        // TextView subclass.
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName, "field 'tvDepartmentName'", TextView.class);
        // The view at study_numbert must be a Marquee or a subclass of it, or the type check
        // throws.
        target.studyNumbert = Utils.findRequiredViewAsType(source, R.id.study_numbert, "field 'studyNumbert'", Marquee.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // llBackground and xiugai are both bound as LinearLayout, so their views must be
        // LinearLayouts or subclasses.
        target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        target.xiugai = Utils.findRequiredViewAsType(source, R.id.xiugai, "field 'xiugai'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment.ViewHolderStudent target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so any later unbind is rejected by the check above.
        this.target = null;

        // All nine fields are cleared; nothing else needs undoing, since no listeners were set.
        target.ivIcon = null;
        target.ivSex = null;
        target.ivErweima = null;
        target.tvClass = null;
        target.tvDepartmentName = null;
        target.studyNumbert = null;
        target.tvName = null;
        target.llBackground = null;
        target.xiugai = null;
    }
}
