/*
 * Shows a community's balance and lets the user pick one of its activities and submit a withdrawal
 * request for part of that balance. startActivity passes the community id and balance as strings;
 * onCreate reads them back, shows the balance and asks the server for the community's activity
 * list. When the list arrives, its titles fill the spinner and the first activity's date and id
 * become the defaults. Picking a title copies that activity's date and id into shared fields,
 * which the submit handler checks and posts, closing the screen on success.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.common.class_management.nicespinner.NiceSpinner;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityActivityList;
import com.lanvobex.campus.ui.student.main.anassociation.request.AddWithdrawApplyRequest;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetCommunityActivityListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;

import java.util.ArrayList;

public class PutForwardActivity extends BaseActivity {
	@BindView(R.id.allAmount)
	AppCompatTextView allAmount;
	@BindView(R.id.extractAmount)
	AppCompatEditText extractAmount;
	@BindView(R.id.communityactivitytime)
	AppCompatTextView communityactivitytime;
	@BindView(R.id.withdrawremak)
	AppCompatEditText withdrawremak;
	@BindView(R.id.btn_Submission)
	Button btnSubmission;
	@BindView(R.id.nicespinner)
	NiceSpinner nicespinner;
	@BindView(R.id.click_linear)
	LinearLayout clickLinear;
	/**
	 * Community id as received; parsed to Long only for the list request and sent unchanged as
	 * communityid on submission.
	 */
	private String id;
	/**
	 * Balance parsed from the launch extras; shown on screen and used as the upper limit for the
	 * amount entered.
	 */
	private double Amount;
	/**
	 * Stays null until the list response arrives, and stays null if parsing fails.
	 */
	private ArrayList<GetCommunityActivityList> getCommunityActivityLists;
	private int nicespinnerposition = 0;
	/**
	 * Titles in the same order as getCommunityActivityLists; this is the spinner's data source.
	 */
	ArrayList<String> dataset = new ArrayList<>();
	/**
	 * Id of the chosen activity; 0 until the list loads or the user makes a choice.
	 */
	private int communityactivityid;
	/**
	 * Both values travel as strings, and onCreate parses them with Long.valueOf and
	 * Double.valueOf, so a missing or non-numeric value throws when the screen opens.
	 */
	public static void startActivity(AppCompatActivity activity, String id, String Amount) {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("Amount", Amount);
		Utils.startIntent(activity, PutForwardActivity.class, bundle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCenterTitle("提现");
		setEnabledNavigation(true);
		setContentView(R.layout.putforwardlayout);
		ButterKnife.bind(this);
		id = getIntent().getStringExtra("id");
		// The call returns at once; the spinner stays empty until onSuccess fills dataset.
		GetGetCommunityInfoRequest(Long.valueOf(id));
		Amount = Double.valueOf(getIntent().getStringExtra("Amount"));
		// Double concatenation keeps the decimal, e.g. an extra of "50" shows as "50.0元".
		allAmount.setText(Amount + "元");
		// Light grey background with a transparent shadow offset by 1 dp.
		ChangeView(nicespinner, "#EEEFF3", "#00000000", 1);
		nicespinner.setArrowDrawable(R.drawable.arrow);
		nicespinner.setPaddingnew(R.dimen.five_grid_unit);
		nicespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				nicespinner.attachDataSource(dataset);
				nicespinner.setSelectedIndex(position);
				nicespinnerposition = position;
				// Matches by title text, so if two activities share a title the last one in the
				// list sets the date and id.
				for (int i = 0; i < getCommunityActivityLists.size(); i++) {
					if (nicespinner.getText().toString().equals(getCommunityActivityLists.get(i).getTitle())) {
						communityactivitytime.setText(getCommunityActivityLists.get(i).getActivitydate());
						communityactivityid = getCommunityActivityLists.get(i).getCommunityactivityid();
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				showToast("ssssss");
			}
		});
	}
	
	@OnClick(R.id.btn_Submission)
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.btn_Submission:
				try {
					// The length test runs first so empty text never reaches the parse; "abc"
					// throws and is caught below, while "0" or "-3" fail the <= 0 test.
					if (extractAmount.getText().toString().length() == 0 || Double.valueOf(extractAmount.getText().toString()) <= 0) {
						showToast("请输入费用");
						return;
					}
				} catch (NumberFormatException e) {
					showToast("请输入费用");
					return;
				}
				if (nicespinner.getText().toString().length() == 0) {
					showToast("选择活动并确认活动时间");
					return;
				}
				if (withdrawremak.getText().toString().length() == 0) {
					showToast("请输入提现细则");
					return;
				}
				// The text was already checked as numeric above; with Amount 50.0, entering 60 is
				// refused and 50 goes through.
				if (Double.valueOf(extractAmount.getText().toString()) > Amount) {
					showToast("社团金额不足，无法提现");
					return;
				}
				// Date and title are read back from the views, so they match the last selection
				// or, with no selection, the first activity loaded.
				GetaddWithdrawApplyRequest(communityactivityid + "", communityactivitytime.getText().toString(), nicespinner.getText().toString(), id, UserHelper.getUserId(), extractAmount.getText().toString(), withdrawremak.getText().toString());
				break;
		}
	}
	
	/***
	 *请求社团活动列表
	 */
	private void GetGetCommunityInfoRequest(Long id) {
		GetCommunityActivityListRequest request = new GetCommunityActivityListRequest().setid(id);
		HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
			@Override
			public void onSuccess(String response, Object o) {
				getCommunityActivityLists = JsonUtils.getListModel(response, GetCommunityActivityList.class);
				if (getCommunityActivityLists != null) {
					// Appends each title in turn, but the date and id always come from element 0,
					// which makes the first activity the default choice.
					for (int i = 0; i < getCommunityActivityLists.size(); i++) {
						dataset.add(getCommunityActivityLists.get(i).getTitle());
						nicespinner.attachDataSource(dataset);
						communityactivitytime.setText(getCommunityActivityLists.get(0).getActivitydate());
						communityactivityid = getCommunityActivityLists.get(0).getCommunityactivityid();
					}
					
				}
			}
			
			@Override
			public void onFailure(int code, String msg) {
				showToast(msg);
			}
		});
	}
	
	/***
	 * 根据提现信息进行添加提现申请
	 */
	private void GetaddWithdrawApplyRequest(String communityactivityid, String time, String title, String communityid, String projecter, String money, String withdrawremak) {
		// Maps each argument onto a request field; the current user id goes to receiveid.
		AddWithdrawApplyRequest addWithdrawApplyRequest = new AddWithdrawApplyRequest()
				.setcommunityactivityid(communityactivityid)
				.setcommunityactivitytime(time)
				.setcommunityactivitytitle(title)
				.setcommunityid(communityid)
				.setreceiveid(projecter)
				.settrademoney(money)
				.setwithdrawremak(withdrawremak);
		HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(addWithdrawApplyRequest.url(), addWithdrawApplyRequest.getBody()), new RxRetrofitCallback<String>() {
			@Override
			public void onSuccess(String response, Object o) {
				// The server's response text is shown as-is before the screen closes.
				showToast(response);
				finish();
			}
			
			@Override
			public void onFailure(int code, String msg) {
				showToast(msg);
			}
		});
	}

	/**
	 * Colours go through Color.parseColor, so they must be "#RRGGBB" or "#AARRGGBB"; other text
	 * throws IllegalArgumentException. The radius is fixed at 5 dp and Position sets both offsets
	 * in dp.
	 */
	public void ChangeView(View view, String ViewBackGroundColor, String baseColor, int Position) {
		ShadowHelper.setShadowBgForView(
				view, new ShadowConfig.Builder()
						.setColor(Color.parseColor(ViewBackGroundColor))
						.setShadowColor(Color.parseColor(baseColor))
						.setRadius(Util.dp2px(this, 5.0F))
						.setOffsetX(Util.dp2px(this, (float) Position))
						.setOffsetY(Util.dp2px(this, (float) Position)));
	}
	
}
