package mig.app.galleryv2;

import android.os.Bundle;
import android.view.View;

import mig.app.gallery_pro.R;

/**
 * The double door's second lock (V2AdvancedOption's Create/Change): SingleDoor's screen without
 * voice, storing the secondary PIN or pattern and its kind.
 */
public class V2LockMode extends SingleDoor {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.lock_kind_voice).setVisibility(View.GONE);
	}

	@Override
	void store(String kind, String lock) {
		if (kind.equals("pin")) {
			dataHandler.setSecondaryPIN(getApplicationContext(), lock);
		} else {
			dataHandler.setSecondaryPattern(getApplicationContext(), lock);
		}
		dataHandler.setDoubdleDoor(getApplicationContext(), kind);
	}
}
