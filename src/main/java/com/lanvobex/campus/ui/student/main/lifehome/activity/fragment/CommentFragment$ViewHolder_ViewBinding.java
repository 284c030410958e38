/*
 * Looks up each view of a comment row in the inflated item view and stores it in the matching
 * field of CommentFragment.ViewHolder, then clears those fields on unbind. The constructor fills
 * the target and keeps a reference to it. unbind drops that reference, so it can succeed only once
 * per binding.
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

public class CommentFragment$ViewHolder_ViewBinding implements Unbinder {
  private CommentFragment.ViewHolder target;

  @UiThread
  public CommentFragment$ViewHolder_ViewBinding(CommentFragment.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view is not of the given class. A row layout that lacks any of
    // these eight ids therefore fails here, at bind time, rather than later.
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
    CommentFragment.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is cleared at most once.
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
