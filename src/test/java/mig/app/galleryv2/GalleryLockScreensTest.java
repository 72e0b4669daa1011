/*
 * Robolectric tests for MainMenu's activate tile and the TrailModeExpired screen. The first test
 * toggles protection through the tile and checks both the tile texts and the app list stored under
 * "GlobalAppListGallery", rebuilding MainMenu to show the state is read back from storage. The
 * second hides two videos with the GalleryHiderTest helpers and TestMediaStore, then checks that
 * the limited-mode button restores them and empties the video table. The third folds the trial
 * screen's five sections and matches each row with its dialog.
 */
package mig.app.galleryv2;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import mig.app.gallery_pro.R;
import mig.applock.smart.StoreList;
import mig.datahandler.DBHandler2;
import mig.gallerloder.GalleryHiderTest;
import mig.gallerloder.TestMediaStore;

import static mig.app.galleryv2.ShowDialogs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryLockScreensTest {

	/**
	 * The tile reacts to raw touch events, so a down followed by an up stands for a tap.
	 */
	static void touch(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * Checks the action label, the state label and the state label's text colour together, since
	 * the tile sets all three from one stored flag.
	 */
	static void assertTile(MainMenu menu, String action, String state, int color) {
		TextView text2 = (TextView) menu.findViewById(R.id.mm_activate_text_2);
		assertEquals(action, ((TextView) menu.findViewById(R.id.mm_activate_text_one)).getText().toString());
		assertEquals(state, text2.getText().toString());
		assertEquals(color, text2.getCurrentTextColor());
	}

	@Test
	public void activateTileTogglesStoredProtectionOfTheGalleryApps() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Storing the inactive state first makes the next touch an activation whatever an earlier
		// test left behind.
		new DataHandler(menu).setActivateState(menu, false);
		touch(menu.findViewById(R.id.mm_touch_1));
		assertTile(menu, "Deactivate", "Your gallery is protected", Color.GREEN);
		// Activation stores 16 app class names; two of them are checked as samples of the list.
		ArrayList<String> list = StoreList.dSerailizedArrayList(menu, "GlobalAppListGallery");
		assertEquals(16, list.size());
		assertTrue(list.contains("com.sec.android.gallery3d.app.Gallery") && list.contains("com.rhmsoft.fm.FileManage"));
		// A fresh MainMenu must show the active tile as well, proving the state comes from storage
		// and not from the first activity's fields.
		menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertTile(menu, "Deactivate", "Your gallery is protected", Color.GREEN);
		touch(menu.findViewById(R.id.mm_touch_1));
		assertTile(menu, "Activate", "Gallery Lock is not active", Color.RED);
		assertTrue(StoreList.dSerailizedArrayList(menu, "GlobalAppListGallery").isEmpty());
	}

	@Test
	public void limitsModeUnhidesEveryVideoThenOpensTheMainMenu() throws Exception {
		TestMediaStore store = GalleryHiderTest.newStore();
		File n = store.add("video", "Movies", "n.mp4", 1000);
		File e = store.add("video", "Movies", "e.mp4", 2000);
		// Both videos are hidden through the helpers, and afterwards neither original file exists,
		// so the restore checked below is real.
		GalleryHiderTest.hide(GalleryHiderTest.open(true, "VIDEO"), 1);
		GalleryHiderTest.hide(GalleryHiderTest.open(false, "VIDEO"), 0);
		assertFalse(n.exists() || e.exists());
		TrailModeExpired t = Robolectric.buildActivity(TrailModeExpired.class).setup().get();
		t.findViewById(R.id.trail_limited_mode).performClick();
		// The click does not finish the activity at once, so the test polls until it is finishing
		// before checking what it started.
		GalleryHiderTest.waitFor(() -> t.isFinishing());
		assertEquals(MainMenu.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
		GalleryHiderTest.assertRestored(n);
		GalleryHiderTest.assertRestored(e);
		// After the restore no video row is left in the hider database; the handle is closed so it
		// is not held open after the test.
		DBHandler2 db = new DBHandler2(t);
		assertEquals(0, db.fetchAllVideoRows().size());
		db.close();
	}

	@Test
	public void trialScreenFoldsItsSectionsAndEachButtonOpensItsDialog() {
		TrailModeExpired t = Robolectric.buildActivity(TrailModeExpired.class).setup().get();
		// Section ids are looked up by name, wc_parent_i and wc_child_i for i from 1 to 5. Two
		// clicks must flip the child and then restore its starting visibility.
		for (int i = 1; i <= 5; i++) {
			View parent = t.findViewById(t.getResources().getIdentifier("wc_parent_" + i, "id", t.getPackageName()));
			View child = t.findViewById(t.getResources().getIdentifier("wc_child_" + i, "id", t.getPackageName()));
			boolean shown = child.getVisibility() == View.VISIBLE;
			parent.performClick();
			assertEquals(!shown, child.getVisibility() == View.VISIBLE);
			parent.performClick();
			assertEquals(shown, child.getVisibility() == View.VISIBLE);
		}
		int[] ids = { R.id.r_1_1, R.id.r_1_2, R.id.r_2_1, R.id.r_2_2, R.id.r_2_3, R.id.r_2_4, R.id.r_2_5, R.id.r_2_6,
				R.id.r_2_7, R.id.r_2_8, R.id.r_2_9, R.id.r_3_1, R.id.r_3_2, R.id.r_3_3, R.id.r_4_1, R.id.r_4_3, R.id.r_4_4,
				R.id.r_4_5, R.id.bronze, R.id.gold, R.id.platinium, R.id.r_2_66, R.id.r_2_77, R.id.r_2_88, R.id.r_2_99 };
		String[][] dialogs = { { InsaneTITLE, Insane }, { In_App_Ads_Title, In_App_Ads }, { NormalTITLE, Normal },
				{ Apps_Locker_Title, Apps_Locker }, { Settings_Lock_Title, Settings_Lock }, { Delay_Prompt_Title, Delay_Prompt },
				{ Voice_Lock_Title, Voice_Lock }, { Stealth_Mode_Title, Stealth_Mode },
				{ Double_Door_Protection_Title, Double_Door_Protection }, { Purchase_Feature_Title, Purchase_Feature },
				{ BronzeTITLE, Bronze }, { GoldTITLE, Gold }, { PlatinumTITLE, Platinum } };
		// opens[i] is the index in dialogs of the pair ids[i] must show, e.g. ids[3] is r_2_2 and
		// opens[3] is 0, the Insane pair; ids[18] is bronze and opens[18] is 10, the Bronze pair.
		int[] opens = { 0, 1, 2, 0, 3, 4, 1, 5, 6, 7, 8, 9, 1, 5, 1, 6, 7, 8, 10, 11, 12, 5, 6, 7, 8 };
		for (int i = 0; i < ids.length; i++) {
			t.findViewById(ids[i]).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			String[] dialog = dialogs[opens[i]];
			assertEquals(dialog[0], ((TextView) d.findViewById(R.id.titletextview)).getText().toString());
			String text = dialog[1] == Insane ? Html.fromHtml(Insane).toString() : dialog[1];
			assertEquals(text, ((TextView) d.findViewById(R.id.contenttextview)).getText().toString());
			// Dismissed directly, so the next click's dialog becomes the latest one.
			d.dismiss();
		}
	}
}
