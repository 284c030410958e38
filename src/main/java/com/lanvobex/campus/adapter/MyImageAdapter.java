/*
 * Shows a list of image URLs as swipeable, zoomable PhotoView pages loaded through
 * ImageUtils.displayDefault. A tap finishes the host activity. A long press on a URL containing
 * "http" opens a one-item SelectDialog, and picking it downloads the image through
 * ApiServer.downloadPics. writeResponseBodyToDisk then stores the bytes in an "unlife" folder on
 * external storage, and the outcome is reported with a centred ToastUtil toast.
 */
package com.lanvobex.campus.adapter;

import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.photoview.PhotoView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.icon.SelectDialog;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.retrofit.RxRetrofitCaller;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyImageAdapter extends PagerAdapter {
    AppCompatActivity activity;
    private List<String> imageUrls;

    public MyImageAdapter(List<String> list, AppCompatActivity activity) {
        this.imageUrls = list;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        // A null list is treated as zero pages rather than failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final String imageUrl = imageUrls.get(position);

        PhotoView imageView = new PhotoView(activity);
        ImageUtils.displayDefault(activity, imageUrl, imageView);
        // The same view is added to the container and returned as the page key, which is what
        // isViewFromObject's identity test and destroyItem's removeView rely on.
        container.addView(imageView);
        imageView.setOnClickListener(v -> activity.finish());
        imageView.setOnLongClickListener(v -> {
            // Only URLs containing "http" are offered for saving. Other paths just consume the
            // long press.
            if (imageUrl.contains("http")) {
                PreservationPhoto(imageUrl);

            }
            // Consumed, so lifting the finger does not also tap (close) the viewer under the menu.
            return true;
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so a changed URL list is shown instead of stale pages.
        return POSITION_NONE;
    }


    /**
     * Builds a one-entry menu, so dialog position 0 ("保存") is the only choice that starts the
     * download.
     */
    private void PreservationPhoto(String uri) {
        List<String> items = new ArrayList<>();
        items.add("保存");
        showDialog((parent, view, position1, id) -> {
            if (position1 == 0) {
                // The download runs asynchronously with enqueue; writing to disk and the toast
                // happen in the callback.
                RxRetrofitCaller.getInstance().create(ApiServer.class).downloadPics(uri)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // A response with a non-success HTTP code shows no toast at all.
                                // Only transport failures reach onFailure.
                                if (response.isSuccessful()) {
                                    if (writeResponseBodyToDisk(response.body())) {
                                        ToastUtil toast = new ToastUtil(activity, R.layout.toast_center, "保存成功,保存文件夹unlife");
                                        toast.show();
                                    } else {
                                        ToastUtil toast = new ToastUtil(activity, R.layout.toast_center, "保存失败");
                                        toast.show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToastUtil toast = new ToastUtil(activity, R.layout.toast_center, "保存失败");
                                toast.show();

                            }
                        });
            }
        }, items);
    }

    /**
     * Streams the body into a new file named by a random UUID plus ".jpg" under the "unlife"
     * directory, which is created if missing. Returns true once the copy and flush finish, and
     * false on any IOException. If closing a stream throws in the finally block, that exception
     * replaces the pending true and the outer catch turns it into false.
     */
    final boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            String uuidName = UUID.randomUUID().toString();
            String fileStr = uuidName + ".jpg";
            File unlifeDir = new File(Environment.getExternalStorageDirectory() + "/unlife/");
            if (!unlifeDir.exists()) unlifeDir.mkdirs();
            File logoFile = new File(unlifeDir + "/" + fileStr);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(logoFile);
                // Copies in 4096-byte chunks until read returns -1 at end of stream. Each write
                // uses the actual count read, so a short final chunk, such as 100 bytes, is
                // written without stale buffer bytes.
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);

                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows the dialog with the transparent frame style and hands item clicks to the given
     * listener.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> items) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                listener, items);
        dialog.show();
        return dialog;
    }
}
