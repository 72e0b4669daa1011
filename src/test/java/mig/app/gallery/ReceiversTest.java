/*
 * Robolectric tests for two broadcast paths: firing the alarm that MainMenu schedules during setup
 * must start Lockservice, and an outgoing-call broadcast must pass ordinary numbers through while
 * swallowing the dial code *#007# and opening MainActivity instead. The dial helper sends the
 * ordered broadcast with the number as the initial result data. It then reads the final result
 * data in a last receiver once the main looper has run every receiver.
 */
package mig.app.gallery;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.engine.MainActivity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.MainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	/**
	 * One Robolectric application, used both to reach system services and shadows and to send the
	 * broadcasts.
	 */
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void mainMenusAlarmStartsLockservice() {
		Robolectric.buildActivity(MainMenu.class).setup();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Started services are cleared only after setup, so the assertion below sees the service
		// the alarm started and not one started while MainMenu was being created.
		shadowOf(app).clearStartedServices();
		alarms.fireAlarm(alarm);
		// Idling the main looper runs the work the fired alarm posted before the started-service
		// queue is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Lockservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	String dial(String number) {
		// A one-element array lets the anonymous receiver write back; "not delivered" remains if
		// the final receiver never runs.
		final String[] result = { "not delivered" };
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		// The final receiver runs after every other receiver of the ordered broadcast, so it sees
		// whatever result data they left. The initial data is the number itself, so getting the
		// number back means the call goes ahead, and null means a receiver cleared it.
		app.sendOrderedBroadcast(call, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				result[0] = getResultData();
			}
		}, null, Activity.RESULT_OK, number, null);
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void dialCodeOpensTheLaunchFlowInsteadOfTheCall() {
		ComponentName launcher = new ComponentName(app, MainActivity.class);
		// Stealth mode on and the launcher component disabled is the hidden state in which the
		// dial code is the way back into the app.
		new DataHandler(app).setIsStealthMode(app, true);
		app.getPackageManager().setComponentEnabledSetting(launcher,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		assertEquals("5551234", dial("5551234"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(dial("*#007#"));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		// Handling the code re-enables the launcher for the moment; building MainActivity from the
		// opened intent must disable it again, restoring the hidden state.
		assertTrue(app.getPackageManager().getComponentEnabledSetting(launcher)
				!= PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
		Robolectric.buildActivity(MainActivity.class, opened).setup();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				app.getPackageManager().getComponentEnabledSetting(launcher));
	}
}
