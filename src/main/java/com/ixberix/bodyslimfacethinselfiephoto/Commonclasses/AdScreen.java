/*
 * Both buttons share one listener that tells them apart by view id, so any click other than
 * btnYes, btnNo included, just finishes this screen and uncovers the activity below it.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;

/**
 * The exit screen: Yes ends the app, No returns home.
 */
public class AdScreen extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_screen);
		findViewById(R.id.btnYes).setOnClickListener(this);
		findViewById(R.id.btnNo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnYes) {
			// finishAffinity first closes every activity in this task, and killing the app's own
			// process then ends the app entirely.
			finishAffinity();
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			finish();
		}
	}
}
