/*
 * Binds the nested reply row holder's one text view: the constructor finds it by id in the row
 * view and stores it on the holder, and unbind clears both that field and the held holder
 * reference.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MyOrangeCircleMessageActivity$ViewHolderTxT_ViewBinding implements Unbinder {
    private MyOrangeCircleMessageActivity.ViewHolderTxT target;

    @UiThread
    public MyOrangeCircleMessageActivity$ViewHolderTxT_ViewBinding(MyOrangeCircleMessageActivity.ViewHolderTxT target, View source) {
        this.target = target;

        target.myCommentContent = Utils.findRequiredViewAsType(source, R.id.myCommentContent, "field 'myCommentContent'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrangeCircleMessageActivity.ViewHolderTxT target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCommentContent = null;
    }
}
