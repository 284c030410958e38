/*
 * Runs the shared WeChat base setup, then shows a fixed centered title with navigation enabled.
 */
package com.lanvobex.campus.wxapi;

import android.os.Bundle;

import com.lanvobex.campus.base.BaseWeChatActivity;

public class WXEntryActivity extends BaseWeChatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCenterTitle("授权成功");
		setEnabledNavigation(true);
	}

}
