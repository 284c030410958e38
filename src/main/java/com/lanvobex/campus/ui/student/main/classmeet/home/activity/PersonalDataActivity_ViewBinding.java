/*
 * Binds the profile card's image, text, layout and button views into PersonalDataActivity. Clicks
 * on the authority management row and the send-message button are routed to its OnClick method.
 * Those two views are fetched once, cast to their field types and kept in private fields so unbind
 * can take their listeners off. unbind clears all eight bound fields and both listeners, and
 * throws if the binding was already cleared.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * Held only so unbind can detach the click listener; senmsgView below serves the same purpose.
   */
  private View authoritymanagementView;

  private View senmsgView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    target.imImg = Utils.findRequiredViewAsType(source, R.id.im_img, "field 'imImg'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.college = Utils.findRequiredViewAsType(source, R.id.college, "field 'college'", AppCompatTextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", AppCompatTextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", AppCompatTextView.class);
    View view;
    // The description names both the field and the OnClick method, so a missing id reports what
    // required it.
    view = Utils.findRequiredView(source, R.id.authoritymanagement, "field 'authoritymanagement' and method 'OnClick'");
    target.authoritymanagement = Utils.castView(view, R.id.authoritymanagement, "field 'authoritymanagement'", RelativeLayout.class);
    authoritymanagementView = view;
    // Clicks are debounced: after one click, further clicks are ignored until a posted re-enable
    // runs, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.senmsg, "field 'senmsg' and method 'OnClick'");
    target.senmsg = Utils.castView(view, R.id.senmsg, "field 'senmsg'", AppCompatButton.class);
    senmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imImg = null;
    target.name = null;
    target.college = null;
    target.position = null;
    target.phoneNumber = null;
    target.authoritymanagement = null;
    target.senmsg = null;
    target.viewPhone = null;

    // Removing the listeners drops the anonymous callbacks that reference the activity, so the
    // views no longer point back to it.
    authoritymanagementView.setOnClickListener(null);
    authoritymanagementView = null;
    senmsgView.setOnClickListener(null);
    senmsgView = null;
  }
}
