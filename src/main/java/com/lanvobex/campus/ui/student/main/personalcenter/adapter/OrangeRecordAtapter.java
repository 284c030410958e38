/*
 * Shows a user's orange transaction log in a RecyclerView, mixing two row kinds in one list.
 * getItemViewType reads each model's type string: "1" marks a header row and any other number
 * marks a single record. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the holder back by the same type before filling it. A header row shows a date with amounts
 * in and out. A record row shows a deal description, a signed amount and a time. setDataList
 * replaces the backing list and addDataList appends to it, and each refreshes the whole list.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.OnItemPictureClickListener;
import com.lanvobex.campus.ui.student.main.personalcenter.model.OrangeLoglistModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class OrangeRecordAtapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private ArrayList<OrangeLoglistModel> orangeLoglistModels;
    OnItemPictureClickListener onItemPictureClickListeners=null;
    /**
     * View type codes, which must match the values getItemViewType returns.
     */
    private final int MONTHTYPE=1;
    private final int DAYTYPE=0;
    /**
     * Deal descriptions indexed by deal type minus one, so deal types 1 to 4 map to these four
     * entries in order.
     */
    ArrayList<String> DealType = new ArrayList<>(Arrays.asList("浏览圈子所得",
            "来自好友","打赏给好友","橙子收购站消费-购买商品"));

    public OrangeRecordAtapter(Activity activity,ArrayList<OrangeLoglistModel> orangeLoglistModels) {
        mActivity = activity;
        this.orangeLoglistModels =orangeLoglistModels;
    }

    public void setDataList(ArrayList<OrangeLoglistModel> orangeLoglistModels) {
        // The old list object is emptied before the reference is swapped, so any other holder of
        // that same list sees it become empty.
        this.orangeLoglistModels.clear();
        this.orangeLoglistModels = orangeLoglistModels;
        notifyDataSetChanged();
    }

    public void addDataList(ArrayList<OrangeLoglistModel> orangeLoglistModels) {
        // Appends in place to whatever list is current, so a list passed to setDataList or the
        // constructor is changed by later appends.
        this.orangeLoglistModels.addAll(orangeLoglistModels);
        notifyDataSetChanged();
    }

    public ArrayList<OrangeLoglistModel> getDataList(){
        return this.orangeLoglistModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type other than the two codes, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType){
            case DAYTYPE:
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.orangerecordatapterlayouts, viewGroup, false);
                viewHolder=new OrangeHolders(itemView);
                break;
            case MONTHTYPE:
                View month = LayoutInflater.from(mActivity).inflate(R.layout.orangerecordatapterlayout, viewGroup, false);
                viewHolder=new OrangeHolder(month);
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrangeLoglistModel orangeLoglistModel = orangeLoglistModels.get(position);
        // Uses the same type lookup as onCreateViewHolder, so each cast matches the holder created
        // for this row.
        switch (getItemViewType(position)) {
            case DAYTYPE:
                ((OrangeHolders)holder).setModel(orangeLoglistModel,orangeLoglistModels,position);
                break;
            case MONTHTYPE:
                ((OrangeHolder)holder).setModel(orangeLoglistModel,orangeLoglistModels,position);
                break;
        }
    }
    @Override
    public int getItemViewType(int position) {
        int types=0;
        // The type string must parse as an integer. For example, "1" gives MONTHTYPE, while "2" or
        // "0" gives DAYTYPE. A null or non-numeric value throws.
        int Types = Integer.valueOf(orangeLoglistModels.get(position).getType());
        if (Types == 1) {
            types=MONTHTYPE;
        }else{
            types=DAYTYPE;
        }
        return types;
    }
    @Override
    public int getItemCount() {
        return orangeLoglistModels.size();
    }
    class OrangeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Years)
        AppCompatTextView Years;
        @BindView(R.id.Remarks)
        AppCompatTextView Remarks;
        public OrangeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void setModel(OrangeLoglistModel model, ArrayList<OrangeLoglistModel> lists, int position) {
            // Shows the date string as it is, or empty text if it is missing.
            Years.setText(!TextUtils.isEmpty(model.getDate())?model.getDate():"");
            // The text "null" counts as empty here. With getMoney "5" and outMoney "null", the
            // first branch shows 入库  5颗. With only outMoney set, the second branch shows 出仓. When
            // both are set, or neither is, both amounts are shown.
            if (!TextUtils.isEmpty(model.getGetMoney()) && (TextUtils.isEmpty(model.getOutMoney())||"null".equals(model.getOutMoney()))){
                Remarks.setText("入库  "+model.getGetMoney()+"颗");
            }else if (!TextUtils.isEmpty(model.getOutMoney()) && (TextUtils.isEmpty(model.getGetMoney())||"null".equals(model.getGetMoney()))){
                Remarks.setText("出仓  "+model.getOutMoney()+"颗");
            }else {
                Remarks.setText("出仓  "+model.getOutMoney()+"颗      入库  "+model.getGetMoney()+"颗");
            }
        }
    }
    class OrangeHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.allname)
        AppCompatTextView allname;
        @BindView(R.id.alltime)
        AppCompatTextView alltime;
        @BindView(R.id.allnumber)
        AppCompatTextView allnumber;
        public OrangeHolders(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        void setModel(OrangeLoglistModel model, ArrayList<OrangeLoglistModel> lists, int position) {
            // A missing or "null" deal type shows no description and the bare number without a
            // sign.
            if (TextUtils.isEmpty(model.getDealType())||"null".equals(model.getDealType())){
                allname.setText("");
                allnumber.setText(model.getNumber());
            }else{
                // Types 1 and 2 are shown as income with a plus sign; 4 and any other value get a
                // minus sign. Type 2 appends the user name and a closing phrase, 4 the commodity
                // name, and the last branch the user name, each set in black through
                // Html.fromHtml.
                if (Integer.valueOf(model.getDealType())==1){
                    allname.setText(DealType.get(Integer.valueOf(model.getDealType())-1));
                    allnumber.setText("+" + model.getNumber());
                }else if (Integer.valueOf(model.getDealType())==2){
                    // The name is HTML-escaped before it goes into the markup, so characters like
                    // < or & appear as text. String.valueOf turns a null name into the word null.
                    allname.setText(Html.fromHtml(DealType.get(Integer.valueOf(model.getDealType())-1)+"   <font color='#000000'>"+TextUtils.htmlEncode(String.valueOf(model.getUserName()))+"</font>  的打赏"));
                    allnumber.setText("+" + model.getNumber());
                }else if (Integer.valueOf(model.getDealType())==4){
                    allname.setText(Html.fromHtml(DealType.get(Integer.valueOf(model.getDealType())-1)+"   <font color='#000000'>"+TextUtils.htmlEncode(String.valueOf(model.getCommodityName()))+"</font>"));
                    allnumber.setText("-"+model.getNumber());
                }else{
                    // Only type 3 has an entry among the remaining values. For 0 or below, or 5
                    // and above, index type minus one falls outside the four entries and get
                    // throws.
                    allname.setText(Html.fromHtml(DealType.get(Integer.valueOf(model.getDealType())-1)+"   <font color='#000000'>"+TextUtils.htmlEncode(String.valueOf(model.getUserName()))+"</font>"));
                    allnumber.setText("-" + model.getNumber());
                }

            }
            // An empty or "null" created date shows nothing.
            if (TextUtils.isEmpty(model.getCreatedDate())||"null".equals(model.getCreatedDate())){
                alltime.setText("");
            }else {
                // The created date is read as milliseconds since the epoch and shown as month,
                // day, hour and minute in the device's default time zone. Non-numeric text throws
                // in parseLong.
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
                String time = format.format(new Date(Long.parseLong(model.getCreatedDate())));
                alltime.setText(time);
            }
        }
    }
}
