/*
 * Attaches the views of a SelfFragment layout to the fragment's fields, routes its clickable views
 * to the fragment's single onViewClicked handler, and later undoes all of it. The constructor
 * looks up each id under the source view, casts the view to the field's type and stores it on the
 * target. For clickable ids it also keeps the view in a private field and sets a debouncing
 * listener. unbind must come after construction and at most once: it nulls every target field,
 * then uses the kept views to remove the listeners.
 */
package com.lanvobex.campus.ui.student.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.utils.Marquee;

public class SelfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and a null value here is how a
   * second unbind call is detected.
   */
  private SelfFragment target;

  /**
   * Each of the fourteen ...Click fields keeps one view that got a listener, so unbind can remove
   * the listener after the fragment's own fields are cleared. orangecirclenewsClick is the only
   * one of these views with no matching fragment field.
   */
  private View setMessageClick;

  private View ivErweimaClick;

  private View ivIconClick;

  private View llWdqbClick;

  private View orangestorehouseClick;

  private View mytopicClick;

  private View orangeacquisitionstationClick;

  private View mycollectionClick;

  private View llExitClick;

  private View llYjfkClick;

  private View linearAccountsecurityClick;

  private View llaboutupdateClick;

  private View tvClassMeetingClick;

  private View orangecirclenewsClick;

  /**
   * Expects the main thread and the fragment's inflated root as source. An id that is not found
   * under source makes the lookup throw, with the quoted description in the message. A layout
   * missing one of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public SelfFragment_ViewBinding(SelfFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.ivRetuen = Utils.findRequiredViewAsType(source, R.id.iv_retuen, "field 'ivRetuen'", ImageView.class);
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.bgDecorate = Utils.findRequiredViewAsType(source, R.id.bg_decorate, "field 'bgDecorate'", ImageView.class);
    target.tvTopEdit = Utils.findRequiredViewAsType(source, R.id.tv_top_edit, "field 'tvTopEdit'", TextView.class);
    target.addDynamic = Utils.findRequiredViewAsType(source, R.id.add_dynamic, "field 'addDynamic'", ImageView.class);
    // One local view is reused for each clickable id: it is found as a plain View, cast for the
    // field, remembered for unbind, and then given a listener. castView raises an error naming the
    // field if the found view is not of the requested class.
    View view = Utils.findRequiredView(source, R.id.set_message, "field 'setMessage' and method 'onViewClicked'");
    target.setMessage = Utils.castView(view, R.id.set_message, "field 'setMessage'", ImageView.class);
    setMessageClick = view;
    // The listener filters out rapid repeat clicks and passes the clicked view to onViewClicked.
    // Every listener calls that same method, so the view passed in is what tells the sources
    // apart. The anonymous class captures the constructor parameter target, not the field.
    // Clearing the field in unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setScavenging is bound for display only; no listener is set on it here.
    target.setScavenging = Utils.findRequiredViewAsType(source, R.id.set_scavenging, "field 'setScavenging'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // studyNumbert is cast to the app's Marquee class, so the view at this id must be that type or
    // the cast check fails.
    target.studyNumbert = Utils.findRequiredViewAsType(source, R.id.study_numbert, "field 'studyNumbert'", Marquee.class);
    view = Utils.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima' and method 'onViewClicked'");
    target.ivErweima = Utils.castView(view, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    ivErweimaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqb, "field 'llWdqb' and method 'onViewClicked'");
    target.llWdqb = Utils.castView(view, R.id.ll_wdqb, "field 'llWdqb'", TextView.class);
    llWdqbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Orangestorehouse, "field 'Orangestorehouse' and method 'onViewClicked'");
    target.Orangestorehouse = Utils.castView(view, R.id.Orangestorehouse, "field 'Orangestorehouse'", TextView.class);
    orangestorehouseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNativeGroup = Utils.findRequiredViewAsType(source, R.id.ll_native_group, "field 'llNativeGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Mytopic, "field 'Mytopic' and method 'onViewClicked'");
    target.Mytopic = Utils.castView(view, R.id.Mytopic, "field 'Mytopic'", AppCompatTextView.class);
    mytopicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Orangeacquisitionstation, "field 'Orangeacquisitionstation' and method 'onViewClicked'");
    target.Orangeacquisitionstation = Utils.castView(view, R.id.Orangeacquisitionstation, "field 'Orangeacquisitionstation'", AppCompatTextView.class);
    orangeacquisitionstationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Mycollection, "field 'Mycollection' and method 'onViewClicked'");
    target.Mycollection = Utils.castView(view, R.id.Mycollection, "field 'Mycollection'", AppCompatTextView.class);
    mycollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Accountsecurity gets no listener here, unlike linear_Accountsecurity below, which does.
    target.Accountsecurity = Utils.findRequiredViewAsType(source, R.id.Accountsecurity, "field 'Accountsecurity'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onViewClicked'");
    target.llExit = Utils.castView(view, R.id.ll_exit, "field 'llExit'", AppCompatTextView.class);
    llExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usertype = Utils.findRequiredViewAsType(source, R.id.usertype, "field 'usertype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yjfk, "field 'llYjfk' and method 'onViewClicked'");
    target.llYjfk = Utils.castView(view, R.id.ll_yjfk, "field 'llYjfk'", AppCompatTextView.class);
    llYjfkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redTx = Utils.findRequiredViewAsType(source, R.id.red_tx, "field 'redTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Accountsecurity, "field 'linearAccountsecurity' and method 'onViewClicked'");
    target.linearAccountsecurity = Utils.castView(view, R.id.linear_Accountsecurity, "field 'linearAccountsecurity'", LinearLayout.class);
    linearAccountsecurityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutupdate, "field 'llaboutupdate' and method 'onViewClicked'");
    target.llaboutupdate = Utils.castView(view, R.id.ll_aboutupdate, "field 'llaboutupdate'", LinearLayout.class);
    llaboutupdateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClassMeeting, "field 'tvClassMeeting' and method 'onViewClicked'");
    target.tvClassMeeting = Utils.castView(view, R.id.tvClassMeeting, "field 'tvClassMeeting'", AppCompatTextView.class);
    tvClassMeetingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dynamicRed is taken as a plain View with no cast, so any view type at that id is accepted.
    target.dynamicRed = Utils.findRequiredView(source, R.id.dynamic_red_tx, "field 'dynamicRed'");
    // Orangecirclenews is looked up only to attach the click listener. No fragment field receives
    // it, so its view is kept only in orangecirclenewsClick.
    view = Utils.findRequiredView(source, R.id.Orangecirclenews, "method 'onViewClicked'");
    orangecirclenewsClick = view;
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
    SelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to its view tree. These fields must
    // not be read after this until a new binding fills them again.
    target.rootView = null;
    target.ivRetuen = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.bgDecorate = null;
    target.tvTopEdit = null;
    target.addDynamic = null;
    target.setMessage = null;
    target.setScavenging = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvDepartmentName = null;
    target.tvClass = null;
    target.studyNumbert = null;
    target.ivErweima = null;
    target.ivIcon = null;
    target.llWdqb = null;
    target.Orangestorehouse = null;
    target.llNativeGroup = null;
    target.Mytopic = null;
    target.Orangeacquisitionstation = null;
    target.Mycollection = null;
    target.Accountsecurity = null;
    target.llExit = null;
    target.usertype = null;
    target.llYjfk = null;
    target.redTx = null;
    target.linearAccountsecurity = null;
    target.llaboutupdate = null;
    target.red = null;
    target.tvClassMeeting = null;
    target.dynamicRed = null;

    // Each listener is removed from the view it was set on, using the kept reference, and that
    // reference is then dropped. This cuts the link from those views back to the fragment, which
    // the listeners hold.
    setMessageClick.setOnClickListener(null);
    setMessageClick = null;
    ivErweimaClick.setOnClickListener(null);
    ivErweimaClick = null;
    ivIconClick.setOnClickListener(null);
    ivIconClick = null;
    llWdqbClick.setOnClickListener(null);
    llWdqbClick = null;
    orangestorehouseClick.setOnClickListener(null);
    orangestorehouseClick = null;
    mytopicClick.setOnClickListener(null);
    mytopicClick = null;
    orangeacquisitionstationClick.setOnClickListener(null);
    orangeacquisitionstationClick = null;
    mycollectionClick.setOnClickListener(null);
    mycollectionClick = null;
    llExitClick.setOnClickListener(null);
    llExitClick = null;
    llYjfkClick.setOnClickListener(null);
    llYjfkClick = null;
    linearAccountsecurityClick.setOnClickListener(null);
    linearAccountsecurityClick = null;
    llaboutupdateClick.setOnClickListener(null);
    llaboutupdateClick = null;
    tvClassMeetingClick.setOnClickListener(null);
    tvClassMeetingClick = null;
    orangecirclenewsClick.setOnClickListener(null);
    orangecirclenewsClick = null;
  }
}
