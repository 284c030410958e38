/*
 * Shows the user's message list in a RecyclerView and lets them mark messages read or delete them,
 * either by tapping one message or through an edit mode with multi-select. Every network call goes
 * through OkHttpUtil with the shared handler and a request code. The handler treats code 295 as a
 * list response, which setViewData turns into MessageBean rows, and code 305 as a status-change
 * response, which redraws the adapter on success. Edit state lives both in isEdit and
 * adapter.isEdit, which are flipped together, and the host activity is told through
 * OnFragmentChangeListener whenever edit mode starts or ends.
 */
package com.lanvobex.campus.ui.common.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.MessageRecylerViewAdapter;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.bean.MessageBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.impl.OnFragmentChangeListener;
import com.lanvobex.campus.impl.OnItemListener;
import com.lanvobex.campus.ui.MessageDetailUI;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {
	@BindView(R.id.rl_top_re)
	RelativeLayout rlTopRe;
	@BindView(R.id.tv_top_title)
	TextView tvTopTitle;
	@BindView(R.id.tv_top_edit)
	TextView tvTopEdit;
	@BindView(R.id.recycler_message)
	RecyclerView recyclerMessage;
	/**
	 * True while edit mode is on; every place that changes it also sets adapter.isEdit and the
	 * tvTopEdit label so the two never disagree.
	 */
	private boolean isEdit;
	/**
	 * Tracks whether the last selectAll() call selected or cleared everything; it is reset to
	 * false when edit mode toggles or the fragment's visibility changes.
	 */
	private boolean isSelectAll;

	@BindView(R.id.rl_bottom)
	RelativeLayout rlBottom;
	@BindView(R.id.message_delete)
	TextView tvDelete;
	@BindView(R.id.message_readed)
	TextView tvReaded;
	@BindView(R.id.message_selectall)
	TextView tvSelectAll;

	OkHttpUtil okHttpUtil;
	MessageRecylerViewAdapter adapter;
	private List<MessageBean> mDatas;
	private boolean clickSelectAll;
	OnFragmentChangeListener mMenuListener;

	/**
	 * The progress indicator is dismissed before anything else, so it closes on every outcome,
	 * including the early returns on network failure.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDismiss();
			switch (msg.what) {
				// message list response
				case 295:
					OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
					if (okHttpBean.isHttpFaild()) {
						showToast("网络异常，请重试！");
						return;
					}
					OkHttpBean.ContextBean bean = OkHttpUtil.contextToBean(okHttpBean.getContext());
					LogUtil.e("消息中心返回：" + bean.toString());
					// The list is replaced only when dontGoLogin passes for this bean; otherwise
					// the current rows stay as they are.
					if (bean.dontGoLogin(mActivity)) {
						JSONArray jsonArray = OtherTools.creatJsonArr(bean.data);
						setViewData(jsonArray);
					}
					break;
				// status change response
				case 305:
					OkHttpBean okHttpBean2 = (OkHttpBean) msg.obj;
					if (okHttpBean2.isHttpFaild()) {
						showToast("网络异常，请重试！");
						return;
					}
					OkHttpBean.ContextBean bean2 = OkHttpUtil.contextToBean(okHttpBean2.getContext());
					LogUtil.e("状态改变返回：" + bean2.toString());
					// On success the adapter is redrawn so read flags or removals already applied
					// locally show up; on failure only a toast appears and the local change stays.
					if (bean2.success) {
						adapter.notifyDataSetChanged();
					} else {
						showToast("提示：" + bean2.message);
						return;
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching fails with a ClassCastException unless the host context implements
		// OnFragmentChangeListener, which edit() and onHiddenChanged depend on.
		try {
			mMenuListener = (OnFragmentChangeListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement" + "OnArticleSelectedListener");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (isEdit) {
			adapter.isEdit = false;
			isEdit = false;
			tvTopEdit.setText("编辑");
			rlBottom.setVisibility(View.GONE);
			// Passing true tells the host that edit mode has ended, together with the bottom bar
			// it should restore.
			mMenuListener.OnFragmentChange(true, rlBottom);
		}
		List<MessageBean> list = adapter.mDatas;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).isSelect = false;
		}
		isSelectAll = false;
		adapter.selectAll = false;
		adapter.notifyDataSetChanged();
		if (!hidden) {
			if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/common/message/pushList",
					new JSONObject(), handler, 295)) {
				progressShow();
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, null);
		bind = ButterKnife.bind(this, view);
		tvTopTitle.setText("消息提醒");
		tvTopEdit.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	protected void initData() {
		rlTopRe.setVisibility(View.GONE);
		okHttpUtil = new OkHttpUtil(mActivity);
		mDatas = new ArrayList<>();
		// The progress indicator is shown only when requestJson returns true; the handler
		// dismisses it when the 295 response arrives.
		if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/common/message/pushList",
				new JSONObject(), handler, 295)) {
			progressShow();
		}
	}

	@Override
	protected void initEvent() {
		// isEdit is still false here, so the adapter starts outside edit mode.
		adapter = new MessageRecylerViewAdapter(mActivity, mDatas, isEdit);
		recyclerMessage.setAdapter(adapter);
		adapter.setOnItemListener(new OnItemListener() {
			@Override
			public void onItemClick(View v, int position) {
				LogUtil.e("消息被点击----" + position);
				MessageBean messageBean = mDatas.get(position);
				// The bean is flagged read before the request is sent, so the detail screen
				// already receives it as read and a second tap sends no further request.
				if (!messageBean.isReaded) {
					JSONObject param = new JSONObject();
					JSONArray array = new JSONArray();
					array.put(messageBean.id);
					messageBean.isReaded = true;
					try {
						param.put("ids", array);
						param.put("status", "read");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/common/message/changeStatus",
							param, handler, 305)) {
						progressShow();
					}
				}
				intent = new Intent(mActivity, MessageDetailUI.class);
				Bundle bundle = new Bundle();
				// The detail screen gets the whole bean as a Serializable extra under the key
				// "BEAN".
				bundle.putSerializable("BEAN", messageBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		recyclerMessage.setLayoutManager(linearLayoutManager);
	}

	/**
	 * The list is cleared and refilled in place; a status of exactly "read" marks a row read, and
	 * any other or missing status leaves it unread, while missing fields fall back to the empty
	 * string or 0 through the opt getters.
	 */
	private void setViewData(JSONArray jsonArray) {
		mDatas.clear();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = jsonArray.optJSONObject(i);
			MessageBean messageBean = new MessageBean(obj.optString("id"), obj.optString("businessId"),
					obj.optString("title"), obj.optString("content"), obj.optLong("createdDate"),
					(obj.optString("status").equals("read") ? true : false));
			mDatas.add(messageBean);
		}
		adapter.notifyDataSetChanged();
	}

	@OnClick({R.id.tv_top_edit, R.id.message_delete, R.id.message_readed, R.id.message_selectall})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_top_edit:
				edit();
				break;
			case R.id.message_delete:
				delete();
				break;
			case R.id.message_readed:
				readed();
				break;
			case R.id.message_selectall:
				selectAll();
				break;
		}
	}

	private void edit() {
		// When antiShake.check() returns true the click counts as a repeat and edit mode is not
		// toggled.
		if (antiShake.check()) {
			return;
		}
		List<MessageBean> list = adapter.mDatas;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).isSelect = false;
		}
		isSelectAll = false;
		adapter.selectAll = false;
		if (isEdit) {
			adapter.isEdit = false;
			tvTopEdit.setText("编辑");
			mMenuListener.OnFragmentChange(true, rlBottom);
		} else {
			adapter.isEdit = true;
			tvTopEdit.setText("取消");
			mMenuListener.OnFragmentChange(false, rlBottom);
		}
		// The flag flips only after the branch above, which reads the old state to choose between
		// entering and leaving edit mode.
		isEdit = !isEdit;
		adapter.notifyDataSetChanged();
	}

	private void delete() {
		JSONObject param = new JSONObject();
		JSONArray array = new JSONArray();
		List<MessageBean> mDatas = adapter.mDatas;
		// Selected beans are first gathered into a set and removed afterwards, so the index loop
		// never walks a list that is shrinking under it.
		HashSet<MessageBean> removeSet = new HashSet<>();
		for (int i = 0; i < mDatas.size(); i++) {
			if (mDatas.get(i).isSelect) {
				removeSet.add(mDatas.get(i));
				// A selected bean whose id isNullStr reports empty is still removed locally but
				// left out of the request; for example, selected ids "7" and "" remove both rows
				// and send ids ["7"].
				if (isNullStr(mDatas.get(i).id)) {
					continue;
				}
				array.put(mDatas.get(i).id);
			}
		}
		for (MessageBean messageBean : removeSet) {
			mDatas.remove(messageBean);
		}
		try {
			param.put("ids", array);
			param.put("status", "delete");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/common/message/changeStatus", param,
				handler, 305)) {
			progressShow();
		}
	}

	private void readed() {
		JSONObject param = new JSONObject();
		JSONArray array = new JSONArray();
		List<MessageBean> mDatas = adapter.mDatas;
		for (int i = 0; i < mDatas.size(); i++) {
			if (mDatas.get(i).isSelect) {
				mDatas.get(i).isReaded = true;
				if (!isNullStr(mDatas.get(i).id)) {
					array.put(mDatas.get(i).id);
				}
			}
		}
		// Rows are redrawn as read immediately, before the server answers the 305 request.
		adapter.notifyDataSetChanged();
		try {
			param.put("ids", array);
			param.put("status", "read");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/common/message/changeStatus", param,
				handler, 305)) {
			progressShow();
		}
	}

	private void selectAll() {
		List<MessageBean> mDatas = adapter.mDatas;
		for (int i = 0; i < mDatas.size(); i++) {
			// The whole list is set to the opposite of isSelectAll: the first call selects every
			// row, the next clears them all.
			if (isSelectAll) {
				mDatas.get(i).isSelect = false;
			} else {
				mDatas.get(i).isSelect = true;
			}
		}
		isSelectAll = !isSelectAll;
		adapter.selectAll = isSelectAll;
		adapter.notifyDataSetChanged();
	}
}
