/*
 * A popup for adding a student to an activity: the user types a number, searches, sees the
 * matching name and department, then confirms. The constructor stores the identity and union
 * activity ids, inflates the layout and wires two click handlers. Search drops any earlier result
 * and posts a lookup; a JSON reply stores the user and the exact text that was searched. Confirm
 * posts the add request only when the field still holds that searched text. Success posts an
 * UpdataIconEvent on RxBus and dismisses, while failure shows a toast and also dismisses.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.secondclass.model.Finduser;
import com.lanvobex.campus.ui.student.main.secondclass.request.AddActivitymemberRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.FinduserRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.ToastUtil;

public class DetailPop extends BasePopupWindow {
    private Finduser finduser;
    private String searchedNumber;
    private Activity mContext;
    private Long unionactivityid;
    private ViewHolder viewHolder;
    private Long identityid;

    public DetailPop(Activity context, Long identityid, Long unionactivityid) {
        super(context);
        setAnimationStyle(R.style.AnimBottom);
        // INPUT_METHOD_NEEDED and SOFT_INPUT_ADJUST_RESIZE let the keyboard open for the search
        // field and have the window resize around it.
        setInputMethodMode(1);
        setSoftInputMode(16);
        this.mContext = context;
        this.identityid = identityid;
        this.unionactivityid = unionactivityid;
        // The content view has to be set before initView, because ViewHolder binds against
        // getContentView.
        setContentView(getMainView(context));
        initView();
    }

    private void initView() {
        viewHolder = new ViewHolder(getContentView());
        viewHolder.txSearch.setOnClickListener(view -> {

            if (viewHolder.edTxSearch.getText().length() > 0) {
                // Clearing the earlier result first means a failed or non-JSON lookup leaves no
                // user that confirm could add.
                finduser = null;
                GetFinduserRequestRequest(viewHolder.edTxSearch.getText().toString());
            } else {
                new ToastUtil(mContext, R.layout.toast_center, "请填写学生的学号").show();
            }

        });

        viewHolder.sure_add.setOnClickListener(view -> {

            // Adding needs text in the field and a user from a successful lookup of that same text.
            if (viewHolder.edTxSearch.getText().length() > 0 && finduser != null
                    && viewHolder.edTxSearch.getText().toString().equals(searchedNumber)) {
                // The found user's id is cast to long and boxed, and sent together with the ids
                // given to the constructor.
                GetAddActivitymemberRequest((long) finduser.getUserid(),identityid,unionactivityid
                );
            } else {
                new ToastUtil(mContext, R.layout.toast_center, "请搜索用户").show();
            }

        });
    }

    private void GetAddActivitymemberRequest(Long userid, Long identityid, Long unionactivityid) {

        AddActivitymemberRequest addActivitymemberRequest = new AddActivitymemberRequest()
                .setuserid(userid)
                .setidentityid(identityid)
                .setunionactivityid(unionactivityid);
        HttpUtil.startRetrofitCall(mContext, SysApplication.getApiService().doPost(
                addActivitymemberRequest.url(), addActivitymemberRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object extra) {
                // Subscribers to UpdataIconEvent on the RxBus are notified that a member was
                // added; the string payload is passed through as-is.
                RxBus.getInstance().post(new UpdataIconEvent("ssss"));
                DetailPop.this.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                new ToastUtil(mContext, R.layout.toast_center, message).show();
                // The popup closes on failure as well, so trying again means opening a new one.
                DetailPop.this.dismiss();
            }
        });

    }

    private void GetFinduserRequestRequest(String s) {
        FinduserRequest finduserRequest = new FinduserRequest().setusername(s);
        HttpUtil.startRetrofitCall(mContext, SysApplication.getApiService().doPost(
                finduserRequest.url(), finduserRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object extra) {
                // A non-JSON reply is ignored, so finduser stays unset.
                if (!JsonUtils.isJson(data)) {
                    return;
                }
                finduser = JsonUtils.getModel(data, Finduser.class);
                // s is the text captured when the search was sent; e.g. after searching "1001" and
                // then editing the field to "1002", confirm is refused until "1002" is searched.
                searchedNumber = s;
                viewHolder.txName.setText(finduser.getStudentname());
                viewHolder.schooloccupation.setText(finduser.getDepartmentname());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                new ToastUtil(mContext, R.layout.toast_center, message).show();
            }
        });
    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.detailpopuwindowlayout, null);
    }

    /**
     * Holds the popup's views, bound from the root passed to its constructor; DetailPop reads the
     * search text from it and writes the found name and department into it.
     */
    static class ViewHolder {
        @BindView(R.id.ed_tx_search)
        AppCompatEditText edTxSearch;
        @BindView(R.id.re_search)
        RelativeLayout reSearch;
        @BindView(R.id.schooloccupation)
        AppCompatTextView schooloccupation;
        @BindView(R.id.sure_add)
        AppCompatButton sure_add;
        @BindView(R.id.tx_name)
        AppCompatTextView txName;
        @BindView(R.id.tx_search)
        AppCompatTextView txSearch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
