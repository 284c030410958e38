/*
 * Converts the commentator, receiver and content tags from CommentFun's HTML into clickable spans.
 * On a click it rebuilds the users from the CommentTag on the clicked view and routes the event to
 * the matching listener method. Only those three tags are handled; all others are ignored.
 */
package com.lanvobex.campus.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.CommentUser;

import org.xml.sax.XMLReader;

/**
 * 评论文字里的 &lt;commentator&gt;、&lt;receiver&gt;、&lt;content&gt; 标签变成可点击的片段
 */
public class CustomTagHandler implements Html.TagHandler {
    private static final String TAG_COMMENTATOR = "commentator";
    private static final String TAG_RECEIVER = "receiver";
    private static final String TAG_CONTENT = "content";

    private final int nameColor;
    private final OnCommentClickListener listener;
    /**
     * Output offset recorded at an opening tag. Only one tag can be open at a time, because a
     * nested opening tag would overwrite this offset.
     */
    private int start;

    public interface OnCommentClickListener {
        void onContentClick(View view, CommentUser commentator, CommentUser receiver);

        void onReceiverClick(View view, CommentUser receiver);

        void onCommentatorClick(View view, CommentUser commentator);
    }

    public CustomTagHandler(Context context, OnCommentClickListener listener) {
        // The color is resolved once here and applied to the name spans when they are drawn.
        this.nameColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
        this.listener = listener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_COMMENTATOR.equalsIgnoreCase(tag) && !TAG_RECEIVER.equalsIgnoreCase(tag)
                && !TAG_CONTENT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // Marks where the tag's text will begin in the output.
            start = output.length();
            return;
        }
        // The span covers the text written since the opening tag. Example:
        // "<commentator>A</commentator>" at the start gives a span over [0, 1). The tag is
        // lowercased so the switch in onClick matches it.
        output.setSpan(new TagSpan(tag.toLowerCase()), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private class TagSpan extends ClickableSpan {
        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            // The clicked TextView's tag is the CommentTag set by CommentFun.parseCommentList. Any
            // other tag is ignored.
            Object data = widget.getTag();
            if (listener == null || !(data instanceof CommentFun.CommentTag)) {
                return;
            }
            CommentBean comment = ((CommentFun.CommentTag) data).comment;
            CommentUser commentator = new CommentUser(String.valueOf(comment.userId), comment.uname);
            // There is no receiver when the comment has no parent user id.
            CommentUser receiver = comment.puserId == null ? null : new CommentUser(String.valueOf(comment.puserId), comment.puname);
            switch (tag) {
                case TAG_COMMENTATOR:
                    listener.onCommentatorClick(widget, commentator);
                    break;
                case TAG_RECEIVER:
                    listener.onReceiverClick(widget, receiver);
                    break;
                // The content span, and any other tag, reports both the commentator and the
                // receiver.
                default:
                    listener.onContentClick(widget, commentator, receiver);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Name spans take the color; content keeps the normal text color. Underlines are
            // removed for every span.
            if (!TAG_CONTENT.equals(tag)) {
                ds.setColor(nameColor);
            }
            ds.setUnderlineText(false);
        }
    }
}
