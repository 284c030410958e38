/*
 * Binds the views of one question row to the fragment's ViewHolder, in the style of ButterKnife's
 * generated bindings. The constructor finds five views in the row view by id and writes them into
 * the holder's fields. A missing view, or one of the wrong type, makes the lookup fail, and the
 * field name is passed to it for the message. unbind() clears the holder's fields and forgets the
 * holder.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.MyTextView_2;

public class SecondActiveCommunicationFragment$ViewHolder_ViewBinding implements Unbinder {
  private SecondActiveCommunicationFragment.ViewHolder target;

  @UiThread
  public SecondActiveCommunicationFragment$ViewHolder_ViewBinding(SecondActiveCommunicationFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all five ids with these view types
    // or construction fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MyTextView_2.class);
    target.AnswerRecycler = Utils.findRequiredViewAsType(source, R.id.AnswerRecycler, "field 'AnswerRecycler'", RecyclerView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    target.Answermore = Utils.findRequiredViewAsType(source, R.id.Answermore, "field 'Answermore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActiveCommunicationFragment.ViewHolder target = this.target;
    // A second unbind() throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.content = null;
    target.AnswerRecycler = null;
    target.answer = null;
    target.Answermore = null;
  }
}
