/*
 * Binds the views of the DetailsOfOrangesActivity layout to the activity's fields and routes
 * clicks on the back image to the activity's onViewClicked, then undoes all of it in unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument constructor
 * does the lookups in any given root. ButterKnife's required lookups throw if an id is missing or
 * has the wrong type. The back image is also kept in a field so that unbind can detach its
 * listener, and unbind works only once.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.lanvobex.campus.R;

public class DetailsOfOrangesActivity_ViewBinding implements Unbinder {
  private DetailsOfOrangesActivity target;

  /**
   * The back image view, the only view given a listener here, kept so unbind can remove that
   * listener.
   */
  private View view2131296399;

  @UiThread
  public DetailsOfOrangesActivity_ViewBinding(DetailsOfOrangesActivity target) {
    // Passing the decor view lets every view in the activity's window be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOfOrangesActivity_ViewBinding(final DetailsOfOrangesActivity target, View source) {
    this.target = target;

    View view;
    target.rollpager = Utils.findRequiredViewAsType(source, R.id.rollpager, "field 'rollpager'", RollPagerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", AppCompatTextView.class);
    target.orange = Utils.findRequiredViewAsType(source, R.id.orange, "field 'orange'", AppCompatTextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", AppCompatTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", AppCompatTextView.class);
    target.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", AppCompatTextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", AppCompatTextView.class);
    // Uses findRequiredView and then castView, not a single typed lookup, because the plain View
    // is needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", AppCompatImageView.class);
    view2131296399 = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.allNumber = Utils.findRequiredViewAsType(source, R.id.allNumber, "field 'allNumber'", AppCompatTextView.class);
    target.SpecificationSelectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.SpecificationSelectionRecyclerView, "field 'SpecificationSelectionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOfOrangesActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.rollpager = null;
    target.ivBanner = null;
    target.rmb = null;
    target.orange = null;
    target.inventory = null;
    target.name = null;
    target.typeTxt = null;
    target.brief = null;
    target.pay = null;
    target.backImage = null;
    target.allNumber = null;
    target.SpecificationSelectionRecyclerView = null;

    // Removing the listener drops the anonymous object that holds the activity, so the view no
    // longer keeps it reachable.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
