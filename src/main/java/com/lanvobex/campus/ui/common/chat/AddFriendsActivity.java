/*
 * Lets the user look up another user by phone number or student number, then open that user's
 * profile, start a chat or send a friend request. The search button posts the typed keyword to the
 * server. A JSON reply is parsed into a SearchFriends model, which setUserModel stores in
 * friendBean and shows in the result row. A non-JSON reply or a request failure shows the
 * no-result panel instead. Clicks on the result row and the action button read friendBean, so they
 * rely on a search having filled it first. The menu's single item opens the QR scanner screen.
 */
package com.lanvobex.campus.ui.common.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.SearchFriends;
import com.lanvobex.campus.ui.common.chat.bean.request.SearchFriendsRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

public class AddFriendsActivity extends BaseAppCompatActivity {

    @BindView(R.id.editSearchMember)
    EditText editSearchMember;
    @BindView(R.id.tvSearchFriends)
    TextView tvSearchFriends;
    @BindView(R.id.ivAvater)
    ImageView ivAvater;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvUserContent)
    TextView tvUserContent;
    @BindView(R.id.rlMember)
    RelativeLayout rlMember;
    @BindView(R.id.btnAddFriends)
    TextView btnAddFriends;
    @BindView(R.id.llNoMember)
    LinearLayout llNoMember;

    /**
     * Latest parsed search result. It starts null and becomes null again when a reply parses to
     * null; the click handlers branch on its isfriend flag and pass on its id.
     */
    private SearchFriends friendBean;

    public AddFriendsActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("添加好友");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The shared one-item menu is reused here, with its title changed to the scan action.
        menu.getItem(0).setTitle("扫一扫");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any selected item opens ZxingActivity.
        Utils.startIntent(this.mActivity, ZxingActivity.class);
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tvSearchFriends, R.id.rlMember, R.id.btnAddFriends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearchFriends:
                // The raw text is passed as it stands; the empty check is done in searchFriends.
                searchFriends(this.editSearchMember.getText().toString());
                break;
            case R.id.rlMember:
                // An isfriend of 1 opens the friend profile and any other value opens the
                // non-friend profile; both screens get the user id under key.member.id.
                if (this.friendBean.isfriend == 1) {
                    startActivity(new Intent(this.mActivity, FriendsInfoActivity.class)
                            .putExtra("key.member.id", this.friendBean.id));
                } else {
                    startActivity(new Intent(this.mActivity, FriendsNonInfoActivity.class)
                            .putExtra("key.member.id", this.friendBean.id));
                }
                break;
            case R.id.btnAddFriends:
                // For a friend, a GroupList.MemberList is built from the search result (id, name
                // as note, avatar) and passed to the chat screen under the same key key.member.id,
                // as an object rather than an id. Non-friends go to FriendsApplyActivity with
                // is.apply set to true.
                if (this.friendBean.isfriend == 1) {
                    GroupList.MemberList memberList = new GroupList.MemberList();
                    memberList.userid = this.friendBean.id;
                    memberList.note = this.friendBean.name;
                    memberList.headImgUrl = this.friendBean.headImgUrl;
                    startActivity(new Intent(this.mActivity, ChatMemberActivity.class)
                            .putExtra("key.member.id", memberList));
                } else {
                    startActivity(new Intent(this.mActivity, FriendsApplyActivity.class)
                            .putExtra("key.member.id", this.friendBean.id)
                            .putExtra("is.apply", true));
                }
                break;
        }
    }

    //搜索好友
    private void searchFriends(String keyword) {
        // Empty input shows a toast asking for a phone or student number, and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入手机号/学号");
            return;
        }
        // The keyword is sent as the request's note and posted to the request's own url with its
        // body.
        SearchFriendsRequest request = new SearchFriendsRequest().setNote(keyword);
        HttpUtil.startRetrofitCall(this.mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody())
                , new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String o, Object baseUrl) {
                        // A reply that is not JSON counts as no result: the row and action button
                        // are hidden and the no-member panel is shown.
                        if (!JsonUtils.isJson(o)) {
                            showToast("暂无搜索结果");
                            rlMember.setVisibility(View.GONE);
                            llNoMember.setVisibility(View.VISIBLE);
                            btnAddFriends.setVisibility(View.GONE);
                            return;
                        }
                        SearchFriends data = JsonUtils.getModel(o, SearchFriends.class);
                        AddFriendsActivity.this.setUserModel(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure, the server or network message is shown and the same empty
                        // state is applied.
                        AddFriendsActivity.this.showToast(msg);
                        rlMember.setVisibility(View.GONE);
                        llNoMember.setVisibility(View.VISIBLE);
                        btnAddFriends.setVisibility(View.GONE);
                    }
                });
    }

    private void setUserModel(SearchFriends model) {
        // Stored before the null check, so a null model replaces the previous result and shows
        // the empty-result views.
        this.friendBean = model;
        if (this.friendBean != null) {
            tvUserName.setText(friendBean.name);
            tvUserContent.setText(friendBean.className);
            ivSex.setImageResource(this.friendBean.sex == 1 ? R.mipmap.icon_man : R.mipmap.icon_miss);
            ImageUtils.displayDefaultSex(this.mActivity, this.friendBean.headImgUrl, ivAvater, this.friendBean.sex + "");
            rlMember.setVisibility(View.VISIBLE);
            llNoMember.setVisibility(View.GONE);
            // The id is turned into a string to match UserHelper.getUserId; when the result is the
            // current user, the row stays visible but the action button is hidden.
            if (String.valueOf(this.friendBean.id).equals(UserHelper.getUserId())) {//不显示自己
                btnAddFriends.setVisibility(View.GONE);
            } else {
                btnAddFriends.setVisibility(View.VISIBLE);
                // An isfriend of 0 labels the button add-friend; any other value, for example 1,
                // labels it send-message.
                if (this.friendBean.isfriend == 0) {
                    this.btnAddFriends.setText("添加好友");
                } else {
                    this.btnAddFriends.setText("发送消息");
                }
            }
        } else {
            rlMember.setVisibility(View.GONE);
            llNoMember.setVisibility(View.VISIBLE);
            btnAddFriends.setVisibility(View.GONE);
        }
    }
}
