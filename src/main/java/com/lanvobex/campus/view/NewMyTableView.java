/*
 * Builds one table tile of up to eight seat slots from a NewTableBean, painting each slot by its
 * seat's status and reporting taps with that seat's number. initView first drops "empty" seats,
 * paints the slots in order from the kept seats, and then overwrites table.mSeats with the painted
 * ones, so the bean passed in is changed. The visibility loop and the click handlers from
 * initEvent both index that trimmed list, so slot N always stands for table.mSeats.get(N - 1). The
 * handlers read the list when tapped, not when registered.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.NewTableBean;
import com.lanvobex.campus.impl.OnTableItemListener;
import com.lanvobex.campus.listener.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

public class NewMyTableView extends LinearLayout{

    public boolean hasChecked;
    public int checkedNumber;

    View root;

    private TextView tvTable;
    private LinearLayout llTop;
    private LinearLayout llBottom;
    private View seat1;
    private View seat2;
    private View seat3;
    private View seat4;
    private View seat5;
    private View seat6;
    private View seat7;
    private View seat8;

    /**
     * Slot views in order, index i being slot i + 1; the list is filled after the painting pass
     * and is used here only by the visibility loop.
     */
    private List<View> mList;
    /**
     * Kept by reference and not copied, which is why trimming its mSeats in initView reaches the
     * caller's bean.
     */
    private NewTableBean table;
    private OnTableItemListener mOnItemListener;

    /**
     * The listener is stored first, but only the click handlers use it, and only when a slot is
     * tapped.
     */
    public NewMyTableView(Context context, NewTableBean table, OnTableItemListener listener) {
        super(context);
        this.mOnItemListener=listener;
        // table has to be assigned before initView, which reads its seats and number straight
        // away.
        this.table=table;
        root= LayoutInflater.from(context).inflate(R.layout.view_seat_item,null);
        initView();
        addView(root);
    }

    /**
     * Runs once from the constructor. The slot views must be found before any background or
     * listener is set on them, and the trimmed list must be stored in table.mSeats before the
     * visibility loop counts it.
     */
    private void initView() {
        llTop= (LinearLayout) root.findViewById(R.id.ll_top);
        llBottom= (LinearLayout) root.findViewById(R.id.ll_bottom);
        tvTable= (TextView) root.findViewById(R.id.tv_table);
        seat1 = root.findViewById(R.id.seat_1);
        seat2 = root.findViewById(R.id.seat_2);
        seat3 = root.findViewById(R.id.seat_3);
        seat4 = root.findViewById(R.id.seat_4);
        seat5 = root.findViewById(R.id.seat_5);
        seat6 = root.findViewById(R.id.seat_6);
        seat7 = root.findViewById(R.id.seat_7);
        seat8 = root.findViewById(R.id.seat_8);

        // Each drawable is loaded once, and the same instance goes to every slot that has that
        // status.
        Drawable drawableLeisure = getResources().getDrawable(R.mipmap.icon_zuowei);
        Drawable drawableSelected = getResources().getDrawable(R.drawable.selected_icon_xz);
        Drawable drawableUnavailabel = getResources().getDrawable(R.drawable.notavailable_icon_xz);
        // seats marked "empty" are dropped from the table's seat list
        List<NewTableBean.NewSeatBean> newSeatBeens = new ArrayList<>();
        // Only indices 0 to 7 have a case. A ninth seat or later gets no background and is not
        // copied, so it is dropped too. A null status throws at the inner switch.
        // Backgrounds go by the position among the kept seats, the same index clicks and
        // visibility use below.
        List<NewTableBean.NewSeatBean> keptSeats = new ArrayList<>();
        // table.mSeats must be non-null. The equals call is made on the literal, so a null status
        // passes this filter without throwing.
        for (NewTableBean.NewSeatBean seat : table.mSeats) {
            if (!"empty".equals(seat.status)) {
                keptSeats.add(seat);
            }
        }
        // Example: statuses leisure, empty, occupy, selected give three kept seats. Slot 1 gets
        // the leisure icon, slot 2 the not-available icon and slot 3 the selected icon, and slots
        // 4–8 are hidden below.
        for (int i = 0; i < keptSeats.size(); i++) {
            NewTableBean.NewSeatBean showBean = keptSeats.get(i);
            // i picks the slot view: case 0 is seat1, up to case 7, which is seat8. Each case
            // repeats the same status switch for its own slot.
            switch (i){
                case 0:
                    // A status other than the three listed leaves the slot's background as
                    // inflated, but the seat is still copied and stays visible and clickable.
                    switch (showBean.status){
                        case "leisure":
                            seat1.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat1.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat1.setBackground(drawableSelected);
                            break;
                    }
                    // keptSeats holds no "empty" seat, so this test passes for every seat that
                    // reaches a case, and each kept seat at indices 0–7 is copied in order.
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
                case 1:
                    switch (showBean.status){
                        case "leisure":
                            seat2.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat2.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat2.setBackground(drawableSelected);
                            break;
                    }
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
                case 2:
                    switch (showBean.status){
                        case "leisure":
                            seat3.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat3.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat3.setBackground(drawableSelected);
                            break;
                    }
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
                case 3:
                    switch (showBean.status){
                        case "leisure":
                            seat4.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat4.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat4.setBackground(drawableSelected);
                            break;
                    }
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
                case 4:
                    switch (showBean.status){
                        case "leisure":
                            seat5.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat5.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat5.setBackground(drawableSelected);
                            break;
                    }
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
                case 5:
                    switch (showBean.status){
                        case "leisure":
                            seat6.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat6.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat6.setBackground(drawableSelected);
                            break;
                    }
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
                case 6:
                    switch (showBean.status){
                        case "leisure":
                            seat7.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat7.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat7.setBackground(drawableSelected);
                            break;
                    }
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
                case 7:
                    switch (showBean.status){
                        case "leisure":
                            seat8.setBackground(drawableLeisure);
                            break;
                        case "occupy":
                            seat8.setBackground(drawableUnavailabel);
                            break;
                        case "selected":
                            seat8.setBackground(drawableSelected);
                            break;
                    }
                    if (!showBean.status.equals("empty")){
                        newSeatBeens.add(showBean);
                    }
                    break;
            }
        }
        // After this line the bean holds at most eight seats, and kept seats beyond the eighth are
        // no longer in it. The visibility loop below counts this list, so the assignment has to
        // come first.
        table.mSeats=newSeatBeens;
        // The empty-string prefix turns the number into text for setText.
        tvTable.setText(""+table.number);

        // Only registers the handlers; each one reads table.mSeats when it is tapped, not now.
        initEvent();

        mList=new ArrayList<>();
        mList.add(seat1);
        mList.add(seat2);
        mList.add(seat3);
        mList.add(seat4);
        mList.add(seat5);
        mList.add(seat6);
        mList.add(seat7);
        mList.add(seat8);

        // The visible count equals the trimmed list's size, which the switch caps at eight. Ten
        // kept seats leave all eight slots visible; three kept seats show slots 1–3 and hide 4–8.
        for (int i=0;i<mList.size();i++){
            if (i<table.mSeats.size()){
                mList.get(i).setVisibility(VISIBLE);
            }else{
                mList.get(i).setVisibility(GONE);
            }
        }
       }

    /**
     * Slot N reports the number of table.mSeats.get(N - 1) to mOnItemListener, which must be
     * non-null. Slots past the end of the list are GONE, and a GONE view takes no taps, so the get
     * calls stay in range while the list is unchanged.
     */
    private void initEvent() {
        seat1.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // The seat is looked up when the slot is tapped, so the seat reported follows
                // whatever list table.mSeats holds at that moment.
                NewTableBean.NewSeatBean bean=table.mSeats.get(0);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
        seat2.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                NewTableBean.NewSeatBean bean=table.mSeats.get(1);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
        seat3.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                NewTableBean.NewSeatBean bean=table.mSeats.get(2);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
        seat4.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                NewTableBean.NewSeatBean bean=table.mSeats.get(3);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
        seat5.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                NewTableBean.NewSeatBean bean=table.mSeats.get(4);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
        seat6.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                NewTableBean.NewSeatBean bean=table.mSeats.get(5);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
        seat7.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                NewTableBean.NewSeatBean bean=table.mSeats.get(6);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
        seat8.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // Slot 8 maps to index 7, the last entry a trimmed list can hold.
                NewTableBean.NewSeatBean bean=table.mSeats.get(7);
                mOnItemListener.onItemClick(v,bean.number);
            }
        });
    }


}
