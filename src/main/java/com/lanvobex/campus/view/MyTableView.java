/*
 * Shows one table as a tile with its number and eight seat slots from view_seat_item, and leaves
 * only the first table.size slots visible. The constructor stores the bean, inflates the layout,
 * lets initView fill it in, and then adds the inflated root as this layout's child.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.TableBean;
import com.lanvobex.campus.impl.OnTableItemListener;

import java.util.ArrayList;
import java.util.List;

public class MyTableView extends LinearLayout{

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
     * Field initialisers run after super(context) returns, so getResources() already has a context
     * here.
     */
    Drawable drawableOpen = getResources().getDrawable(R.drawable.optional_icon_xz);
    Drawable drawableChecked = getResources().getDrawable(R.drawable.selected_icon_xz);

    private List<View> mList;
    private TableBean table;
    private OnTableItemListener mOnItemListener;

    public MyTableView(Context context,TableBean table,OnTableItemListener listener) {
        super(context);
        this.mOnItemListener=listener;
        this.table=table;
        // The layout is inflated without a parent, so the root's own layout_ attributes are not
        // applied; addView below gives it this layout's default params instead.
        root= LayoutInflater.from(context).inflate(R.layout.view_seat_item,null);
        initView();
        addView(root);
    }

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

        // Concatenating with an empty string turns the number into text, so setText receives a
        // CharSequence.
        tvTable.setText(""+table.number);

        mList=new ArrayList<>();
        mList.add(seat1);
        mList.add(seat2);
        mList.add(seat3);
        mList.add(seat4);
        mList.add(seat5);
        mList.add(seat6);
        mList.add(seat7);
        mList.add(seat8);

        // Slots are shown in order up to table.size. With a size of 5, slots 1–5 are VISIBLE and
        // 6–8 are GONE; a size of 8 or more shows all eight, and 0 or less hides every one.
        for (int i=0;i<mList.size();i++){
            if (i<table.size){
                mList.get(i).setVisibility(VISIBLE);
            }else{
                mList.get(i).setVisibility(GONE);
            }
        }
       }

}
