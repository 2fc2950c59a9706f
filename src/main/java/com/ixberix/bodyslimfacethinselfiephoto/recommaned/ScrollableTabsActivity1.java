/*
 * Sets up a TabHost whose two tabs show ListViews already in the layout, each backed by one of
 * HomeScreen's static product lists. In each row map, "appname" gives the title, "name" the icon
 * file under HomeScreen.imageBaseUrl, and "url" the page opened on a tap. Rows use the
 * gridview_item_ads layout, and icons load through ImageLoader with
 * HomeScreen.imageDisplayOptions.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Recommended: two tabs listing HomeScreen.products and HomeScreen.otherProducts; a tap opens the app's url.
 */
public class ScrollableTabsActivity1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scrollable_tabs);
		TabHost tabs = (TabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		tabs.setup();
		addTab(tabs, R.id.lvProducts, getString(R.string.top_apps), HomeScreen.products);
		addTab(tabs, R.id.lvOtherProducts, getString(R.string.other_apps), HomeScreen.otherProducts);
	}

	private void addTab(TabHost tabs, int listId, String label, final ArrayList<HashMap<String, String>> apps) {
		ListView list = (ListView) findViewById(listId);
		list.setAdapter(new ArrayAdapter<HashMap<String, String>>(this, 0, apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated from gridview_item_ads only when there is no recycled row
				// to reuse.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.gridview_item_ads, parent, false);
				((TextView) row.findViewById(R.id.appname_gridview_ads)).setText(getItem(position).get("appname"));
				// The icon address is plain concatenation: with imageBaseUrl ending in "image/"
				// and name "a.png", the icon loads from image/a.png on that host.
				ImageLoader.getInstance().displayImage(HomeScreen.imageBaseUrl + getItem(position).get("name"),
						(ImageView) row.findViewById(R.id.android_gridview_image_ads), HomeScreen.imageDisplayOptions, null);
				return row;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes apps directly; if no installed app can view the url,
				// startActivity throws ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).get("url"))));
			}
		});
		// The label serves as both the tab tag and the indicator text, and the tab content is the
		// list with the given id.
		tabs.addTab(tabs.newTabSpec(label).setIndicator(label).setContent(listId));
	}
}
