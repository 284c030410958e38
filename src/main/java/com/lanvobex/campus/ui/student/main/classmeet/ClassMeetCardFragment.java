package com.lanvobex.campus.ui.student.main.classmeet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.card.UpdateIsShowMobileRequest;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.MemberInfo;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetMemberCardRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;

/**
 * 我的名片 tab: the user's member card in the union, and whether other members may see the
 * phone number on it (isshowmobile 1 hides it).
 */
public class ClassMeetCardFragment extends BaseFragment {

    private View rootView;

    public static ClassMeetCardFragment newInstance() {
        return new ClassMeetCardFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_meet_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        view.findViewById(R.id.tvShowMobile).setOnClickListener(v -> changeShowMobile());
        queryCard();
    }

    private void queryCard() {
        GetMemberCardRequest request = new GetMemberCardRequest().setId(String.valueOf(UserHelper.getIdentity().unionmemberid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                MemberInfo card = JsonUtils.getModel(result, MemberInfo.class);
                if (card == null || rootView == null) {
                    return;
                }
                ImageUtils.displayCircle(mActivity, card.headImgUrl, (ImageView) rootView.findViewById(R.id.ivHeadImg), String.valueOf(card.sex));
                ((TextView) rootView.findViewById(R.id.tvName)).setText(card.name);
                ((TextView) rootView.findViewById(R.id.tvUnionName)).setText(card.unionname);
                ((TextView) rootView.findViewById(R.id.tvDepartmentName)).setText(card.departmentname);
                ((TextView) rootView.findViewById(R.id.tvIdentity)).setText(card.memberidentity);
                ((TextView) rootView.findViewById(R.id.tvMobile)).setText(card.mobile);
                ((TextView) rootView.findViewById(R.id.tvShowMobile)).setText(card.isshowmobile == 1 ? "手机号已对他人隐藏" : "手机号对他人可见");
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * The server flips the setting; the card is reloaded to show the new state.
     */
    private void changeShowMobile() {
        UpdateIsShowMobileRequest request = new UpdateIsShowMobileRequest(UserHelper.getIdentity().unionmemberid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                queryCard();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }
}
