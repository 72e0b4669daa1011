/*
 * Robolectric test of the Help screen: its texts, the tutorial it opens, its buttons that disable
 * and re-enable the mig.app.gallery launcher component, and its back-key handling. The tutorial
 * part builds SimpleswippingActivity separately and moves through its four pages by swipes and by
 * the next and previous buttons.
 */
package mig.app.gallery;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.SimpleswippingActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Help, its tutorial and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * A horizontal drag at y = 100: down at from, a move to the midpoint, then up at to, 100 ms
	 * after the down.
	 */
	static void swipe(View v, float from, float to) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void helpShowsItsTextsTutorialAndButtonsAndBackDoesNotAsk() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertTrue(text(help.findViewById(R.id.tv1)).startsWith("Activate or Deactivate Gallery Lock protection"));
		int[] tvs = { R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8 };
		for (int id : tvs) {
			assertTrue(help.findViewById(id).isShown() && text(help.findViewById(id)).length() > 20);
		}
		help.findViewById(R.id.go_tutorial).performClick();
		assertEquals(SimpleswippingActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());

		SimpleswippingActivity s = Robolectric.buildActivity(SimpleswippingActivity.class).setup().get();
		String[] pages = s.getResources().getStringArray(R.array.tutorial_pages);
		View page = s.findViewById(R.id.swipe_page);
		assertEquals(pages[0], text(page));
		// A 350 px leftward drag turns from the first page to the second.
		swipe(page, 400, 50);
		assertEquals(pages[1], text(page));
		// From the second page, two next presses reach the last page, and the third leaves it
		// there, as 4/4 shows.
		s.findViewById(R.id.swipe_next).performClick();
		s.findViewById(R.id.swipe_next).performClick();
		s.findViewById(R.id.swipe_next).performClick();
		assertEquals(pages[3], text(page));
		assertEquals("4/4", text(s.findViewById(R.id.swipe_count)));
		// Previous returns to the third page, and a 350 px rightward drag returns to the second.
		// The 40 px drag that follows must not turn the page.
		s.findViewById(R.id.swipe_previous).performClick();
		swipe(page, 50, 400);
		swipe(page, 50, 90);
		assertEquals(pages[1], text(page));

		// Disable sets the launcher component to disabled, and enable returns it to the default
		// state rather than to explicitly enabled.
		ComponentName launcher = new ComponentName("mig.app.gallery", "android.engine.MainActivity");
		PackageManager pm = help.getPackageManager();
		help.findViewById(R.id.d_app).performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
		help.findViewById(R.id.e_app).performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(launcher));

		// The flag is true after setup. A back press is consumed, clears the flag and finishes
		// Help.
		assertTrue(MainMenu.ask_password);
		assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(MainMenu.ask_password);
		assertTrue(help.isFinishing());
	}
}
