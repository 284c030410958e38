/*
 * ButterKnife view binding for DynamicCommentFragment.ViewHolder. The constructor finds seven
 * views by id in the source view and assigns them to the holder's fields, each lookup requiring
 * the view to exist with the given type. unbind clears every field again and can succeed only
 * once.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DynamicCommentFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and is null afterwards.
   */
  private DynamicCommentFragment.ViewHolder target;

  @UiThread
  public DynamicCommentFragment$ViewHolder_ViewBinding(DynamicCommentFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.lluser = Utils.findRequiredViewAsType(source, R.id.lluser, "field 'lluser'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
    target.ivPinglun = Utils.findRequiredViewAsType(source, R.id.ivPinglun, "field 'ivPinglun'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommentFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws. Clearing target before nulling the
    // fields marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.lluser = null;
    target.tvContent = null;
    target.tvUserContent = null;
    target.ivPinglun = null;
  }
}
