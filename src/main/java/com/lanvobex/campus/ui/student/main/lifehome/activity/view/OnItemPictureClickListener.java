package com.lanvobex.campus.ui.student.main.lifehome.activity.view;

import android.widget.ImageView;

import java.util.List;

/**
 * A picture tapped in a picture grid.
 */
public interface OnItemPictureClickListener {
    /**
     * @param parent   position of the row holding the grid
     * @param position index of the picture in allUrl
     */
    void onItemPictureClick(int parent, int position, String url, List<String> allUrl, ImageView imgvideo);
}
