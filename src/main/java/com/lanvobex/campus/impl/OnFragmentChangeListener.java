/*
 * Single-method callback interface that receives a boolean flag and a RelativeLayout.
 */
package com.lanvobex.campus.impl;

import android.widget.RelativeLayout;

public interface OnFragmentChangeListener {
    void OnFragmentChange(boolean b, RelativeLayout rl_tab);
}
