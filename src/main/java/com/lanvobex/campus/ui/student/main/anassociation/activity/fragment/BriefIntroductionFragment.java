/*
 * Shows a club's introduction from its arguments alone, with no request: a fixed notice when
 * ifshow is 2, otherwise the introduce field parsed from modeldata.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityInfo;
import com.lanvobex.campus.utils.JsonUtils;

/**
 * 简介 tab of a club: its introduction, unless the club keeps it private (ifshow 2).
 */
public class BriefIntroductionFragment extends BaseFragment {

    /**
     * ifshow is stored as an int; only the value 2 hides the introduction.
     */
    public static BriefIntroductionFragment newInstance(int ifshow, String modeldata, String title) {
        Bundle args = new Bundle();
        args.putInt("ifshow", ifshow);
        args.putString("modeldata", modeldata);
        args.putString("title", title);
        BriefIntroductionFragment fragment = new BriefIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brief_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvIntroduce = view.findViewById(R.id.tvIntroduce);
        String modeldata = getArguments().getString("modeldata");
        // ifshow is checked first, so a private club's JSON is never parsed.
        if (getArguments().getInt("ifshow") == 2) {
            tvIntroduce.setText("社团简介暂未公开");
        } else if (!TextUtils.isEmpty(modeldata)) {
            GetCommunityInfo info = JsonUtils.getModel(modeldata, GetCommunityInfo.class);
            // An introduction that is empty or the literal text "null" is shown as blank.
            tvIntroduce.setText(TextUtils.isEmpty(info.getIntroduce()) || "null".equals(info.getIntroduce()) ? "" : info.getIntroduce());
        }
    }
}
