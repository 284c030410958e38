/*
 * Base for one kind of list row: its layout resource, a hook to look up views in the inflated
 * root, a hook for initial state, and a hook to refresh from a model and position.
 */
package com.lanvobex.campus.view.expandablerecyclerview.viewholder;

import android.view.View;

/**
 * 列表的一种条目：布局、绑定控件、初始状态、按数据刷新
 */
public abstract class AbstractAdapterItem {

    public abstract int getLayoutResId();

    public abstract void onBindViews(View root);

    public abstract void onSetViews();

    public abstract void onUpdateViews(Object model, int position);
}
