/*
 * Wraps the Universal Image Loader singleton. One method builds shared display options, and two
 * overloads load a URL into an ImageView; the listener overload first initializes the loader with
 * the default configuration.
 */
package com.lanvobex.campus.dynamic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvobex.campus.R;

public class ImageLoaderUtil {

	/**
	 * 显示图片选项为自定义
	 */
	public static DisplayImageOptions getPhotoImageOption(){
		// The empty-URI, failure and in-progress states all show the same banner_default drawable.
		// RGB_565 uses two bytes per pixel instead of four.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.banner_default)//URI空Url或空字符串时显示
		.showImageOnFail(
				R.drawable.banner_default)//加载失败时显示
		.showImageOnLoading(
				R.drawable.banner_default)//加载开始时显示  
		.extraForDownloader(1) //下载器额外的信息
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		return options;
	}
	
	/**
	 * 获取 ImageLoader 单例
	 * @param context
	 * @return
	 */
	public static ImageLoader getImageLoader(Context context){
		// The context argument is unused; every call returns the same library-wide instance.
		return ImageLoader.getInstance();
	}
	/**
	 * 显示图片
	 * @param context 上下文
	 * @param imageView 节点
	 * @param urlstr 网址
	 * @param options 选项
	 */
	public static void displayImage(Context context, ImageView imageView,
			String urlstr, DisplayImageOptions options) {
		// This overload makes no init call, so it relies on the singleton having been initialized
		// beforehand.
		getImageLoader(context).displayImage(urlstr, imageView, options);
	}
	
	public static void displayImage(Context context, ImageView imageView,
			String urlstr, DisplayImageOptions options,ImageLoadingListener imageloaderlistener) {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		getImageLoader(context).displayImage(urlstr, imageView, options,imageloaderlistener);
	}
	
}
