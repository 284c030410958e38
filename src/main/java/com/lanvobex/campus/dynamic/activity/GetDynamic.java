/*
 * Activity that shows the post screen and closes it when the return icon is tapped. On creation it
 * reads the stored login JSON to get the user name, school id and user id, and builds a list
 * request address from the school and user ids. One handler attaches the list adapter when a
 * message carries a non-empty post list. A second handler takes like results under what code 308,
 * converts the response body through the shared OkHttpUtil field, and shows a success or failure
 * toast.
 */
package com.lanvobex.campus.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.dynamic.adapter.NineGridTestAdapter;
import com.lanvobex.campus.dynamic.bean.DynamicBean;
import com.lanvobex.campus.dynamic.bean.Files;
import com.lanvobex.campus.dynamic.widget.SquareImageView;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetDynamic extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycler_dynamic;
    private SquareImageView siv_img;
    private ArrayList<Files> mList;
    private Context mComtext;
    private ListView list_dynamic;
    private NineGridTestAdapter adapter;
    private TextView tv_praise_count;
    private ImageView iv_praise;
    private String number;
    private String schoolId;
    private String numberId;
    OkHttpUtil okHttpUtil;
    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;
    private int squareWidth;
    /**
     * Expects msg.obj to be an ArrayList of DynamicBean; a null or empty list leaves the ListView
     * without an adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ArrayList<DynamicBean> list = (ArrayList<DynamicBean>) msg.obj;
            if (list != null && list.size() > 0) {
                list_dynamic.setAdapter(adapter);
            }
        }
    };

    /**
     * Reads the "files" serializable extra into mList; if the intent lacks that extra, mList
     * becomes null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        mList = (ArrayList<Files>) intent.getSerializableExtra("files");
    }

    private ImageView iv_return;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getdynamic);

        iv_return = (ImageView) findViewById(R.id.iv_retuen);
        iv_return.setOnClickListener(this);
        // Login data is kept as a JSON string under "logincontext"; optString returns an empty
        // string for any missing key.
        String loginMessage = PreferenceUtil.getString(context, "logincontext");
        JSONObject json = OtherTools.creatJson(loginMessage);
        number = json.optString("username");
        schoolId = json.optString("schoolId");
        numberId = json.optString("id");
        // Query parameters are the school id and the id field of the login JSON.
        final String url = "http://www.campus-app.example/Campus/user/dynamic/list?schoolId=" + schoolId + "&userId=" + numberId;
        mComtext = this;
    }

    @Override
    public void onClick(View v) {
        // Only the return icon is handled; any other view id is ignored.
        switch (v.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles like results delivered with what code 308; the conversion goes through the
     * okHttpUtil field.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // result of a like request
                case 308:
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    // The success flag of the parsed response chooses between the like-succeeded
                    // and like-failed toasts.
                    if (contextBeanBind.success) {
                        showToast("点赞成功");
                    } else {
                        showToast("点赞失败");
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

}
