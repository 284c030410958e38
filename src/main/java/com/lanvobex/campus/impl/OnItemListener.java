/*
 * Single-method click callback that passes the clicked View and an int position.
 */
package com.lanvobex.campus.impl;

import android.view.View;

public interface OnItemListener {
    void onItemClick(View view, int position);
}
