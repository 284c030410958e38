/*
 * Shows the detail screen of one circle post. It binds its views, fills the nine-grid with three
 * fixed image addresses, and switches between a forward list and a comment list through a tab bar.
 * Tapping a grid picture opens PhotoActivity at that position with the whole address list, and
 * tapping share opens the input dialog. onCreate must run ButterKnife.bind before it touches any
 * bound field, because those fields stay null until then.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.common.PhotoActivity;
import com.lanvobex.campus.ui.student.main.lifehome.activity.fragment.CommentFragment;
import com.lanvobex.campus.ui.student.main.lifehome.activity.fragment.ForwardFragment;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.NineGridTestLayoutNew;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.OnItemPictureClickListener;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情
 */

public class DetailsOfTheCircleActivity extends BaseActivity {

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
    TextView idSourceTextview;
    @BindView(R.id.id_expand_textview)
    TextView idExpandTextview;
    @BindView(R.id.title)
    ExpandableTextView title;
    @BindView(R.id.nineTestlayout)
    NineGridTestLayoutNew nineTestlayout;//9宫格
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.AtlasImg)
    AppCompatImageView AtlasImg;
    @BindView(R.id.AtlasImgnum)
    AppCompatTextView AtlasImgnum;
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
    AppCompatTextView Reply;//评论
    @BindView(R.id.Fabulous)
    AppCompatTextView Fabulous;//点赞
    @BindView(R.id.tab_layout_ds)
    TabLayout tabLayout;
    /**
     * Created in onCreate and shared with the tab listener; it holds both list fragments and shows
     * them inside the flContent container.
     */
    private FragmentHelper mFragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsofthecircleactivitylayout);
        // Fills every @BindView field through the binding class; the nine-grid and tab bar calls
        // below depend on this having run.
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("详情");
        //九宫格
        List<String> list = new ArrayList<>();
        list.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3323017670,3063552351&fm=27&gp=0.jpg");
        list.add("http://desk.fd.zol-img.com.cn/t_s960x600c5/g5/M00/02/03/ChMkJlbKx2qIGStWAAePuU7wk_cAALHzQF9mKIAB4_R763.jpg");
        list.add("http://img1.imgtn.bdimg.com/it/u=3356331771,2093090619&fm=214&gp=0.jpg");
        nineTestlayout.setUrlList(list);//设置多张图片的路径
        nineTestlayout.setListener(onItemPictureClickListener);//点击单张图片时显示图片
        nineTestlayout.setItemPosition(0);
        nineTestlayout.setIsShowAll(false);
        nineTestlayout.setSpacing(5);
        // show() is later called with each fragment class's simple name, so those names must match
        // the fragments added here.
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        // Added first, which matches tab position 0 in the listener below.
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new ForwardFragment()));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new CommentFragment()));
        mFragmentHelper.show(ForwardFragment.class.getSimpleName());
        // Maps tab position 0 to the forward list and every other position to the comment list, so
        // a third tab would also show comments.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0)
                    mFragmentHelper.show(ForwardFragment.class.getSimpleName());
                else mFragmentHelper.show(CommentFragment.class.getSimpleName());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Utils.reflex(tabLayout);
    }

    /**
     * A single handler for the four action views; the binding class routes each of their clicks
     * here, and the switch picks the case by view id.
     */
    @OnClick({R.id.Collection, R.id.Reply, R.id.share, R.id.Fabulous})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.Collection://收藏

                break;
            case R.id.Reply://评论

                break;
            case R.id.share://分享
                // Passes kind 2, so the dialog is titled 转发 and the empty-text check in
                // onClickPublish is skipped.
                showComment(1, 2);
                break;
            case R.id.Fabulous://点赞

                break;
        }
    }

    //弹出评论/转发输入框
    void showComment(int objectId, int kind) {
        // The title depends only on kind: 1 gives 评论 and any other value gives 转发.
        CommentFun.showInputComment(mActivity, kind == 1 ? "评论" : "转发", new CommentFun.CommentDialogListener() {
            @Override
            public void onShow(int[] imageData) {

            }

            @Override
            public void onClickPublish(Dialog dialog, EditText edSendmessage, TextView tvPopupAnchor) {
                String s = edSendmessage.getText().toString();
                // Blank input is refused only for kind 1: text made of spaces trims to an empty
                // string, the method returns, and the dialog stays open. For kind 2, even empty
                // text reaches dismiss.
                if (kind == 1 && s.trim().equals("")) {
                    return;
                }
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    //弹出单张图片
    OnItemPictureClickListener onItemPictureClickListener = new OnItemPictureClickListener() {
        @Override
        public void onItemPictureClick(int parent, int position, String url, List<String> allUrl, ImageView imgvideo) {
            // Starts PhotoActivity with the tapped index under currentPosition and the full
            // address list under photo.url.
            Intent intent = new Intent(mActivity, PhotoActivity.class);
            intent.putExtra("currentPosition", position);
            // putStringArrayListExtra needs an ArrayList, so allUrl is cast here; a List of any
            // other implementation would throw ClassCastException.
            intent.putStringArrayListExtra("photo.url", (ArrayList<String>) allUrl);
            startActivity(intent);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Renames the first inflated item to 删除 in code, so menu.getItem(0) relies on the menu
        // resource holding at least one item.
        menu.getItem(0).setTitle("删除");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
