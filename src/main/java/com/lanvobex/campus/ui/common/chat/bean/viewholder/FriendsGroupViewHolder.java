/*
 * Renders a group header row in the friends expandable list. Its name comes from a GroupList
 * model, and its arrow turns to show whether the group is open. Each update first runs the base
 * class, then replays the arrow rotation for the current expansion state, then sets the name.
 */
package com.lanvobex.campus.ui.common.chat.bean.viewholder;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.view.expandablerecyclerview.viewholder.AbstractExpandableAdapterItem;

public class FriendsGroupViewHolder extends AbstractExpandableAdapterItem {
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @Override
    public int getLayoutResId() {
        return R.layout.item_list_unlife_chat_group;
    }

    @Override
    public void onBindViews(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    public void onSetViews() {
        // set default icon for tree item.
        ivArrow.setImageResource(0);
        ivArrow.setImageResource(R.drawable.home_student_details);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // The defaults describe collapsing, 90 to 0 degrees; expanding swaps them to 0 to 90, each
        // over 300 ms.
        float fromDegrees = 90.0f;
        float toDegrees = 0.0f;
        if(expanded) {
            fromDegrees = 0.0f;
            toDegrees = 90.0f;
        }
        // Use ObjectAnimator to execute the rotate animation.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(ivArrow, View.ROTATION, fromDegrees, toDegrees);
        rotate.setDuration(300);
        rotate.start();
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        super.onUpdateViews(model,position);
        // Runs on every bind, so a reused row view is turned to match the group it now shows.
        onExpansionToggled(getExpandableListItem().isExpanded());
        // Throws ClassCastException if the model is not a GroupList.
        GroupList bean = (GroupList) model;
        tvName.setText(bean.name);
    }
}
