/*
 * Wires a MyLibraryStateUI's views to its fields and sends clicks from three of them to its
 * onViewClicked method. The constructor looks up each view by resource id under the source view,
 * casts it to the field's type and stores it on the target. The three clickable views are also
 * kept in this object so that unbind can detach their listeners. unbind must follow a bind and
 * works once: it nulls the target's fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MyLibraryStateUI_ViewBinding implements Unbinder {
  private MyLibraryStateUI target;

  private View view2131296849;

  private View view2131297198;

  private View view2131297197;

  @UiThread
  public MyLibraryStateUI_ViewBinding(MyLibraryStateUI target) {
    // Searches from the activity window's decor view, so every id must already exist in the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLibraryStateUI_ViewBinding(final MyLibraryStateUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    view2131296849 = view;
    // A DebouncingOnClickListener reaches doClick through the library's debounce, so a rapid
    // second tap can be dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xxsj, "field 'rlXxsj' and method 'onViewClicked'");
    target.rlXxsj = Utils.castView(view, R.id.rl_xxsj, "field 'rlXxsj'", RelativeLayout.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wgtj, "field 'rlWgtj' and method 'onViewClicked'");
    target.rlWgtj = Utils.castView(view, R.id.rl_wgtj, "field 'rlWgtj'", RelativeLayout.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLibraryStateUI target = this.target;
    // A null target marks a binding that was already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.rlXxsj = null;
    target.rlWgtj = null;

    // Removing the listeners drops the anonymous listeners' references to the target activity.
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
  }
}
