/*
 * The launcher entry. Counts the launch, then sends the user on: to TrailModeExpired once the trial
 * is over and the gallery bundle is not bought, to SingleDoor while no lock is stored yet (the
 * default mode's stored value is "no data"), and else to V2_Password_Page. Both lock screens open
 * MainMenu afterwards because of the "openMainMenu" extra. While stealth mode is on it hides its
 * launcher entry again, which the *#007# dial code had shown to open it.
 */
package android.engine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.SingleDoor;
import mig.app.galleryv2.TrailModeExpired;
import mig.app.galleryv2.V2_Password_Page;

public class MainActivity extends Activity {
	public static final String OPEN_MAIN_MENU = "openMainMenu";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Engine_SharedPreference preference = new Engine_SharedPreference(this);
		preference.setNavigationCount(new EngineIO(this).getAppUsageCount() + 1);
		DataHandler dataHandler = new DataHandler(getApplicationContext());
		Intent intent;
		if (dataHandler.getCountDownDay(this) >= dataHandler.TRAIL_TIME && !dataHandler.purchasedGallery(this)) {
			intent = new Intent(this, TrailModeExpired.class);
		} else if (Lockservice.storedLock(this).equals("no data")) {
			intent = new Intent(this, SingleDoor.class);
		} else {
			intent = new Intent(this, V2_Password_Page.class);
		}
		intent.putExtra(OPEN_MAIN_MENU, true);
		startActivity(intent);
		if (dataHandler.getIsStealthMode(this)) {
			getPackageManager().setComponentEnabledSetting(new ComponentName(this, MainActivity.class),
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}
		finish();
	}
}
