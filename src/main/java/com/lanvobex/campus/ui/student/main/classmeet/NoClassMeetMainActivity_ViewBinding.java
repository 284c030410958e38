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
import com.lanvobex.campus.ui.student.main.classmeet.work.ActiveListFragment;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds NoClassMeetMainActivity's views and clicks, as ButterKnife's processor would. */
public class NoClassMeetMainActivity_ViewBinding implements Unbinder {
    private NoClassMeetMainActivity target;

    @UiThread
    public NoClassMeetMainActivity_ViewBinding(final NoClassMeetMainActivity target, View source) {
        this.target = target;
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoClassMeetMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
    }
}
