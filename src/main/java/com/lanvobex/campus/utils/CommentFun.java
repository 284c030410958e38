/*
 * Builds the comment UI in code. It provides a bottom input dialog, an options list, and comment
 * rows rendered from tagged HTML. parseCommentList attaches a CommentTag to each row and to the
 * comment button. CustomTagHandler reads that tag when a name or the text is clicked. inputComment
 * reads it to find which list to append to and which comment is being answered. New comments are
 * added to that list in place, and the caller redraws from onCommitComment.
 */
package com.lanvobex.campus.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.CommentUser;
import com.lanvobex.campus.helper.UserHelper;

import java.util.ArrayList;

/**
 * 评论：底部输入框、操作选项、评论列表的显示
 */
public class CommentFun {

    /**
     * Callbacks for the input dialog. Publishing does not close the dialog; the listener must
     * dismiss it.
     */
    public interface CommentDialogListener {
        void onClickPublish(Dialog dialog, EditText editText, TextView textView);

        void onDismiss();

        /**
         * @param location 输入框在屏幕上的位置 {x, y}
         */
        void onShow(int[] location);
    }

    public interface InputCommentListener {
        void onCommitComment();
    }

    /**
     * 评论行上挂的数据：这条评论和它所在的列表
     */
    static class CommentTag {
        final CommentBean comment;
        final ArrayList<CommentBean> list;

        CommentTag(CommentBean comment, ArrayList<CommentBean> list) {
            this.comment = comment;
            this.list = list;
        }
    }

    /**
     * 底部的评论输入框，点“发送”时回调onClickPublish
     */
    public static Dialog showInputComment(Context context, String hint, final CommentDialogListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(10);
        root.setPadding(padding, padding, padding, padding);
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        // Zero width with weight 1 makes the text field take all width left beside the send label.
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final TextView send = new TextView(context);
        send.setText("发送");
        send.setPadding(padding, padding, 0, padding);
        root.addView(send);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the soft keyboard to show when the dialog appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        send.setOnClickListener(v -> listener.onClickPublish(dialog, editText, send));
        // The row's screen position is read only once the dialog is shown, after it has been laid
        // out.
        dialog.setOnShowListener(d -> {
            int[] location = new int[2];
            root.getLocationOnScreen(location);
            listener.onShow(location);
        });
        dialog.setOnDismissListener(d -> listener.onDismiss());
        dialog.show();
        // Focus is requested after show(), once the field is attached to the dialog's window.
        editText.requestFocus();
        return dialog;
    }

    /**
     * 评论的操作选项（删除、回复…）
     */
    public static void showSelectCommentOption(Context context, String[] items, final OnOperItemClickL listener) {
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    ListView listView = ((AlertDialog) dialog).getListView();
                    // which is an adapter position. Subtracting the first visible position gives
                    // the child index, and the view is null for a row that is off screen.
                    View item = listView.getChildAt(which - listView.getFirstVisiblePosition());
                    // The position is passed as both position and id.
                    listener.onOperItemClick(listView, item, which, which);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 把评论逐条显示到commentLayout里，名字与内容可点击（由tagHandler处理）
     */
    public static void parseCommentList(Context context, ArrayList<CommentBean> commentList, LinearLayout commentLayout,
                                        View btnComment, CustomTagHandler tagHandler) {
        if (btnComment != null) {
            // The button's tag has no comment, so a reply started from it becomes a top-level
            // comment (pid 0 in inputComment).
            btnComment.setTag(new CommentTag(null, commentList));
        }
        commentLayout.removeAllViews();
        // The layout is hidden when the list is null or empty.
        commentLayout.setVisibility(commentList == null || commentList.isEmpty() ? View.GONE : View.VISIBLE);
        if (commentList == null) {
            return;
        }
        for (CommentBean comment : commentList) {
            StringBuilder html = new StringBuilder();
            // Names and text are HTML-encoded, so user text such as "<b>" shows as-is instead of
            // being parsed as a tag.
            html.append("<commentator>").append(TextUtils.htmlEncode(valueOf(comment.uname))).append("</commentator>");
            // The reply prefix is added only for a nonzero pid with a name. Example: "A" replying
            // to "B" with "hi" yields
            // "<commentator>A</commentator>回复<receiver>B</receiver>：<content>hi</content>".
            if (comment.pid != null && comment.pid != 0 && !TextUtils.isEmpty(comment.puname)) {
                html.append("回复<receiver>").append(TextUtils.htmlEncode(comment.puname)).append("</receiver>");
            }
            html.append("：<content>").append(TextUtils.htmlEncode(valueOf(comment.content))).append("</content>");
            TextView textView = new TextView(context);
            textView.setText(Html.fromHtml(html.toString(), null, tagHandler));
            // Without LinkMovementMethod, the ClickableSpans set by the tag handler would not
            // receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // CustomTagHandler reads this tag on click to get the comment behind the row.
            textView.setTag(new CommentTag(comment, commentList));
            commentLayout.addView(textView);
        }
    }

    /**
     * 回复receiver（为null时直接评论）：新评论加入btnComment所在的评论列表后回调onCommitComment
     */
    public static void inputComment(final Activity activity, final ListView listView, final View btnComment,
                                    final CommentUser receiver, final InputCommentListener listener, final String commentatorId) {
        String hint = receiver != null ? "回复 " + receiver.mName : "评论";
        showInputComment(activity, hint, new CommentDialogListener() {
            @Override
            public void onClickPublish(Dialog dialog, EditText editText, TextView textView) {
                String content = editText.getText().toString().trim();
                // Empty or blank text shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the button has no CommentTag, nothing is added, but onCommitComment still
                // runs and the dialog closes.
                Object tag = btnComment.getTag();
                if (tag instanceof CommentTag) {
                    CommentTag commentTag = (CommentTag) tag;
                    // A receiver id that is missing or not numeric becomes a null receiverId.
                    Long receiverId = receiver != null ? parseId(receiver.mId) : null;
                    // The parent is the tagged comment's id, or 0 when replying from the comment
                    // button.
                    Long pid = commentTag.comment != null ? commentTag.comment.id : 0L;
                    commentTag.list.add(new CommentBean(receiver != null ? receiver.mName : null, System.currentTimeMillis(),
                            receiverId, UserHelper.getLogin().name, pid, null, parseId(commentatorId), content));
                }
                listener.onCommitComment();
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onShow(int[] location) {
                // 让被回复的那一行露在输入框上方
                int[] viewLocation = new int[2];
                btnComment.getLocationOnScreen(viewLocation);
                // Distance by which the button's bottom lies below the dialog's top. Example:
                // button bottom at 1500 and dialog top at 1200 give a 300 px scroll over 300 ms.
                int overlap = viewLocation[1] + btnComment.getHeight() - location[1];
                if (overlap > 0) {
                    listView.smoothScrollBy(overlap, 300);
                }
            }
        });
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * Null or non-numeric text gives null, because Long.valueOf throws NumberFormatException for
     * both.
     */
    private static Long parseId(String id) {
        try {
            return Long.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
