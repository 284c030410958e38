/*
 * Shows a chat contact's profile, fetched from the server for the member id passed in the intent,
 * with a four-column grid of their dynamic pictures. onCreate reads the id, hides the messaging
 * and nickname rows when it is the signed-in user, builds the grid and calls queryMemberInfo.
 * queryMemberInfo posts a request and hands the parsed JSON to setMemberInfoModel. That method
 * fills the views, then brings the locally stored member note and chat session name in line with
 * the server name. A GroupMemberChangeEvent with refresh set repeats the fetch; the subscription
 * is disposed in onDestroy.
 */
package com.lanvobex.campus.ui.common.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.PhotoActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.MemberInfo;
import com.lanvobex.campus.ui.common.chat.bean.event.GroupMemberChangeEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.GetMemberInfoRequest;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.CustomRecyclerview;
import com.lanvobex.campus.view.SquareImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 好友信息
 */
public class FriendsInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivAvater)
    CircleImageView ivAvater;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvUserContent)
    TextView tvUserContent;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.recyclerView)
    CustomRecyclerview recyclerView;
    @BindView(R.id.btnSendMsg)
    TextView btnSendMsg;
    @BindView(R.id.ivMore)
    AppCompatImageView ivMore;
    @BindView(R.id.llNiceName)
    LinearLayout llNiceName;
    /**
     * Read from the key_member_id extra; it defaults to 0 when the extra is absent.
     */
    private long memberId;
    /**
     * Null until the first successful fetch; the send-message click does nothing while it is null.
     */
    private MemberInfo memberInfo;
    private SimpleRecyclerAdapter<MemberInfo.DynamicBean> adapter;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Intent extra key used both to receive the member id and to pass the id or member data on to
     * later screens.
     */
    public static final String key_member_id = "key.member.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_info);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("详细资料");
        mCompositeDisposable = new CompositeDisposable();
        memberId = getIntent().getLongExtra(key_member_id, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));

        // The user id is held as a string, so the long id is compared in text form. When viewing
        // one's own profile, the send-message button and the nickname row are hidden.
        if (String.valueOf(memberId).equals(UserHelper.getUserId())){
            btnSendMsg.setVisibility(View.GONE);
            llNiceName.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(adapter = new SimpleRecyclerAdapter<MemberInfo.DynamicBean>(R.layout.item_grid_member_info_dynamic)
                .setDataList(new ArrayList<MemberInfo.DynamicBean>())
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<MemberInfo.DynamicBean>() {
                    @Override
                    public void onBindViewHolder(int position, MemberInfo.DynamicBean model, View contentView) {
                        SquareImageView ivDynamicPic = contentView.findViewById(R.id.ivDynamicPic);
                        ImageUtils.displayDynamicDefault(mActivity, model.fileUrl, ivDynamicPic);
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The list of picture URLs is rebuilt from the adapter at click
                                // time, so PhotoActivity can page through all pictures starting at
                                // the tapped position.
                                ArrayList<String> photos = new ArrayList<>();
                                for (MemberInfo.DynamicBean model : adapter.getDataList()) {
                                    photos.add(model.fileUrl);
                                }
                                Intent intent = new Intent(mActivity, PhotoActivity.class);
                                intent.putExtra("currentPosition", position);
                                intent.putStringArrayListExtra("photo.url", photos);
                                startActivity(intent);
                            }
                        });
                    }
                }));
        queryMemberInfo();
        Disposable methodSubscription = RxBus.getInstance().toObservable(GroupMemberChangeEvent.class).subscribe(new Consumer<GroupMemberChangeEvent>() {
            @Override
            public void accept(GroupMemberChangeEvent event) throws Exception {
                // Only events flagged for refresh fetch the profile again.
                if (event.refresh) {
                    queryMemberInfo();
                }
            }
        });
        mCompositeDisposable.add(methodSubscription);
    }

    @OnClick({R.id.ivMore, R.id.llNiceName, R.id.btnSendMsg, R.id.recyclerView, R.id.llDynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMore:
                // memberId is passed through its decimal text to Integer.valueOf, which throws
                // NumberFormatException for an id outside the int range.
                UserDynamicListActivity.startActivity(mActivity, Integer.valueOf(memberId + ""), 1);
                break;
            case R.id.llDynamic:
            case R.id.recyclerView:
                UserDynamicListActivity.startActivity(mActivity, Integer.valueOf(memberId + ""), 1);
                break;
            case R.id.llNiceName:
                // The nickname screen receives the raw long id under the same key.
                startActivity(new Intent(mActivity, SetMemberNickNameActivity.class).putExtra(key_member_id, memberId));
                break;
            case R.id.btnSendMsg:
                if (memberInfo!=null){
                    // Builds a chat member from the loaded profile, with the profile name used as
                    // the note. The whole object is passed as the extra under key_member_id.
                    GroupList.MemberList member=new GroupList.MemberList();
                    member.userid=memberInfo.id;
                    member.note=memberInfo.name;
                    member.headImgUrl=memberInfo.headImgUrl;
                    startActivity(new Intent(mActivity, ChatMemberActivity.class).putExtra(key_member_id, member));
                }
                break;
        }
    }

    private void queryMemberInfo() {
        GetMemberInfoRequest getFriendsInfoRequest = new GetMemberInfoRequest();
        getFriendsInfoRequest.setMemberId(memberId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getFriendsInfoRequest.url(), getFriendsInfoRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String bean, Object o) {
                // A success body that is not JSON is treated as a message and shown as a toast
                // unchanged.
                if (JsonUtils.isJson(bean)) {
                    MemberInfo memberInfo = JsonUtils.getModel(bean, MemberInfo.class);
                    setMemberInfoModel(memberInfo);
                } else {
                    showToast(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    public void setMemberInfoModel(final MemberInfo model) {
        this.memberInfo = model;
        // A null model is still stored, which clears memberInfo, but the views keep what they
        // showed before.
        if (model != null) {
            ImageUtils.displayCircle(mActivity, model.headImgUrl, ivAvater, String.valueOf(model.sex));
            tvUserName.setText(TextUtils.isEmpty(model.name) ? "" : model.name);
            tvUserContent.setText(TextUtils.isEmpty(model.className) ? "" : model.className);
            tvSign.setText(TextUtils.isEmpty(model.signature) ? "" : model.signature);
            tvPhone.setText(TextUtils.isEmpty(model.mobile) ? "" : model.mobile);
            // A sex value of 1 shows icon_man; any other value, including 0, shows icon_miss.
            ivSex.setImageResource(model.sex == 1 ? R.mipmap.icon_man : R.mipmap.icon_miss);
            // An empty or missing list leaves the grid's previous pictures in place rather than
            // clearing them.
            if (model.dynamic != null && model.dynamic.size() > 0) {
                adapter.setDataList(model.dynamic);
            }
            // The local store update goes through runOnUiThread, which runs it at once if this
            // callback is already on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips the sync entirely for the signed-in user's own profile.
                    if (String.valueOf(memberId).equals(UserHelper.getUserId()))return;
                    MemberBean member = MemberHelper.queryChatId(String.valueOf(memberId));
                    ChatMsgBean chatMsgBean = ChatMsgHelper.queryChatId(memberId, Long.valueOf(UserHelper.getUserId()));
                    // Each local record is written back only when it exists, the server name is
                    // non-null and the names differ. For example, a stored note "A" with server
                    // name "B" is updated to "B".
                    if (member != null && model.name != null && !model.name.equals(member.getNote())) {
                        member.setNote(model.name);
                        MemberHelper.update(member);
                    }
                    if (chatMsgBean != null && model.name != null && !model.name.equals(chatMsgBean.getChatName())) {
                        chatMsgBean.setChatName(model.name);
                        ChatMsgHelper.update(chatMsgBean);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this screen, every FriendsInfoActivity and
        // ZxingActivity still in the shared activity list is finished too, so stacked profile and
        // scanner screens close together.
        for (Activity activity : ActivityControll.activityList) {
            if (activity instanceof FriendsInfoActivity) {
                activity.finish();
            } else if (activity instanceof ZxingActivity) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the member-change subscription so it no longer calls queryMemberInfo once the
        // activity is destroyed.
        mCompositeDisposable.dispose();
    }
}
