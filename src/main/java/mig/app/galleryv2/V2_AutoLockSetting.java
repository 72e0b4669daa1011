/*
 * Shows the stored auto-lock minutes as the checked choice and stores a new choice at once, with
 * no separate save step.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import mig.app.gallery_pro.R;

/**
 * The auto-lock time: each choice's tag holds its minutes; the stored one is shown checked, and
 * the one picked is stored.
 */
public class V2_AutoLockSetting extends Activity {
	DataHandler dataHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_autolock);
		MainMenu.ask_password = false;
		dataHandler = new DataHandler(getApplicationContext());
		RadioGroup group = (RadioGroup) findViewById(R.id.autolock_group);
		// Tags are strings, so the stored int is turned into one: a stored 5 gives "5", which
		// checks the choice tagged "5".
		String stored = "" + dataHandler.getAutoLockTime(getApplicationContext());
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getTag().equals(stored)) {
				group.check(group.getChildAt(i).getId());
			}
		}
		// Set after the restore above, so checking the stored choice does not write it back.
		group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String minutes = (String) findViewById(checkedId).getTag();
				dataHandler.setAutoLockTime(getApplicationContext(), Integer.parseInt(minutes));
			}
		});
	}
}
