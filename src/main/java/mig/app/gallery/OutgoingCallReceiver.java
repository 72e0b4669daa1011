package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.engine.MainActivity;

/**
 * Stealth mode's way back in: dialling *#007# cancels that call and opens the app through
 * MainActivity, enabled again for this (MainActivity hides it again while stealth mode is on).
 */
public class OutgoingCallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("*#007#".equals(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER))) {
			setResultData(null);
			context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, MainActivity.class),
					PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
			Intent launch = new Intent(context, MainActivity.class);
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}
}
