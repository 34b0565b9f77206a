/*
 * Shows its image clipped to a circle, drawn over a slightly larger white disc that forms a ring.
 * setImageUrl fetches the picture through AsyncBitmapLoader. onSizeChanged clears the cached clip
 * path so that the next onDraw rebuilds it for the new size.
 */
package com.telnozo.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnozo.utils.AsyncBitmapLoader;

public class RoundImageView extends ImageView {

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundImageView(Context context) {
		super(context);
		init();
	}

	/**
	 * Null means the clip path must be rebuilt on the next draw.
	 */
	Path path;

	public PaintFlagsDrawFilter mPaintFlagsDrawFilter;

	public void init() {
		// 使圆形图片的锯齿显示弱一点
		mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setColor(Color.WHITE);
	}

	/**
	 * 设置头像
	 */
	public void setImageUrl(String photoUrl) {
		// A null or empty URL leaves the current image unchanged.
		if (!TextUtils.isEmpty(photoUrl)) {
			// A disk cache hit returns the bitmap without calling back.
			Bitmap cached = new AsyncBitmapLoader().loadBitmap(photoUrl, new AsyncBitmapLoader.ImageCallBack2() {

				@Override
				public void imageLoad(Bitmap bitmap) {
					setImageBitmap(bitmap);
				}

			});
			// Each call makes a new loader with an empty memory map, so a non-null result here can
			// only come from the disk cache.
			if (cached != null) {
				setImageBitmap(cached);
			}
		}
	}

	Paint paint;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		path = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Dimensions are inset by 3 px. For a 100x100 view the clip circle is centred at 48.5 with
		// radius 48.5, and the white disc has radius 50.
		float centerHeight = getMeasuredHeight() - 3;
		float centerWidth = getMeasuredWidth() - 3;
		// The clip path is built on the first draw after each size change and reused until the next.
		if (path == null) {
			path = new Path();
			path.addCircle(centerWidth / 2, centerHeight / 2, Math.min(centerWidth / 2, centerHeight / 2), Path.Direction.CCW);
			path.close();
		}
		canvas.drawCircle(centerWidth / 2, centerHeight / 2, Math.min(centerWidth / 2, centerHeight / 2) + 1.5f, paint);
		// Restoring to this count undoes both the save and the clip, so later drawing is not
		// clipped.
		int saveState = canvas.getSaveCount();
		canvas.save();
		canvas.setDrawFilter(mPaintFlagsDrawFilter);
		canvas.clipPath(path);
		// Fills the circle with white beneath the image, so transparent areas show white.
		canvas.drawColor(Color.WHITE);
		super.onDraw(canvas);
		canvas.restoreToCount(saveState);
	}
}
