/*
 * Connects GroupZxingActivity's three view fields to the views with matching ids under a root
 * view, and unbind later sets those fields back to null. The target reference is cleared during
 * unbind, so a second call can be detected.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupZxingActivity_ViewBinding implements Unbinder {
  private GroupZxingActivity target;

  @UiThread
  public GroupZxingActivity_ViewBinding(GroupZxingActivity target) {
    // When no root is given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupZxingActivity_ViewBinding(GroupZxingActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.ivGroupPic = Utils.findRequiredViewAsType(source, R.id.ivGroupPic, "field 'ivGroupPic'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.ivZxing = Utils.findRequiredViewAsType(source, R.id.ivZxing, "field 'ivZxing'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupZxingActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupPic = null;
    target.tvGroupName = null;
    target.ivZxing = null;
  }
}
