/*
 * Single-method click callback that passes the clicked View and a String of content.
 */
package com.lanvobex.campus.impl;

import android.view.View;

public interface OnTableItemListener {
    public void onItemClick(View view, String content);
}
