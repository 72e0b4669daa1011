/*
 * Reads an entry from a LockPad and checks it against the lock of the door being asked. A right
 * first door leads to the second door when one is set; otherwise the user is let through. Voice
 * answers come back through onActivityResult and go through the same check. A right final entry
 * stamps the time from which Lockservice.show_password_dialog measures the auto-lock.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.engine.MainActivity;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import mig.app.gallery_pro.R;

/**
 * Asks the stored lock (DataHandler.get_Default_Mode), then the double door's second one when that
 * option is on. Right: the screen below (or the locked app) is let through, and MainMenu opens when
 * MainActivity asked for it. Back leaves for the home screen.
 */
public class V2_Password_Page extends Activity {
	DataHandler dataHandler;
	LockPad pad;
	/**
	 * False while the primary lock is asked; once the first door is passed it is set, and from
	 * then on expected() compares with the secondary lock.
	 */
	boolean secondDoor = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataHandler = new DataHandler(getApplicationContext());
		pad = new LockPad(this);
		findViewById(R.id.lock_kinds).setVisibility(View.GONE);
		findViewById(R.id.lock_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				check(pad.entry());
			}
		});
		findViewById(R.id.lock_forgot).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				forgot();
			}
		});
		pad.show(dataHandler.get_Default_Mode(getApplicationContext()), "Enter your");
	}

	/** The lock of the door being asked. */
	String expected() {
		if (!secondDoor) {
			return Lockservice.storedLock(getApplicationContext());
		} else if (pad.kind.equals("pattern")) {
			return dataHandler.getSecondaryPattern(getApplicationContext());
		}
		return dataHandler.getSecondaryPIN(getApplicationContext());
	}

	void check(String entry) {
		if (!entry.equalsIgnoreCase(expected())) {
			Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
			if (dataHandler.getVibrator(getApplicationContext())) {
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
			}
			// The same door stays asked, with an empty pad; tries are not counted.
			pad.clear();
		} else if (!secondDoor && dataHandler.getIsDoubleDoor(getApplicationContext())
				&& !dataHandler.getDoubleDoor(getApplicationContext()).equals("no data")) {
			secondDoor = true;
			pad.show(dataHandler.getDoubleDoor(getApplicationContext()), "Enter your second");
		} else {
			// With an auto-lock time of 5 minutes, Lockservice asks again only once 300000 ms have
			// passed since this stamp.
			dataHandler.setAutoLockTimeInterval(getApplicationContext(), System.currentTimeMillis());
			MainMenu.ask_password = false;
			if (getIntent().getBooleanExtra(MainActivity.OPEN_MAIN_MENU, false)) {
				startActivity(new Intent(this, MainMenu.class));
			}
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String entry = "";
		// The recognizer may return several phrases; the one matching the expected lock is used,
		// otherwise the empty entry goes to check.
		for (String phrase : LockPad.heard(resultCode, data)) {
			if (phrase.equalsIgnoreCase(expected())) {
				entry = phrase;
			}
		}
		check(entry);
	}

	/** Asks the hint question; the right answer shows the stored lock. */
	void forgot() {
		final String question = dataHandler.getHintQuestion(getApplicationContext());
		if (question.equals("no data")) {
			Toast.makeText(this, "No hint question is set", Toast.LENGTH_SHORT).show();
			return;
		}
		final EditText answer = new EditText(this);
		new AlertDialog.Builder(this).setTitle(question).setView(answer)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (answer.getText().toString().equalsIgnoreCase(
								dataHandler.getHintAnswer(getApplicationContext()))) {
							new AlertDialog.Builder(V2_Password_Page.this).setTitle("Your password")
									.setMessage(Lockservice.storedLock(getApplicationContext()))
									.setPositiveButton("OK", null).show();
						} else {
							Toast.makeText(V2_Password_Page.this, "Wrong answer", Toast.LENGTH_SHORT).show();
						}
					}
				}).show();
	}

	@Override
	public void onBackPressed() {
		// Going to the home screen rather than back keeps the screen below covered, since this
		// page finishes without being passed.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);
		finish();
	}
}
