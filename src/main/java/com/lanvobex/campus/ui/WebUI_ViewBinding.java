/*
 * Fills WebUI's four annotated view fields from its layout and nulls them again on unbind, which
 * may run only once; no click listener is bound, since the activity sets its own listener on the
 * return icon.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.ObservableWebView;

public class WebUI_ViewBinding implements Unbinder {
  private WebUI target;

  @UiThread
  public WebUI_ViewBinding(WebUI target) {
    // The decor view of the window is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebUI_ViewBinding(WebUI target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type.
    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_retuen, "field 'iv_return'", ImageView.class);
    target.mRlRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'mRlRe'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", ObservableWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUI target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_return = null;
    target.mRlRe = null;
    target.tvTitle = null;
    target.mWebview = null;
  }
}
