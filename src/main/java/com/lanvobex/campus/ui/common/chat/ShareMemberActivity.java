/*
 * Builds a single-list screen from the local conversation store and hands the chosen person to a
 * share popup. startActivity stores the action id in a Bundle under "actionId". onCreate reads it
 * back, keeps it in a field and passes it both to the popup and to the all-friends screen opened
 * from the menu. Each row is a ChatMsgBean. A GroupList.MemberList is built from it only when the
 * row is clicked.
 */
package com.lanvobex.campus.ui.common.chat;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.dialog.ShareMemberPop;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

/**
 * Shares the activity "actionId" to a friend: the friends of the recent conversations are offered
 * first; the menu opens all friends. A pick opens ShareMemberPop, which sends the card.
 */
public class ShareMemberActivity extends BaseAppCompatActivity {

    private int actionId;

    /**
     * The key written here must match the one onCreate reads.
     */
    public static void startActivity(AppCompatActivity activity, int actionId) {
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        Utils.startIntent(activity, ShareMemberActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_recyclerview);
        setCenterTitle("分享给好友");
        setEnabledNavigation(true);
        // Becomes 0 if the activity is started without the extra.
        actionId = getIntent().getIntExtra("actionId", 0);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity,
                R.color.default_line_color), 1));
        // Rows come from ChatMsgHelper for the signed-in user, filtered to member-type chats, so
        // group conversations are not offered. The list is loaded once, in onCreate.
        SimpleRecyclerAdapter<ChatMsgBean> adapter = new SimpleRecyclerAdapter<ChatMsgBean>(R.layout.item_list_unlife_chat_friends_child)
                .setDataList(ChatMsgHelper.queryChatTypeUserId(UserHelper.getUserId(), ChatCommonFragment.CHAT_TYPE_MEMBER))
                .setOnBindViewListener((position, bean, view) -> {
                    ImageUtils.displayCircle(mActivity, bean.getHeadImg(), (ImageView) view.findViewById(R.id.ivMsgAtaver), bean.getSex());
                    ((TextView) view.findViewById(R.id.tvChildName)).setText(bean.getChatName());
                    ((TextView) view.findViewById(R.id.tvChildContent)).setText("");
                    // The conversation-row layout is reused as a plain contact row. The content
                    // line is blanked above, and both type labels are hidden here.
                    view.findViewById(R.id.tvChildType).setVisibility(View.GONE);
                    view.findViewById(R.id.tvApplyType).setVisibility(View.GONE);
                });
        adapter.setOnItemClickListener(v -> {
            // The clicked row view's tag is read as that row's position in the adapter's list.
            ChatMsgBean bean = adapter.getItem((Integer) v.getTag());
            // Copies the chat id, name and avatar into the shape ShareMemberPop takes. The chat
            // name goes into note, and the member's other fields keep their defaults.
            GroupList.MemberList member = new GroupList.MemberList();
            member.userid = bean.getChatId();
            member.note = bean.getChatName();
            member.headImgUrl = bean.getHeadImg();
            // The popup is centred over the screen. recyclerView serves only as the anchor view.
            new ShareMemberPop(mActivity, actionId, member).showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Retitles the first menu item, which comes from R.menu.menu_single_text.
        menu.getItem(0).setTitle("全部好友");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every selection that reaches this method opens the all-friends
        // screen with the same action id.
        AllFriendsActivity.startActivity(mActivity, actionId);
        return super.onOptionsItemSelected(item);
    }
}
