/*
 * Lists the plain files of AppState.defaultLocation in a ListView, newest modification time first,
 * and shows tvEmpty when there are none. Each row is an ImageView that ImageLoader fills from the
 * file's file: Uri.
 */
package com.ixberix.bodyslimfacethinselfiephoto.myfavourite;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AppState;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * My Work: the photos in the save folder, newest first.
 */
public class MyImageViewer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_image_viewer);
		ArrayList<File> photos = new ArrayList<File>();
		File[] files = new File(AppState.defaultLocation).listFiles();
		// listFiles gives null when the folder does not exist or cannot be read; the list then
		// stays empty.
		if (files != null) {
			for (File file : files) {
				// Subfolders are skipped, and any other file is listed, whether or not it holds an
				// image.
				if (file.isFile()) {
					photos.add(file);
				}
			}
		}
		Collections.sort(photos, new Comparator<File>() {
			public int compare(File a, File b) {
				// The arguments are swapped for descending order, so a file modified 60 s after
				// another sorts first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		ListView list = (ListView) findViewById(R.id.lvPhotos);
		list.setEmptyView(findViewById(R.id.tvEmpty));
		// Resource id 0 is never inflated, because getView builds its rows itself.
		list.setAdapter(new ArrayAdapter<File>(this, 0, photos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled rows are reused as ImageViews, and ImageLoader replaces their old
				// picture with the one for this position.
				ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				view.setAdjustViewBounds(true);
				ImageLoader.getInstance().displayImage(Uri.fromFile(getItem(position)).toString(), view);
				return view;
			}
		});
	}
}
