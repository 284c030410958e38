/*
 * Full-screen gallery that pages through image URLs passed in the launch Bundle, showing the text
 * at the same index under each image and a "current/total" counter as the title. startActivity
 * packs the two lists under key_text and key_url. onCreate binds the views, then initView reads
 * the lists back, wires MyImageAdapter to the pager and keeps the title and text in step on every
 * page change.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.ScrollingMovementMethod;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.MyImageAdapter;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class AtlasDetailActivity extends BaseAppCompatActivity {
    public static final String key_url = "photo.url";
    public static final String key_text = "text.url";
    @BindView(R.id.viewPager)
    PhotoViewPager mViewPager;
    private MyImageAdapter imageAdapter;
    private  List<String> urls = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    public static final String key_currentPosition = "currentPosition";
    @BindView(R.id.tvFileDescribe)
    AppCompatTextView tvFileDescribe;

    /**
     * Each page position is also used to read the text list, so paths needs at least one entry and
     * at least as many entries as urls.
     */
    public static void startActivity(AppCompatActivity activity, ArrayList<String> paths, ArrayList<String> urls) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(key_text, paths);
        bundle.putStringArrayList(key_url, urls);
        Utils.startIntent(activity, AtlasDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlas_detail);
        ButterKnife.bind(this);
        initView();
        // Lets a long description scroll inside its text view instead of being cut off.
        tvFileDescribe.setMovementMethod(ScrollingMovementMethod.getInstance());
        setEnabledNavigation(true);
    }

    private void initView() {
        // Both lists replace the empty initial ones; texts.get(0) below throws if the text extra
        // is absent or empty.
        urls = getIntent().getStringArrayListExtra(key_url);
        texts = getIntent().getStringArrayListExtra(key_text);
        imageAdapter = new MyImageAdapter(urls, this);
        mViewPager.setAdapter(imageAdapter);
        mViewPager.setCurrentItem(0);
        tvFileDescribe.setText(texts.get(0));
        setCenterTitle(1 + "/" + urls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the second page (position 1) of three shows "2/3".
                setCenterTitle(position + 1 + "/" + urls.size());
                tvFileDescribe.setText(texts.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
