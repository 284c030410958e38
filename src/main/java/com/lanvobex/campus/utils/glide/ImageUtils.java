/*
 * Static helpers that load images into an ImageView with Glide, mostly with a gray placeholder and
 * error image, and that crop, scale, JPEG-compress and save bitmaps. The only shared state is the
 * static mOptions, which several loaders reuse. compressImage and doTailorImageOfGlideView decode
 * and compress on the io scheduler and hand results back on the main thread.
 * doTailorImageOfGlideView scales with zoomImage, shrinks with compressAndGenImage, writes with
 * saveBitmap and then shows the new file through displayDisk. Several helpers recycle the bitmap
 * they are given, so callers must not draw it afterwards.
 */
package com.lanvobex.campus.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvobex.campus.R;
import com.lanvobex.campus.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImageUtils {
    /**
     * Shared by displayDefault, displayFreedom, the three displayDisk variants and
     * displayResource, so a change here alters all of them at once.
     */
    private static RequestOptions mOptions = new RequestOptions()
            .placeholder(R.color.lighter_gray)
            .error(R.color.lighter_gray);

    public static void displayDefault(Context context, String url, ImageView imageView) {
        LogUtil.e(url + "----url");
        Glide.with(context).load(url).apply(mOptions).into(imageView);
    }

    /**
     * Same as the three-argument form, except that a failed load shows the given drawable instead
     * of the gray color.
     */
    public static void displayDefault(Context context, String url, ImageView imageView, Drawable drawable) {
        LogUtil.e(url + "----url");
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error(drawable);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void displayDefaultSex(Context context, String url, ImageView imageView, String sexCode) {
        // Only the exact string "0" picks the nv default as the error image; null, empty or any
        // other value picks the nan default.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error((!TextUtils.isEmpty(sexCode) && sexCode.equals("0")) ? R.drawable.personal_student_nv_default : R.drawable.personal_student_nan_default);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void displayDynamicDefault(Context context, String url, ImageView imageView) {
        // Options are built per call because centerCrop is added, so the shared mOptions stay free
        // of the crop.
        Glide.with(context).load(url).apply(new RequestOptions()
                .error(R.color.lighter_gray)
                .placeholder(R.color.lighter_gray)
                .centerCrop()).into(imageView);
    }

    public static void displaySkipCache(Context context, String url, ImageView imageView) {
        // With no disk cache and skipMemoryCache set, each call loads the URL again, so a changed
        // image behind the same URL shows up at once.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error(R.color.lighter_gray)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void displayOverspread(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error(R.color.lighter_gray)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // A no-argument SimpleTarget asks Glide for the original size, so the drawable's intrinsic
        // size reflects the source image before the view is resized.
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Height follows the view's measured width and the image's aspect ratio;
                // multiplying before dividing keeps integer precision, e.g. width 1080 and an
                // 800x600 image give 1080 * 600 / 800 = 810.
                int height = imageView.getMeasuredWidth() * intrinsicHeight / intrinsicWidth;
                imageView.getLayoutParams().height = height;
                imageView.setImageDrawable(drawable);
            }
        });
    }

    /**
     * 使用Glide加载网络图片:默认设置
     */
    public static void displayFreedom(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(mOptions).into(imageView);
    }

    /**
     * 使用Glide加载网络图片:居中裁剪为正方形
     */
    public static void displayRound(Context context, String url, int radius, ImageView imageView) {
        // CropSquareTransformation from the wasabeef library crops to a centered square; the
        // radius argument does not reach the options.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error(R.color.lighter_gray)
                .transform(new CropSquareTransformation(context));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 使用Glide加载网络图片:正方形
     */
    public static void displaySquare(Context context, String url, ImageView imageView) {
        // SquareTransformation also keeps the centered min(width, height) square and draws into a
        // bitmap from Glide's pool.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error(R.color.lighter_gray)
                .transform(new SquareTransformation(context));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 使用Glide加载网络图片:圆角
     */
    public static void displayGlideRound(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error(R.color.lighter_gray)
                .transform(new GlideRoundTransform(context));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 使用Glide加载网络图片:圆形
     */
    public static void displayCircle(Context context, String url, ImageView imageView) {
        // Passing null as sexCode makes a failed load fall back to the nan default image.
        displayCircle(context, url, imageView, null);
    }

    /**
     * 使用Glide加载网络图片:圆形
     */
    public static void displayCircle(Context context, String url, ImageView imageView, String sexCode) {
        // Same error-image rule as displayDefaultSex, with GlideCircleTransform applied to the
        // loaded bitmap.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error((!TextUtils.isEmpty(sexCode) && sexCode.equals("0")) ? R.drawable.personal_student_nv_default : R.drawable.personal_student_nan_default)
                .transform(new GlideCircleTransform(context));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 使用Glide加载本地图片
     */
    public static void displayDiskCenter(Context context, String filepath, ImageView imageView) {
        Glide.with(context).load("file://" + filepath).apply(mOptions).into(imageView);
    }

    /**
     * 使用Glide加载本地图片
     */
    public static void displayDisk(Context context, String filepath, ImageView imageView) {
        Glide.with(context).load("file://" + filepath).apply(mOptions).into(imageView);
    }

    /**
     * 使用Glide加载本地图片:无规则
     */
    public static void displayDiskFreedom(Context context, String filepath, ImageView imageView) {
        Glide.with(context).load("file://" + filepath).apply(mOptions).into(imageView);
    }

    /**
     * Loads a drawable resource id through Glide so it gets the same placeholder and error
     * handling as URLs.
     */
    public static void displayResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(mOptions).into(imageView);
    }

    public static String getImageFileNewName(String path) {
        // Null or empty paths return null; a path shorter than five characters makes the insert
        // below throw.
        if (TextUtils.isEmpty(path)) return null;
        StringBuilder sb = new StringBuilder(path);
        // The marker goes before the last five characters, e.g. "img.jpeg" becomes
        // "img_upload_fb_new_.jpeg".
        sb.insert(path.length() - 5, "_upload_fb_new_");
        return sb.toString();
    }

    /**
     * Compresses on an io thread and delivers the output path to callBack on the main thread. The
     * output goes under external storage, in a folder named after the package, with the source's
     * file name. A failed compression is logged and callBack is not called.
     */
    public static void compressImage(final Context context, final String path, final int kb, Consumer<String> callBack) {

        Observable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        File file = new File(s);
                        String destPath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName() + "/" + file.getName();
                        File tempfile = new File(destPath);
                        // An existing file at the destination is returned as is, without
                        // compressing again, so a stale result for a source with the same file
                        // name is reused.
                        if (tempfile.exists()) return destPath;
                        if (tempfile.mkdirs())
                            LogUtil.e("创建图片文件成功");
                        try {
                            // decodeFile yields null for a file it cannot decode; the exception
                            // that follows is not an IOException, so it reaches the error handler
                            // passed to subscribe.
                            ByteArrayOutputStream baos = compressAndGenImage(BitmapFactory.decodeFile(s), kb);
                            saveBitmap(baos, destPath);
                            return destPath;
                        } catch (IOException e) {
                            LogUtil.e("压缩失败 :" + e.toString());
                        }
                        // In RxJava 2 a null from map is turned into a NullPointerException, so
                        // after an IOException the error handler runs and callBack gets nothing.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack, throwable -> LogUtil.e("压缩失败 :" + throwable));
    }


    /**
     * 截取中心区域图片
     */
    public static Bitmap getImageCenterCrop(String path) {
        // decodeFile returns null for a missing or unreadable file, and getWidth below then
        // throws.
        Bitmap source = BitmapFactory.decodeFile(path);
        int m, n;
        int w = source.getWidth();
        int h = source.getHeight();
        // A square source is returned itself, neither copied nor recycled.
        if (w == h) return source;
        if (w < h) {
            m = 0;
            // For a portrait image the vertical offset centers the square, e.g. 400x600 gives m =
            // 0, n = 100 and a 400x400 crop from row 100.
            n = (h - w) / 2;
            h = w;
        } else {// if w > h
            m = (w - h) / 2;
            n = 0;
            w = h;
        }
        Bitmap ret = Bitmap.createBitmap(source, m, n, w, h, null, false);
        // The crop is a new bitmap here, so the decoded source is released at once.
        source.recycle();
        return ret;
    }

    // 图片大小强制转换
    public static Bitmap zoomImage(Bitmap bitmap, int newWidth, int newHeight) {
        // 图片源
        Bitmap bm = bitmap;
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        int newWidthImg = newWidth;
        int newHeightImg = newHeight;
        // 计算缩放比例
        float scaleWidth = ((float) newWidthImg) / width;
        // Width and height scale independently, so the aspect ratio is not kept; e.g. 960x1440 to
        // 480x720 gives 0.5 on both axes. The input bitmap is not recycled.
        float scaleHeight = ((float) newHeightImg) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }


    /**
     * Size is checked in whole KB by integer division, so 61439 bytes counts as 59 KB. Each pass
     * lowers JPEG quality by 10: 100, 90, 80 and so on, down to 0 at the lowest.
     */
    public static ByteArrayOutputStream compressAndGenImage(Bitmap image, int maxKb) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // 已不大于maxKb时直接返回，不回收原图
        if (baos.toByteArray().length / 1024 <= maxKb) {
            return baos;
        }
        // The loop also ends once quality reaches 0, so the result can still be over maxKb; e.g.
        // with maxKb 60 and sizes of 150 KB at 100, 95 KB at 90 and 58 KB at 80, it stops at
        // quality 80.
        while (baos.toByteArray().length / 1024 > maxKb && options > 0) { // 循环判断如果压缩后图片是否大于maxKb,大于继续压缩
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // Only this path recycles the input, so after a call that compressed more than once the
        // caller must treat the bitmap as gone.
        image.recycle();
        return baos;
    }

    public static void saveBitmap(ByteArrayOutputStream baos, String destPath) throws IOException {
        File file = new File(destPath);
        // An existing file is deleted before the new bytes are written; a failed delete only skips
        // the log line.
        if (file.exists()) {
            if (file.delete()) {
                LogUtil.d("delete ok!");
            }
        }
        FileOutputStream fos = new FileOutputStream(destPath);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
        // Closes the buffer too, so the caller must not reuse baos after this call.
        baos.flush();
        baos.close();
    }

    /**
     * 将bitmap转file
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        // Returns path when the write succeeds and null after a file error; the bitmap is recycled
        // only on success.
        File f = new File(path);
        if (f.exists()) {
            if (f.delete()) {
                LogUtil.d("delete ok!");
            }
        }
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(f);
            // The quality value 80 has no effect, because PNG compression is lossless and ignores
            // it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
            fOut.flush();
            fOut.close();
            bitmap.recycle();
            return path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将bitmap转byte,用于传递图片
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress, so the encoded bytes are already held in output.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Carries the caller's context, view and path from the io worker to the main thread; file is
     * replaced with the compressed path once the save succeeds.
     */
    private static class TailorImagePer {
        Context context;
        ImageView imageView;
        String file;
        int imageSize;
        int w, h;

        TailorImagePer(Context context, ImageView imageView, String file, int imageSize, int w, int h) {
            this.context = context;
            this.imageView = imageView;
            this.file = file;
            this.imageSize = imageSize;
            this.w = w;
            this.h = h;
        }

    }

    /**
     * 缩放压缩后用glide 加载到图片控件上
     */
    public static void doTailorImageOfGlideView(final Context context, final ImageView imageView, final String file, int imageSize, int w, int h) {
        Observable.just(new TailorImagePer(context, imageView, file, imageSize, w, h))
                .flatMap(new Function<TailorImagePer, ObservableSource<TailorImagePer>>() {
                    @Override
                    public Observable<TailorImagePer> apply(TailorImagePer tailorImagePer) {
                        // A null decode makes zoomImage throw, so the error handler logs and the
                        // view is not updated.
                        Bitmap source = BitmapFactory.decodeFile(tailorImagePer.file);
                        // Fixed 480x720 target and 60 KB limit, whatever the image's own
                        // proportions.
                        Bitmap zoomBitmap = zoomImage(source, 480, 720);
                        try {
                            ByteArrayOutputStream baos = compressAndGenImage(zoomBitmap, 60);
                            String newFile = getNewFileName(tailorImagePer.file);
                            saveBitmap(baos, newFile);
                            // After an IOException file keeps the original path, so the
                            // uncompressed source is shown instead.
                            tailorImagePer.file = newFile;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(tailorImagePer);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TailorImagePer>() {
                    @Override
                    public void accept(TailorImagePer tailorImagePer) throws Exception {
                        // The tag holds the path actually displayed, so code holding the view can
                        // read back which file it shows.
                        tailorImagePer.imageView.setTag(tailorImagePer.file);
                        ImageUtils.displayDisk(tailorImagePer.context, tailorImagePer.file, tailorImagePer.imageView);
                    }
                }, throwable -> LogUtil.e("压缩失败 :" + throwable));
    }

    private static final String FB_IMAGE_NAME = "_fb_lckj_image_";

    private static String getNewFileName(String filePath) {
        // Idempotent: a path that already has the marker is kept, so tailoring an output again
        // overwrites the same file instead of nesting markers.
        if (filePath.contains(FB_IMAGE_NAME)) return filePath;
        StringBuilder sb = new StringBuilder(filePath);
        // The marker goes before the last five characters, e.g. "pic.jpeg" becomes
        // "pic_fb_lckj_image_.jpeg".
        sb.insert(filePath.length() - 5, FB_IMAGE_NAME);
        LogUtil.e("新图片地址 = " + sb.toString());
        return sb.toString();
    }

    public static RequestBody createRequestBody(String path) {
        // The file's bytes are sent as generic binary data with the application/octet-stream type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
        return requestBody;
    }
}
