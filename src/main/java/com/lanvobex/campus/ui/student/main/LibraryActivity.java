/*
 * Shows the reading rooms fetched from the server and lets the user pull to reload them, open the
 * QR scanner for one of three purposes, give a seat back, or open their own library state from the
 * menu. Both requests go through OkHttpUtil.requestJson with the same Handler, and msg.what tells
 * the replies apart; a successful seat return triggers a fresh room query.
 */
package com.lanvobex.campus.ui.student.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.RoomRecylerViewAdapter;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.RoomBean;
import com.lanvobex.campus.ui.MyLibraryStateUI;
import com.lanvobex.campus.ui.ScanQRUI;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 图书馆: the reading rooms with their free seats (a room opens its seat map), scanning to take a
 * seat, report an occupied seat or sign in at the library, and giving the seat back.
 */
public class LibraryActivity extends BaseActivity {

    /**
     * Request codes handed to requestJson and echoed back as msg.what; they only need to differ
     * from each other.
     */
    private static final int WHAT_ROOMS = 290;
    private static final int WHAT_RETURN_SEAT = 293;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The list given to the adapter; replies refill it in place and then notify the adapter, so
     * the field is never reassigned.
     */
    private List<RoomBean> mDatas = new ArrayList<>();
    private RoomRecylerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        setCenterTitle("图书馆");
        setEnabledNavigation(true);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerRoom = findViewById(R.id.recyclerView);
        recyclerRoom.setNestedScrollingEnabled(false);
        recyclerRoom.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RoomRecylerViewAdapter(mActivity, mDatas);
        recyclerRoom.setAdapter(adapter);
        // A pull reruns the room query, and handleMessage ends the refresh animation on every
        // reply.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> queryRooms());
        // The three scan buttons differ only in the title passed to the scanner under "set_qr".
        findViewById(R.id.tv_comein).setOnClickListener(v -> scan("到馆选座"));
        findViewById(R.id.tv_report).setOnClickListener(v -> scan("举报占座"));
        findViewById(R.id.tv_libin).setOnClickListener(v -> scan("图书馆签到"));
        findViewById(R.id.tv_comeout).setOnClickListener(v -> {
            // The progress dialog opens only when requestJson returns true; handleMessage closes
            // it on any reply.
            if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/student/library/returnSeat", new JSONObject(), handler, WHAT_RETURN_SEAT)) {
                progressShow();
            }
        });
        queryRooms();
    }

    private void scan(String title) {
        Intent intent = new Intent(mActivity, ScanQRUI.class);
        intent.putExtra("set_qr", title);
        startActivity(intent);
    }

    private void queryRooms() {
        if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/student/library/list", new JSONObject(), handler, WHAT_ROOMS)) {
            progressShow();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before any check, so failed, unauthorised and unmatched replies still end the
            // dialog and the refresh animation.
            progressDismiss();
            smartRefreshLayout.finishRefresh();
            OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
            if (okHttpBean.isHttpFaild()) {
                showToast("网络异常，请重试！");
                return;
            }
            OkHttpBean.ContextBean contextBean = OkHttpUtil.contextToBean(okHttpBean.getContext());
            // When dontGoLogin returns false the reply is dropped here without a toast.
            if (!contextBean.dontGoLogin(mActivity)) {
                return;
            }
            switch (msg.what) {
                case WHAT_ROOMS:
                    if (contextBean.success) {
                        // Cleared only on success, so a failed reload keeps the rooms already
                        // shown; optString yields an empty string for a missing key.
                        mDatas.clear();
                        JSONArray rooms = OtherTools.creatJsonArr(contextBean.data);
                        for (int i = 0; i < rooms.length(); i++) {
                            JSONObject obj = rooms.optJSONObject(i);
                            mDatas.add(new RoomBean(obj.optString("id"), obj.optString("name"),
                                    obj.optString("total"), obj.optString("leisure"),
                                    OtherTools.longToTime(obj.optLong("timeBegin")),
                                    // kk counts hours 1-24, so a room that closes at midnight shows 24:00, not 00:00
                                    new SimpleDateFormat("kk:mm").format(new Date(obj.optLong("timeEnd")))));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(contextBean.message);
                    }
                    break;
                case WHAT_RETURN_SEAT:
                    showToast(contextBean.success ? "退座成功" : "提示：" + contextBean.message);
                    // After a seat is given back the room list is fetched again so the free seat
                    // counts are reloaded.
                    if (contextBean.success) queryRooms();
                    break;
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        menu.getItem(0).setTitle("我的");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens MyLibraryStateUI without checking which item was chosen, then lets the base class
        // handle the item as well.
        startActivity(new Intent(mActivity, MyLibraryStateUI.class));
        return super.onOptionsItemSelected(item);
    }
}
