/*
 * Shows the student's points screen. It sends one JSON request for point details, then fills three
 * summary text views and an expandable list from the reply. initData starts the request under code
 * 257, and the shared handler receives the answer and parses the pointLogs array into mDatas, a
 * list of dated groups that each hold their log entries. MyAdapter reads mDatas directly, and the
 * list is rebuilt only when a reply carries at least one group. After a rebuild every group is
 * expanded and kept open. The return icon closes the screen.
 */
package com.lanvobex.campus.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.MyIntegralBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class MyIntegralUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_return;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.listview)
    ExpandableListView listview;
    MyAdapter adapter;

    /**
     * Filled only by the handler. Each entry is a date group whose datas list holds that group's
     * logs, and MyAdapter indexes both levels by position.
     */
    private List<MyIntegralBean> mDatas;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_myintegral);
        // The binder is kept in the inherited bind field. The @BindView fields above are null
        // until this call, so it has to follow setContentView.
        bind = ButterKnife.bind(this);
        setCenterTitle("我的积分");
        setEnabledNavigation(true);

        tvTopTitle.setText("我的积分");
    }

    @Override
    protected void initEvent() {
        // The adapter is attached to the list only once a reply with log groups arrives.
        adapter = new MyAdapter();
    }

    @Override
    protected void initData() {
        // Starts empty, so MyAdapter counts zero groups before any reply.
        mDatas = new ArrayList<MyIntegralBean>();

        // 257: request code of the point detail response
        if (this.okHttpUtil.requestJson(sessionId, "https://campus-api.example/Campus/student/point/detail", new JSONObject(), handler, 257)) {
            // The spinner is shown only when requestJson reports that the request went out; the
            // handler dismisses it on any message.
            progressShow();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first for every message code, so the spinner closes even when the reply is a
            // failure or an unknown code.
            progressDismiss();
            switch (msg.what) {
                case 257:
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    // A network failure returns silently and leaves the screen as it was, with no
                    // toast.
                    if (okHttpBean.isHttpFaild()) return;
                    OkHttpBean.ContextBean contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("我的积分返回：" + contextBean.toString());
                    // Nothing is shown when dontGoLogin returns false. Otherwise a successful
                    // reply fills the views and a failed one toasts the server message.
                    if (contextBean.dontGoLogin(MyIntegralUI.this)) {
                        if (contextBean.success) {
                            JSONObject object = OtherTools.creatJson(contextBean.data);
                            // optString gives an empty string for a missing key, so an absent
                            // field shows only its label.
                            tvYesterday.setText("昨日获得：" + object.optString("yesterday"));
                            tvTotal.setText("累计已获得：" + object.optString("amount"));
                            tvIntegral.setText(object.optString("point"));

                            JSONArray jsonArray = OtherTools.creatJsonArr(object.optString("pointLogs"));
                            // An empty or missing pointLogs array leaves mDatas and the list
                            // untouched, so whatever was shown before stays.
                            if (jsonArray.length() > 0) {
                                // Cleared only after the length check, so a reply with groups
                                // replaces the old entries rather than appending to them.
                                mDatas.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    MyIntegralBean bean = new MyIntegralBean();
                                    bean.date = jsonObject.optString("date");
                                    bean.datas = new ArrayList<MyIntegralBean.IntegralLogs>();

                                    JSONArray jsonArray1 = OtherTools.creatJsonArr(jsonObject.optString("list"));
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray1.optJSONObject(j);
                                        // IntegralLogs is an inner class, so each log is created
                                        // through its owning bean.
                                        MyIntegralBean.IntegralLogs logs = bean.new IntegralLogs();
                                        // createdDate is read as a long and turned into display
                                        // text by longToTimes. A missing value reads as 0.
                                        logs.createdDate = OtherTools.longToTimes(jsonObject1.optLong("createdDate"));
                                        logs.remark = jsonObject1.optString("remark");

                                        bean.datas.add(logs);
                                    }
                                    mDatas.add(bean);
                                }

                                // Setting the adapter again on each reply makes the list re-read
                                // mDatas from scratch.
                                listview.setAdapter(adapter);
                                // Every group is expanded; for example, three date groups give
                                // expandGroup(0), expandGroup(1) and expandGroup(2).
                                for (int i = 0; i < mDatas.size(); i++) {
                                    listview.expandGroup(i);
                                }
                                listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                    @Override
                                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                        // Returning true consumes the click, so tapping a header
                                        // never collapses its group.
                                        return true;
                                    }
                                });
                            }
                        } else {
                            showToast(contextBean.message);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Two-level adapter over mDatas: groups are date entries and children are that date's logs,
     * with positions mapping straight to list indices.
     */
    private class MyAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return mDatas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mDatas.get(groupPosition).datas.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mDatas.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mDatas.get(groupPosition).datas.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so an id can point to a different
            // entry after mDatas changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildTypeCount() {
            // Two child view types let the list recycle last-child rows separately from the other
            // rows.
            return 2;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // Type 1 marks the last child of a group. With three children, positions 0 and 1 give
            // 0 and position 2 gives 1.
            return childPosition == getChildrenCount(groupPosition) - 1 ? 1 : 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_myintegral_group, null);
            }
            // Each group row is tagged with its group position under the group layout key and with
            // -1 under the child layout key.
            convertView.setTag(R.layout.item_myintegral_group, groupPosition);
            convertView.setTag(R.layout.item_myintegral_child, -1);

            TextView monthView = (TextView) convertView.findViewById(R.id.tv_month);
            // The header text is the group's date passed through dataToMonth.
            monthView.setText(OtherTools.dataToMonth(mDatas.get(groupPosition).date));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The last-child layout is chosen only when a view is inflated. getChildType
                // keeps recycled views of the two layouts apart.
                if (!isLastChild) {
                    convertView = layoutInflater.inflate(R.layout.item_myintegral_child, null);
                } else {
                    convertView = layoutInflater.inflate(R.layout.item_myintegral_child2, null);
                }

            }

            // Child rows carry both positions, under the same two keys the group rows use.
            convertView.setTag(R.layout.item_myintegral_group, groupPosition);
            convertView.setTag(R.layout.item_myintegral_child, childPosition);

            TextView timeView = (TextView) convertView.findViewById(R.id.tv_time);
            TextView remarkView = (TextView) convertView.findViewById(R.id.tv_remark);

            // The texts are set on every call because convertView may be a recycled row that still
            // shows another entry.
            timeView.setText(mDatas.get(groupPosition).datas.get(childPosition).createdDate);
            remarkView.setText(mDatas.get(groupPosition).datas.get(childPosition).remark);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // No child row can be selected.
            return false;
        }
    }


    /**
     * Only the return icon is wired to this method, and it closes the screen.
     */
    @OnClick({R.id.iv_retuen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
        }
    }
}
