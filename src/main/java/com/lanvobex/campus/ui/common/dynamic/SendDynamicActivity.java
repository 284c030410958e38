/*
 * Screen where the user writes text, picks up to nine pictures and posts both in one request.
 * Picking goes through ImageSelectHelper: its onResult callback replaces the pics list shown in a
 * three-column grid, and onLocalResult keeps the picked media so the next gallery opening starts
 * from that selection. The gallery result reaches the helper through onActivityResult, so a tap
 * must create the helper before any result arrives. On send, each path in pics is encoded with
 * toBase64; on success a RefreshEvent is posted on RxBus and the screen closes.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.RefreshEvent;
import com.lanvobex.campus.bean.request.ShareSendDynamicRequest;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a dynamic to the school circle: text and up to 9 pictures, sent as a post (type 1) to
 * /Campus/user/dynamic/send with the pictures as base64 JPEGs separated by commas. The circle list
 * reloads after a post.
 */
public class SendDynamicActivity extends BaseAppCompatActivity {

    /**
     * Upper bound passed to the picker through setMax.
     */
    private static final int MAX_PICS = 9;
    /**
     * Longest side, in pixels, that toBase64 allows before it halves the picture again.
     */
    private static final int MAX_SIDE = 1280;

    @BindView(R.id.editDynamicContent)
    EditText editDynamicContent;
    @BindView(R.id.rvDynamicPic)
    RecyclerView rvDynamicPic;

    private ImageSelectHelper selectHelper;
    /**
     * Media returned by the picker and handed back through selectionMedia, so reopening the
     * gallery shows the earlier picks as selected.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Paths shown in the grid and encoded on send. The list is final and only changed in place,
     * through clear and addAll.
     */
    private final List<String> pics = new ArrayList<>();
    private SimpleRecyclerAdapter<String> picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dynamic);
        ButterKnife.bind(this);
        setCenterTitle("发布动态");
        setEnabledNavigation(true);

        rvDynamicPic.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvDynamicPic.setAdapter(picAdapter = new SimpleRecyclerAdapter<String>(R.layout.item_grid_class_meet_send_notice_pic)
                .setDataList(pics)
                .setOnBindViewListener((position, path, view) ->
                        ImageUtils.displayDisk(mActivity, path, (ImageView) view.findViewById(R.id.ivPic))));
    }

    @OnClick(R.id.tvAddPic)
    public void onViewClicked(View view) {
        // Each tap builds a new helper that replaces the old one, so onActivityResult forwards to
        // the most recent configuration.
        selectHelper = new ImageSelectHelper(mActivity)
                .initPhotoConfig()
                .setCallBack(new ImageSelectHelper.CallBack() {
                    @Override
                    public void onResult(List<String> list, int which) {
                        // The callback list replaces the grid rather than adding to it, so
                        // repicking with a smaller selection drops the removed pictures. A null
                        // list leaves the grid empty.
                        pics.clear();
                        if (list != null) {
                            pics.addAll(list);
                        }
                        picAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLocalResult(List<LocalMedia> medias, int which) {
                        localMediaList = medias;
                    }
                })
                .setEnableCrop(false)
                .selectionMedia(localMediaList)
                .setMax(MAX_PICS);
        selectHelper.startGallery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null until the add-picture button is first tapped; results that arrive before then
        // are ignored.
        if (selectHelper != null) {
            selectHelper.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        menu.getItem(0).setTitle("发布");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        sendDynamic();
        return super.onOptionsItemSelected(item);
    }

    private void sendDynamic() {
        String content = editDynamicContent.getText().toString();
        // A post is blocked only when both the text and the picture list are empty. Text alone or
        // pictures alone is enough.
        if (TextUtils.isEmpty(content) && pics.isEmpty()) {
            showToast("请输入内容或添加图片");
            return;
        }
        List<String> encoded = new ArrayList<>();
        for (String path : pics) {
            String base64 = toBase64(path);
            // Pictures that fail to decode are left out, so fewer pictures than pics.size() may be
            // sent.
            if (base64 != null) {
                encoded.add(base64);
            }
        }
        ShareSendDynamicRequest request = new ShareSendDynamicRequest()
                .setUserId(UserHelper.getUserId())
                .setType(1)
                .setContent(content)
                .setShareimg(TextUtils.join(",", encoded));
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        showToast("发布成功");
                        // Posted before finish so subscribers can reload the list while this
                        // screen closes.
                        RxBus.getInstance().post(new RefreshEvent(RefreshEvent.REFRESH_CODE));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * The picture scaled down to at most MAX_SIDE pixels a side, as base64 JPEG; null if it cannot
     * be read.
     */
    private static String toBase64(String path) {
        // First pass reads only the size. With inJustDecodeBounds set, decodeFile fills outWidth
        // and outHeight without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side fits. For 4000x3000 the checks are 4000, 2000
        // and 1000, which gives a sample of 4 and about 1000x750. If the bounds read fails, both
        // sizes are -1, the loop does not run and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 80. The bitmap is recycled right after, because only the
        // compressed bytes are needed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        // NO_WRAP keeps each string on one line, so no line breaks end up inside the comma-joined
        // field.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
