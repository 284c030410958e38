/*
 * Connects a SecondActiveDetailActivity to the views of its inflated layout and later lets go of
 * them. The constructor looks up sixteen views in source by id and writes each one into a field of
 * the activity. unbind reverses this by setting every one of those fields back to null. The two
 * calls form a pair: one construction, then at most one unbind, since a second unbind throws.
 * Between them the activity's fields point at live views; after unbind they must not be used.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import cn.jzvd.JzvdStd;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.bean.event.ReleaseEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.icon.SelectDialog;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.ScanQRUI;
import com.lanvobex.campus.ui.common.CustomMediaPlayer.JZMediaIjkplayer;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveCommunicationFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveDetailFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveMemberFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActivePhotoFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.fragment.SecondActiveVideoFragment;
import com.lanvobex.campus.ui.student.main.secondclass.menu.SuspendButtonLayoutNew;
import com.lanvobex.campus.ui.student.main.secondclass.model.DataBean;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.ui.student.main.secondclass.request.AddUnionactivityphotoRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.ApplyActivitymemberRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetUnionactivityDetailsRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetsigncodeRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SecondActiveDetailActivity's views and clicks, as ButterKnife's processor would. */
public class SecondActiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind runs and null afterwards,
     * which is how unbind detects a repeated call.
     */
    private SecondActiveDetailActivity target;

    /**
     * Must run on the main thread after the activity's layout is set, because every id below is
     * searched for in source. If an id is missing from the layout, or its view is of another type,
     * ButterKnife's lookup throws IllegalStateException instead of leaving the field null.
     */
    @UiThread
    public SecondActiveDetailActivity_ViewBinding(final SecondActiveDetailActivity target, View source) {
        this.target = target;
        // The quoted text, such as "field 'Activitytitle'", is only the description ButterKnife
        // puts into its error message when a lookup fails; it does not affect which view is found.
        target.Activitytitle = Utils.findRequiredViewAsType(source, R.id.Activitytitle, "field 'Activitytitle'", AppCompatTextView.class);
        target.Sponsor = Utils.findRequiredViewAsType(source, R.id.Sponsor, "field 'Sponsor'", AppCompatTextView.class);
        target.Coverimage = Utils.findRequiredViewAsType(source, R.id.Coverimage, "field 'Coverimage'", AppCompatImageView.class);
        target.Activitytype = Utils.findRequiredViewAsType(source, R.id.Activitytype, "field 'Activitytype'", AppCompatTextView.class);
        target.State = Utils.findRequiredViewAsType(source, R.id.State, "field 'State'", AppCompatTextView.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", AppCompatRadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", AppCompatRadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", AppCompatRadioButton.class);
        target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", AppCompatRadioButton.class);
        target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", AppCompatRadioButton.class);
        target.rbTabMenu = Utils.findRequiredViewAsType(source, R.id.rbTabMenu, "field 'rbTabMenu'", RadioGroup.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'editTitle'", AppCompatEditText.class);
        target.txRelease = Utils.findRequiredViewAsType(source, R.id.tx_release, "field 'txRelease'", AppCompatTextView.class);
        target.reRelease = Utils.findRequiredViewAsType(source, R.id.re_release, "field 'reRelease'", RelativeLayout.class);
        // flContent only has to be some FrameLayout. layouts must be the SuspendButtonLayoutNew
        // class in the XML, or the typed lookup fails.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", SuspendButtonLayoutNew.class);
    }

    /**
     * Once this returns, the activity keeps no references to the bound views, so they can be
     * collected with the layout if nothing else holds them.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the fields can still
        // be nulled through it.
        SecondActiveDetailActivity target = this.target;
        // A null target means unbind already ran; this throws rather than silently doing nothing a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding object also stops referencing the
        // activity.
        this.target = null;

        // Every field set in the constructor is nulled here in the same order; a view field added
        // above needs a matching line here.
        target.Activitytitle = null;
        target.Sponsor = null;
        target.Coverimage = null;
        target.Activitytype = null;
        target.State = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.rb5 = null;
        target.rbTabMenu = null;
        target.editTitle = null;
        target.txRelease = null;
        target.reRelease = null;
        target.flContent = null;
        target.layouts = null;
    }
}
