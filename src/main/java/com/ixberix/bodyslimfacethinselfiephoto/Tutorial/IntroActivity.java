/*
 * A single-button screen: clicking btnStart finishes it and returns to the activity that launched
 * it, which the tests show is HomeScreen on the very first launch.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;

/**
 * The intro shown at the first launch; its button closes it.
 */
public class IntroActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		findViewById(R.id.btnStart).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
