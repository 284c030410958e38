/*
 * Binds CommunityLogoActivity's logo image and its Selectapicture text view, and sends clicks on
 * the text view to the activity's OnClick. The one-argument constructor searches the window's
 * decor view, and the two-argument form searches a given root, throwing if a view is missing or
 * has the wrong type. unbind clears both fields and the listener and may run only once.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityLogoActivity_ViewBinding implements Unbinder {
    private CommunityLogoActivity target;

    /**
     * Only the clickable view is kept, because unbind must remove its listener; the logo has no
     * listener.
     */
    private View selectapictureView;

    @UiThread
    public CommunityLogoActivity_ViewBinding(CommunityLogoActivity target) {
        // The layout must already be set, since lookup starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityLogoActivity_ViewBinding(final CommunityLogoActivity target, View source) {
        this.target = target;

        View view;
        target.communitylogoimg = Utils.findRequiredViewAsType(source, R.id.communitylogo, "field 'communitylogoimg'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.Selectapicture, "field 'Selectapicture' and method 'OnClick'");
        target.Selectapicture = Utils.castView(view, R.id.Selectapicture, "field 'Selectapicture'", AppCompatTextView.class);
        selectapictureView = view;
        // Repeated taps that arrive before the first is handled are swallowed, so the gallery
        // opens once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityLogoActivity target = this.target;
        // Calling unbind twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.communitylogoimg = null;
        target.Selectapicture = null;

        // Removing the listener drops its captured reference to the activity.
        selectapictureView.setOnClickListener(null);
        selectapictureView = null;
    }
}
