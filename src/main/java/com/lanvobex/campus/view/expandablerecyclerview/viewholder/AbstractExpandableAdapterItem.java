/*
 * Row base for expandable groups. onUpdateViews stores the bound model as an ExpandableListItem so
 * subclasses can read the group and its expanded state through getExpandableListItem.
 */
package com.lanvobex.campus.view.expandablerecyclerview.viewholder;

import com.lanvobex.campus.view.expandablerecyclerview.model.ExpandableListItem;

/**
 * 可展开分组的条目：记下绑定的分组，展开/收起时回调
 */
public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem {
    private ExpandableListItem mExpandableListItem;

    public ExpandableListItem getExpandableListItem() {
        return mExpandableListItem;
    }

    public abstract void onExpansionToggled(boolean expanded);

    @Override
    public void onUpdateViews(Object model, int position) {
        // Subclasses that override this should call super, or the stored group stays stale; a
        // model that is not an ExpandableListItem throws ClassCastException.
        mExpandableListItem = (ExpandableListItem) model;
    }
}
