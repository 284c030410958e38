/*
 * Wraps a PictureSelector builder. An init method creates mModel for camera capture, gallery
 * images or gallery video, the setters adjust it, and startGallery or openCamera launches it with
 * request code 188 or 909. An init method must run before any setter or launcher, since all of
 * them call mModel directly. The host activity forwards its activity result to onResult, which
 * turns the chosen media into file paths and hands both forms, tagged with mWhich, to the
 * callback.
 */
package com.lanvobex.campus.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 */

public class ImageSelectHelper {
    /**
     * The activity passed to this helper; every init method uses it.
     */
    private Activity mContext;
    /**
     * Builder for the current selection; each init method replaces it, so settings from an earlier
     * init do not carry over.
     */
    private PictureSelectionModel mModel;
    /**
     * Values passed to selectionMode; both are public and not final.
     */
    public static int SINGLE_MODE = 1;
    public static int MULTIPLE_MODE = 2;
    private CallBack mCallBack;
    /**
     * Tag chosen by the caller, -1 with the one-argument constructor, and returned unchanged to
     * both callback methods so one callback can serve several helpers.
     */
    private int mWhich;

    public ImageSelectHelper(Activity activity){
        this(activity,-1);
    }

    public ImageSelectHelper(Activity activity, int which) {
        mContext = activity;
        mWhich = which;
    }

    /**
     * Gallery results (188) and camera results (909) are handled only with RESULT_OK.
     */
    public void onResult(int requestCode, int resultCode, Intent data){
        // Both callbacks get the same selection, the resolved path list first; with no callback
        // set, the result is dropped. Either code is accepted, whichever init method built the
        // model.
        if (resultCode == Activity.RESULT_OK && (requestCode == 188
                || requestCode ==  909)){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (mCallBack != null) {
                mCallBack.onResult(getPathList(selectList),mWhich);
                mCallBack.onLocalResult(selectList,mWhich);
            }
        }
    }
    public ImageSelectHelper initCameraConfig() {
        mModel = null;
        mModel = PictureSelector
                .create(mContext)
                .openCamera(PictureMimeType.ofImage())// 图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(1)// 单选 or 多选
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(90, 100)// 裁剪比例 int
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .minimumCompressSize(100);// 小于100kb的图片不压缩
        return this;
    }

    /**
     * Camera capture with only the library's default options, unlike initCameraConfig.
     */
    public ImageSelectHelper initOpenCamera() {
        mModel = null;
        mModel = PictureSelector.create(mContext).openCamera(PictureMimeType.ofImage());
        return this;
    }
    public ImageSelectHelper initPhotoConfig() {
        mModel = null;
        mModel = PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(SINGLE_MODE)
                .previewImage(false)
                .isCamera(true)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1 float
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// 裁剪比例 int
                .isGif(true)// 是否显示gif图片 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认90, int
                .minimumCompressSize(100);// 小于100kb的图片不压缩

        return this;
    }

    public ImageSelectHelper initVideoConfig(){
        mModel = null;
        mModel = PictureSelector
                .create(mContext)
                .openGallery(PictureMimeType.ofVideo())
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .previewVideo(true)// 是否可预览视频 true or false
                .videoMaxSecond(15)// 显示多少秒以内的视频或音频也可适用 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .compress(true)
                .videoMinSecond(1);
        return this;
    }

    public ImageSelectHelper setMax(int max){
        // A value below 1 only shows a toast and leaves the model as it was.
        if (max < 1){
            Toast.makeText(mContext, "最小数量不得小于1", Toast.LENGTH_SHORT).show();
            return this;
        }

        // Example: max 1 switches to single selection and leaves maxSelectNum alone; max 9
        // switches to multiple selection with up to 9 items.
        if (max == 1){
            mModel.selectionMode(SINGLE_MODE);
        }else {
            mModel.selectionMode(MULTIPLE_MODE);
            mModel.maxSelectNum(max);
        }
        return this;
    }

    /**
     * The flag goes to enableCrop and turns cropping on or off.
     */
    public ImageSelectHelper setEnableCrop(boolean isCompress){
        mModel.enableCrop(isCompress);
        return this;
    }

    public ImageSelectHelper setcircleDimmedLayer(boolean isCircle){
        mModel.circleDimmedLayer(isCircle);
        return this;
    }

    public ImageSelectHelper isCamera(boolean isCamera){
        mModel.isCamera(isCamera);
        return this;
    }

    public ImageSelectHelper setCropMode(int x , int y){
        mModel.withAspectRatio(x,y);
        return this;
    }

    public ImageSelectHelper setEnablePreview(boolean isPreview){
        mModel.previewImage(isPreview);
        return this;
    }

    /**
     * 188 and 909 must match the codes onResult accepts, or the results are ignored.
     */
    public ImageSelectHelper startGallery(){
        mModel.forResult(188);
        return this;
    }

    public ImageSelectHelper openCamera(){
        mModel.forResult(909);
        return this;
    }

    public ImageSelectHelper setCallBack(CallBack callBack){
        this.mCallBack = callBack;
        return this;
    }

    public interface CallBack {
        void onResult(List<String> compresslist, int which);
        void onLocalResult(List<LocalMedia> compresslist, int which);
    }

    public ImageSelectHelper selectionMedia(List<LocalMedia> list) {
        mModel.selectionMedia(list);
        return this;
    }

    /**
     * Static, so it needs no helper instance; it clears the picture library's cache directory for
     * the given context.
     */
    public static void deleteCacheDirFile(Context context) {
        PictureFileUtils.deleteCacheDirFile(context);
    }

    /**
     * 解析返回图片集合
     *
     * @param selectList
     */
    private List<String> getPathList(List<LocalMedia> selectList) {
        // The output keeps the same order and size as selectList.
        List<String> compresslist = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // 图片筛选路径
            String path = media.getPath();
            // Picks one path per item: cut but not compressed gives the cut path, compressed (cut
            // or not) gives the compressed path, and anything else keeps the original path.
            // Example: an item that is both cut and compressed yields getCompressPath().
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            }

            compresslist.add(path);
        }

        return compresslist;
    }
}
