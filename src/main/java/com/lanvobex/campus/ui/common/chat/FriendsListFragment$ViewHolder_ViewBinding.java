/*
 * Binds the five view fields of a group-row holder from the row view passed in. Two ids in the
 * layout, iv_arrow and tv_name, differ from their field names. unbind nulls the fields and throws
 * if it has already run.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class FriendsListFragment$ViewHolder_ViewBinding implements Unbinder {
  private FriendsListFragment.ViewHolder target;

  @UiThread
  public FriendsListFragment$ViewHolder_ViewBinding(FriendsListFragment.ViewHolder target,
      View source) {
    this.target = target;

    // The error text uses the field name while the lookup uses the layout id, so both must change
    // together if either is renamed.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListFragment.ViewHolder target = this.target;
    // A repeated unbind throws here instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvName = null;
    target.rvMember = null;
    target.llItem = null;
    target.tvNum = null;
  }
}
