package mig.app.galleryv2;

import android.app.Activity;
import android.content.Intent;
import android.engine.MainActivity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.ArrayList;

import mig.app.gallery_pro.R;

/**
 * Lock Mode: the user picks PIN, pattern or voice and enters it twice; the lock and the mode are
 * stored. Opened by MainActivity (no lock yet, then MainMenu follows) and by MainMenu.
 */
public class SingleDoor extends Activity {
	DataHandler dataHandler;
	LockPad pad;
	/** The first entry, null until it is given. */
	String first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared so that coming back to the screen below does not ask the password.
		MainMenu.ask_password = false;
		dataHandler = new DataHandler(getApplicationContext());
		pad = new LockPad(this);
		findViewById(R.id.lock_forgot).setVisibility(View.GONE);
		kindButton(R.id.lock_kind_pin, "pin");
		kindButton(R.id.lock_kind_pattern, "pattern");
		kindButton(R.id.lock_kind_voice, "voice");
		findViewById(R.id.lock_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				entered(pad.entry());
			}
		});
		choose("pin");
	}

	void kindButton(int id, final String kind) {
		findViewById(id).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(kind);
			}
		});
	}

	void choose(String kind) {
		first = null;
		pad.show(kind, "Set your");
	}

	void entered(String entry) {
		if (entry.length() == 0) {
			Toast.makeText(this, "Please enter your password", Toast.LENGTH_SHORT).show();
		} else if (first == null) {
			first = entry;
			pad.show(pad.kind, "Confirm your");
		} else if (!first.equals(entry)) {
			Toast.makeText(this, "The two entries differ, please try again", Toast.LENGTH_SHORT).show();
			choose(pad.kind);
		} else {
			store(pad.kind, entry);
			Toast.makeText(this, "Password saved", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	void store(String kind, String lock) {
		if (kind.equals("pin")) {
			dataHandler.setPrimaryPIN(getApplicationContext(), lock);
		} else if (kind.equals("pattern")) {
			dataHandler.setPrimaryPattern(getApplicationContext(), lock);
		} else {
			dataHandler.setPrimaryGV(getApplicationContext(), lock);
		}
		dataHandler.set_Default_Mode(getApplicationContext(), kind);
		if (getIntent().getBooleanExtra(MainActivity.OPEN_MAIN_MENU, false)) {
			startActivity(new Intent(this, MainMenu.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ArrayList<String> phrases = LockPad.heard(resultCode, data);
		entered(phrases.isEmpty() ? "" : phrases.get(0));
	}
}
