/*
 * Follows a photo from camera or gallery through HomeScreen into CropActivity, saves it there and
 * finds it again in MyImageViewer. It also pins the sampling, resizing and Uri-path helpers with
 * exact numbers. Photos are tagged with EXIF orientation 6, so a result taller than wide shows
 * that HomeScreen turned it upright.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AppState;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Preferencemanager;
import com.ixberix.bodyslimfacethinselfiephoto.myfavourite.MyImageViewer;
import com.ixberix.bodyslimfacethinselfiephoto.wrpimage.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/**
	 * The HomeScreen that the latest click launched; the assertions read its shadow.
	 */
	private HomeScreen home;

	/** Launches, forgets the intro and clicks the control; answers the request that it makes. */
	private IntentForResult click(int id) throws Exception {
		home = (HomeScreen) AppStart.launch(AppStart.store().url()).get();
		// The intro started on the first launch is dropped, so the next request is the one the
		// click made.
		shadowOf(home).clearNextStartedActivities();
		home.findViewById(id).performClick();
		IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		// Cleared again, so getNextStartedActivity afterwards shows only what handling the result
		// starts.
		shadowOf(home).clearNextStartedActivities();
		return request;
	}

	/** The device's media scanner, which the host lacks: a file is scanned to its own file: Uri. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Answers any call with the file: Uri of the path in arg. The remaining overrides
			// exist only to satisfy ContentProvider and return empty values.
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A landscape JPEG taken with the camera turned, EXIF orientation 6 (rotate 90). */
	private static File turnedPhoto(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The photo is 800×600, landscape. Orientation 6 is written afterwards by rewriting
			// the file's EXIF, so a reader that honours it must turn the photo into 600×800.
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();
		return file;
	}

	private void assertUprightInCropScreen() {
		// Taller than wide on both copies means the rotation was applied before CropActivity
		// started.
		assertTrue(ImageCache.bitmap.getHeight() > ImageCache.bitmap.getWidth());
		assertTrue(HomeScreen.croppedBitmap.getHeight() > HomeScreen.croppedBitmap.getWidth());
		assertEquals(CropActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraPhotoComesOutUprightInCropScreen() throws Exception {
		// Cleared so that a bitmap left over from an earlier test cannot satisfy the upright
		// check.
		HomeScreen.croppedBitmap = null;
		// Registered under the MediaStore authority, so calls that HomeScreen makes to that
		// authority reach MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		IntentForResult camera = click(R.id.frmOpenCamera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is asked, with request code 99, to write to the EXTRA_OUTPUT file. The test
		// writes the turned photo there itself, then returns RESULT_OK with an empty Intent.
		assertEquals(99, camera.requestCode);
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		turnedPhoto(new File(output.getPath()));
		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		assertUprightInCropScreen();
	}

	@Test
	public void galleryPhotoComesOutUprightAndUnreadableOneIsRefused() throws Exception {
		File picked = turnedPhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
		// The bytes are kept to show that turning the gallery photo upright leaves the picked file
		// untouched.
		byte[] original = Files.readAllBytes(picked.toPath());
		IntentForResult gallery = click(R.id.frmOpenGallery);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		assertEquals(98, gallery.requestCode);

		// A cancelled pick with no data starts nothing.
		shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());

		shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertUprightInCropScreen();
		assertArrayEquals(original, Files.readAllBytes(picked.toPath()));

		// A file: Uri to a file that does not exist must show the error toast and start nothing.
		File gone = new File(picked.getParent(), "gone.jpg");
		shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
		assertEquals("Error getting image, try again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void cropScreenSavesPhotoThatMyWorkLists() throws Exception {
		// A nested folder that does not exist yet, so MyImageViewer at first lists nothing and
		// shows tvEmpty.
		File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved/photos");
		Preferencemanager.setDefaultLocation(folder.getPath());
		// The launch inside click comes after setDefaultLocation. The screens read
		// AppState.defaultLocation rather than the preference, so the folder reaches them through
		// that launch.
		ListView photos = Robolectric.buildActivity(MyImageViewer.class, click(R.id.frmmywork).intent).setup().get()
				.findViewById(R.id.lvPhotos);
		assertEquals(0, photos.getCount());
		assertEquals(R.id.tvEmpty, photos.getEmptyView().getId());

		ImageCache.bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
		// Saving creates the missing folders and writes the 300×400 bitmap at full size, so the
		// bounds-only decode reports a height of 400.
		crop.findViewById(R.id.btnSave).performClick();
		assertTrue(crop.isFinishing());
		File saved = folder.listFiles()[0];
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved.getPath(), size);
		assertEquals(400, size.outHeight);

		File older = new File(folder, "older.jpg");
		// An empty file dated 60 s before the saved photo must be listed after it; it is listed
		// even though it holds no image.
		new FileOutputStream(older).close();
		older.setLastModified(saved.lastModified() - 60000);
		photos = Robolectric.buildActivity(MyImageViewer.class).setup().get().findViewById(R.id.lvPhotos);
		assertEquals(Arrays.asList(saved, older), Arrays.asList(photos.getItemAtPosition(0), photos.getItemAtPosition(1)));
	}

	@Test
	public void sampleSizeAndResizeRules() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 800;
		options.outHeight = 600;
		// For 800×600 against 200×150, halving twice gives exactly 200×150 and a third halving
		// falls short, so the size is 4.
		assertEquals(4, ImageCache.calculateInSampleSize(options, 200, 150));
		// Asking for 201 wide stops at 2, since 800/4 = 200 < 201; asking for 151 high likewise
		// fails at 600/4 = 150.
		assertEquals(2, ImageCache.calculateInSampleSize(options, 201, 150));
		assertEquals(2, ImageCache.calculateInSampleSize(options, 200, 151));
		// A width of 1000 exceeds even 800/2, so there is no sampling and the size is 1.
		assertEquals(1, ImageCache.calculateInSampleSize(options, 1000, 100));

		Bitmap landscape = ImageUtils.resizeBitmap(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888), 400, 400);
		Bitmap portrait = ImageUtils.resizeBitmap(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888), 400, 400);
		// Both fit 400×400 with scale 0.5, set by the longer side: 800×600 becomes 400×300 and
		// 600×800 becomes 300×400.
		assertArrayEquals(new int[] { 400, 300, 300, 400 },
				new int[] { landscape.getWidth(), landscape.getHeight(), portrait.getWidth(), portrait.getHeight() });
	}

	@Test
	public void contentUriGivesMediaStorePath() {
		ContentValues photo = new ContentValues();
		// Only a display name is inserted into Robolectric's MediaStore. The test expects the DATA
		// path to lie in a Pictures folder, with a file name starting with 5 and ending in .jpg.
		photo.put(MediaStore.Images.Media.DISPLAY_NAME, "5.jpg");
		Uri picked = RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
		String path = ImageCache.getPathFromUri(RuntimeEnvironment.getApplication(), picked);
		assertTrue(path, path.matches("/.*/Pictures/5[^/]*\\.jpg"));
	}
}
