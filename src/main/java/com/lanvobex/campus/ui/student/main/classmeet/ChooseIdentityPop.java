package com.lanvobex.campus.ui.student.main.classmeet;

import android.content.Context;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.List;

/**
 * Lists the unions the user belongs to, each with the post held there; the tapped position is
 * reported so the caller can store that identity.
 */
public class ChooseIdentityPop extends BasePopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ChooseIdentityPop(Context context, OnItemClickListener onItemClickListener, List<UserIdentityBean> identities) {
        super(context);
        setAnimationStyle(R.style.transparentFrameWindowStyle);
        setContentView(getMainView(context));
        TextView tvTitle = getContentView().findViewById(R.id.tvTitle);
        tvTitle.setText("选择身份");
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SimpleRecyclerAdapter<UserIdentityBean> adapter = new SimpleRecyclerAdapter<>(R.layout.item_list_class_meet_public_platform);
        recyclerView.setAdapter(adapter.setDataList(identities).setOnBindViewListener((position, identity, view) -> {
            ImageUtils.displayCircle(view.getContext(), identity.headImgUrl, (ImageView) view.findViewById(R.id.ivPic));
            ((TextView) view.findViewById(R.id.tvChildName)).setText(identity.unionname + "  " + identity.memberidentity);
            view.findViewById(R.id.tvMsgNum).setVisibility(View.GONE);
            view.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }));
    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_class_meet_identity, null);
    }
}
