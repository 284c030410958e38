/*
 * Searches the user's friends by typed text and shows the results as groups that can be collapsed,
 * each with an inner list of friends. Text changes feed a subject. After a one-second pause, the
 * latest text is posted to the server. A JSON array reply fills the outer adapter with every group
 * expanded, and any other reply shows the no-member view with the reply as a toast. Each bound
 * group row gets a ViewHolder that toggles the group on click and builds an inner adapter whose
 * rows use MemberViewHolder. The "actionId" extra decides what tapping a friend does, and
 * onDestroy disposes the search subscription.
 */
package com.lanvobex.campus.ui.common.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.lanvobex.campus.bean.event.UseridEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.SearchMember;
import com.lanvobex.campus.ui.common.chat.bean.request.SearchMemberRequest;
import com.lanvobex.campus.ui.common.chat.dialog.ShareMemberPop;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchMemberActivity extends BaseAppCompatActivity {

    @BindView(R.id.editSearchMember)
    ClearEditText editSearchMember;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoMember)
    LinearLayout llNoMember;
    /**
     * The outer adapter over the groups. The row click listener also uses it to flip one group's
     * isOpen flag and redraw that row.
     */
    SimpleRecyclerAdapter<SearchMember> recyclerAdapter;
    /**
     * Holds the debounced search subscription. It is set in onCreate and disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * prePage is stored under "actionId". ViewHolder.setModel reads it back with a default of 0,
     * so starting the page without the extra behaves like 0, which opens the friend's profile.
     */
    public static void startActivity(AppCompatActivity context, int prePage) {
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", prePage);
        Utils.startIntent(context, SearchMemberActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);
        ButterKnife.bind(this);
        mToolBar.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        final SearchMemberActivity activity = this;
        // A new ViewHolder is made on every bind, so no state lives on the holder. Whether a group
        // is open lives only in SearchMember.isOpen.
        recyclerAdapter = new SimpleRecyclerAdapter<SearchMember>(R.layout.item_list_unlife_chat_group)
                .setDataList(new ArrayList<>())

                .setOnBindViewListener((position, item, view) -> {
                    ViewHolder holder = new ViewHolder(view);
                    holder.setModel(item, getIntent().getIntExtra("actionId", 0));
                    // A click flips the item's flag and notifies a change for that one position.
                    // The rebind then runs setModel, which hides or shows the inner list and swaps
                    // the arrow. For example, clicking an open group closes it and shows the
                    // right-pointing arrow.
                    holder.llItem.setOnClickListener(view1 -> {
                        activity.recyclerAdapter.getItem(position).isOpen = !item.isOpen;
                        activity.recyclerAdapter.notifyItemChanged(position);
                    });
                });

        recyclerView.setAdapter(recyclerAdapter);

        editSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 输入停止 1 秒后再发起搜索
        PublishSubject<String> subject = PublishSubject.create();
        // Each keystroke restarts a one-second timer. If "a", "ab" and "abc" are typed less than a
        // second apart, only "abc" is searched, one second after the last key. debounce emits on
        // RxJava's computation scheduler by default, so the switch to the main thread is needed
        // before views are touched.
        disposable = subject.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Cleared text sends no request and hides both the list and the no-member
                    // view, which leaves the area blank.
                    if (TextUtils.isEmpty(s)) {
                        activity.llNoMember.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.GONE);
                    } else {
                        SearchMemberRequest request = new SearchMemberRequest()
                                .setNote(s);
                        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()),
                                new RxRetrofitCallback<String>() {
                                    @Override
                                    public void onSuccess(String response, Object tag) {
                                        // A reply that JsonUtils does not accept as a JSON array
                                        // is treated as a server message. It is shown as a toast
                                        // together with the no-member view.
                                        if (!JsonUtils.isJsonArray(response)) {
                                            activity.llNoMember.setVisibility(View.VISIBLE);
                                            activity.recyclerView.setVisibility(View.GONE);
                                            showToast(response);
                                            return;
                                        }
                                        List<SearchMember> data = JsonUtils.getListModel(response, SearchMember.class);
                                        if (data != null && data.size() > 0) {
                                            // Every returned group is opened, so the matching
                                            // friends are visible without a tap.
                                            for (SearchMember member : data) {
                                                member.isOpen = true;
                                            }
                                            // setDataList replaces the previous search's groups
                                            // instead of adding to them.
                                            recyclerAdapter.setDataList(data);
                                            activity.llNoMember.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                        } else {
                                            activity.llNoMember.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String errMsg) {
                                        // On failure only the no-member view is hidden. The list
                                        // keeps whatever the last successful search put there.
                                        activity.llNoMember.setVisibility(View.GONE);
                                    }
                                });
                    }
                }, throwable -> {
                    // The stream's error handler also only hides the no-member view.
                    activity.llNoMember.setVisibility(View.GONE);
                });
        // Pushes the full current text after every edit. This is what restarts the debounce timer
        // on each keystroke.
        editSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                subject.onNext(s.toString());
            }
        });
    }

    @OnClick(R.id.tvCancle)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any text still waiting in the debounce from reaching the search step
        // after the views are gone. onDestroy relies on onCreate having set disposable.
        disposable.dispose();
    }

    /**
     * 分组列表
     */
    static class ViewHolder {
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.rvMember)
        RecyclerView rvMember;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The row's context is kept to start the profile page and to build the share popup
            // from the click handler.
            mContext = view.getContext();
        }

        //initiative：0 跳转个人主页，-1 回传所选好友并关闭选择页，其他弹出分享框
        public void setModel(SearchMember item, final int initiative) {
            final SearchMember group = item;
            // Nested scrolling is turned off, so the inner friend list moves with the outer
            // results list instead of scrolling on its own.
            rvMember.setNestedScrollingEnabled(false);
            tvName.setText(item.groupName);
            tvNum.setVisibility(View.GONE);
            // The open flag drives both the inner list's visibility and the arrow icon, so the two
            // always agree after a rebind.
            rvMember.setVisibility(group.isOpen ? View.VISIBLE : View.GONE);
            ivArrow.setImageResource(group.isOpen ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_right);

            rvMember.setLayoutManager(new LinearLayoutManager(rvMember.getContext()));
            // A null friend list becomes an empty one. The group then shows no rows, and the
            // item.friend lookups in the click handler only run when rows exist.
            List<SearchMember.FriendBean> datas = item.friend == null ? new ArrayList<>() : item.friend;

            rvMember.setAdapter(new SimpleRecyclerAdapter<SearchMember.FriendBean>(R.layout.item_list_unlife_chat_friends_child)
                    .setDataList(datas)
                    .setOnBindViewListener((int position, SearchMember.FriendBean cItem, View view) -> {
                        MemberViewHolder viewHolder = new MemberViewHolder(view);
                        viewHolder.setMemberModel(cItem);
                    })
                    .setOnItemClickListener(v -> {
                                // The clicked view's tag must hold the row position as an Integer;
                                // any other tag fails this cast.
                                int position = (int) v.getTag();
                                // With 0, the friend's profile page opens, and the friend's userId
                                // is passed under "key.member.id".
                                if (initiative == 0) {
                                    mContext.startActivity(new Intent(mContext, FriendsInfoActivity.class)
                                            .putExtra("key.member.id", item.friend.get(position).userId));
                                } else if (initiative == -1) {
                                    // With -1, the chosen userId is broadcast as a UseridEvent on
                                    // RxBus. Then every open SearchMemberActivity,
                                    // AllFriendsActivity and ShareMemberActivity in
                                    // ActivityControll.activityList is finished.
                                    RxBus.getInstance().post(new UseridEvent(item.friend.get(position).userId));
                                    for (Activity activity : ActivityControll.activityList) {
                                        if (activity instanceof SearchMemberActivity ||
                                                activity instanceof AllFriendsActivity ||
                                                activity instanceof ShareMemberActivity) {
                                            activity.finish();
                                        }
                                    }

                                } else {
                                    // For any other value, the friend's note, id, avatar and sex
                                    // are copied into a GroupList.MemberList, the type
                                    // ShareMemberPop takes. The popup is shown centred over the
                                    // list, and initiative is passed on to it.
                                    GroupList.MemberList bean = new GroupList.MemberList();
                                    SearchMember.FriendBean friend = item.friend.get(position);
                                    bean.note = friend.note;
                                    bean.userid = friend.userId;
                                    bean.headImgUrl = friend.headImgUrl;
                                    bean.sex = friend.sex;
                                    ShareMemberPop pop = new ShareMemberPop(mContext, initiative, bean);
                                    pop.showAtLocation(rvMember, Gravity.CENTER, 0, 0);
                                }
                            }
                    )
            );

        }


        /**
         * 分组 人员列表
         */
        static class MemberViewHolder {
            @BindView(R.id.ivMsgAtaver)
            CircleImageView ivMsgAtaver;
            @BindView(R.id.tvChildType)
            TextView tvChildType;
            @BindView(R.id.tvApplyType)
            TextView tvApplyType;
            @BindView(R.id.tvChildName)
            TextView tvChildName;
            @BindView(R.id.tvChildContent)
            TextView tvChildContent;

            MemberViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void setMemberModel(SearchMember.FriendBean item) {
                // Appending sex to an empty string turns the number into the string argument
                // displayDefaultSex takes.
                ImageUtils.displayDefaultSex(ivMsgAtaver.getContext(), item.headImgUrl, ivMsgAtaver, item.sex + "");
                tvChildName.setText(item.note);
                // A null or empty signature is shown as blank text.
                tvChildContent.setText(TextUtils.isEmpty(item.signature) ? "" : item.signature);
                // In search results, the type and apply labels are always hidden.
                tvChildType.setVisibility(View.GONE);
                tvApplyType.setVisibility(View.GONE);
            }
        }

    }
}
