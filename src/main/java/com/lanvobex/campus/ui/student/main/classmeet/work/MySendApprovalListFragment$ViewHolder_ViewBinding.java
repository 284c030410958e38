/*
 * Binds the four views of one approval group row to a ViewHolder of the sent-approvals list, and
 * releases them again. The constructor finds each view by id in the row and writes it into the
 * holder, including the nested RecyclerView that shows that group's child requests. unbind nulls
 * the same fields and refuses a second call.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MySendApprovalListFragment$ViewHolder_ViewBinding implements Unbinder {
  private MySendApprovalListFragment.ViewHolder target;

  @UiThread
  public MySendApprovalListFragment$ViewHolder_ViewBinding(MySendApprovalListFragment.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, with the field name in its message, when an id is missing or names a view
    // of a different type.
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tvNameType, "field 'tvNameType'", AppCompatTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", AppCompatImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySendApprovalListFragment.ViewHolder target = this.target;
    // target also serves as the cleared flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameType = null;
    target.ivArrow = null;
    target.recyclerView = null;
    target.itemView = null;
  }
}
