/*
 * Draws the barcode scanner overlay on top of the camera preview. It reads the framing rectangle
 * from CameraManager, darkens everything outside it, outlines it with a 2-pixel border, and draws
 * a horizontal laser line across its middle. The laser's alpha steps through SCANNER_ALPHA once
 * per onDraw call. onDraw draws nothing once destroyView has set finished, or while no framing
 * rectangle is available. drawViewfinder clears resultBitmap and requests a redraw, so the mask
 * goes back to maskColor.
 */
package com.lanvobex.campus.base.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lanvobex.campus.base.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public class ViewfinderView extends View {

	/**
	 * Eight alpha levels that rise to 255 and fall back again. onDraw uses one level per frame, so
	 * the laser fades in and out over eight draws.
	 */
	protected static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192,
			128, 64 };
	protected static final long ANIMATION_DELAY = 100L;
	protected static final int OPAQUE = 0xFF;

	protected Paint paint = new Paint();
	/**
	 * Only null or non-null is read here: when non-null, the outside area uses resultColor instead
	 * of maskColor.
	 */
	protected Bitmap resultBitmap;
	protected int maskColor;
	protected int resultColor;
	protected int frameColor;
	protected int laserColor;
	protected int resultPointColor;
	/**
	 * An index into SCANNER_ALPHA, not an alpha value itself. The modulo in onDraw keeps it in
	 * 0..7.
	 */
	protected int scannerAlpha;
	protected Collection<ResultPoint> possibleResultPoints;
	protected Collection<ResultPoint> lastPossibleResultPoints;
	protected boolean finished = false;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getResources();
		// Initialize these once for performance rather than calling them every time in onDraw().

		maskColor = Color.parseColor("#60000000");
		resultColor = Color.parseColor("#b0000000");
		frameColor = Color.parseColor("#ff000000");
		laserColor = Color.parseColor("#ffff0000");
		resultPointColor = Color.parseColor("#c0ffff00");
		scannerAlpha = 0;
		possibleResultPoints = new HashSet<ResultPoint>(5);
		new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				invalidate();// 刷新视图
			}
		};
	}

	@Override
	public void onDraw(Canvas canvas) {
		// destroyView sets this flag and nothing shown clears it, so the overlay stays undrawn
		// from then on.
		if (finished) {
			return;
		}
		// Without a framing rectangle there is nothing to measure against, so the whole overlay is
		// skipped.
		Rect frame = CameraManager.get().getFramingRect();// 取景框
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth(); // 获得画布的宽高
		int height = canvas.getHeight();
		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Four bands cover the area above, left of, right of and below the frame. The +1 offsets
		// treat frame.right and frame.bottom as inclusive pixel edges, so the bands meet the frame
		// without a gap.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width,
				frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height,
				paint);
		// Each border edge is 2 pixels thick. For example, the top edge covers rows frame.top and
		// frame.top+1, and the right edge covers columns frame.right-1 and frame.right.
		paint.setColor(frameColor);	// 画取景框 ，改变画笔的颜色
		canvas.drawRect(frame.left, frame.top, frame.right + 1,
				frame.top + 2, paint);	// 上
		canvas.drawRect(frame.left, frame.top + 2, frame.left + 2,
				frame.bottom - 1, paint);//左
		canvas.drawRect(frame.right - 1, frame.top, frame.right + 1,
				frame.bottom - 1, paint);//右
		canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1,
				frame.bottom + 1, paint);//下
		// 中间的扫描线，透明度逐帧变化
		paint.setColor(laserColor);
		paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
		// Advances the index for the next frame; after index 7 it wraps to 0.
		scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
		// For a frame with top 100 and height 300, middle is 250. The laser then covers rows 249
		// to 251, inset horizontally so it sits inside the border.
		int middle = frame.height() / 2 + frame.top;
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1,
				middle + 2, paint);
	}

	/**
	 * Stops all further overlay drawing; onDraw checks this flag first.
	 */
	public void destroyView(){
		finished = true;
	}

	/**
	 * Resetting resultBitmap switches the mask back to maskColor. invalidate schedules onDraw on
	 * the UI thread.
	 */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	public void startAnim() {

	}
}
