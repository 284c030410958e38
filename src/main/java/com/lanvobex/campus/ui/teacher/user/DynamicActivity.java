/*
 * Hosts a single DynamicFragment in R.id.flContent through FragmentHelper, and adds a toolbar
 * action that opens SendDynamicActivity.
 */
package com.lanvobex.campus.ui.teacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.common.dynamic.DynamicFragment;
import com.lanvobex.campus.ui.common.dynamic.SendDynamicActivity;

public class DynamicActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        setCenterTitle("校内圈");
        setEnabledNavigation(true);
        FragmentHelper fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new DynamicFragment()));
        // show selects the fragment by its simple class name, so this key must match the key for
        // the DynamicFragment registered just above.
        fragmentHelper.show(DynamicFragment.class.getSimpleName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Only the first item inflated from menu_single_text gets this title and icon.
        menu.getItem(0).setTitle("添加").setIcon(R.drawable.lianxiren_icon_tianjia);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so any selected menu item opens SendDynamicActivity before the
        // base class handles the selection.
        startActivity(new Intent(mActivity, SendDynamicActivity.class));
        return super.onOptionsItemSelected(item);
    }
}
