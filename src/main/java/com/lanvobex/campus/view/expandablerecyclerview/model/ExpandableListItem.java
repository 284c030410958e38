/*
 * Contract for a group row that owns a child list and keeps its expanded state.
 */
package com.lanvobex.campus.view.expandablerecyclerview.model;

import java.util.List;

/**
 * 可展开的分组：子项列表与展开状态
 */
public interface ExpandableListItem {
    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean isExpanded);
}
