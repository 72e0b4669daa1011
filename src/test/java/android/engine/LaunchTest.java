/*
 * Robolectric checks of the app's entry path and main menu. The launcher intent resolves to
 * MainActivity, which on a fresh device starts SingleDoor and finishes, and MainMenu must contain
 * every listed view id.
 */
package android.engine;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.SingleDoor;
import mig.app.gallery_pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchIntentOnAFreshDeviceLeadsToTheFirstLock() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("mig.app.gallery_pro");
		// The launcher intent requested for the package must name MainActivity before that
		// activity is built from it.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// MainActivity's first started activity must be SingleDoor, and MainActivity must be
		// finishing itself.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SingleDoor.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void mainMenuShowsItsTilesBarPanelAndShareButtons() {
		Activity menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		int[] ids = { R.id.mm_touch_1, R.id.mm_touch_2, R.id.mm_touch_3, R.id.mm_layout_activate,
				R.id.mm_layout_gallery_hidder, R.id.mm_layout_applocker, R.id.mm_button_option,
				R.id.mm_bt_auto_lock, R.id.mm_bt_lock_mode, R.id.mm_bt_advanced_opt, R.id.mm_bt_unf,
				R.id.option_layout, R.id.mm_option_in, R.id.mm_about_comp, R.id.mm_about_product,
				R.id.mm_update_app, R.id.mm_free_app, R.id.mm_help, R.id.mm_feedback, R.id.mt_about_comp,
				R.id.mt_about_prod, R.id.mt_help, R.id.mt_feedback, R.id.mt_update, R.id.mt_freeaps,
				R.id.mm_activate_text_one, R.id.mm_activate_text_2, R.id.mm_radio_button, R.id.unlock_i_mm,
				R.id.common_share, R.id.share_fb, R.id.share_gp, R.id.share_tw };
		for (int id : ids) {
			// The resource entry name is the failure message, so a missing view is reported by its
			// id name.
			assertNotNull(menu.getResources().getResourceEntryName(id), menu.findViewById(id));
		}
		// Only these two must be shown. The others need only exist in the hierarchy.
		assertTrue(menu.findViewById(R.id.mm_bt_auto_lock).isShown());
		assertTrue(menu.findViewById(R.id.common_share).isShown());
	}
}
