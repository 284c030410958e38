/*
 * Binds the views of a RedMoneyActivity layout into the activity's fields through ButterKnife, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument constructor resolves each required id. A missing view or a view of the wrong
 * type fails at once during construction. The DragView also gets a debounced click handler that
 * forwards to onViewClicked. unbind may run only once after binding, because it nulls the target
 * before anything else and throws if the target is already null.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.DragView;

public class RedMoneyActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null only between construction and unbind, and it is the marker that lets unbind
     * detect a second call.
     */
    private RedMoneyActivity target;

    /**
     * The view is kept here so that unbind can detach the click listener from the same view it was
     * attached to.
     */
    private View ivCardMaxRedView;

    @UiThread
    public RedMoneyActivity_ViewBinding(RedMoneyActivity target) {
        // The lookup covers the whole window hierarchy, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedMoneyActivity_ViewBinding(final RedMoneyActivity target, View source) {
        this.target = target;

        target.tvCardMaxRedPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_maxRed_price, "field 'tvCardMaxRedPrice'", AppCompatTextView.class);
        target.llMaxRedPrice = Utils.findRequiredViewAsType(source, R.id.llMaxRedPrice, "field 'llMaxRedPrice'", LinearLayout.class);
        target.tvCardJackpotPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_Jackpot_price, "field 'tvCardJackpotPrice'", AppCompatTextView.class);
        target.llJackpotTotal = Utils.findRequiredViewAsType(source, R.id.llJackpotTotal, "field 'llJackpotTotal'", LinearLayout.class);
        target.tvCardRedMsg = Utils.findRequiredViewAsType(source, R.id.tv_card_red_msg, "field 'tvCardRedMsg'", AppCompatTextView.class);
        // The view is fetched as a plain View first because it serves both a field and a click
        // handler; castView then checks it against DragView.
        View view = Utils.findRequiredView(source, R.id.iv_card_max_red, "field 'ivCardMaxRed' and method 'onViewClicked'");
        target.ivCardMaxRed = Utils.castView(view, R.id.iv_card_max_red, "field 'ivCardMaxRed'", DragView.class);
        ivCardMaxRedView = view;
        // ButterKnife's debouncing listener filters out rapid repeat taps, so onViewClicked is not
        // fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedMoneyActivity target = this.target;
        // The reference is cleared before the fields, so a repeated unbind fails here instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardMaxRedPrice = null;
        target.llMaxRedPrice = null;
        target.tvCardJackpotPrice = null;
        target.llJackpotTotal = null;
        target.tvCardRedMsg = null;
        target.ivCardMaxRed = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        ivCardMaxRedView.setOnClickListener(null);
        ivCardMaxRedView = null;
    }
}
