/*
 * Shows one user's profile header above a paged, pull-to-refresh list of that user's posts.
 * onCreate reads userId and userType from the launching intent, starts the header request, and
 * then sets up the list, whose first page loads through autoRefresh. queryData appends each page
 * to the list shared with the adapter. Each bind builds a new ViewHolder and decides its date and
 * year labels by comparing the item with the one before it. An RxBus subscription, disposed in
 * onDestroy, removes deleted posts and reloads the header.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.Dynamic;
import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;
import com.lanvobex.campus.ui.student.dynamic.bean.UserInfo;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.GetDynamicuserinfoRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.MyDynamiclistRequest;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.SquareImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 个人动态列表
 */

public class UserDynamicListActivity extends BaseAppCompatActivity {
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.ivSex)
    ImageView       ivSex;
    @BindView(R.id.tvLv)
    TextView        tvLv;
    @BindView(R.id.tvSign)
    TextView        tvSign;
    @BindView(R.id.tvUserName)
    TextView        tvUserName;
    @BindView(R.id.tvFollow)
    AppCompatTextView        tvFollow;
    @BindView(R.id.tvFans)
    AppCompatTextView        tvFans;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout  smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;

    /**
     * Not a RecyclerView holder: a new instance is created for every bind from the item view.
     */
    static class ViewHolder {
        private static final int TYPE_Active = 1;
        private static final int TYPE_Article = 6;
        private static final int TYPE_Atlas = 5;
        private static final int TYPE_Picture = 3;
        private static final int TYPE_Text = 2;
        private static final int TYPE_Video = 4;

        @BindView(R.id.tvDateTime)
        TextView        tvDateTime;
        @BindView(R.id.tvDateMonth)
        TextView        tvDateMonth;
        @BindView(R.id.itemYear)
        AppCompatTextView        itemYear;
        @BindView(R.id.ivPic)
        SquareImageView ivPic;
        @BindView(R.id.tvContent)
        WeiBoContentText tvContent;
        @BindView(R.id.tvPicNum)
        TextView        tvPicNum;

        @BindView(R.id.rlDynamic)
        RelativeLayout rlDynamic;

        @BindView(R.id.ivActivityPic)
        AppCompatImageView   ivActivityPic;
        @BindView(R.id.tvActivityTitle)
        AppCompatTextView          tvActivityTitle;
        @BindView(R.id.tvActivityContent)
        AppCompatTextView          tvActivityContent;
        @BindView(R.id.rlShare)
        RelativeLayout     rlShare;
        @BindView(R.id.viewYear)
        LinearLayout        viewYear;

        /**
         * setModel casts this to AppCompatActivity, so item views must be inflated with an
         * activity context.
         */
        private Context mContext;

        ViewHolder(View view) {
            mContext = view.getContext();
            ButterKnife.bind(this, view);
        }

         public void setModel(final DynamicList bean) {

             // Type 1 items show the share card instead of the post block, with bean.content as
             // its title; the card image is hidden when imgUrl is empty.
             if (bean.type == 1){
                 rlDynamic.setVisibility(View.GONE);
                 rlShare.setVisibility(View.VISIBLE);
                 tvActivityTitle.setText(bean.content);
                 if (!TextUtils.isEmpty(bean.imgUrl)){
                     ivActivityPic.setVisibility(View.VISIBLE);
                     ImageUtils.displayDefault(ivActivityPic.getContext(),bean.imgUrl,ivActivityPic);
                 }else{
                     ivActivityPic.setVisibility(View.GONE);
                 }
             }else{
                 rlDynamic.setVisibility(View.VISIBLE);
                 rlShare.setVisibility(View.GONE);
             }

            // Own posts (dynamicId 0) show their content. Forwards whose originalFlag is 1 or 2
            // show a notice that the original was removed by an administrator. Other forwards show
            // reason, "@" author and content, e.g. reason "nice", author "Ann", content "hi" gives
            // "nice@Ann hi".
            String userName = "";
            if (bean.dynamicId == 0){
                userName = TextUtils.isEmpty(bean.content)?"":bean.content;
            }else if (bean.originalFlag == 1||bean.originalFlag ==2){
                StringBuilder content = new StringBuilder();
                content.append("该");
                if (bean.type == 1){
                    content.append("活动链接");
                }else if (bean.type == 2||bean.type == 3||bean.type == 4){
                    content.append("圈子");
                }else if (bean.type == 5){
                    content.append("图册");
                }else if (bean.type == 6){
                    content.append("文章");
                }
                content.append("已被管理员删除");
                userName = "@"+bean.originalUserName+" "+content.toString();
            }else{
                userName = (TextUtils.isEmpty(bean.transmitReason)?"":bean.transmitReason)+"@"+bean.originalUserName+" "+bean.content;
            }

            // Only types 5 and 6 use the parsed body's plain text; every other type passes the raw
            // string on, tags included.
            Document doc = Jsoup.parse(userName);//解析html字符串返回一个Document实现
            final WeiBoContentText tvWeiboContent = tvContent;
            tvWeiboContent.getWeiBoContent(((AppCompatActivity) mContext), bean.type == 5 || bean.type == 6?doc.body().text():userName, new WeiBoContentText.OnClickInterface() {
                @Override
                public void onClick(String name, int position) {
                    String id = "";
                    // A topic is matched by name against gambitList for own posts and
                    // originalGambitList for forwards; the loop does not break, so the last entry
                    // with a matching name wins.
                    name = name.replace("#","");
                    List<DynamicList.GambitEntity> gambitList;
                    gambitList = bean.dynamicId == 0?bean.gambitList:bean.originalGambitList;
                    for (DynamicList.GambitEntity item : gambitList) {
                        if (name.equals(item.dynamicGambitName)){
                            id = String.valueOf(item.dynamicGambitId);
                        }
                    }
                    // A name with no match leaves id empty, and the click is ignored.
                    if (!TextUtils.isEmpty(id)){
                        TopicDetailActivity.startActivity((AppCompatActivity) mContext,Integer.valueOf(id));
                    }
                }

                @Override
                public void onAtClick(String name, int position) {
                    // Any @ click opens the original author's list, whichever name was tapped.
                    startActivity((AppCompatActivity) mContext,bean.originalUserId,bean.originalUserType);
                }
            },-1);
            // The badge reads "视频" for type 4 and "共N张" for types 3 and 5, e.g. imgUrlNumber 4
            // gives "共4张"; other types hide it. With no image the badge is INVISIBLE rather than
            // GONE, so it keeps its space.
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                ivPic.setVisibility(View.VISIBLE);
                tvPicNum.setVisibility(View.VISIBLE);
                if (bean.type == 4){
                    tvPicNum.setText("视频");
                }else if (bean.type == 3||bean.type == 5){
                    tvPicNum.setText(new StringBuffer("共").append(bean.imgUrlNumber).append("张").toString());
                }else{
                    tvPicNum.setVisibility(View.GONE);
                }
                ImageUtils.displayDefault(ivPic.getContext(), bean.imgUrl,ivPic);
            }else{
                ivPic.setVisibility(View.GONE);
                tvPicNum.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Created in initView and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * One-based number of the next page to request; queryData advances it only after a successful
     * response that leaves more to load.
     */
    private            int                   page         = 1;
    /**
     * The adapter is handed this same list, so changes here show up only after a notify call.
     */
    private List<DynamicList> list         = new ArrayList<>();
    private SimpleRecyclerAdapter<DynamicList> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_user_dynamic_list);

    private int userId;
    private int userType;

    /**
     * The extra keys must match the ones onCreate reads back.
     */
    public static void startActivity(AppCompatActivity activity, int userId, int userType) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("userType", userType);
        Utils.startIntent(activity, UserDynamicListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_list);
        ButterKnife.bind(this);
        setCenterTitle(" ");
        setEnabledNavigation(true);
        // A missing extra falls back to 0 for both values.
        userId = getIntent().getIntExtra("userId", 0);
        userType = getIntent().getIntExtra("userType", 0);
        queryUserInfo();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The rank-title menu is inflated only when the shown user is the signed-in user, compared
        // as strings.
        if (UserHelper.getUserId().equals(String.valueOf(userId))){
            getMenuInflater().inflate(R.menu.menu_single_text, menu);
            menu.getItem(0).setTitle("等级称号");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens RankTaskActivity without checking which item was selected.
        Utils.startIntent(mActivity,RankTaskActivity.class);
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Refresh resets page to 1 so the next response replaces the list; load-more reuses page,
        // which the last success already advanced.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        // Fires the refresh listener, which makes the first queryData call.
        smartRefreshLayout.autoRefresh();
        recyclerView.setNestedScrollingEnabled(false);

        listAdapter.setDataList(list).setOnBindViewListener((position, data, view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(data);
            // createdDate is taken as epoch milliseconds.
            Date date = new Date(data.createdDate);
            // Hidden by default, so items from today never show a year header.
            viewHolder.viewYear.setVisibility(View.GONE);
            if (Utils.isToDay(date)){
                viewHolder.tvDateMonth.setVisibility(View.GONE);
                String time = Utils.getDayTime(new Date(data.createdDate));
                viewHolder.tvDateTime.setText(time);
                viewHolder.tvDateTime.setVisibility(isNeedTime(position)? View.VISIBLE:View.GONE);
            }else{
                // Older items show a year header at position 0, or when their year text differs
                // from the previous item's.
                if (position == 0){
                    viewHolder.itemYear.setText(DateUtil.DateToString(new Date(listAdapter.getItem(position).createdDate),DateStyle.YYYY));
                    viewHolder.viewYear.setVisibility(View.VISIBLE);
                }else{
                    String yearText = DateUtil.DateToString(new Date(listAdapter.getItem(position).createdDate),DateStyle.YYYY);
                    String lastYearText = DateUtil.DateToString(new Date(listAdapter.getItem(position-1).createdDate),DateStyle.YYYY);
                    if (lastYearText.equals(yearText)){
                        viewHolder.viewYear.setVisibility(View.GONE);
                    }else{
                        viewHolder.itemYear.setText(yearText);
                        viewHolder.viewYear.setVisibility(View.VISIBLE);
                    }
                }

                // The formatted date must contain "-": the text before it, plus 月, becomes the
                // month label, and the text after it becomes the day label.
                String time = Utils.getDateTime(new Date(data.createdDate));
                String[] str = time.split("-");
                viewHolder.tvDateTime.setText(str[1]);
                // Date labels appear only on the first item of each run of equal formatted dates.
                viewHolder.tvDateMonth.setVisibility(isNeedTime(position)? View.VISIBLE:View.GONE);
                viewHolder.tvDateTime.setVisibility(isNeedTime(position)? View.VISIBLE:View.GONE);
                viewHolder.tvDateMonth.setText(new StringBuffer(str[0]).append("月").toString());
            }
            view.setOnClickListener(view1 -> {
                DynamicDetailActivity.startActivity(mActivity,data.id);
            });
        });
        recyclerView.setAdapter(listAdapter);

        mCompositeDisposable = new CompositeDisposable();
        // Listens for post status changes sent from other screens for as long as this activity
        // lives.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(DynamicStatusEvent.class)
                .subscribe(event -> {
                    if (event != null){
                        int position = -1;
                        // Ids of 0 or below skip the search, leaving position at -1.
                        if (event.dynmaicId>0){
                            for (int i=0;i<list.size();i++){
                                if (list.get(i).id == event.dynmaicId){
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // Status 5 removes the matching row if it is loaded, 6 reloads the header,
                        // and any other status is ignored.
                        switch (event.dynamicStatus){
                            case 5:
                                if (position!=-1) {
                                    listAdapter.removeData(position);
                                }
                                break;
                            case 6:
                                queryUserInfo();
                                break;
                        }
                    }
                }));
    }

    /**
     * Returns true at position 0. Otherwise it compares this item's formatted time with the
     * previous item's, using the time-of-day format when this item is from today and the date
     * format when it is not. Equal strings mean the item shares its label with the row above, so
     * the label is hidden.
     */
    private boolean isNeedTime(int position){
        if (position == 0){
            return true;
        }else{
            if (Utils.isToDay(new Date(listAdapter.getItem(position).createdDate))){
                String time1 = Utils.getDayTime(new Date(listAdapter.getItem(position).createdDate));
                String time2 = Utils.getDayTime(new Date(listAdapter.getItem(position-1).createdDate));
                if (time2.equals(time1)){
                    return false;
                }else{
                    return true;
                }
            }else{
                String time1 = Utils.getDateTime(new Date(listAdapter.getItem(position).createdDate));
                String time2 = Utils.getDateTime(new Date(listAdapter.getItem(position-1).createdDate));
                if (time2.equals(time1)){
                    return false;
                }else{
                    return true;
                }
            }
        }
    }

    private void queryUserInfo(){
        GetDynamicuserinfoRequest infoRequest = new GetDynamicuserinfoRequest(userType, userId);
        HttpUtil.startRetrofitCall(
                mActivity,
                SysApplication.getApiService().doPost(infoRequest.url(),
                        infoRequest.getBody()), new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object obj) {
                        // Non-JSON data or a null model leaves the header unchanged; only a
                        // request failure shows a toast.
                        if (JsonUtils.isJson(data)) {
                            UserInfo userInfo = JsonUtils.getModel(data, UserInfo.class);
                            if(userInfo != null) {
                                setHeadModel(userInfo);
                            }
                        }
                    }
                    @Override
                    public void onFailure(int reason, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void queryData() {
        MyDynamiclistRequest request = new MyDynamiclistRequest()
                .setUserId(userId)
                .setPageNumber(page)
                .setUserType(userType);
        HttpUtil.startRetrofitCall(
                mActivity,
                false,
                SysApplication.getApiService().doPost(request.url(),
                        request.getBody()), new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object obj) {
                        // Both finish calls run on every response, so whichever spinner is active
                        // stops.
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        if (JsonUtils.isJson(data)) {
                            Dynamic Dynamic = JsonUtils.getModel(data, Dynamic.class);
                            if(Dynamic != null) {
                                // An empty or missing records list leaves the current items in
                                // place, except on page 1, which clears them.
                                if(Dynamic.records != null && Dynamic.records.size() > 0) {
                                    if(page == 1) list.clear();
                                    list.addAll(Dynamic.records);
                                    listAdapter.notifyDataSetChanged();
                                } else if(page == 1) {
                                    list.clear();
                                    listAdapter.notifyDataSetChanged();
                                }
                                // Paging assumes 10 records per page. For example, with total 25,
                                // pages 1 and 2 advance page to 2 and then 3, and page 3 gives 30
                                // > 25, which marks the end. Page 1 also ends paging when it
                                // already holds every record.
                                if (page == 1 && Dynamic.records != null && Dynamic.records.size() == Dynamic.total){
                                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                }else if (page*10>Dynamic.total){
                                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                }else{
                                    page ++;
                                    smartRefreshLayout.resetNoMoreData();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(int reason, String msg) {
                        // page is left unchanged on failure, so the next load-more requests the
                        // same page again.
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    private void setHeadModel(UserInfo bean) {
        // Level and title are joined with no separator, and a missing part adds nothing.
        String level = (TextUtils.isEmpty(bean.level) ? "" : bean.level) + (TextUtils.isEmpty(bean.title) ? "" : bean.title);
        tvLv.setText(level);
        tvFollow.setText("关注："+bean.attention);
        // For userType 3 the follow count and the view with id view are hidden.
        if(userType == 3){
            findViewById(R.id.view).setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
        }
        tvFans.setText("粉丝："+bean.fans);
        tvSign.setText(TextUtils.isEmpty(bean.signature) ? "签名:" : "签名:" + bean.signature);
        tvUserName.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        setCenterTitle(TextUtils.isEmpty(bean.name) ? "动态" : bean.name+"的圈子");
        // An empty sex hides the icon. "1" picks the male icon and default avatar, and any other
        // value picks the female ones. The default avatar stays unless headImgUrl is set.
        if (TextUtils.isEmpty(bean.sex)) {
            ivSex.setVisibility(View.GONE);
            profileImage.setImageResource(R.drawable.personal_student_nan_default);
        } else {
            ivSex.setImageResource(bean.sex.equals("1") ? R.mipmap.icon_man : R.mipmap.icon_miss);
            profileImage.setImageResource(bean.sex.equals("1") ? R.drawable.personal_student_nan_default : R.drawable.personal_student_nv_default);
            ivSex.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(bean.headImgUrl)) {
            ImageUtils.displayCircle(mActivity, bean.headImgUrl, profileImage, bean.sex);
        }
    }

    @OnClick({R.id.tvFollow, R.id.tvFans})
    public void onViewClicked(View view) {

        // Follow and fan lists open only on the signed-in user's own page; on other users' pages
        // the taps do nothing.
        if (!UserHelper.getUserId().equals(String.valueOf(userId))){
            return;
        }
        switch (view.getId()) {
            case R.id.tvFollow:
                FollowFansActivity.startActivity(mActivity, String.valueOf(userId), userType, true);
                break;
            case R.id.tvFans:
                FollowFansActivity.startActivity(mActivity, String.valueOf(userId), userType, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so events stop reaching this destroyed activity.
        mCompositeDisposable.dispose();
    }
}
