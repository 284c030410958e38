/*
 * Binds the photo grid cell's three views onto a SecondActivePhotoFragment.ViewHolder and clears
 * them again on unbind. The constructor looks up each view by id in the given source view. unbind
 * nulls both its own target reference and the holder's fields, so it can succeed only once.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SecondActivePhotoFragment$ViewHolder_ViewBinding implements Unbinder {
  private SecondActivePhotoFragment.ViewHolder target;

  @UiThread
  public SecondActivePhotoFragment$ViewHolder_ViewBinding(SecondActivePhotoFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", AppCompatImageView.class);
    target.ivPics = Utils.findRequiredViewAsType(source, R.id.ivPics, "field 'ivPics'", AppCompatImageView.class);
    target.phonte_linear = Utils.findRequiredViewAsType(source, R.id.phonte_linear, "field 'phonte_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActivePhotoFragment.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivPics = null;
    target.phonte_linear = null;
  }
}
