/*
 * Binds a ForwardFragment.ViewHolder to the views of one list row and later releases them. The
 * constructor looks up each view by resource id in the row's root view and stores it, typed, in
 * the matching holder field; unbind clears the same eight fields. Both must stay in step with the
 * holder's @BindView fields.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForwardFragment$ViewHolder_ViewBinding implements Unbinder {
  private ForwardFragment.ViewHolder target;

  @UiThread
  public ForwardFragment$ViewHolder_ViewBinding(ForwardFragment.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks the id or the view has another type,
    // ButterKnife throws, and the quoted field text names the holder field in that error.
    target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.ivdel = Utils.findRequiredViewAsType(source, R.id.ivdel, "field 'ivdel'", AppCompatTextView.class);
    target.Reply = Utils.findRequiredViewAsType(source, R.id.Reply, "field 'Reply'", AppCompatTextView.class);
    target.Fabulous = Utils.findRequiredViewAsType(source, R.id.Fabulous, "field 'Fabulous'", AppCompatTextView.class);
    target.idSource = Utils.findRequiredViewAsType(source, R.id.id_source, "field 'idSource'", TextView.class);
    target.idSourceS = Utils.findRequiredViewAsType(source, R.id.id_source_s, "field 'idSourceS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardFragment.ViewHolder target = this.target;
    // A second unbind throws here, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headportrait = null;
    target.name = null;
    target.time = null;
    target.ivdel = null;
    target.Reply = null;
    target.Fabulous = null;
    target.idSource = null;
    target.idSourceS = null;
  }
}
