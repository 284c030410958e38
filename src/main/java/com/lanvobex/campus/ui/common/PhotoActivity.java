/*
 * Builds its whole screen in code rather than from a layout: a pager filling a black frame, with a
 * white index label near the bottom. The picture list is read once from the intent and shared by
 * the adapter's page count, each page's image load and the label text. Pages are created only when
 * the pager asks for them and removed once they scroll out of its kept range.
 */
package com.lanvobex.campus.ui.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvobex.campus.utils.glide.ImageUtils;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen picture viewer. Extras: "photo.url" (the picture addresses) and "currentPosition"
 * (the one shown first). Pictures page sideways and zoom with a pinch; a tap closes the viewer.
 */
public class PhotoActivity extends AppCompatActivity {

    private ArrayList<String> photos;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra("photo.url");
        // A missing extra becomes an empty list, which gives zero pages and a blank label instead
        // of a null pointer.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int current = getIntent().getIntExtra("currentPosition", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels; at a density of 2.0 the bottom margin is 48 px.
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(tvIndex, indexParams);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own view, because instantiateItem returns the view
                // it added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new view is created for each page the pager instantiates; destroyItem removes
                // the pages it no longer keeps.
                PhotoView photoView = new PhotoView(PhotoActivity.this);
                ImageUtils.displayFreedom(PhotoActivity.this, photos.get(position), photoView);
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The page listener fires only when the selected item changes, so opening at position 0
        // would never set the label without the explicit call below.
        viewPager.setCurrentItem(current);
        showIndex(current);
    }

    private void showIndex(int position) {
        // With 3 pictures at position 0 the label reads "1/3"; with one or no picture it stays
        // blank.
        tvIndex.setText(photos.size() > 1 ? (position + 1) + "/" + photos.size() : "");
    }
}
