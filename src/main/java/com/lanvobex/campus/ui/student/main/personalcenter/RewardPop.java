/*
 * Shows a popup whose content is the rewardpopulayout layout, inflated in the constructor through
 * getMainView. It adds no listeners or data of its own.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;

public class RewardPop extends BasePopupWindow {

    public RewardPop(Context context) {
        super(context);
        setContentView(getMainView(context));
    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.rewardpopulayout, null);
    }

}
