/*
 * Converts dp to pixels and loads images in two steps. decodeScaledUri reads only the bounds, asks
 * ImageCache.calculateInSampleSize for a power-of-2 divisor and decodes again with it.
 * resizeBitmap then scales a bitmap to fit a box exactly, keeping its aspect.
 */
package com.ixberix.bodyslimfacethinselfiephoto.wrpimage;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixberix.bodyslimfacethinselfiephoto.ImageCache;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

	public static int dpToPx(Context context, int dp) {
		// Rounded to the nearest pixel: 24 dp at density 1.5 gives 36 px, and 3 dp gives 4.5,
		// rounded to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Decodes the image at uri, sampled down no further than width by height.
	 */
	public static Bitmap decodeScaledUri(Context context, Uri uri, float width, float height) throws IOException {
		ContentResolver resolver = context.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds pass fills outWidth and outHeight without allocating pixels. It consumes the
		// stream, so the Uri is opened again for the real decode.
		options.inJustDecodeBounds = true;
		try (InputStream in = resolver.openInputStream(uri)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		// The float sizes are truncated, so 200.9 becomes 200.
		options.inSampleSize = ImageCache.calculateInSampleSize(options, (int) width, (int) height);
		options.inJustDecodeBounds = false;
		try (InputStream in = resolver.openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// A null result means the data could not be decoded; it becomes an IOException so
			// callers handle it like a read failure.
			if (bitmap == null) {
				throw new IOException("Not an image: " + uri);
			}
			return bitmap;
		}
	}

	/**
	 * Scales the bitmap to fit within width by height, keeping its aspect.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		// The smaller ratio makes the tighter side fit. For 800×600 into 400×400, min(0.5, 0.667)
		// = 0.5 gives 400×300. Smaller bitmaps are enlarged the same way.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		// Math.max keeps each side at least 1 pixel; 1000×1 into 100×100 would otherwise round its
		// height of 0.1 down to 0.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}
}
