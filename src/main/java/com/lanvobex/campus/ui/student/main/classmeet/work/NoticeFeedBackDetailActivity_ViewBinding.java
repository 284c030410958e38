/*
 * Binds the nine views of NoticeFeedBackDetailActivity, including the three image slots and the
 * progress view, from a root view and clears them on unbind. The one-argument constructor roots
 * the lookups at the activity window's decor view. The two-argument constructor accepts any source
 * view that contains these ids. After unbind the activity's view fields are null, and a second
 * unbind throws.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.ProgressView;

public class NoticeFeedBackDetailActivity_ViewBinding implements Unbinder {
  private NoticeFeedBackDetailActivity target;

  @UiThread
  public NoticeFeedBackDetailActivity_ViewBinding(NoticeFeedBackDetailActivity target) {
    // The decor view is the window's top-level view, so the lookups search the whole content set
    // by setContentView. Binding must therefore follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeFeedBackDetailActivity_ViewBinding(NoticeFeedBackDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not the expected
    // class. The quoted field name in the message identifies which one failed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", AppCompatImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", AppCompatImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", AppCompatImageView.class);
    target.proressView = Utils.findRequiredViewAsType(source, R.id.proressView, "field 'proressView'", ProgressView.class);
    target.allnumber = Utils.findRequiredViewAsType(source, R.id.allnumber, "field 'allnumber'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFeedBackDetailActivity target = this.target;
    // The target is nulled on the first call, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvName = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.proressView = null;
    target.allnumber = null;
  }
}
