/*
 * Shows post rows in a RecyclerView, with four row kinds chosen by each model's type code: picture
 * grid, video, album and article. All four kinds inflate one layout. The holder constructor shows
 * the media area for its kind and hides the other three, and setModel fills that area, sets up the
 * picture grid and wires the action buttons on every bind. The share button opens a comment-input
 * dialog through showComment, whose publish handler decides when the dialog closes.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.DetailsOfTheCircleActivity;
import com.lanvobex.campus.ui.student.main.lifehome.activity.ExpandableTextView;
import com.lanvobex.campus.ui.student.main.lifehome.activity.model.CircleModel;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.MyTextView_2;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.NineGridTestLayoutNew;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.OnItemPictureClickListener;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleAllListAtapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType passes CircleModel.getCircletype straight through and these codes are
     * compared against it, so model type codes must be exactly 1 to 4.
     */
    private final int Picture = 1;
    private final int Video = 2;
    private final int Atlas = 3;
    private final int Article = 4;
    /**
     * Given to every row's picture grid together with that row's position, so a grid tap can tell
     * which row it came from.
     */
    OnItemPictureClickListener onItemPictureClickListeners = null;
    private final Activity mActivity;
    /**
     * Held as passed and not copied; any change to this list needs a matching notify call on the
     * adapter before the next layout.
     */
    private ArrayList<CircleModel> circleModels;

    public CircleAllListAtapter(Activity mActivity, OnItemPictureClickListener onItemPictureClickListeners, ArrayList<CircleModel> circleModels) {
        this.mActivity = mActivity;
        this.onItemPictureClickListeners = onItemPictureClickListeners;
        this.circleModels = circleModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case Picture:
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.allcircleitmelayout, parent, false);
                viewHolder = new AllViewHolder(inflate, Picture);
                break;
            case Video:
                View viewVideo = LayoutInflater.from(mActivity).inflate(R.layout.allcircleitmelayout, parent, false);
                viewHolder = new AllViewHolder(viewVideo, Video);
                break;
            case Atlas:
                View viewAtlas = LayoutInflater.from(mActivity).inflate(R.layout.allcircleitmelayout, parent, false);
                viewHolder = new AllViewHolder(viewAtlas, Atlas);
                break;
            case Article:
                View viewArticle = LayoutInflater.from(mActivity).inflate(R.layout.allcircleitmelayout, parent, false);
                viewHolder = new AllViewHolder(viewArticle, Article);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only AllViewHolder; the branches differ
        // only in the type argument they pass to setModel.
        switch (getItemViewType(position)) {
            case Picture:
                AllViewHolder viewPicture = (AllViewHolder) holder;
                viewPicture.setModel(position, onItemPictureClickListeners, mActivity, Picture);
                break;
            case Video:
                AllViewHolder viewVideo = (AllViewHolder) holder;
                viewVideo.setModel(position, onItemPictureClickListeners, mActivity, Video);
                break;
            case Atlas:
                AllViewHolder viewAtlas = (AllViewHolder) holder;
                viewAtlas.setModel(position, onItemPictureClickListeners, mActivity, Atlas);
                break;
            case Article:
                AllViewHolder viewArticle = (AllViewHolder) holder;
                viewArticle.setModel(position, onItemPictureClickListeners, mActivity, Article);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // This value also becomes viewType in onCreateViewHolder, and RecyclerView reuses a holder
        // only for rows with the same value, which keeps the per-kind visibility set in the holder
        // constructor valid.
        return circleModels.get(position).getCircletype();
    }

    @Override
    public int getItemCount() {
        return circleModels.size();
    }


    /**
     * Inner, not static, so it reads the adapter's type constants and mActivity and calls
     * showComment directly. ButterKnife.bind fills the annotated fields in the constructor, so
     * they must not be used before that call.
     */
    class AllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headportrait)
        CircleImageView headportrait;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.lv)
        AppCompatTextView lv;
        @BindView(R.id.time)
        AppCompatTextView time;
        @BindView(R.id.follow)
        AppCompatTextView follow;
        @BindView(R.id.id_source_textview)
        MyTextView_2 idSourceTextview;
        @BindView(R.id.id_expand_textview)
        TextView idExpandTextview;
        @BindView(R.id.title)
        ExpandableTextView title;
        @BindView(R.id.nineTestlayout)
        NineGridTestLayoutNew nineTestlayout;
        @BindView(R.id.videoplayer)
        JzvdStd videoplayer;
        @BindView(R.id.AtlasImg)
        AppCompatImageView AtlasImg;
        @BindView(R.id.AtlasImgnum)
        AppCompatTextView AtlasImgnum;
        @BindView(R.id.allAtlasFrame)
        FrameLayout allAtlasFrame;
        @BindView(R.id.AtlasImgother)
        AppCompatImageView AtlasImgother;
        @BindView(R.id.abstracts)
        AppCompatTextView abstracts;
        @BindView(R.id.author)
        AppCompatTextView author;
        @BindView(R.id.content)
        AppCompatTextView content;
        @BindView(R.id.other_linear)
        LinearLayout otherLinear;
        @BindView(R.id.BrowseAndAddress)
        AppCompatTextView BrowseAndAddress;
        @BindView(R.id.Collection)
        AppCompatTextView Collection;
        @BindView(R.id.share)
        AppCompatTextView share;
        @BindView(R.id.Reply)
        AppCompatTextView Reply;
        @BindView(R.id.Fabulous)
        AppCompatTextView Fabulous;

        AllViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
                // Visibility is set only here, never in setModel; it stays right because a holder
                // is bound only to rows of the type it was created with. GONE areas take no space,
                // so each row shows just one media area.
                switch (type) {
                    case Picture:
                        nineTestlayout.setVisibility(View.VISIBLE);
                        videoplayer.setVisibility(View.GONE);
                        allAtlasFrame.setVisibility(View.GONE);
                        otherLinear.setVisibility(View.GONE);
                        break;
                    case Video:
                        nineTestlayout.setVisibility(View.GONE);
                        videoplayer.setVisibility(View.VISIBLE);
                        allAtlasFrame.setVisibility(View.GONE);
                        otherLinear.setVisibility(View.GONE);
                        break;
                    case Atlas:
                        nineTestlayout.setVisibility(View.GONE);
                        videoplayer.setVisibility(View.GONE);
                        allAtlasFrame.setVisibility(View.VISIBLE);
                        otherLinear.setVisibility(View.GONE);
                        break;
                    case Article:
                        nineTestlayout.setVisibility(View.GONE);
                        videoplayer.setVisibility(View.GONE);
                        allAtlasFrame.setVisibility(View.GONE);
                        otherLinear.setVisibility(View.VISIBLE);
                        break;
                }
        }

        /**
         * Runs on every bind. The grid gets this row's listener and position each time, since one
         * holder serves different rows over time.
         */
        public void setModel(final int position, OnItemPictureClickListener onItemPictureClickListeners, Activity activity, int type) {
            List<String> sitem = new ArrayList<>();
            nineTestlayout.setListener(onItemPictureClickListeners);
            nineTestlayout.setItemPosition(position);
            nineTestlayout.setIsShowAll(false);
            nineTestlayout.setSpacing(5);
            // A fixed list of ten image entries, handed to the grid only for the Picture kind.
            List<String> imglist = new ArrayList<>();
            imglist.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3323017670,3063552351&fm=27&gp=0.jpg");
            imglist.add("http://desk.fd.zol-img.com.cn/t_s960x600c5/g5/M00/02/03/ChMkJlbKx2qIGStWAAePuU7wk_cAALHzQF9mKIAB4_R763.jpg");
            imglist.add("http://img1.imgtn.bdimg.com/it/u=3356331771,2093090619&fm=214&gp=0.jpg");
            imglist.add("http://img5.duitang.com/uploads/item/201405/12/20140512000053_axANX.thumb.700_0.jpeg");
            imglist.add("http://pic2.16pic.com/00/54/76/16pic_5476585_b.jpg");
            imglist.add("http://img.mp.sohu.com/upload/20170711/3f177d2be18143a48a9af1217e669855_th.png");
            imglist.add("http://img4.duitang.com/uploads/item/201509/26/20150926014223_BW8EG.jpeg");
            imglist.add("http://img4.duitang.com/uploads/item/201509/26/20150926014223_BW8EG.jpeg");
            imglist.add("http://mvimg10.meitudata.com/569b9090af0526344.jpg");
            imglist.add("http://mvimg10.meitudata.com/569b9090af0526344.jpg");
            // Only the area made visible in the constructor for this kind is filled; the other
            // three are left untouched.
            switch (type) {
                case Picture:
                    nineTestlayout.setUrlList(imglist);
                    break;
                case Video:
                    // The player gets a fixed video source and title, and its thumbnail view is
                    // loaded through ImageUtils separately.
                    videoplayer.setUp("https://cdn.example/video/reg002.mp4", "视频详情", 1);
                    ImageUtils.displayDefault(mActivity, "http://mvimg10.meitudata.com/569b9090af0526344.jpg", videoplayer.thumbImageView);
                    break;
                case Atlas:
                    ImageUtils.displayDefault(mActivity, "http://mvimg10.meitudata.com/569b9090af0526344.jpg", AtlasImg);
                    break;
                case Article:
                    ImageUtils.displayDefault(mActivity, "http://mvimg10.meitudata.com/569b9090af0526344.jpg", AtlasImgother);
                    break;
            }
            // setOnClickListener replaces any earlier listener, so rebinding a recycled row does
            // not stack handlers.
            idSourceTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens DetailsOfTheCircleActivity from the adapter's activity, the same
                    // screen for every row.
                    Utils.startIntent(mActivity,DetailsOfTheCircleActivity.class);
                }
            });
            Collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collection, Reply and Fabulous each show the centered toast layout with
                    // their own label, "1", "3" or "4", using the activity passed to setModel.
                    new ToastUtil(activity,R.layout.toast_center,"1").show();
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes type 2, so showComment picks the second hint label and publishing
                    // skips the blank-text check.
                    showComment(1,2);
                }
            });
            Reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ToastUtil(activity,R.layout.toast_center,"3").show();
                }
            });
            Fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ToastUtil(activity,R.layout.toast_center,"4").show();
                }
            });
        }
    }

    /**
     * Opens the comment-input dialog with a hint chosen by type: 1 gives the first label and any
     * other value the second. onShow and onDismiss are left empty, so those events do nothing
     * here.
     */
    void showComment(final int position, final int type) {
        final String hit;
        if (type == 1) {
            hit = "评论";
        } else {
            hit = "转发";
        }
        CommentFun.showInputComment(mActivity, hit, new CommentFun.CommentDialogListener() {
            @Override
            public void onShow(int[] location) {

            }

            @Override
            public void onClickPublish(Dialog dialog, EditText editText, TextView txtSend) {
                String content = editText.getText().toString();
                // Only type 1 refuses blank text: content "  " trims to "" and returns early,
                // leaving the dialog open. For type 2 the dialog closes whatever was typed.
                if (type == 1) {
                    if (content.trim().equals("")) {
                        return;
                    }
                }

                // Reached for any non-blank text, and always for a type other than 1.
                dialog.dismiss();
            }


            @Override
            public void onDismiss() {

            }
        });
    }
}
