/*
 * Links PutForwardActivity's annotated fields to views found in the layout and sends submit-button
 * clicks to its OnClick method; unbind undoes both. The one-argument constructor searches the
 * window's decor view, so it only finds the views once the activity has set its content view.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.class_management.nicespinner.NiceSpinner;

public class PutForwardActivity_ViewBinding implements Unbinder {
	private PutForwardActivity target;
	/**
	 * Holds the submit button so unbind can remove its click listener after the target's fields
	 * are cleared.
	 */
	private View view2131296438;
	
	@UiThread
	public PutForwardActivity_ViewBinding(PutForwardActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public PutForwardActivity_ViewBinding(final PutForwardActivity target, View source) {
		this.target = target;
		
		View view;
		// Throws if the id is absent or the view is not of the given class; the quoted text names
		// the field in that error.
		target.allAmount = Utils.findRequiredViewAsType(source, R.id.allAmount, "field 'allAmount'", AppCompatTextView.class);
		target.extractAmount = Utils.findRequiredViewAsType(source, R.id.extractAmount, "field 'extractAmount'", AppCompatEditText.class);
		target.communityactivitytime = Utils.findRequiredViewAsType(source, R.id.communityactivitytime, "field 'communityactivitytime'", AppCompatTextView.class);
		target.withdrawremak = Utils.findRequiredViewAsType(source, R.id.withdrawremak, "field 'withdrawremak'", AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.btn_Submission, "field 'btnSubmission' and method 'OnClick'");
		target.btnSubmission = Utils.castView(view, R.id.btn_Submission, "field 'btnSubmission'", Button.class);
		view2131296438 = view;
		// The debouncing listener ignores rapid repeated taps, which limits duplicate withdrawal
		// posts from one burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.OnClick(clicked);
			}
		});
		target.nicespinner = Utils.findRequiredViewAsType(source, R.id.nicespinner, "field 'nicespinner'", NiceSpinner.class);
		target.clickLinear = Utils.findRequiredViewAsType(source, R.id.click_linear, "field 'clickLinear'", LinearLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		PutForwardActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.allAmount = null;
		target.extractAmount = null;
		target.communityactivitytime = null;
		target.withdrawremak = null;
		target.btnSubmission = null;
		target.nicespinner = null;
		target.clickLinear = null;
		
		// Removing the listener drops the button's reference to the activity through the anonymous
		// listener.
		view2131296438.setOnClickListener(null);
		view2131296438 = null;
	}
}
