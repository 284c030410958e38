/*
 * Shows one topic, identified by the topicId intent extra. The screen has a header filled from a
 * server request, a DynamicListFragment for that topic below it, and a follow button. When the
 * detail request succeeds, setHeadModel stores the TopicDetail and fills the header. The tvParTic
 * click later uses that stored object to open WriteDynamicActivity with the topic's name and id.
 * Pressing the follow button sends a follow request and restyles the button from the flag the
 * server returns.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicDetail;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.ui.student.dynamic.bean.request.AttentionRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.GetGambitInfoRequest;
import com.lanvobex.campus.ui.student.dynamic.fragment.DynamicListFragment;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.ivHeadImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDescribe)
    AppCompatTextView tvDescribe;
    @BindView(R.id.tvParticipants)
    AppCompatTextView tvParticipants;
    @BindView(R.id.tvDynamicNumber)
    AppCompatTextView tvDynamicNumber;
    @BindView(R.id.attention)
    AppCompatTextView attention;

    /**
     * 0 when the launching intent carries no "topicId" extra.
     */
    private int topicId;
    /**
     * Null until queryData succeeds with a body that parses.
     */
    private TopicDetail topicDetail;

    public static void startActivity(AppCompatActivity activity,int topicId) {
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        Utils.startIntent(activity, TopicDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        setCenterTitle("话题");
        setEnabledNavigation(true);
        // Must be read before initView and queryData, since both pass it on.
        topicId=getIntent().getIntExtra("topicId", 0);
        initView();
        queryData();
    }

    private void initView(){
        FragmentHelper topicFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        // The fragment gets the same topicId, so the list and the header describe the same topic.
        topicFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(DynamicListFragment.newInstance(5,topicId)));
        topicFragmentHelper.show(DynamicListFragment.class.getSimpleName());
    }

    void setHeadModel(TopicDetail topicDetail) {
        // A body that parses to nothing leaves both the header and the stored detail untouched.
        if(topicDetail==null)
            return;
        this.topicDetail=topicDetail;
        // The same default image shows while loading and when the load fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.head_topic_default).error(R.mipmap.head_topic_default);
        Glide.with(mActivity).load(topicDetail.imgUrl).apply(requestOptions).into(ivHeadImg);
        tvName.setText(topicDetail.name);
        tvDescribe.setText(topicDetail.describe);
        tvParticipants.setText("参与人数:"+topicDetail.participants);
        tvDynamicNumber.setText("圈子圈数:"+topicDetail.dynamicNumber);
        // The initial button style comes from the detail's attention value, using the same rule
        // changeFollow applies to later responses.
        changeFollow(topicDetail.attention);
    }

    private void queryData(){
        GetGambitInfoRequest request = new GetGambitInfoRequest(topicId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if(JsonUtils.isJson(result)){
                   TopicDetail topicDetail= JsonUtils.getModel(result,TopicDetail.class);
                   setHeadModel(topicDetail);
                }else{
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            showToast(message);
            }
        });
    }

    private void changeFollowStatus(){
        // The topic id is sent as the request's userId, converted to a string, together with user
        // type 3.
        String userId=String.valueOf(topicId);
        AttentionRequest request = new AttentionRequest().setUserId(userId).setUserType(3);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if(JsonUtils.isJson(result)){
                    // The response's flag, not a local toggle, decides the new button style, so
                    // the button follows the server's state.
                    int flag= JsonUtils.getInt(result,"flag");
                    changeFollow(flag);
                }else{
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });

    }

    private void changeFollow(int attentionState){
        // Only a value of 1 gives the followed text, color and gray background; any other value,
        // such as 0, gives the follow style.
        attention.setText(attentionState==1?"已关注":"关注");
        attention.setTextColor(attentionState==1?0xFF383838:0xFFFF5358);
        attention.setBackgroundResource(attentionState==1? R.drawable.bg_shape_circle_gray:R.drawable.bg_shape_circle);
    }

    @OnClick({R.id.attention, R.id.tvParTic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention:
                changeFollowStatus();
                break;
            case R.id.tvParTic:
                // topic details not loaded yet
                if (topicDetail == null)
                    break;
                TopicKey topicKey = new TopicKey();
                topicKey.name = topicDetail.name;
                topicKey.id = topicDetail.id;
                WriteDynamicActivity.startActivity(mActivity, true, topicKey);
                break;
        }
    }
}
