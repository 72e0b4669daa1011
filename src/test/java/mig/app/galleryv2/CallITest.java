/*
 * Robolectric tests for the Call_I screen and the three dialogs ShowDialogs builds. ROWS ties each
 * info row's view id to the ShowDialogs title and body constants its dialog must show, and both
 * tests click rows and compare the dialog's two text views with them. The first test folds
 * Call_I's five sections, opens and closes every row dialog, and checks the buy and OK buttons.
 * The second opens each ShowDialogs dialog over a Call_I and checks its folding section, a nested
 * row dialog and its three buttons.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mig.app.gallery_pro.R;

import static mig.app.galleryv2.ShowDialogs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Call_I's sections and dialogs, and ShowDialogs' three dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CallITest {

	/**
	 * Each entry is {row id, expected title, expected body}; several rows share one dialog, e.g.
	 * r_1_1 and r_2_2 both expect the Insane pair, and the r_2_66 to r_2_99 rows repeat the r_2_6
	 * to r_2_9 pairs.
	 */
	static final Object[][] ROWS = { { R.id.r_1_1, InsaneTITLE, Insane },
			{ R.id.r_1_2, In_App_Ads_Title, In_App_Ads },
			{ R.id.r_2_1, NormalTITLE, Normal },
			{ R.id.r_2_2, InsaneTITLE, Insane },
			{ R.id.r_2_3, Apps_Locker_Title, Apps_Locker },
			{ R.id.r_2_4, Settings_Lock_Title, Settings_Lock },
			{ R.id.r_2_5, In_App_Ads_Title, In_App_Ads },
			{ R.id.r_2_6, Delay_Prompt_Title, Delay_Prompt },
			{ R.id.r_2_7, Voice_Lock_Title, Voice_Lock },
			{ R.id.r_2_8, Stealth_Mode_Title, Stealth_Mode },
			{ R.id.r_2_9, Double_Door_Protection_Title, Double_Door_Protection },
			{ R.id.r_3_1, Purchase_Feature_Title, Purchase_Feature },
			{ R.id.r_3_2, In_App_Ads_Title, In_App_Ads },
			{ R.id.r_3_3, Delay_Prompt_Title, Delay_Prompt },
			{ R.id.r_4_1, In_App_Ads_Title, In_App_Ads },
			{ R.id.r_4_3, Voice_Lock_Title, Voice_Lock },
			{ R.id.r_4_4, Stealth_Mode_Title, Stealth_Mode },
			{ R.id.r_4_5, Double_Door_Protection_Title, Double_Door_Protection },
			{ R.id.r_2_66, Delay_Prompt_Title, Delay_Prompt },
			{ R.id.r_2_77, Voice_Lock_Title, Voice_Lock },
			{ R.id.r_2_88, Stealth_Mode_Title, Stealth_Mode },
			{ R.id.r_2_99, Double_Door_Protection_Title, Double_Door_Protection },
			{ R.id.bronze, BronzeTITLE, Bronze },
			{ R.id.gold, GoldTITLE, Gold },
			{ R.id.platinium, PlatinumTITLE, Platinum } };

	/**
	 * Casts without checking, so an id that is missing or not a TextView fails the test with an
	 * exception rather than an assertion.
	 */
	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * The first click must flip the child between VISIBLE and GONE. The second must leave it
	 * VISIBLE, which for a child that starts visible is a full close-and-reopen round trip.
	 */
	static void toggles(View header, View child) {
		int before = child.getVisibility();
		header.performClick();
		assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, child.getVisibility());
		header.performClick();
		assertEquals(View.VISIBLE, child.getVisibility());
	}

	/**
	 * Returns the class of the next activity the click started; if none was started,
	 * getNextStartedActivity gives null and the test fails with an exception.
	 */
	static String started(Activity a, View button) {
		button.performClick();
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void callIFoldsItsSectionsOpensItsDialogsAndButtons() {
		Call_I c = Robolectric.buildActivity(Call_I.class).setup().get();
		assertEquals(View.GONE, c.findViewById(R.id.welcome_1).getVisibility());
		// Each triple is {header, foldable child, arrow} for one of the five sections.
		int[][] sections = { { R.id.wc_parent_1, R.id.wc_child_1, R.id.i_arrow_1 },
				{ R.id.wc_parent_2, R.id.wc_child_2, R.id.i_arrow_2 }, { R.id.wc_parent_3, R.id.wc_child_3, R.id.i_arrow_3 },
				{ R.id.wc_parent_4, R.id.wc_child_4, R.id.i_arrow_4 }, { R.id.wc_parent_5, R.id.wc_child_5, R.id.i_arrow_5 } };
		for (int[] s : sections) {
			View child = c.findViewById(s[1]), arrow = c.findViewById(s[2]);
			// Two clicks per section bring it back to its starting state. Each click flips the
			// child, and the arrow shows uperrow when the child opens and downerrow when it
			// closes.
			for (int i = 0; i < 2; i++) {
				boolean open = child.getVisibility() == View.VISIBLE;
				c.findViewById(s[0]).performClick();
				assertEquals(open ? View.GONE : View.VISIBLE, child.getVisibility());
				// getCreatedFromResId tells which drawable resource the arrow's background was
				// inflated from.
				assertEquals(open ? R.drawable.downerrow : R.drawable.uperrow,
						shadowOf(arrow.getBackground()).getCreatedFromResId());
			}
		}
		for (Object[] row : ROWS) {
			c.findViewById((Integer) row[0]).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			assertEquals(row[1], text(d, R.id.titletextview));
			// Only the Insane body is HTML, so it is compared after Html.fromHtml rendering. The
			// reference check works because ROWS holds the very same constant.
			String body = row[2] == Insane ? Html.fromHtml(Insane).toString() : (String) row[2];
			assertEquals(body, text(d, R.id.contenttextview));
			View ok = d.findViewById(R.id.ok);
			// The OK view is driven with a raw down and up touch pair, not performClick, and the
			// dialog must be dismissed after the up.
			ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			assertFalse(d.isShowing());
		}
		assertEquals(V2_InApp.class.getName(), started(c, c.findViewById(R.id.welcome_buy)));
		c.findViewById(R.id.welcome_ok).performClick();
		assertTrue(c.isFinishing());
	}

	@Test
	public void showDialogsLimitFeatureAndGalleryDialogs() {
		Call_I c = Robolectric.buildActivity(Call_I.class).setup().get();
		// Each triple is {section header, its child, a row inside that section}; titles[i] is the
		// title the row's dialog must show, e.g. r_3_1 in the feature dialog gives
		// Purchase_Feature_Title.
		int[][] parts = { { R.id.wc_parent_2, R.id.wc_child_2, R.id.r_2_2 }, { R.id.wc_parent_3, R.id.wc_child_3, R.id.r_3_1 },
				{ R.id.wc_parent_4, R.id.wc_child_4, R.id.r_4_3 } };
		String[] titles = { InsaneTITLE, Purchase_Feature_Title, Voice_Lock_Title };
		for (int i = 0; i < 3; i++) {
			// A new ShowDialogs each pass, so no dialog state carries from one kind to the next.
			ShowDialogs sd = new ShowDialogs();
			if (i == 0) {
				sd.ShowLimitDialog(c);
			} else if (i == 1) {
				sd.ShowFeatureDialog(c);
			} else {
				sd.ShowGalleryDialog(c);
			}
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			toggles(d.findViewById(parts[i][0]), d.findViewById(parts[i][1]));
			d.findViewById(parts[i][2]).performClick();
			Dialog row = ShadowDialog.getLatestDialog();
			// The row opens a second dialog on top of the first, so the latest dialog must be a
			// different object.
			assertNotSame(d, row);
			assertEquals(titles[i], text(row, R.id.titletextview));
			assertEquals(Call_I.class.getName(), started(c, d.findViewById(R.id.info)));
			assertEquals(V2_InApp.class.getName(), started(c, d.findViewById(R.id.info_buy)));
			d.findViewById(R.id.info_ok).performClick();
			assertFalse(d.isShowing());
		}
	}
}
