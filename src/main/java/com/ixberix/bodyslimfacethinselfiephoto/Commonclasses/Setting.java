/*
 * Fills the field with the current save folder from Preferencemanager. On Save it trims the entry,
 * refuses an empty one with a toast, and otherwise stores it and closes.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;

/**
 * Shows the save folder and lets the user change it.
 */
public class Setting extends Activity implements View.OnClickListener {

	EditText locationText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		locationText = (EditText) findViewById(R.id.etLocation);
		locationText.setText(Preferencemanager.getDefaultLocation());
		findViewById(R.id.btnSave).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming makes an entry of only spaces, such as " ", count as empty.
		String location = locationText.getText().toString().trim();
		if (location.isEmpty()) {
			Toast.makeText(this, R.string.empty_location, Toast.LENGTH_SHORT).show();
			return;
		}
		Preferencemanager.setDefaultLocation(location);
		// CropActivity and MyImageViewer read this static field rather than the preference, so it
		// is updated too for the change to take effect right away.
		AppState.defaultLocation = location;
		finish();
	}
}
