package com.lanvobex.campus.ui.student.main.classmeet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ClassMeetMainActivity's views and clicks, as ButterKnife's processor would. */
public class ClassMeetMainActivity_ViewBinding implements Unbinder {
    private ClassMeetMainActivity target;

    @UiThread
    public ClassMeetMainActivity_ViewBinding(final ClassMeetMainActivity target, View source) {
        this.target = target;
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassMeetMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
    }
}
