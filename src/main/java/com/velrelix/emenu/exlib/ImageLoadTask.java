/*
 * Executed with a single file path; only paths[0] is used. doInBackground reads the EXIF rotation
 * and passes the path, rotation and target size to ImageScaler, away from the UI thread.
 * onPostExecute then runs on the UI thread, sets the scale type and shows the bitmap. A null
 * bitmap leaves the view unchanged.
 */
package com.velrelix.emenu.exlib;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 在后台解码缩放图片文件, 完成后显示在ImageView上.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	private final ImageView imageView;
	private final int width;
	private final int height;
	private final ImageView.ScaleType scaleType;

	/**
	 * @param width 目标宽度, 0为按高度等比
	 * @param height 目标高度, 0为按宽度等比
	 */
	public ImageLoadTask(ImageView imageView, int width, int height, ImageView.ScaleType scaleType) {
		this.imageView = imageView;
		this.width = width;
		this.height = height;
		this.scaleType = scaleType;
	}

	@Override
	protected Bitmap doInBackground(String... paths) {
		return ImageScaler.getScaledImage(paths[0], ImageScaler.getOrientation(paths[0]), width, height);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setScaleType(scaleType);
			imageView.setImageBitmap(bitmap);
		}
	}
}
