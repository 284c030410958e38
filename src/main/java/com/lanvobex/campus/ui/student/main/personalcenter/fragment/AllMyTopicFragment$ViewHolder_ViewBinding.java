/*
 * Binds the views of one topic list row to the fields of AllMyTopicFragment.ViewHolder, and later
 * unbinds them. The constructor looks up every view in the given row by resource id and stores it
 * in the matching holder field. unbind must be called at most once: it drops the reference to the
 * holder and sets each view field back to null.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllMyTopicFragment$ViewHolder_ViewBinding implements Unbinder {
    private AllMyTopicFragment.ViewHolder target;

    @UiThread
    public AllMyTopicFragment$ViewHolder_ViewBinding(AllMyTopicFragment.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a row layout that lacks any of these ids, or has one of
        // another type, fails here rather than leaving a null field.
        target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.participants = Utils.findRequiredViewAsType(source, R.id.participants, "field 'participants'", AppCompatTextView.class);
        target.topicBtn = Utils.findRequiredViewAsType(source, R.id.topic_btn, "field 'topicBtn'", AppCompatTextView.class);
        target.all_top_rela = Utils.findRequiredViewAsType(source, R.id.all_top_rela, "field 'all_top_rela'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMyTopicFragment.ViewHolder target = this.target;
        // A second unbind throws, because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUrl = null;
        target.name = null;
        target.participants = null;
        target.topicBtn = null;
        target.all_top_rela = null;
    }
}
