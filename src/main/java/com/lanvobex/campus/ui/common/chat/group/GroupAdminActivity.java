/*
 * Screen for managing friend groups. It loads the group list from the server into groupLists,
 * which backs a draggable RecyclerView whose rows carry a delete button inside a SwipeMenuLayout.
 * The user can add, delete and reorder rows, but these changes stay local until a menu item is
 * selected. addGroupName then posts every remaining row with its index and closes the screen on
 * success. groupListsCopy is a second list used to reject duplicate names. Server rows are the
 * same objects in both lists, so a flag set through one list is seen through the other.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupBean;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.event.GroupMemberChangeEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.GroupStatesRequest;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.swipemenulib.SwipeMenuLayout;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupAdminActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvAddGroup)
    TextView tvAddGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over groupLists, and the library adapter keeps that same list as its mData, so
     * adapter.remove and drag moves change groupLists directly.
     */
    private ItemDragAdapter adapter;
    private List<GroupList> groupLists=new ArrayList<>();
    /**
     * Holds the names loaded or added here, checked when adding. Unsaved rows are taken out when
     * deleted, but confirmed server rows are not, so a deleted server group's name still counts as
     * taken.
     */
    private List<GroupList> groupListsCopy=new ArrayList<>();
    /**
     * Created on the first tap and reused afterwards, so its button listener is registered only
     * once.
     */
    private EasyPopup easyPopup;
    private ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_admin);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("分组管理");

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ItemDragAdapter(groupLists);
        recyclerView.setAdapter(adapter);

        //拖拽相关
        ItemDragAndSwipeCallback touchHelperCallback = new ItemDragAndSwipeCallback(adapter);
        // The ItemTouchHelper feeds drag gestures to the library callback, which reorders the
        // adapter's data and therefore groupLists.
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        // Only the group-name text in a row acts as the drag handle.
        adapter.enableDragItem(touchHelper, R.id.tvGroupName,true);

        // The call is asynchronous, so the list stays empty until the response arrives.
        getGroupList();
    }

    @OnClick(R.id.tvAddGroup)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddGroup:
                showAddGroupPop();
                break;
        }
    }

    /**
     * 新建分组
     */
    private void showAddGroupPop() {
        if (easyPopup == null) {
            // The width is two-thirds of the screen, with integer division first. A width of 1080
            // gives 1080/3*2 = 720, and 1000 gives 333*2 = 666.
            easyPopup = new EasyPopup(mActivity)
                    .setContentView(R.layout.pop_chat_add_group, Utils.getWidth(mActivity) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .createPopup();
            viewHolder = new ViewHolder(easyPopup.getContentView());

            // One listener serves both buttons and tells them apart by view id.
            viewHolder.onClick(view -> {
                switch (view.getId()) {
                    case R.id.cancel:
                        easyPopup.dismiss();
                        break;
                    case R.id.ok:
                        String s1 = viewHolder.editGroupName.getText().toString();
                        // An empty name only shows a toast, and the popup stays open.
                        if (TextUtils.isEmpty(s1)) {
                            showToast("请输入分组名称");
                            return;
                        }
                        // The size check only skips the loop when the copy is empty. Both branches
                        // add two separate new instances, unlike server rows, which share one
                        // instance between the lists.
                        if (groupListsCopy.size() == 0) {
                            groupLists.add(new GroupList(s1, 0,null,false,false));
                            groupListsCopy.add(new GroupList(s1, 0,null,false,false));
                        } else {
                            for (GroupList groupList : groupListsCopy) {
                                // Matching uses exact, case-sensitive equals, so "Work" is
                                // accepted when "work" exists.
                                if (groupList.name.equals(s1)) {
                                    showToast("已有当前分组名称,请重新输入");
                                    return;
                                }
                            }
                            groupLists.add(new GroupList(s1, 0,null,false,false));
                            groupListsCopy.add(new GroupList(s1, 0,null,false,false));
                        }
                        adapter.notifyDataSetChanged();
                        // The popup closes only after a row was actually added.
                        easyPopup.dismiss();
                        break;
                }
            });
        }
        // The text is cleared on every show because the popup and its EditText are reused.
        viewHolder.editGroupName.setText("");
        easyPopup.showAtAnchorView(mRootLayout, 0, 0);
    }

    /**
     * 增加分组名称
     */
    private void addGroupName() {
        // Rows are sent in their current on-screen order, with i as the index after any drags.
        // Rows deleted through the adapter are no longer in groupLists, so they are not sent.
        List<GroupBean> list=new ArrayList<>();
        for (int i = 0; i < groupLists.size(); i++) {
            GroupList groupList = groupLists.get(i);
            list.add(new GroupBean(groupList.name,groupList.isDefaulted,i,groupList.id));
        }
        GroupStatesRequest groupStatesRequest=new GroupStatesRequest().setName(list);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(groupStatesRequest.url(), groupStatesRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object tag) {
                showToast(response);
                // The event notifies other subscribers that groups changed before this screen
                // finishes.
                RxBus.getInstance().post(new GroupMemberChangeEvent(true));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen stays open with its edits intact, so the user can save
                // again.
                showToast(msg);
            }
        });
    }

    ///////////////////////分组/////////////////////////////
    /**
     * 好友分组集合
     */
    private void getGroupList() {
        GetGroupListRequest getGroupListRequest=new GetGroupListRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getGroupListRequest.url(), getGroupListRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object tag) {
                // A body that is not a JSON array is treated as a message and shown. An empty
                // array parses to size 0 and changes nothing.
                if (!JsonUtils.isJsonArray(response)) {
                    showToast(response);
                    return;
                }
                List<GroupList> deptInfos = JsonUtils.getListModel(response, GroupList.class);
                if (deptInfos != null && deptInfos.size() > 0) {
                    // The same parsed instances go into both lists, which the delete handler
                    // relies on when it looks up a row's name in the copy.
                    groupLists.addAll(deptInfos);
                    groupListsCopy.addAll(deptInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Holds the popup's views, bound through the ButterKnife binding for this class.
     */
    static class ViewHolder {
        @BindView(R.id.editGroupName)
        EditText editGroupName;
        @BindView(R.id.cancel)
        TextView cancel;
        @BindView(R.id.ok)
        TextView ok;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The same listener goes on both ok and cancel, so it must switch on the view id.
         */
        public void onClick(View.OnClickListener onClickListener) {
            ok.setOnClickListener(onClickListener);
            cancel.setOnClickListener(onClickListener);
        }
    }

    /**
     * Binds each GroupList to a row layout and handles that row's delete button.
     */
    private class ItemDragAdapter extends BaseItemDraggableAdapter<GroupList, BaseViewHolder> {
        public ItemDragAdapter(List<GroupList> groupLists) {
            super(R.layout.item_list_unlife_chat_group_admin_list, groupLists);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupList s) {
            helper.setText(R.id.tvGroupName, s.name);
            // A new listener is set on every bind and captures this row's helper and item. When
            // clicked, it first closes the swipe menu, even if the delete is then refused.
            helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeMenuLayout)helper.itemView).quickClose();
                    // Rows with an id need confirmation, and rows without one are removed at once
                    // with no dialog.
                    if (s.id!=null){
                        if (s.defaulted==true) {
                            showToast("不能删除默认分组");
                            return;
                        }
                        // A server row sits in the copy under its own name as the very same
                        // object, so this loop marks s. The dialog's cancel path clears the mark
                        // again.
                        for (GroupList groupList : groupListsCopy) {
                            if (groupList.name.equals(s.name)) {
                                s.isDefaulted=true;
                            }
                        }
                        showDelMsg(s);
                    }else{
                        // Removing through the Iterator avoids the ConcurrentModificationException
                        // that a removal inside a for-each would cause. Every copy entry with that
                        // name is dropped.
                        for (Iterator<GroupList> iterator = groupListsCopy.iterator(); iterator.hasNext(); ) {
                            if (iterator.next().name.equals(s.name)) {
                                iterator.remove();
                            }
                        }
                        // The position is looked up at click time, not bind time, because drags
                        // and earlier deletes shift rows.
                        adapter.remove(getItemPosition(s));
                    }
                }
            });
        }

        private void showDelMsg(GroupList s) {
            DialogUtils.showDialog(mActivity)
                    .setTitle("系统提示")
                    .setMessage("您删除的分组"+s.name+"中的好友自动移动到默认分组")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // dismiss, not cancel, so the cancel listener does not run and the
                            // removed row keeps isDefaulted set.
                            dialog.dismiss();
                            adapter.remove(getItemPosition(s));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel() fires the OnCancelListener set below, which resets
                            // isDefaulted.
                            dialog.cancel();
                        }
                    })
                    // Kept (取消, back or outside): the flag set before the dialog opened is taken back.
                    .setOnCancelListener(dialog -> s.isDefaulted = false)
                    .create()
                    .show();
        }


        public int getItemPosition(GroupList item) {
            // Returns -1 for a null item or empty data, and otherwise the index that List.indexOf
            // finds in mData.
            return item != null && mData != null && !mData.isEmpty() ? this.mData.indexOf(item) : -1;
        }
    }

    ///////////////////////菜单/////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The menu layout's first item is retitled 完成 for this screen.
        menu.getItem(0).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item triggers the save, whichever one it is.
        addGroupName();
        return super.onOptionsItemSelected(item);
    }
}
