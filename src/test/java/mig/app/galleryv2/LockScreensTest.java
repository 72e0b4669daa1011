/*
 * Robolectric tests for setting up a lock on SingleDoor and unlocking on V2_Password_Page with a
 * PIN, a tap pattern or spoken words. They also cover the second lock of double door, the hint
 * question, the auto-lock delay and Lockservice's decision to ask for the password. The helpers
 * drive the shared lock layout ids: pin types and confirms, tap clicks grid cells by digit, say
 * feeds speech results, and started drains the started-activity queue. Every stored value is read
 * back through DataHandler, whose unset values read "no data".
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.engine.MainActivity;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import mig.app.gallery_pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
	Application app = RuntimeEnvironment.getApplication();
	DataHandler data = new DataHandler(app);

	@Before
	public void reset() {
		// ask_password is static, so it survives from one test to the next; it is reset before
		// each test.
		MainMenu.ask_password = false;
	}

	static void pin(Activity a, String pin) {
		((EditText) a.findViewById(R.id.lock_pin)).setText(pin);
		a.findViewById(R.id.lock_ok).performClick();
	}

	/**
	 * Digits '1' to '9' number a 3×3 grid row by row: row (c - '1') / 3, column (c - '1') % 3,
	 * e.g. '8' gives index 7, row 2, column 1. After the cells, OK confirms the pattern.
	 */
	static void tap(Activity a, String cells) {
		ViewGroup grid = (ViewGroup) a.findViewById(R.id.lock_grid);
		for (char c : cells.toCharArray()) {
			((ViewGroup) grid.getChildAt((c - '1') / 3)).getChildAt((c - '1') % 3).performClick();
		}
		a.findViewById(R.id.lock_ok).performClick();
	}

	/**
	 * Opens speech input, checks that a recognizer intent was requested, and answers it with the
	 * phrases as RESULT_OK results; no phrases gives an empty result list.
	 */
	static void say(Activity a, String... phrases) {
		a.findViewById(R.id.lock_speak).performClick();
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(phrases)));
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, heard);
	}

	/** Whether cls is among the activities started since the last call. */
	boolean started(Class<?> cls) {
		boolean found = false;
		// Drains the whole queue, so a later call sees only activities started after this one.
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
			found |= i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
		}
		return found;
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Starts MainActivity from the launcher intent and returns what it started, which depends on
	 * whether a lock is already stored.
	 */
	Intent launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity main = open(MainActivity.class, launch);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void firstLaunchStoresThePinEnteredTwiceThenOpensMainMenu() {
		// With no lock stored, the launch flow leads to SingleDoor. An empty PIN, or two entries
		// that differ, store nothing; two equal entries store the PIN with mode "pin" and open
		// MainMenu.
		SingleDoor door = open(SingleDoor.class, launch());
		pin(door, "");
		assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
		pin(door, "1234");
		pin(door, "1243");
		assertEquals("The two entries differ, please try again", ShadowToast.getTextOfLatestToast());
		assertEquals("no data", data.getPrimaryPIN(app));
		pin(door, "1234");
		pin(door, "1234");
		assertEquals("1234", data.getPrimaryPIN(app));
		assertEquals("pin", data.get_Default_Mode(app));
		assertTrue(started(MainMenu.class));
		assertTrue(door.isFinishing());
	}

	@Test
	public void patternAndVoiceAreStoredTheSameWay() {
		SingleDoor door = open(SingleDoor.class, new Intent(app, SingleDoor.class));
		door.findViewById(R.id.lock_kind_pattern).performClick();
		tap(door, "1478");
		tap(door, "1478");
		assertEquals("1478", data.getPrimaryPattern(app));
		assertEquals("pattern", data.get_Default_Mode(app));
		// Opened directly instead of from the launch flow, SingleDoor stores the pattern but
		// starts no MainMenu.
		assertFalse(started(MainMenu.class));
		door = open(SingleDoor.class, new Intent(app, SingleDoor.class));
		door.findViewById(R.id.lock_kind_voice).performClick();
		say(door);
		assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
		say(door, "open sesame");
		say(door, "open sesame");
		assertEquals("open sesame", data.getPrimaryGV(app));
		assertEquals("voice", data.get_Default_Mode(app));
		assertTrue(door.isFinishing());
	}

	@Test
	public void laterLaunchAsksThePinAndOpensMainMenuWhenRight() {
		data.setPrimaryPIN(app, "1234");
		Intent toPage = launch();
		// With a PIN stored, the launch flow goes to the password page instead.
		assertEquals(V2_Password_Page.class.getName(), toPage.getComponent().getClassName());
		V2_Password_Page page = open(V2_Password_Page.class, toPage);
		pin(page, "4321");
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		// A wrong PIN shows a toast, vibrates and keeps the page open.
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertFalse(page.isFinishing());
		MainMenu.ask_password = true;
		pin(page, "1234");
		assertTrue(page.isFinishing());
		assertTrue(started(MainMenu.class));
		assertFalse(MainMenu.ask_password);
		// A right PIN clears ask_password and stores the current time as the last unlock, checked
		// here to within 5000 ms.
		assertTrue(System.currentTimeMillis() - data.getAutoLockTimeInterval(app) < 5000);
	}

	@Test
	public void patternAndVoicePagesAndBackGoesHome() {
		data.setPrimaryPattern(app, "1235");
		data.set_Default_Mode(app, "pattern");
		V2_Password_Page page = open(V2_Password_Page.class, new Intent(app, V2_Password_Page.class));
		tap(page, "1235");
		assertTrue(page.isFinishing());
		assertFalse(started(MainMenu.class));

		data.setPrimaryGV(app, "open sesame");
		data.set_Default_Mode(app, "voice");
		data.setVibrator(app, false);
		page = open(V2_Password_Page.class, new Intent(app, V2_Password_Page.class));
		say(page, "often same");
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		// With vibration turned off, a wrong voice answer must not vibrate.
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertFalse(page.isFinishing());
		// Any one of the results may match, and "Open sesame" unlocks against the stored "open
		// sesame", so the comparison ignores case.
		say(page, "often same", "Open sesame");
		assertTrue(page.isFinishing());

		page = open(V2_Password_Page.class, new Intent(app, V2_Password_Page.class));
		// Back on the lock page sends the user to the home screen and not into the app.
		page.onBackPressed();
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void forgotPasswordAsksTheHintQuestion() {
		data.setPrimaryPIN(app, "1234");
		V2_Password_Page page = open(V2_Password_Page.class, new Intent(app, V2_Password_Page.class));
		page.findViewById(R.id.lock_forgot).performClick();
		assertEquals("No hint question is set", ShadowToast.getTextOfLatestToast());
		data.setHintQuestion(app, "First pet?");
		data.setHintAnswer(app, "Rex");
		// "Tom" is checked first and leaves the "Wrong answer" toast; "Rex" then opens an alert
		// whose message is the stored PIN, without a new toast.
		for (String answer : new String[] { "Tom", "Rex" }) {
			page.findViewById(R.id.lock_forgot).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("First pet?", shadowOf(dialog).getTitle());
			((EditText) shadowOf(dialog).getView()).setText(answer);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void aPinStoresUnderTarget24AndAnEmptyStoredValueReadsBack() throws Exception {
		// from target 24 on, the platform refuses world-writable preferences
		app.getApplicationInfo().targetSdkVersion = 24;
		// The PIN must still store and read back after the target version is raised to 24.
		data.setPrimaryPIN(app, "1234");
		assertEquals("1234", data.getPrimaryPIN(app));
		String kept = DataHandler.primary_hint_ans_path;
		// The hint-answer path points at a new empty temp file for this test only and is restored
		// in finally, as the field is static.
		DataHandler.primary_hint_ans_path = File.createTempFile("hint", null).getPath();
		try {
			// The read runs on a daemon thread with a ten-second limit, so a read that never
			// returns fails the test instead of hanging it. An empty file must read back as "".
			FutureTask<String> answer = new FutureTask<String>(() -> data.getHintAnswer(app));
			Thread reader = new Thread(answer);
			reader.setDaemon(true);
			reader.start();
			assertEquals("", answer.get(10, TimeUnit.SECONDS));
		} finally {
			DataHandler.primary_hint_ans_path = kept;
		}
	}

	@Test
	public void doubleDoorCreateStoresTheSecondPattern() {
		ActivityController<V2AdvancedOption> options = Robolectric.buildActivity(V2AdvancedOption.class).setup();
		Button create = (Button) options.get().findViewById(R.id.v2_adv_dd_sett);
		// The button reads "Create" while no second lock exists and "Change" after one is stored.
		assertEquals("Create", create.getText().toString());
		create.performClick();
		V2LockMode mode = open(V2LockMode.class, shadowOf(app).getNextStartedActivity());
		// Voice is hidden as a choice for the second lock.
		assertEquals(View.GONE, mode.findViewById(R.id.lock_kind_voice).getVisibility());
		mode.findViewById(R.id.lock_kind_pattern).performClick();
		tap(mode, "159");
		tap(mode, "159");
		// The pattern is stored as the secondary one with double-door kind "pattern", and the
		// primary pattern stays unset.
		assertEquals("159", data.getSecondaryPattern(app));
		assertEquals("pattern", data.getDoubleDoor(app));
		assertEquals("no data", data.getPrimaryPattern(app));
		assertTrue(mode.isFinishing());
		options.pause().resume();
		assertEquals("Change", create.getText().toString());
	}

	@Test
	public void autoLockTimeIsShownAndStoredAndMainMenuAsksOnlyAfterIt() {
		data.setAutoLockTime(app, 5);
		V2_AutoLockSetting setting = open(V2_AutoLockSetting.class, new Intent());
		RadioGroup group = (RadioGroup) setting.findViewById(R.id.autolock_group);
		// The stored time of 5 preselects the radio button tagged "5"; clicking the second button
		// stores 1.
		assertEquals("5", setting.findViewById(group.getCheckedRadioButtonId()).getTag());
		group.getChildAt(1).performClick();
		assertEquals(1, data.getAutoLockTime(app));

		data.setPrimaryPIN(app, "1234");
		data.setAutoLockTimeInterval(app, System.currentTimeMillis());
		ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
		// The activities started during setup are cleared so only those started by resume are
		// counted.
		shadowOf(app).clearNextStartedActivities();
		menu.pause().resume();
		assertFalse(started(V2_Password_Page.class));
		// With a time of 1, an unlock 61000 ms ago is past one minute, so resume must ask for the
		// password.
		data.setAutoLockTimeInterval(app, System.currentTimeMillis() - 61000);
		menu.pause().resume();
		assertTrue(started(V2_Password_Page.class));
	}

	@Test
	public void passwordIsDueOnlyWithALockAndAfterTheAutoLockTime() {
		Lockservice lockservice = new Lockservice();
		// With no lock stored, no password is asked.
		assertFalse(lockservice.show_password_dialog(app));
		data.setPrimaryPIN(app, "1234");
		data.setAutoLockTimeInterval(app, System.currentTimeMillis());
		assertTrue(lockservice.show_password_dialog(app));
		// With a time of 2 the limit is 2 × 60000 = 120000 ms: 119000 ms since the unlock is too
		// soon, and exactly 120000 ms asks again.
		data.setAutoLockTime(app, 2);
		assertFalse(lockservice.show_password_dialog(app));
		data.setAutoLockTimeInterval(app, System.currentTimeMillis() - 119000);
		assertFalse(lockservice.show_password_dialog(app));
		data.setAutoLockTimeInterval(app, System.currentTimeMillis() - 120000);
		assertTrue(lockservice.show_password_dialog(app));
	}

	@Test
	public void doubleDoorAsksTheSecondLockAfterTheFirstOnlyWhenOn() {
		data.setPrimaryPIN(app, "1234");
		data.setSecondaryPattern(app, "159");
		data.setDoubdleDoor(app, "pattern");
		V2_Password_Page page = open(V2_Password_Page.class, new Intent(app, V2_Password_Page.class));
		// Double door is configured but its flag is off, so the first PIN alone finishes the page.
		pin(page, "1234");
		assertTrue(page.isFinishing());

		data.setIsDoubleDoor(app, true);
		page = open(V2_Password_Page.class, new Intent(app, V2_Password_Page.class));
		// With the flag on, the second pattern at the first stage, tapped or typed, does not pass.
		tap(page, "159");
		pin(page, "159");
		assertFalse(page.isFinishing());
		pin(page, "1234");
		// The right PIN moves on to a second stage that asks for the pattern and hides the PIN
		// field.
		assertEquals("Enter your second pattern", ((TextView) page.findViewById(R.id.lock_title)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.lock_pin).getVisibility());
		// The second stage compares the order of the taps, so "951" is refused and "159" finishes
		// the page.
		tap(page, "951");
		assertFalse(page.isFinishing());
		tap(page, "159");
		assertTrue(page.isFinishing());
	}

	@Test
	public void aPatternOfAnotherOrderIsRefused() {
		SingleDoor door = open(SingleDoor.class, new Intent(app, SingleDoor.class));
		door.findViewById(R.id.lock_kind_pattern).performClick();
		tap(door, "1235");
		// The same cells in the reverse order count as a different pattern at setup, so nothing is
		// stored.
		tap(door, "5321");
		assertEquals("The two entries differ, please try again", ShadowToast.getTextOfLatestToast());
		assertEquals("no data", data.getPrimaryPattern(app));

		data.setPrimaryPattern(app, "1235");
		data.set_Default_Mode(app, "pattern");
		V2_Password_Page page = open(V2_Password_Page.class, new Intent(app, V2_Password_Page.class));
		// Tapped in reverse order on the unlock page, the stored pattern is refused too.
		tap(page, "5321");
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
	}
}
