package com.garvodex;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Shrinks a bitmap to fit within maxWidth x maxHeight, keeping its aspect ratio, and rotates it by
 * the given degrees (AddContacts). A null bitmap stays null.
 */
public class BitmapProcessor {
	private Bitmap bitmap;

	public BitmapProcessor(Bitmap bitmap, int maxWidth, int maxHeight, int degrees) {
		if (bitmap != null) {
			// The box applies to the rotated picture, so a quarter turn swaps its sides.
			if (degrees % 180 != 0) {
				int w = maxWidth;
				maxWidth = maxHeight;
				maxHeight = w;
			}
			float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
					(float) maxHeight / bitmap.getHeight()));
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			matrix.postRotate(degrees);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
