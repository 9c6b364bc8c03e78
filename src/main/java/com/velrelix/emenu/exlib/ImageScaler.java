/*
 * getOrientation turns the EXIF orientation tag into degrees. getScaledImage uses that angle to
 * swap the axes, chooses a power-of-two sample size for a cheaper decode, and finishes with a
 * matrix that rotates and applies the remaining scale.
 */
package com.velrelix.emenu.exlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 按目标大小解码图片文件, 并按EXIF方向旋转.
 */
public final class ImageScaler {

	/**
	 * @return 图片的EXIF旋转角度(0, 90, 180, 270)
	 */
	public static int getOrientation(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				// Flipped or transposed orientations, a missing tag and a read failure all return
				// 0.
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * 解码并缩放图片, 使其放入width x height之内(保持比例); 为0的一边不限制.
	 * @return 解码失败时为null
	 */
	public static Bitmap getScaledImage(String path, int orientation, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// At 90 or 270 degrees the stored width and height swap, so the fit is measured on the
		// image as it will appear.
		int srcWidth = (orientation % 180 == 0) ? options.outWidth : options.outHeight;
		int srcHeight = (orientation % 180 == 0) ? options.outHeight : options.outWidth;
		if (srcWidth <= 0 || srcHeight <= 0) {
			return null;
		}
		float scale = 1f;
		if (width > 0) {
			scale = (float) width / srcWidth;
		}
		// The smaller ratio wins so both limits hold. Example: a 4000x3000 source fitted into
		// 800x800 gives 0.2 by width and 0.267 by height, so scale is 0.2. If both limits are 0,
		// scale stays 1.
		if (height > 0 && (width <= 0 || (float) height / srcHeight < scale)) {
			scale = (float) height / srcHeight;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size while the result stays at or above the target. For 0.2: 2 gives
		// 0.4 and 4 gives 0.8, but 8 would give 1.6, so inSampleSize ends at 4.
		while (scale * options.inSampleSize * 2 <= 1f) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// The remaining factor after sampling, here 0.2 x 4 = 0.8. It is applied together with the
		// rotation when the final bitmap is built.
		float rest = scale * options.inSampleSize;
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation);
		matrix.postScale(rest, rest);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
