/*
 * Keeps the photo under edit and the screen size in static fields shared by the screens. It also
 * offers two static helpers: one turns a picked Uri into a file path, the other picks a decode
 * sample size.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The photo being edited, the screen size, and the helpers that read a picked photo.
 */
public class ImageCache {

	public static int    screenWidth;
	public static int    screenHeight;
	public static Bitmap bitmap;

	/**
	 * The file path of a file: Uri, or the MediaStore DATA column of a content: Uri; null when there is none.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		// A query the resolver cannot answer gives a null cursor, which is reported as no path.
		if (cursor == null) {
			return null;
		}
		try {
			// An empty cursor gives null, and a missing DATA column throws; the finally block
			// closes the cursor on every one of these paths.
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The largest power of 2 that keeps both sides of the decoded image at least the requested size.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Doubles while both halved sides still reach the request. For 800×600 against 200×150,
		// size 2 gives 400×300 and size 4 gives 200×150. Size 8 would give a width of 100, below
		// 200, so 4 is returned.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
