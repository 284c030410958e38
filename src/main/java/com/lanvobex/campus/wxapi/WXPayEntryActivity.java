/*
 * Closes the WeChat pay entry screen right after base setup unless handled is set.
 */
package com.lanvobex.campus.wxapi;

import android.os.Bundle;

import com.lanvobex.campus.base.BaseWeChatActivity;

public class WXPayEntryActivity extends BaseWeChatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handled is inherited and read only after super.onCreate has run.
        if (!handled) finish();
    }
}
