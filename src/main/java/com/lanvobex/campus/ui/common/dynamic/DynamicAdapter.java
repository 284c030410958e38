/*
 * Binds each campus feed post (Dynamic.RecordsBean) into a list row: author, relative time,
 * school, text, like state, view count, sex icon, avatar, a picture grid and an inline comment
 * list. A forwarded post shows the forward reason on top and the original author's text in a
 * nested block. Tapping a comment opens a reply dialog. A non-empty reply becomes an
 * AddDynamicCommentRequest that is posted on RxBus and not sent from here, carrying the row
 * position found by getItemPosition.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.Dynamic;
import com.lanvobex.campus.bean.request.AddDynamicCommentRequest;
import com.lanvobex.campus.dynamic.image.SmartImageView;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<Dynamic.RecordsBean, BaseViewHolder> {

    /**
     * Reset from the row's view on each convert call and read later by the comment click handlers
     * for toasts and the reply dialog, so it holds the context of the last bound row.
     */
    private Context mContext;

    /**
     * Looks up a post's index in the adapter data with equals-based indexOf. Returns -1 for a null
     * post, for null or empty data, and, through indexOf, when the post is no longer in the list.
     */
    public int getItemPosition(Dynamic.RecordsBean recordsBean) {
        if (recordsBean == null || mData == null ||mData.isEmpty()) {
            return -1;
        }
        return mData.indexOf(recordsBean);
    }

    public DynamicAdapter(int layoutResId, @Nullable List<Dynamic.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every bound row and rebuilds all its views from the item, including a fresh comment
     * adapter. Each visibility or image choice below sets both cases, so a recycled row does not
     * keep the previous post's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, final Dynamic.RecordsBean item) {
        mContext = helper.itemView.getContext();
        SmartImageView img_head = helper.getView(R.id.img_head);
        TextView up_username = helper.getView(R.id.up_username);
        TextView up_datetime = helper.getView(R.id.up_datetime);
        TextView up_schoole = helper.getView(R.id.up_schoole);
        EmojiconTextView up_content = helper.getView(R.id.up_content);
        TextView oldUser = helper.getView(R.id.oldUser);
        EmojiconTextView transmitReason = helper.getView(R.id.transmitReason);
        LinearLayout llTransmit = helper.getView(R.id.zhuanfa);
        RecyclerView rvDynamicPic = helper.getView(R.id.rvDynamicPic);
        ImageView img_zan = helper.getView(R.id.img_zan);
        RelativeLayout take_zan = helper.getView(R.id.take_zan);
        ImageView img_talk = helper.getView(R.id.img_take);
        RelativeLayout up_talke = helper.getView(R.id.up_talke);
        ImageView img_fash = helper.getView(R.id.img_fash);
        RelativeLayout up_fash = helper.getView(R.id.up_fash);
        RecyclerView comment_list = helper.getView(R.id.comment_list);
        LinearLayout lItem = helper.getView(R.id.llItem);
        ImageView ivSex = helper.getView(R.id.ivSex);
        TextView tvBrowse = helper.getView(R.id.tvDynamicBrowseNumber);

        up_username.setText(item.nickname);
        // createdDate is taken as epoch milliseconds by the Date constructor and shown as relative
        // time through Utils.getFriendlytime.
        Date dat = new Date(item.createdDate);
        SimpleDateFormat tempDate = new SimpleDateFormat("MM-dd HH:mm");
        up_datetime.setText(Utils.getFriendlytime(dat));
        up_schoole.setText(item.schoolName);
        if (item.dynamicId == 0) { //当dynamicId=0时，为非转发动态
            up_content.setText(item.content);
            // Hiding the block matters because this row may be recycled from a forwarded post.
            llTransmit.setVisibility(View.GONE);
        } else { //当dynamicId!=0时,为转发动态
            llTransmit.setVisibility(View.VISIBLE);
            // For a forward, the top text is the forwarder's reason, and the original content
            // moves into the nested block after the original author's name and a colon, e.g.
            // "alice:".
            up_content.setText(item.transmitReason);
            oldUser.setText(item.oldUsername + ":");
            transmitReason.setText(item.content);
        }
        // isgive is a string flag: only the exact value "1" shows the filled like icon, and
        // anything else, including null, shows the empty one.
        if ("1".equals(item.isgive)) {
            img_zan.setImageResource(R.drawable.select_zan);
        } else {
            img_zan.setImageResource(R.drawable.zan);
        }
        // Shows the view count after the label, e.g. browseNumber 12 gives 浏览12.
        tvBrowse.setText("浏览" + item.browseNumber);
        // A null or empty sex hides the icon; "1" picks icon_man and any other non-empty value
        // picks icon_miss.
        if (TextUtils.isEmpty(item.sex)) {
            ivSex.setVisibility(View.GONE);
        } else {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(item.sex.equals("1") ? R.mipmap.icon_man : R.mipmap.icon_miss);
        }

        // The cast requires item.comment to be null or an ArrayList; a null list is replaced by an
        // empty one below, so the inner adapter always receives a list.
        final ArrayList<CommentBean> comment = (ArrayList<CommentBean>) item.comment;
        // A new layout manager and comment adapter are made on every bind. Nested scrolling is off
        // so the comments scroll with the outer feed rather than on their own.
        comment_list.setLayoutManager(new LinearLayoutManager(mContext));
        comment_list.setNestedScrollingEnabled(false);
        comment_list.setAdapter(new SimpleRecyclerAdapter<CommentBean>(R.layout.view_comment_list_item)
                .setDataList(comment == null ? new ArrayList<CommentBean>() : comment)
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<CommentBean>() {
                    @Override
                    public void onBindViewHolder(int position, final CommentBean comment, View convertView) {
                        TextView tvComment = (TextView) convertView;
                        String content = "";
                        // pid 0 marks a top-level comment, shown as "name: text"; any other pid is
                        // a reply, shown as "name 回复 target: text". Each value is HTML-escaped
                        // before it is wrapped in tags, so user text such as "a<b" reaches
                        // Html.fromHtml as "a&lt;b" and shows literally instead of being parsed as
                        // markup.
                        if (comment.pid == 0) {
                            content = String.format("<html><%s>%s</%s>: <%s>%s</%s></html>",
                                    "commentator", TextUtils.htmlEncode(String.valueOf(comment.uname)), "commentator",
                                    "content", TextUtils.htmlEncode(String.valueOf(comment.content)), "content");
                        } else {
                            content = String.format("<html><%s>%s</%s> 回复 <%s>%s</%s>: <%s>%s</%s><html>",
                                    "commentator", TextUtils.htmlEncode(String.valueOf(comment.uname)), "commentator",
                                    "receiver", TextUtils.htmlEncode(String.valueOf(comment.puname)), "receiver",
                                    "content", TextUtils.htmlEncode(String.valueOf(comment.content)), "content");
                        }
                        tvComment.setText(Html.fromHtml(content));
                        tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Replying to one's own comment is refused by comparing the
                                // comment's userId with the logged-in user id.
                                if (comment.userId.equals(UserHelper.getUserId())) {
                                    Toast.makeText(mContext, "自己不能回复自己", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The dialog hint names the comment's author, e.g. 回复@Tom.
                                CommentFun.showInputComment(mContext, "回复@" + comment.uname, new CommentFun.CommentDialogListener() {
                                    @Override
                                    public void onClickPublish(Dialog dialog, EditText comment_text, TextView comment_pics) {
                                        // Only a zero-length reply is rejected; whitespace-only
                                        // text passes this check.
                                        if (TextUtils.isEmpty(comment_text.getText().toString())) {
                                            Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            // The reply points at the clicked comment through pid
                                            // and at the post through item.id. setPosition gets
                                            // the row's current index, or -1 if the post has left
                                            // the list.
                                            AddDynamicCommentRequest commentRequest =
                                                    new AddDynamicCommentRequest()
                                                            .setUserId(UserHelper.getUserId())
                                                            .setDynamicId(String.valueOf(item.id))
                                                            .setPid(comment.id + "")
                                                            .setPosition(getItemPosition(item))
                                                            .setContent(comment_text.getText().toString());
                                            // No request is sent here: it is posted on the RxBus
                                            // singleton and the dialog closes at once, so any
                                            // subscriber to this event type does the network call
                                            // and handles its result.
                                            RxBus.getInstance().post(commentRequest);
                                            dialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onShow(int[] location) {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                            }
                        });
                    }
                }));

        // Besides null, the literal string "null" also counts as no avatar and shows the default
        // image.
        if (item.headImgUrl == null || "null".equals(item.headImgUrl)) {
            img_head.setImageResource(R.drawable.personal_student_nan_default);
        } else {
            ImageUtils.displayCircle(mContext, item.headImgUrl, img_head, null);
        }
        final List<Dynamic.RecordsBean.FilesBean> files = item.files;
        // Picture URLs are collected in file order. The grid's column count comes from
        // Utils.getMaxCount applied to the file list.
        if (files != null && files.size() > 0) {
            List<String> picList = new ArrayList<>();
            for (Dynamic.RecordsBean.FilesBean filesBean : files) {
                picList.add(filesBean.fileUrl);
            }
            rvDynamicPic.setNestedScrollingEnabled(false);
            rvDynamicPic.setLayoutManager(new GridLayoutManager(mContext, Utils.getMaxCount(files)));
            rvDynamicPic.setAdapter(new DynamicPicAdapter(R.layout.item_dynamic_pic, picList));
        } else {
            // Clearing the adapter removes pictures left over from a recycled row that had images.
            rvDynamicPic.setAdapter(null);
        }
    }
}
