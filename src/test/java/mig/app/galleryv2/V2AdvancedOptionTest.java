/*
 * Opens V2AdvancedOption on preferences set in setUp, with settings lock and stealth mode off and
 * complete protection and vibration on, and checks that its toggles and password manager write
 * through DataHandler, StoreList and the package manager. AsyncTasks run inline and open idles the
 * main looper, so the screen shows its stored state when a test reads it. A toggle's state is read
 * from the resource id of its background drawable, and reopening the screen shows whether it was
 * stored. Validation errors appear as dialog messages read by note.
 */
package mig.app.galleryv2;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.engine.UpdateDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import mig.app.gallery_pro.R;
import mig.applock.smart.StoreList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class V2AdvancedOptionTest {

	Context ctx = RuntimeEnvironment.getApplication();
	DataHandler data = new DataHandler(ctx);

	@Before
	public void setUp() {
		// Runnable::run executes each AsyncTask's background work on the calling thread, so no
		// worker thread has to be waited for.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainMenu.ask_password = false;
		UpdateDialog.exitApp = false;
		UpdateDialog.installUpdate = false;
		// Empties the service's in-memory lock list, against which the settings lock toggle is
		// checked.
		Lockservice.updatedArrayList(new ArrayList<String>());
		data.setIsSettingLock(ctx, false);
		data.setIsStealthMode(ctx, false);
		data.setIsCompleteProtection(ctx, true);
		data.setVibrator(ctx, true);
	}

	static V2AdvancedOption open() {
		V2AdvancedOption a = Robolectric.buildActivity(V2AdvancedOption.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static int drawable(V2AdvancedOption a, int id) {
		// getCreatedFromResId gives the resource the background was loaded from, such as
		// v2_adv_checked for an active toggle.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static String note() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void fill(V2AdvancedOption a, String qn, String ans, String mail) {
		((EditText) a.findViewById(R.id.p_manager_hint_qn)).setText(qn);
		((EditText) a.findViewById(R.id.p_manager_hint_ans)).setText(ans);
		((EditText) a.findViewById(R.id.p_manager_email_id)).setText(mail);
		// OK runs the validation: an error shows a dialog and keeps the screen open, a valid entry
		// finishes it.
		a.findViewById(R.id.p_manager_oky).performClick();
	}

	@Test
	public void addedSecurityTogglesSettingsLockStealthModeAndCompleteProtection() {
		StoreList.SerailizedArrayList(new ArrayList<String>(Arrays.asList("com.d.maps")), ctx, "GlobalAppList");
		V2AdvancedOption a = open();
		assertEquals(R.drawable.v2_adv_unchecked, drawable(a, R.id.v2_adv_ck_lock_set));
		assertEquals(R.drawable.v2_adv_checked, drawable(a, R.id.v2_adv_com_protection));
		a.findViewById(R.id.v2_adv_ck_lock_set).performClick();
		// Turning the settings lock on appends com.android.settings after the entries already
		// stored, both in storage and in Lockservice.lockList.
		assertEquals(Arrays.asList("com.d.maps", "com.android.settings"),
				StoreList.dSerailizedArrayList(ctx, "GlobalAppList"));
		assertEquals(Arrays.asList("com.d.maps", "com.android.settings"), Lockservice.lockList);
		assertEquals(R.drawable.v2_adv_checked, drawable(a, R.id.v2_adv_ck_lock_set));

		ComponentName launcher = new ComponentName("mig.app.gallery_pro", "android.engine.MainActivity");
		PackageManager pm = ctx.getPackageManager();
		a.findViewById(R.id.v2_adv_stealth_mode).performClick();
		assertTrue(note().contains("Dial *#007#"));
		// Stealth mode shows a note with a dial string and disables the app's launcher component.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
		assertTrue(data.getIsStealthMode(ctx));
		a.findViewById(R.id.v2_adv_com_protection).performClick();
		assertFalse(data.getIsCompleteProtection(ctx));
		assertEquals(R.drawable.v2_adv_unchecked, drawable(a, R.id.v2_adv_com_protection));

		V2AdvancedOption again = open();
		assertEquals(R.drawable.v2_adv_checked, drawable(again, R.id.v2_adv_ck_lock_set));
		assertEquals(R.drawable.v2_adv_checked, drawable(again, R.id.v2_adv_stealth_mode));
		assertEquals(R.drawable.v2_adv_unchecked, drawable(again, R.id.v2_adv_com_protection));
		again.findViewById(R.id.v2_adv_stealth_mode).performClick();
		// Turning stealth mode off sets the component back to DEFAULT, not ENABLED.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(launcher));
		assertFalse(data.getIsStealthMode(ctx));
		again.findViewById(R.id.v2_adv_ck_lock_set).performClick();
		assertFalse(data.getIsSettingLock(ctx));
		// Turning the settings lock off removes only its own entry and keeps com.d.maps.
		assertEquals(Arrays.asList("com.d.maps"), StoreList.dSerailizedArrayList(ctx, "GlobalAppList"));
		assertEquals(Arrays.asList("com.d.maps"), Lockservice.lockList);
		again.findViewById(R.id.v2_adv_com_protection).performClick();
		assertTrue(data.getIsCompleteProtection(ctx));
	}

	@Test
	public void passwordManagerStoresOnlyValidHintsAndEmail() {
		V2AdvancedOption a = open();
		a.findViewById(R.id.v2_adv_password_manager).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.password_manager_layout).getVisibility());
		// Each case breaks one rule while the other fields are valid: the 35-character question is
		// over 30, "blue-green!" has 11 characters against 10, and a question of one space counts
		// as none.
		String[][] cases = {
				{ " ", "blue", "me@mail.com", "Please enter question." },
				{ "Colour?", "", "me@mail.com", "Please enter answer." },
				{ "What is the colour of my first car?", "blue", "me@mail.com",
						"Hint question must be between 0-30 characters." },
				{ "Colour?", "blue-green!", "me@mail.com", "Hint answer must be between 0-10 characters." },
				{ "Colour?", "blue", "ab@cd", "Enter valid email ID." } };
		for (String[] c : cases) {
			fill(a, c[0], c[1], c[2]);
			assertEquals(c[3], note());
			assertFalse(a.isFinishing());
		}
		// None of the rejected entries may reach storage.
		assertNotEquals("Colour?", data.getHintQuestion(ctx));

		// The vibrator toggle stores its value at once, before OK is pressed.
		a.findViewById(R.id.vibrator_lauout).performClick();
		assertFalse(data.getVibrator(ctx));
		assertEquals(R.drawable.v2_adv_unchecked, drawable(a, R.id.p_manager_vibrator));
		fill(a, "Colour?", "blue", "me@mail.com");
		assertTrue(a.isFinishing());
		assertEquals("Colour?", data.getHintQuestion(ctx));
		assertEquals("blue", data.getHintAnswer(ctx));
		assertEquals("me@mail.com", data.getMailId(ctx));

		V2AdvancedOption again = open();
		// Reopening fills the fields from the stored hint, answer and email and shows the vibrator
		// off.
		assertEquals("Colour?", ((EditText) again.findViewById(R.id.p_manager_hint_qn)).getText().toString());
		assertEquals("blue", ((EditText) again.findViewById(R.id.p_manager_hint_ans)).getText().toString());
		assertEquals("me@mail.com", ((EditText) again.findViewById(R.id.p_manager_email_id)).getText().toString());
		assertEquals(R.drawable.v2_adv_unchecked, drawable(again, R.id.p_manager_vibrator));
		again.findViewById(R.id.vibrator_lauout).performClick();
		assertTrue(data.getVibrator(ctx));
	}

	@Test
	public void emailRules() {
		V2AdvancedOption a = open();
		// Rejected are a # in the part before @, two @ signs and a domain starting with a dot;
		// accepted below are dots before @ and a domain of several labels.
		for (String mail : new String[] { "me#x@mail.com", "me@x@mail.com", "a@.com" }) {
			fill(a, "Colour?", "blue", mail);
			assertEquals(mail, "Enter valid email ID.", note());
			assertFalse(a.isFinishing());
		}
		fill(a, "Colour?", "blue", "first.last@mail.co.in");
		assertTrue(a.isFinishing());
		assertEquals("first.last@mail.co.in", data.getMailId(ctx));
	}
}
