/*
 * Fills the twelve view fields of UserDynamicListActivity.ViewHolder from one list-item view, and
 * unbind sets them all back to null. It is the class that ButterKnife.bind(this, view) uses when
 * the holder is constructed. Unlike the activity bindings, it attaches no listeners, so unbinding
 * only clears fields.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;
import com.lanvobex.campus.view.SquareImageView;

public class UserDynamicListActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private UserDynamicListActivity.ViewHolder target;

  @UiThread
  public UserDynamicListActivity$ViewHolder_ViewBinding(UserDynamicListActivity.ViewHolder target,
      View source) {
    // Every lookup below is required, so the item layout passed as source must contain all twelve
    // ids or construction fails.
    this.target = target;

    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvDateMonth = Utils.findRequiredViewAsType(source, R.id.tvDateMonth, "field 'tvDateMonth'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SquareImageView.class);
    // tvContent is typed as WeiBoContentText because setModel calls its getWeiBoContent to render
    // topic and @ links.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", WeiBoContentText.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
    target.rlDynamic = Utils.findRequiredViewAsType(source, R.id.rlDynamic, "field 'rlDynamic'", RelativeLayout.class);
    target.ivActivityPic = Utils.findRequiredViewAsType(source, R.id.ivActivityPic, "field 'ivActivityPic'", AppCompatImageView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tvActivityTitle, "field 'tvActivityTitle'", AppCompatTextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tvActivityContent, "field 'tvActivityContent'", AppCompatTextView.class);
    // rlShare and rlDynamic are both bound because setModel shows one of them and hides the other,
    // depending on the item type.
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    target.viewYear = Utils.findRequiredViewAsType(source, R.id.viewYear, "field 'viewYear'", LinearLayout.class);
    target.itemYear = Utils.findRequiredViewAsType(source, R.id.itemYear, "field 'itemYear'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fields below can still be reset
    // through it.
    UserDynamicListActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTime = null;
    target.tvDateMonth = null;
    target.ivPic = null;
    target.tvContent = null;
    target.tvPicNum = null;
    target.rlDynamic = null;
    target.ivActivityPic = null;
    target.tvActivityTitle = null;
    target.tvActivityContent = null;
    target.rlShare = null;
    target.viewYear = null;
    target.itemYear = null;
  }
}
