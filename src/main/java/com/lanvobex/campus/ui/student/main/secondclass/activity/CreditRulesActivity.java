package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.os.Bundle;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;

/**
 * 学分规则: the credit rules of the second classroom, opened from the credit statistics.
 */
public class CreditRulesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rules);
        setCenterTitle("学分规则");
        setEnabledNavigation(true);
    }
}
