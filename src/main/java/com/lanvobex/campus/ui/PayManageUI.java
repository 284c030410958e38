package com.lanvobex.campus.ui;

import com.lanvobex.campus.base.BaseActivity;

/**
 * 支付管理
 */
public class PayManageUI extends BaseActivity {
}
