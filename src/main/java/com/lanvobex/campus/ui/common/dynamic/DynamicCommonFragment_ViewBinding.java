/*
 * Binds the views of a DynamicCommonFragment from a root view. The constructor looks up four
 * required views by id, stores them in the target's fields and gives the add button a debouncing
 * click listener that calls the target's OnClick. unbind nulls those fields and removes the
 * listener, and it may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.lanvobex.campus.ui.common.dynamic;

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

public class DynamicCommonFragment_ViewBinding implements Unbinder {
  private DynamicCommonFragment target;

  /**
   * Holds the add button itself, so unbind can still remove its listener after the target's field
   * has been cleared.
   */
  private View view2131296366;

  @UiThread
  public DynamicCommonFragment_ViewBinding(final DynamicCommonFragment target, View source) {
    this.target = target;

    View view;
    target.ivRetuen = Utils.findRequiredViewAsType(source, R.id.iv_retuen, "field 'ivRetuen'", ImageView.class);
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_dynamic, "field 'addDynamic' and method 'OnClick'");
    target.addDynamic = Utils.castView(view, R.id.add_dynamic, "field 'addDynamic'", ImageView.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail fast instead of touching the
    // fragment again.
    this.target = null;

    target.ivRetuen = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.addDynamic = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
