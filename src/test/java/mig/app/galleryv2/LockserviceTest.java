/*
 * Checks when Lockservice opens V2_Password_Page by faking the foreground task through
 * ActivityManager's shadow. Each test stores a PIN and lock lists, sets the app state through
 * MainMenu, starts the service and asserts through front which foreground activities bring up the
 * page. A destroy followed by reset and startService stands for a fresh process that has only
 * storage to go on.
 */
package mig.app.galleryv2;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import mig.app.gallery_pro.R;
import mig.applock.smart.StoreList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockserviceTest {
	Application app = RuntimeEnvironment.getApplication();
	DataHandler data = new DataHandler(app);

	/** A new process: nothing of the service's state in memory. */
	@Before
	public void reset() {
		Lockservice.updatedArrayList(new ArrayList<String>());
		Lockservice.updatedArrayListGallery(new ArrayList<String>());
		new Lockservice().setAppIsRunning(false);
		MainMenu.ask_password = false;
	}

	void store(String key, String... names) {
		StoreList.SerailizedArrayList(new ArrayList<String>(Arrays.asList(names)), app, key);
	}

	/** Puts the activity in front, lets the service look, returns the page it opened or null. */
	Intent front(String cls) {
		RunningTaskInfo task = new RunningTaskInfo();
		// The package is the class name up to its last dot, so "com.android.settings.Settings"
		// gets package "com.android.settings", the entry stored in GlobalAppList.
		task.topActivity = new ComponentName(cls.substring(0, cls.lastIndexOf('.')), cls);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		// Advancing the main looper by 2.5 s lets whatever the service has scheduled within that
		// time run before the started activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		return shadowOf(app).getNextStartedActivity();
	}

	ServiceController<Lockservice> startService() {
		// Drops pages left from earlier steps, so the next front sees only what follows this
		// start.
		shadowOf(app).clearNextStartedActivities();
		return Robolectric.buildService(Lockservice.class).create().startCommand(0, 1);
	}

	/** MainMenu's exit dialog; System.exit is stopped by a SecurityManager. */
	void exitWith(int button) {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Allowing every permission lets this manager be installed and removed again, while
		// checkExit turns System.exit into an exception that the empty catch swallows.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
		} catch (SecurityException exited) {
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void lockedAppIsAskedEachTimeItComesToTheFront() {
		data.setPrimaryPIN(app, "1234");
		store("GlobalAppList", "com.android.settings");
		store("GlobalAppListGallery", "com.cooliris.media.Gallery");
		// Leaving through activate_hide is what arms the locks here; the second test leaves
		// through deactivate_exit and nothing is asked.
		exitWith(R.id.activate_hide);
		ServiceController<Lockservice> service = startService();
		Intent page = front("com.android.settings.Settings");
		assertEquals(V2_Password_Page.class.getName(), page.getComponent().getClassName());
		V2_Password_Page p = Robolectric.buildActivity(V2_Password_Page.class, page).setup().get();
		((EditText) p.findViewById(R.id.lock_pin)).setText("1234");
		p.findViewById(R.id.lock_ok).performClick();
		assertTrue(p.isFinishing());
		// After the unlock, Settings, the launcher and Viewer bring no prompt; Viewer shares the
		// package of the locked Gallery class but not its class name, so the gallery list is
		// matched by class name.
		assertNull(front("com.android.settings.Settings"));
		assertNull(front("com.android.launcher.Launcher"));
		assertNull(front("com.cooliris.media.Viewer"));
		// Settings left the front in between, so it is asked for again.
		assertTrue(front("com.android.settings.Settings") != null);
		assertTrue(front("com.cooliris.media.Gallery") != null);

		service.destroy();
		// After destroy and reset the in-memory lists are empty, so the two prompts below show
		// that the new service reloaded both lists from storage.
		reset();
		startService();
		assertTrue(front("com.android.settings.Settings") != null);
		assertTrue(front("com.cooliris.media.Gallery") != null);
	}

	@Test
	public void nothingIsAskedInsideTheAppOrAfterDeactivateAndExit() {
		data.setPrimaryPIN(app, "1234");
		store("GlobalAppList", "com.android.settings");
		// MainMenu is open and was never left through its exit dialog, so a locked package in
		// front brings no prompt.
		Robolectric.buildActivity(MainMenu.class).setup();
		ServiceController<Lockservice> service = startService();
		assertNull(front("com.android.settings.Settings"));
		service.destroy();

		// With show_again false, deactivate_exit ends the app without its note dialog and the
		// stored running state stays true; the restarted service then asks for nothing.
		data.set_show_again(app, false);
		exitWith(R.id.deactivate_exit);
		assertTrue(data.get_App_Running_State(app));
		reset();
		startService();
		assertNull(front("com.android.settings.Settings"));
	}
}
