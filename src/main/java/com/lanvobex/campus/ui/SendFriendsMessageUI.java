/*
 * Activity subclass that only declares a request code of 17, a RecyclerView field and an
 * ImageAdapter field.
 */
package com.lanvobex.campus.ui;

import android.support.v7.widget.RecyclerView;

import com.lanvobex.campus.adapter.ImageAdapter;
import com.lanvobex.campus.base.BaseActivity;

public class SendFriendsMessageUI extends BaseActivity{

    private static final int REQUEST_CODE = 17;
    private RecyclerView rvImage;
    private ImageAdapter mAdapter;
}
