/*
 * Shows a popup listing public platforms, each with an avatar, a name and an optional message
 * count. The constructor stores the click listener and the admin flag, then inflates the layout
 * and fills the list in init. Tapping a row hands its position to the listener, which maps it back
 * to the list it passed in.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.AdminPublicPlatform;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChoosePublicPlatformPop extends BasePopupWindow {
    private OnItemClickListener onItemClickListener;
    /**
     * When true, each row hides its message count.
     */
    private boolean isAdmin;

    public ChoosePublicPlatformPop(Context context, OnItemClickListener onItemClickListener, List<AdminPublicPlatform> headerInfos, boolean isAdmin) {
        super(context);
        this.onItemClickListener = onItemClickListener;
        this.isAdmin = isAdmin;
        setAnimationStyle(R.style.transparentFrameWindowStyle);
        // The content view has to be set before init, because init binds its holder from
        // getContentView.
        setContentView(getMainView(context));
        init(headerInfos);
    }

    private void init(List<AdminPublicPlatform> headers) {
        ViewHolder viewHolder = new ViewHolder(getContentView());
        // The popup layout's title is not used here, so it is always hidden.
        viewHolder.tvTitle.setVisibility(View.GONE);
        SimpleRecyclerAdapter<AdminPublicPlatform> adapter = new SimpleRecyclerAdapter<>(R.layout.item_list_class_meet_public_platform);
        viewHolder.recyclerView.setAdapter(adapter.setDataList(headers).setOnBindViewListener((position, item, view) -> {
            new ItemViewHolder(view).setModel(item, isAdmin);
            // The position captured at bind time is what the listener receives. It indexes into
            // the headers list given to the constructor.
            view.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }));
    }

    @Override
    protected View getMainView(Context context) {
        // Inflates with no parent, because the popup window hosts the view itself.
        return LayoutInflater.from(context).inflate(R.layout.pop_class_meet_identity, null);
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder {
        @BindView(R.id.ivPic)
        CircleImageView ivPic;
        @BindView(R.id.tvChildName)
        AppCompatTextView tvChildName;
        @BindView(R.id.tvMsgNum)
        AppCompatTextView tvMsgNum;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(AdminPublicPlatform headerInfo, boolean isAdmin) {
            ImageUtils.displayDefault(ivPic.getContext(), headerInfo.photo, ivPic);
            this.tvChildName.setText(headerInfo.name);
            // The count is set even when hidden, so switching visibility alone would reveal an
            // up-to-date number.
            tvMsgNum.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
            tvMsgNum.setText(String.valueOf(headerInfo.messageNumber));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
