/*
 * Connects the message row holder to its row view. The constructor finds each of the eleven child
 * views by id, checks its type and assigns it to the matching holder field. unbind drops the
 * holder reference first and then nulls those same fields. A lookup throws when a required id is
 * missing from the row.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyOrangeCircleMessageActivity$ViewHolder_ViewBinding implements Unbinder {
    private MyOrangeCircleMessageActivity.ViewHolder target;

    @UiThread
    public MyOrangeCircleMessageActivity$ViewHolder_ViewBinding(MyOrangeCircleMessageActivity.ViewHolder target, View source) {
        this.target = target;

        // Each lookup names its field in the description string, so a missing or wrongly typed
        // view reports which holder field failed; the Reply_txt id feeds the ReplyTxt field.
        target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.Reply = Utils.findRequiredViewAsType(source, R.id.Reply, "field 'Reply'", AppCompatTextView.class);
        target.ReplyTxt = Utils.findRequiredViewAsType(source, R.id.Reply_txt, "field 'ReplyTxt'", AppCompatTextView.class);
        target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", AppCompatImageView.class);
        target.abstracts = Utils.findRequiredViewAsType(source, R.id.abstracts, "field 'abstracts'", AppCompatTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WeiBoContentText.class);
        target.onclick_rela = Utils.findRequiredViewAsType(source, R.id.onclick_rela, "field 'onclick_rela'", RelativeLayout.class);
        target.myOldCommentContent = Utils.findRequiredViewAsType(source, R.id.myOldCommentContent, "field 'myOldCommentContent'", AppCompatTextView.class);
        target.myCommentContentRecy = Utils.findRequiredViewAsType(source, R.id.myCommentContentRecy, "field 'myCommentContentRecy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrangeCircleMessageActivity.ViewHolder target = this.target;
        // Clearing this.target before the fields means a repeat call hits the null check and
        // throws rather than nulling twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view reference lets the row views be released even if the holder object
        // itself is kept.
        target.headportrait = null;
        target.name = null;
        target.time = null;
        target.Reply = null;
        target.ReplyTxt = null;
        target.imgUrl = null;
        target.abstracts = null;
        target.content = null;
        target.onclick_rela = null;
        target.myOldCommentContent = null;
        target.myCommentContentRecy = null;
    }
}
