/*
 * Expects ImageCache.bitmap to hold a photo before it starts and displays that bitmap unchanged.
 * On Save it writes the bitmap at JPEG quality 100 into AppState.defaultLocation. It closes on
 * success and stays open with a toast on failure.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo in ImageCache.bitmap; Save writes it as a JPEG into the save folder.
 */
public class CropActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		((ImageView) findViewById(R.id.ivPhoto)).setImageBitmap(ImageCache.bitmap);
		findViewById(R.id.btnSave).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		File folder = new File(AppState.defaultLocation);
		// The result of mkdirs is not checked; a folder that cannot be created shows up as an
		// IOException when the file is opened below.
		folder.mkdirs();
		// The name is IMG_ followed by the digits of currentTimeMillis, so saves made in different
		// milliseconds get different names.
		File photo = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			ImageCache.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			finish();
		} catch (IOException e) {
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
		}
	}
}
