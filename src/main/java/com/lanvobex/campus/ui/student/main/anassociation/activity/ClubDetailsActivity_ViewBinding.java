/*
 * Binds the views of ClubDetailsActivity's layout into the activity's fields and sends clicks on
 * the logo and status views to the activity's OnClick handler. The one-argument constructor
 * searches the activity's window decor view. The two-argument form looks up each id under the
 * given root, and ButterKnife throws if a required view is missing or has the wrong type. unbind
 * clears every bound field and detaches both click listeners, and it can run only once per
 * binding.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.secondclass.menu.SuspendButtonLayoutNew;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClubDetailsActivity_ViewBinding implements Unbinder {
    private ClubDetailsActivity target;

    /**
     * Kept so unbind can remove its listener later; the activity's communitylogo field holds the
     * same view, cast to CircleImageView.
     */
    private View communitylogoView;
    private View newstatusView;

    @UiThread
    public ClubDetailsActivity_ViewBinding(ClubDetailsActivity target) {
        // The decor view is the search root, so the layout must already be set (setContentView)
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClubDetailsActivity_ViewBinding(final ClubDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.communitylogo, "field 'communitylogo' and method 'OnClick'");
        target.communitylogo = Utils.castView(view, R.id.communitylogo, "field 'communitylogo'", CircleImageView.class);
        communitylogoView = view;
        // The debouncing listener ignores clicks that come before an earlier click has been
        // handled, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.classify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'classify'", AppCompatTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_shouxin_audit, "field 'tabLayout'", TabLayout.class);
        target.vpShouxinAudit = Utils.findRequiredViewAsType(source, R.id.vp_shouxin_audit, "field 'vpShouxinAudit'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.newstatus, "field 'newstatus' and method 'OnClick'");
        target.newstatus = Utils.castView(view, R.id.newstatus, "field 'newstatus'", AppCompatTextView.class);
        newstatusView = view;
        // Logo and status clicks share one handler, so the activity's OnClick has to branch on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.clubdesuspendbutton = Utils.findRequiredViewAsType(source, R.id.clubdesuspendbutton, "field 'clubdesuspendbutton'", SuspendButtonLayoutNew.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubDetailsActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing, which exposes double-unbind
        // bugs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.communitylogo = null;
        target.name = null;
        target.classify = null;
        target.tabLayout = null;
        target.vpShouxinAudit = null;
        target.newstatus = null;
        target.clubdesuspendbutton = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        communitylogoView.setOnClickListener(null);
        communitylogoView = null;
        newstatusView.setOnClickListener(null);
        newstatusView = null;
    }
}
