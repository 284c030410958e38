/*
 * Single-method callback interface that receives only an adapter position as an int.
 */
package com.lanvobex.campus.impl;

public interface OnPositionItemListener {
    void onTypeClick(int adapterPosition);
}
