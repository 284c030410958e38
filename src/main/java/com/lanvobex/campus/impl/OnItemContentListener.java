/*
 * Single-method click callback that passes the clicked View along with a String.
 */
package com.lanvobex.campus.impl;

import android.view.View;

public interface OnItemContentListener {
    void onItemClick(View view, String rex);
}
