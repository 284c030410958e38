/*
 * Shows a school's feed of dynamic posts in a ListView with a header about the logged-in user.
 * onCreateView inflates the page and two header layouts, fills them from the login JSON kept in
 * preferences, and adds the teacher or the student header depending on userType. It then calls
 * getData, which requests page 1 with 10 records. The reply comes back to handler, which parses
 * the records into allDynamic, builds a NineGridTestAdapter and makes item taps open
 * DynamicDetailActivity. Taps on comment text go through inputComment to CommentFun, and the
 * adapter redraws once a comment is committed.
 */
package com.lanvobex.campus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.CommentUser;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.dynamic.adapter.NineGridTestAdapter;
import com.lanvobex.campus.dynamic.bean.DynamicBean;
import com.lanvobex.campus.impl.OnFragmentChangeListener;
import com.lanvobex.campus.ui.common.dynamic.DynamicDetailActivity;
import com.lanvobex.campus.ui.common.dynamic.SendDynamicActivity;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.CustomTagHandler;
import com.lanvobex.campus.utils.Marquee;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFragment20180402 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	private ImageView add_dynamic;
	OnFragmentChangeListener mMenuListener;
	private ImageView iv_retuen;
	private TextView tvTopTitle;
	private ListView listview;
	/**
	 * Filled from the login JSON in getData.
	 */
	private String schoolId;
	private Context context;
	private NineGridTestAdapter adapter;
	private JSONObject jsonLoginData;
	OkHttpUtil okHttpUtil;
	OkHttpBean okHttpBeanBind;
	OkHttpBean.ContextBean contextBeanBind;
	/**
	 * Created empty by getData before each request and then filled by handler; item taps index
	 * into it.
	 */
	ArrayList<DynamicBean> allDynamic;
	ArrayList<CommentBean> allComment;
	/**
	 * Logged-in user's id: sent as userId, passed to the adapter, and used to ignore taps on the
	 * user's own comments.
	 */
	private String id;
	private RelativeLayout rl_top_re;
	private TextView tv_departmentName;
	private TextView tv_class;
	private Marquee study_numbert;
	private TextView count,today,tv_name,iv_name;
	private ImageView iv_icon,im_img,iv_erweima;
	/**
	 * Student header (name, department, class, number); only one of this and teacherView is added
	 * to the list.
	 */
	private View view;
	private View teacherView;
	private SwipeRefreshLayout swipeLayout;

	private int[] colors = new int[] { R.color.blue, R.color.green, R.color.orange ,R.color.red};
	/**
	 * Set only when a reply arrives while the refresh indicator shows: thisTime takes the current
	 * time and lastTime the previous thisTime.
	 */
	private long lastTime;
	private long thisTime;
	private long refreshTime = 5000;
	private int squareWidth;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// This local view is the page that gets returned; it shadows the field, so the header
		// lookups below go through this.view explicitly.
		View view = inflater.inflate(R.layout.fragment_dynamic20180402, null);
		this.view = View.inflate(mActivity, R.layout.activity_getdynamic, null);
		teacherView = View.inflate(mActivity, R.layout.teacher_headview, null);

		listview = (ListView) view.findViewById(R.id.list_dynamic);
		iv_retuen = (ImageView) view.findViewById(R.id.iv_retuen);
		tvTopTitle = (TextView) view.findViewById(R.id.tv_top_title);
		add_dynamic = (ImageView) view.findViewById(R.id.add_dynamic);
		rl_top_re = (RelativeLayout) view.findViewById(R.id.rl_top_re);
		swipeLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		add_dynamic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent add = new Intent(mActivity, SendDynamicActivity.class);
				startActivity(add);
			}
		});
		add_dynamic.setVisibility(View.VISIBLE);
		swipeLayout.setOnRefreshListener(this);
		bind = ButterKnife.bind(this,view);
		iv_retuen.setVisibility(View.GONE);
		tvTopTitle.setText("校内圈");
		tv_name = (TextView) this.view.findViewById(R.id.tv_name);
		iv_erweima = (ImageView)this.view. findViewById(R.id.iv_erweima);
		tv_departmentName = (TextView)this. view.findViewById(R.id.tv_departmentName);
		tv_class = (TextView)this. view.findViewById(R.id.tv_class);
		study_numbert = (Marquee)this. view.findViewById(R.id.study_numbert);
		iv_icon = (ImageView)this. view.findViewById(R.id.iv_icon);
		im_img = (ImageView)teacherView.findViewById(R.id.im_img);
		iv_name = (TextView)teacherView.findViewById(R.id.iv_name);
		today = (TextView)teacherView.findViewById(R.id.today);
		count = (TextView)teacherView.findViewById(R.id.count);
		// 获取当前登陆用户信息
		jsonLoginData = OtherTools.creatJson(PreferenceUtil
				.getString(mActivity, "logincontext"));

		// optString gives an empty string for a missing key, so absent fields show as blank text
		// instead of failing.
		tv_name.setText(jsonLoginData.optString("name"));
		tv_departmentName.setText(jsonLoginData.optString("departmentName"));
		tv_class.setText(jsonLoginData.optString("className"));
		study_numbert.setText(jsonLoginData.optString("username"));
		iv_name.setText(jsonLoginData.optString("name"));
		// Only the exact userType "teacher" gets the teacher header; any other value, including a
		// missing one, gets the student header.
		if ("teacher".equals(jsonLoginData.optString("userType"))){
			listview.addHeaderView(teacherView);
		}else {
			listview.addHeaderView(this.view);
		}
		// The list fills later, when handler receives the reply.
		getData();

		return view;
	}

    /**
     * Receives the result of okHttpUtil.requestJson as a Message whose obj is an OkHttpBean; only
     * what 0x139, the code getData passes, is handled. The progress dialog is dismissed for every
     * message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            progressDismiss();
            switch (message.what) {
                case 0x139:
                    OkHttpBean okHttpBeanBind = (OkHttpBean) message.obj;
                    // Network failure and the dontGoLogin check both stop the refresh indicator and
                    // return before the list is touched.
                    if (okHttpBeanBind.isHttpFaild()) {
                        swipeLayout.setRefreshing(false);
                        showToast("网络异常，请重试！");
                        return;
                    }
                    // contextToBean parses the reply body; if dontGoLogin returns false, handling
                    // stops here.
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    if (!contextBeanBind.dontGoLogin(mActivity)) {
                        swipeLayout.setRefreshing(false);
                        return;
                    }
                    // On failure only the refresh indicator is cleared, and the list keeps its old
                    // adapter.
                    if (contextBeanBind.success) {
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                            lastTime = thisTime;
                            thisTime = System.currentTimeMillis();
                        }
                        JSONObject json = OtherTools.creatJson(contextBeanBind.data);
                        JSONArray records = OtherTools.creatJsonArr(json.optString("records"));
                        // A new, empty comment list for each reply; nothing here adds to it before
                        // it goes to the adapter.
                        allComment = new ArrayList<>();
                        for (int i = 0; i < records.length(); i++) {

                            JSONObject jsonRecords = records.optJSONObject(i);
                            // For a missing field, optString gives an empty string, optLong gives
                            // 0 and optJSONArray gives null, so a sparse record still builds a
                            // bean.
                            DynamicBean dynamicBean = new DynamicBean(jsonRecords.optString("nickname"),
                                    jsonRecords.optLong("id"),
                                    jsonRecords.optLong("createdDate"),
                                    jsonRecords.optString("givenumber"),
                                    jsonRecords.optString("content"),
                                    jsonRecords.optString("isgive"),
                                    jsonRecords.optString("giveIds"),
                                    jsonRecords.optJSONArray("files"),
                                    jsonRecords.optString("comment"),
                                    jsonRecords.optString("schoolName"),
                                    jsonRecords.optString("headImgUrl"),
                                    jsonRecords.optString("transmitReason"),
                                    jsonRecords.optString("dynamicId"),
                                    jsonRecords.optString("oldUsername"));
                            // Appends to the list getData created before the request, so positions
                            // after the header map straight onto these records.
                            allDynamic.add(dynamicBean);

                        }
                        if (allDynamic != null) {

                            // A new adapter is built and set on every successful reply; it gets
                            // the logged-in user id, the list view and a tag handler for taps
                            // inside comment text.
                            adapter = new NineGridTestAdapter(mActivity, allDynamic, allComment, id, listview, new CustomTagHandler(mActivity, new CustomTagHandler.OnCommentClickListener() {
                                @Override
                                public void onContentClick(View v, CommentUser commentator, CommentUser receiver) {
									// Here id is the fragment's logged-in user id, so a tap on
									// one's own comment opens no input box; a null commentator
									// still opens one.
									if (commentator != null && id.equals(commentator.mId))return;
									inputComment(v,commentator,id);
                                }

                                @Override
                                public void onReceiverClick(View v, CommentUser receiver) {

                                }

                                @Override
                                public void onCommentatorClick(View v, CommentUser commentator) {

                                }
                            }));
                            listview.setAdapter(adapter);

                            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Positions include the header view added above the list
                                    int index = position - listview.getHeaderViewsCount();
                                    // Example: with one header, position 0 is the header and gives
                                    // index -1, so the tap is ignored; position 3 opens
                                    // allDynamic.get(2).
                                    if (index < 0) {
                                        return;
                                    }
                                    Intent intent = new Intent(mActivity, DynamicDetailActivity.class);
									// Sends the bean's post id, not the listener's own id
									// parameter, under the key "id".
									intent.putExtra("id", allDynamic.get(index).id);
                                    startActivity(intent);
                                }
                            });
                        }

                    } else {
                        // Same indicator and timestamp handling as the success path.
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                            lastTime = thisTime;
                            thisTime = System.currentTimeMillis();
                        }

                    }
                    break;
            }
        }
    };

	/**
	 * Re-reads the login JSON so schoolId and id are current, resets allDynamic, and posts page 1
	 * with 10 records per page, each value sent as a string.
	 */
	private void getData() {
		// 获取当前登陆用户信息
		jsonLoginData = OtherTools.creatJson(PreferenceUtil
				.getString(mActivity, "logincontext"));
		schoolId =jsonLoginData.optString("schoolId");
		id =jsonLoginData.optString("id");
		okHttpUtil = new OkHttpUtil(mActivity);
		JSONObject jsonObject = new JSONObject();
		allDynamic = new ArrayList<DynamicBean>();

		try {
			jsonObject.put("schoolId", schoolId);
			jsonObject.put("userId", id);
			jsonObject.put("pagenumber", "1");
			jsonObject.put("pagesize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// progressShow runs only when requestJson reports that the request started; handler
		// dismisses the dialog when the reply arrives.
		if (okHttpUtil.requestJson(sessionId, "https://www.campus-app.example/Campus/user/dynamic/list", jsonObject, handler,
				0x139)) {
			progressShow();
		}

	}
	@Override
	public void onRefresh() {

	}
	/**
	 * Opens CommentFun's comment input for the tapped view inside listview, and the adapter
	 * redraws after a commit. When called from the comment click listener, handler has already set
	 * adapter.
	 */
	public void inputComment(View v, CommentUser commentUser, final String commentatorId) {
		CommentFun.inputComment(mActivity, listview, v, commentUser, new CommentFun.InputCommentListener() {
			@Override
			public void onCommitComment() {
				//刷新列表
				adapter.notifyDataSetChanged();
			}
		},commentatorId);
	}
}
