/*
 * Fills the view fields of a ReplyDetailsActivity.ViewHolder from one reply row, and clears them
 * again. ButterKnife.bind(this, itemView) in the holder's constructor reaches this class. Each
 * field is looked up by id inside the given source view and cast to its declared type. unbind
 * nulls the stored target first, so a second call fails fast.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the holder; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ReplyDetailsActivity.ViewHolder target;

    @UiThread
    public ReplyDetailsActivity$ViewHolder_ViewBinding(ReplyDetailsActivity.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType raises an error naming the field when the row lacks the id or the
        // view has another type, so every id bound here must exist in the row layout.
        target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.ivdel = Utils.findRequiredViewAsType(source, R.id.ivdel, "field 'ivdel'", AppCompatTextView.class);
        target.Reply = Utils.findRequiredViewAsType(source, R.id.Reply, "field 'Reply'", AppCompatTextView.class);
        target.Fabulous = Utils.findRequiredViewAsType(source, R.id.Fabulous, "field 'Fabulous'", AppCompatTextView.class);
        target.idSource = Utils.findRequiredViewAsType(source, R.id.id_source, "field 'idSource'", TextView.class);
        target.idSourceS = Utils.findRequiredViewAsType(source, R.id.id_source_s, "field 'idSourceS'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyDetailsActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headportrait = null;
        target.name = null;
        target.time = null;
        target.ivdel = null;
        target.Reply = null;
        target.Fabulous = null;
        target.idSource = null;
        target.idSourceS = null;
    }
}
