/*
 * Lets the user pick a library seat. initData reads the RoomBean passed under "BEAN" and posts its
 * id to the seat endpoint. The handler turns the reply, which is rows of tables each carrying a
 * seatList, into nested NewTableBean lists. initUI draws each row as a horizontal strip of
 * NewMyTableView, and a seat click runs notifyListAll, which flips seat statuses in those same
 * lists and redraws. The chosen serial is held in currentNumber; the confirm button posts it to
 * chooseSeat, and the reply opens SeatSuccessOrFaildUI, with message codes 291 and 292 routing
 * each request to its branch in handleMessage.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.NewTableBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.RoomBean;
import com.lanvobex.campus.impl.OnTableItemListener;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.NewMyTableView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;//返回
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_seatnumber)
    TextView tvSeatnumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * One size shared by every table view, built in initData from dimens x90 by x70; initUI passes
     * it to addView, so initData must have run before any redraw.
     */
    LinearLayout.LayoutParams param;
    private List<NewTableBean> mDatas;
    /**
     * Serial of the seat currently marked selected by a click; emptied when a click deselects it
     * or hits an unavailable seat, and sent as serialNumber on confirm.
     */
    private String currentNumber;

    /**
     * Set to 2 when the loaded seat map contains a seat with status selected; the confirm button
     * then refuses to book.
     */
    private int _flag = 0;//2：已有座位
    /**
     * Running table counter for the map, advanced once per slot including null gaps, so table
     * numbers follow grid position rather than the count of real tables.
     */
    private int tableNumber = 0;

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, which finds the annotated views in the
        // inflated layout; the returned Unbinder is stored in bind.
        setContentView(R.layout.ui_seat);
        bind = ButterKnife.bind(this);
        setCenterTitle("图书馆选座");
        setEnabledNavigation(true);
        tvTopTitle.setText("图书馆选座");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        param = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x90), getResources().getDimensionPixelOffset(R.dimen.x70));
        param.gravity = Gravity.CENTER;
        Date date = new Date(System.currentTimeMillis());
        // MM and dd pad to two digits, and the label reads 今天 followed by that month and day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        String dateStr = dateFormat.format(date);
        tvDate.setText("今天" + dateStr);

        // The caller must supply a RoomBean under "BEAN"; its room_name labels the screen and its
        // id is sent as libraryId.
        RoomBean bean = (RoomBean) getIntent().getSerializableExtra("BEAN");
        tvRoom.setText(bean.room_name);
        JSONObject ob = new JSONObject();
        try {
            ob.put("libraryId", bean.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The spinner is shown only when requestJson returns true; handleMessage dismisses it when
        // the 291 reply arrives.
        if (okHttpUtil.requestJson(sessionId, "https://api.example/Campus/student/library/seat", ob, handler, 291))
            progressShow();

    }

    /**
     * Rebuilds the grid from scratch: it clears llRoot, then adds one horizontal LinearLayout per
     * outer list and one NewMyTableView per table. Every table view gets a listener that ignores
     * the number "0" and otherwise passes the clicked serial to notifyListAll along with this same
     * mListAll, so selection state lives in the lists, not in the views.
     */
    private void initUI(final List<List<NewTableBean>> mListAll) {
        llRoot.removeAllViews();
        LogUtil.e("initUI");
        for (int i = 0; i < mListAll.size(); i++) {
            List<NewTableBean> list = mListAll.get(i);
            LinearLayout ll = new LinearLayout(SeatUI.this);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < list.size(); j++) {
                NewTableBean bean = list.get(j);
                ll.addView(new NewMyTableView(SeatUI.this, bean, new OnTableItemListener() {
                    @Override
                    public void onItemClick(View v, String number) {
                        if (number.equals("0")) {
                            LogUtil.e("该座位为空：" + number);
                            return;
                        }
                        LogUtil.e("该座位不为空：" + number);
                        notifyListAll(mListAll, number);

                    }
                }), param);

            }
            llRoot.addView(ll);
        }

    }

    /**
     * Table and seat parsed from the last handled serial; both notifyListAll and the seat-map
     * parser write them for the tvSeatnumber label.
     */
    int table = 0, seat = 0;

    /**
     * @param currentNumber 当前点击的number
     */
    private void notifyListAll(List<List<NewTableBean>> mListAll, String currentNumber) {
        // A serial needs at least eight characters, with digits at index 4-6 and from 7 on, or
        // substring or Integer.valueOf throws. Example: "000001203" gives substring(4,7) "012",
        // which is table 12, and substring(7) "03", which is seat 3, shown as 12桌3座.
        table = Integer.valueOf(currentNumber.substring(4, 7));
        seat = Integer.valueOf(currentNumber.substring(7));
        LogUtil.e("第" + table + "桌，" + "第" + seat + "座");
        for (int i = 0; i < mListAll.size(); i++) {
            List<NewTableBean> list = mListAll.get(i);
            //多少张桌子
            for (int j = 0; j < list.size(); j++) {
                NewTableBean bean = list.get(j);
                List<NewTableBean.NewSeatBean> mSeats = bean.mSeats;
                //多少个座位
                for (int k = 0; k < mSeats.size(); k++) {
                    //点击的number找到对应座位
                    if (mSeats.get(k).number.equals(currentNumber)) {
                        // The clicked seat toggles: selected returns to leisure and clears the
                        // choice, and leisure becomes selected and is remembered; any other status
                        // is refused with a toast and also clears the choice.
                        if (mSeats.get(k).status.equals("selected")) {
                            mSeats.get(k).status = "leisure";
                            this.currentNumber = "";
                            tvSeatnumber.setText("");
                        } else if (mSeats.get(k).status.equals("leisure")) {
                            mSeats.get(k).status = "selected";
                            this.currentNumber = currentNumber;
                            tvSeatnumber.setText(table + "桌" + seat + "座");
                        } else {
                            showToast("当前座位不可选");
                            this.currentNumber = "";
                            tvSeatnumber.setText("");
                        }
                    } else {
                        // Every other seat still marked selected, including one the server
                        // reported, is reset to leisure, so only the clicked seat can remain
                        // selected after the pass.
                        if (mSeats.get(k).status.equals("selected")) {
                            mSeats.get(k).status = "leisure";
                        }
                    }
                }
            }
        }

        // Redraws every view from the updated lists so the tables show the new statuses.
        initUI(mListAll);

    }


    //<editor-fold desc="Handler">
    Handler handler = new Handler() {
        // Runs on the looper of the thread that created the activity and dismisses the spinner
        // first for any reply. Code 291 builds the seat map and 292 reports the booking result. A
        // transport failure shows a toast and stops; otherwise the work continues only when
        // dontGoLogin returns true.
        @Override
        public void handleMessage(Message msg) {
            progressDismiss();
            switch (msg.what) {
                case 291:
                    OkHttpBean httpBean = (OkHttpBean) msg.obj;
                    if (httpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBeanBind = okHttpUtil.contextToBean(httpBean.getContext());
                    if (contextBeanBind.dontGoLogin(SeatUI.this)) {
                        if (contextBeanBind.success) {
                            // data is a JSON array of rows; each row is an array whose entries are
                            // table objects or null gaps.
                            JSONArray array = OtherTools.creatJsonArr(contextBeanBind.data);
                            List<List<NewTableBean>> mListAll = new ArrayList<>();
                            //获得外层的集合
                            for (int i = 0; i < array.length(); i++) {
                                List<NewTableBean> list = new ArrayList<>();
                                JSONArray tableList = array.optJSONArray(i);
                                //获得内层桌子的集合
                                for (int j = 0; j < tableList.length(); j++) {
                                    NewTableBean bean = new NewTableBean();
                                    List<NewTableBean.NewSeatBean> mSeats = new ArrayList<>();
                                    JSONObject joTable = tableList.optJSONObject(j);
                                    // A null entry still uses up a table number and gets an empty
                                    // seat list: with tableNumber at 0, a row [table, null, table]
                                    // numbers its tables 1 and 3.
                                    if (joTable == null) {
                                        tableNumber++;
                                    } else {
                                        JSONArray seatList = joTable.optJSONArray("seatList");
                                        bean.number = ++tableNumber;
                                        for (int k = 0; k < seatList.length(); k++) {
                                            JSONObject joSeat = seatList.optJSONObject(k);
                                            NewTableBean.NewSeatBean newBean = new NewTableBean.NewSeatBean();
                                            newBean.number = joSeat.optString("serialNumber");
                                            newBean.status = joSeat.optString("status");
                                            // A seat already selected in the server data counts as
                                            // a seat the user holds (_flag = 2), and its table and
                                            // seat fill the label.
                                            if (newBean.status.equals("selected")) {
                                                _flag = 2;
                                                table = Integer.valueOf(newBean.number.substring(4, 7));
                                                seat = Integer.valueOf(newBean.number.substring(7));
                                                tvSeatnumber.setText(table + "桌" + seat + "座");
                                            }
                                            // Seats whose serial isNullStr rejects are left out of
                                            // the list, although their status was already checked
                                            // above.
                                            if (!isNullStr(newBean.number))
                                                mSeats.add(newBean);
                                        }
                                    }

                                    bean.mSeats = mSeats;
                                    list.add(bean);
                                }
                                mListAll.add(list);
                            }
                            initUI(mListAll);
                        } else {
                            showToast("提示：" + contextBeanBind.message);
                        }
                    }
                    break;
                case 292:
                    httpBean = (OkHttpBean) msg.obj;
                    if (httpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean da = okHttpUtil.contextToBean(httpBean.getContext());
                    LogUtil.e("选座返回：" + da.toString());
                    if (da.dontGoLogin(SeatUI.this)) {
                        intent = new Intent(SeatUI.this, SeatSuccessOrFaildUI.class);
                        if (da.success) {
                            // NUMBERS is the room name followed by the seat label, for example a
                            // room name then 12桌3座.
                            intent.putExtra("NUMBERS", "" + tvRoom.getText().toString() + tvSeatnumber.getText().toString().trim());
                            intent.putExtra("MESSAGE", "");
                            intent.putExtra("FROMSEAT", true);
                            // alldata is attached only when data is non-empty and is not the
                            // literal text null.
                            if (!TextUtils.isEmpty(da.data) && !"null".equals(da.data)) {
                                intent.putExtra("alldata", da.data);
                            }
                            startActivity(intent);
                            // On success this screen closes after opening the result; on failure
                            // it stays underneath the result screen.
                            finish();//跳转后关闭座位界面
                        } else {
                            intent.putExtra("NUMBERS", "");
                            intent.putExtra("MESSAGE", da.message);
                            intent.putExtra("FROMSEAT", true);
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }

    };

    //</editor-fold>

    @OnClick({R.id.iv_retuen, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.btn_sure:
                // Booking is blocked whenever the loaded map showed a seat already selected.
                if (_flag == 2) {
                    showToast("您已有座位，请先退座后再重新选座");
                    return;
                }
                // A request is sent only when a seat is currently chosen; reqType is always
                // online.
                if (!isNullStr(currentNumber)) {
                    JSONObject ob = new JSONObject();
                    try {
                        ob.put("serialNumber", currentNumber);
                        ob.put("reqType", "online");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (okHttpUtil.requestJson(sessionId, "https://api.example/Campus/student/library/chooseSeat", ob, handler, 292)) {
                        progressShow();
                    }
                } else {
                    showToast("当前没有选择的座位");
                }
                break;
        }
    }

}
