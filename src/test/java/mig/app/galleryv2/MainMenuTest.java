/*
 * Drives MainMenu and the screens it opens under Robolectric, checking which intents its views,
 * menu and dialogs start and which dialogs it shows. The helpers read Robolectric's queue of
 * started intents: started drains it, and find and view drain it too while looking for one target,
 * so each check sees only what the steps since the last drain produced. Tests that reach
 * System.exit install a SecurityManager whose checkExit throws, and assertExits takes that
 * exception as proof the app ended.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.engine.AboutCompany;
import android.engine.AboutProduct;
import android.engine.AppConstants;
import android.engine.FeedBackForm;
import android.engine.UpdateDialog;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import mig.app.gallery.Help;
import mig.app.gallery_pro.R;
import mig.gallerloder.HideGalleryData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainMenu's options panel, bottom bar, share, first launch and exit, and its password rule. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Before
	public void reset() {
		// These flags are static, so they are set back to false before each test so that one
		// test's values do not carry into the next.
		MainMenu.ask_password = false;
		UpdateDialog.exitApp = false;
		UpdateDialog.installUpdate = false;
	}

	/** Every activity started since the last call (ads and prompts may be among them). */
	static List<Intent> started(Activity a) {
		List<Intent> list = new ArrayList<Intent>();
		// getNextStartedActivity removes the intent it returns, so the loop ends with an empty
		// queue.
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null;) {
			list.add(i);
		}
		return list;
	}

	static Intent find(Activity a, Class<?> cls) {
		// Because this drains the queue, a second call with nothing new started returns null even
		// if the first one matched.
		return find(started(a), cls);
	}

	static Intent find(List<Intent> list, Class<?> cls) {
		for (Intent i : list) {
			// Implicit intents, such as the share chooser, have no component and are skipped.
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				return i;
			}
		}
		return null;
	}

	static Intent view(Activity a) {
		for (Intent i : started(a)) {
			// Returns the first VIEW or CHOOSER intent; the others drained with it are dropped.
			if (Intent.ACTION_VIEW.equals(i.getAction()) || Intent.ACTION_CHOOSER.equals(i.getAction())) {
				return i;
			}
		}
		return null;
	}

	static void touch(View v, int action) {
		// MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState, all zero but
		// the action; the event goes straight to the view, so an UP can be sent without a DOWN
		// before it.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static MainMenu menu() {
		MainMenu m = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Drops whatever setup started, such as WelcomePrompt on a first launch, so each test
		// begins with an empty queue.
		started(m);
		return m;
	}

	@Test
	public void optionsPanelOpensItsEntriesAndBlocksTheBarAndShare() {
		MainMenu m = menu();
		View panel = m.findViewById(R.id.option_layout);
		m.findViewById(R.id.mm_button_option).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// While the panel is visible, none of these bar and share buttons may start anything or
		// show a dialog; the latest dialog is compared by identity to prove none was added.
		for (int id : new int[] { R.id.mm_bt_auto_lock, R.id.mm_bt_lock_mode, R.id.mm_bt_advanced_opt,
				R.id.mm_bt_unf, R.id.common_share, R.id.share_fb, R.id.share_gp, R.id.share_tw }) {
			m.findViewById(id).performClick();
		}
		assertTrue(started(m).isEmpty());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

		int[][] entries = { { R.id.mm_about_comp, R.id.mt_about_comp }, { R.id.mm_about_product, R.id.mt_about_prod },
				{ R.id.mm_help, R.id.mt_help }, { R.id.mm_feedback, R.id.mt_feedback } };
		Class<?>[] screens = { AboutCompany.class, AboutProduct.class, Help.class, FeedBackForm.class };
		for (int i = 0; i < entries.length; i++) {
			TextView label = (TextView) m.findViewById(entries[i][1]);
			// DOWN only colours the label newblue; UP restores black and opens the entry's screen,
			// so the screen opens on release.
			touch(m.findViewById(entries[i][0]), MotionEvent.ACTION_DOWN);
			assertEquals(m.getResources().getColor(R.color.newblue), label.getCurrentTextColor());
			assertTrue(started(m).isEmpty());
			touch(m.findViewById(entries[i][0]), MotionEvent.ACTION_UP);
			assertEquals(m.getResources().getColor(R.color.black), label.getCurrentTextColor());
			assertNotNull(screens[i].getName(), find(m, screens[i]));
		}
		touch(m.findViewById(R.id.mm_free_app), MotionEvent.ACTION_UP);
		assertEquals(Uri.parse(AppConstants.free_apps_url), view(m).getData());
		m.findViewById(R.id.mm_option_in).performClick();
		// Closing the panel makes it INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, panel.getVisibility());

		// The two about screens: their title and text, and a back button that closes them.
		int[][] texts = { { R.string.about_company_title, R.string.about_company_text },
				{ R.string.about_product_title, R.string.about_product_text } };
		for (int i = 0; i < 2; i++) {
			// AboutProduct fits where an AboutCompany class is expected, so one loop builds both.
			Class<? extends AboutCompany> cls = i == 0 ? AboutCompany.class : AboutProduct.class;
			Activity about = Robolectric.buildActivity(cls).setup().get();
			assertEquals(about.getString(texts[i][0]), ((TextView) about.findViewById(R.id.about_title)).getText().toString());
			assertEquals(about.getString(texts[i][1]), ((TextView) about.findViewById(R.id.about_text)).getText().toString());
			about.findViewById(R.id.about_back).performClick();
			assertTrue(about.isFinishing());
		}
	}

	@Test
	public void bottomBarOpensItsScreensAndTheLockTutorialOnce() {
		MainMenu m = menu();
		m.findViewById(R.id.mm_bt_auto_lock).performClick();
		List<Intent> s = started(m);
		assertNotNull(find(s, V2_AutoLockSetting.class));
		// One auto lock click opens V2_AutoLockSetting and the tutorial with Id 3 together, so
		// both are looked up in the same drained list.
		assertEquals(3, find(s, showtutorail.class).getIntExtra("Id", -1));
		m.findViewById(R.id.mm_bt_lock_mode).performClick();
		assertNotNull(find(m, SingleDoor.class));
		m.findViewById(R.id.mm_bt_lock_mode).performClick();
		// The second lock mode click must bring no tutorial.
		assertNull(find(m, showtutorail.class));
		m.findViewById(R.id.mm_bt_advanced_opt).performClick();
		assertNotNull(find(m, V2AdvancedOption.class));
		m.findViewById(R.id.mm_bt_unf).performClick();
		AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(note.isShowing());
		// In this full version the upgrade button only shows this note.
		assertEquals("You already have the full version of Gallery Lock Pro.", shadowOf(note).getMessage().toString());
	}

	@Test
	public void shareButtonsAndOptionsMenuOpenTheirTargets() {
		MainMenu m = menu();
		m.findViewById(R.id.common_share).performClick();
		// The share button starts a chooser that wraps the ACTION_SEND intent as EXTRA_INTENT.
		Intent send = view(m).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Hey,\nCheckout this cool app"));
		assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=mig.app.gallery_pro"));
		int[] social = { R.id.share_fb, R.id.share_gp, R.id.share_tw };
		String[] hosts = { "www.facebook.com", "plus.google.com", "twitter.com" };
		// The three social buttons map in order to the three hosts, so share_tw must open a VIEW
		// whose host is the third entry.
		for (int i = 0; i < 3; i++) {
			m.findViewById(social[i]).performClick();
			assertEquals(hosts[i], view(m).getData().getHost());
		}
		Menu options = new RoboMenu(m);
		// onCreateOptionsMenu fills the RoboMenu; item positions 0 to 3 must follow the order of
		// the screens array.
		m.onCreateOptionsMenu(options);
		Class<?>[] screens = { FeedBackForm.class, Help.class, V2AdvancedOption.class, V2_InApp.class };
		for (int i = 0; i < screens.length; i++) {
			m.onOptionsItemSelected(options.getItem(i));
			assertNotNull(screens[i].getName(), find(m, screens[i]));
		}
	}

	@Test
	public void firstLaunchWelcomeNoteAndFirstUseTutorials() {
		MainMenu first = Robolectric.buildActivity(MainMenu.class).setup().get();
		// On a first launch MainMenu starts WelcomePrompt and shows a note dialog, whose OK only
		// hides it.
		assertNotNull(find(first, WelcomePrompt.class));
		AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(note.isShowing());
		note.findViewById(R.id.btn_ok).performClick();
		assertFalse(note.isShowing());
		MainMenu second = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertNull(find(second, WelcomePrompt.class));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// The second launch skips WelcomePrompt but shows a new note; ticking checkBox1 before OK
		// stops it, so the third launch leaves the latest dialog unchanged.
		assertNotSame(note, again);
		((CheckBox) again.findViewById(R.id.checkBox1)).setChecked(true);
		again.findViewById(R.id.btn_ok).performClick();
		MainMenu m = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());

		WelcomePrompt welcome = Robolectric.buildActivity(WelcomePrompt.class).setup().get();
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_1).getVisibility());
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_2).getVisibility());

		// Empties the queue so the first tutorial lookup sees only what mm_touch_1 starts.
		started(m);
		touch(m.findViewById(R.id.mm_touch_1), MotionEvent.ACTION_UP);
		assertEquals(0, find(m, showtutorail.class).getIntExtra("Id", -1));
		touch(m.findViewById(R.id.mm_touch_1), MotionEvent.ACTION_UP);
		// The second touch must start no tutorial, so the Id 0 tutorial appears once.
		assertNull(find(m, showtutorail.class));
		touch(m.findViewById(R.id.mm_touch_2), MotionEvent.ACTION_UP);
		List<Intent> s = started(m);
		assertNotNull(find(s, HideGalleryData.class));
		// mm_touch_2 opens HideGalleryData together with the tutorial with Id 2.
		assertEquals(2, find(s, showtutorail.class).getIntExtra("Id", -1));

		// The tutorial page of each Id, and its OK that closes it.
		int[] ids = { 0, 2, 3, 6 };
		String[] pages = m.getResources().getStringArray(R.array.tutorial_pages);
		for (int i = 0; i < ids.length; i++) {
			Intent intent = new Intent(m, showtutorail.class).putExtra("Id", ids[i]);
			showtutorail t = Robolectric.buildActivity(showtutorail.class, intent).setup().get();
			// pages is indexed by position in ids, not by Id: the page for Id 6 is pages[3].
			assertEquals(pages[i], ((TextView) t.findViewById(R.id.tutorial_text)).getText().toString());
			t.findViewById(R.id.tutorial_ok).performClick();
			assertTrue(t.isFinishing());
		}
	}

	static void assertExits(View button) {
		try {
			button.performClick();
			// fail throws an AssertionError, which the SecurityException catch does not catch, so
			// a click that returns normally fails the test.
			fail("the app did not end");
		} catch (SecurityException e) {
		}
	}

	@Test
	public void exitDialogEndsTheAppMarkedAsChosen() {
		MainMenu m = menu();
		DataHandler dh = new DataHandler(m);
		// This manager also allows the two-argument checkPermission; only checkExit throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dh.set_App_Running_State(m, true);
			// Back returns false and shows the exit dialog instead of closing.
			assertFalse(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(exit.isShowing());
			assertExits(exit.findViewById(R.id.activate_hide));
			// activate_hide stores a running state of false over the true set above and finishes
			// MainMenu before exiting.
			assertFalse(dh.get_App_Running_State(m));
			assertTrue(m.isFinishing());

			// With show_again at its start value, deactivate_exit does not exit but shows a note;
			// its OK exits and, with the box ticked, stores show_again false and a running state
			// of true.
			exit.findViewById(R.id.deactivate_exit).performClick();
			AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
			assertNotSame(exit, note);
			((CheckBox) note.findViewById(R.id.checkBox1)).setChecked(true);
			assertExits(note.findViewById(R.id.btn_ok));
			assertFalse(dh.get_show_again(m));
			assertTrue(dh.get_App_Running_State(m));

			dh.set_App_Running_State(m, false);
			// Now show_again is false, so deactivate_exit exits at once with no new note and sets
			// the running state back to true; the exit dialog still responds after MainMenu
			// finished.
			assertExits(exit.findViewById(R.id.deactivate_exit));
			assertSame(note, ShadowAlertDialog.getLatestAlertDialog());
			assertTrue(dh.get_App_Running_State(m));
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void resumeAfterNavigatingAwayDoesNotAskButALaterOneDoes() {
		ActivityController<MainMenu> c = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu m = c.get();
		DataHandler dh = new DataHandler(m);
		dh.setPrimaryPIN(m, "1234");
		dh.setAutoLockTime(m, 1);
		// 120000 ms puts the timestamp two minutes back; with the lock time of 1 set above, the
		// last resume shows that this counts as elapsed.
		dh.setAutoLockTimeInterval(m, new Date().getTime() - 120000);
		started(m);
		m.findViewById(R.id.common_share).performClick();
		// The resume after the share button opened another screen asks for nothing although the
		// time has elapsed.
		c.pause().resume();
		assertNull(find(m, V2_Password_Page.class));
		dh.setAutoLockTimeInterval(m, new Date().getTime());
		// With the timestamp at now the lock time has not passed, so no page opens.
		c.pause().resume();
		assertNull(find(m, V2_Password_Page.class));
		dh.setAutoLockTimeInterval(m, new Date().getTime() - 120000);
		// The share step affected only the first resume; with the old timestamp restored, this
		// resume opens V2_Password_Page.
		c.pause().resume();
		assertNotNull(find(m, V2_Password_Page.class));
	}
}
