/*
 * Tests for the in-app purchase screen, the share button, full-screen ads and review prompts,
 * built on WithWebService. From how its members are used: server can be stopped, next returns a
 * started intent matched by class name or action, or null, waitFor polls a condition, and alert
 * gives the latest alert's text. Purchases go through BillingHelper, whose latestPurchase a test
 * can replace. Results are read back from shared preferences and from the intents MainMenu starts.
 */
package mig.app.galleryv2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.engine.AppConstants;
import android.engine.Engine_SharedPreference;
import android.engine.FullAds;
import android.engine.NetHandler;
import android.engine.WithWebService;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Calendar;

import mig.app.gallery_pro.R;
import mig.testinapp.BillingHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class InAppWebTest extends WithWebService
{
	Context app = RuntimeEnvironment.getApplication();

	static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Each bundle flag is read from a preferences file named like its key; an absent flag reads
	 * false.
	 */
	boolean stored(String bundle)
	{
		return app.getSharedPreferences(bundle, 0).getBoolean(bundle, false);
	}

	/**
	 * Puts the installation date 3 × 86400000 ms, three days, in the past; the tests that expect
	 * ads call this first.
	 */
	void adsDue()
	{
		new Engine_SharedPreference(app).setInstallationDate(Calendar.getInstance().getTimeInMillis() - 3 * 86400000L);
	}

	/**
	 * Calls showFullAds the given number of times and counts the FullAds intents started. next("")
	 * is called first, before these calls.
	 */
	int fullAds(MainMenu menu, int calls)
	{
		next("");
		for (int i = 0; i < calls; i++)
			menu.showFullAds();
		int ads = 0;
		while (next(FullAds.class.getName()) != null)
			ads++;
		return ads;
	}

	@Test
	public void unlockFeaturesShowsTheServersOffersAndBuyingStaysUnpaid() throws Exception
	{
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.onOptionsItemSelected(new RoboMenuItem().setTitle("Unlock Features"));
		V2_InApp inApp = Robolectric.buildActivity(V2_InApp.class, next(V2_InApp.class.getName())).setup().get();
		View root = inApp.getWindow().getDecorView();
		// Prices arrive from the server, so the test waits until the first bundle's text ends with
		// "$" before reading all of them.
		waitFor(() -> text(root, R.id.all_g).endsWith("$"));
		assertEquals("All Gallery 1.99$|All Lockers  1.49$|All Modes 0.99$|Unlock the last bundle & have the full version",
				text(root, R.id.all_g) + "|" + text(root, R.id.all_l) + "|" + text(root, R.id.all_m) + "|" + text(root, R.id.full_feature_text));
		ExpandableListView list = inApp.findViewById(R.id.expandableList);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		// Group 2 is the modes bundle, whose purchased marker is visible; the child view of group
		// 0 shows the photo limit.
		View group = adapter.getGroupView(2, false, null, list);
		assertEquals("All Modes $ 0.99", text(group, R.id.inapp_group_name) + " " + text(group, R.id.inapp_group_price));
		assertTrue(group.findViewById(R.id.inapp_group_purchased).getVisibility() == View.VISIBLE);
		assertEquals("Photo Hider Current Limit: 15 photos", text(adapter.getChildView(0, 0, false, null, list), R.id.inapp_child_name)
				+ " " + text(adapter.getChildView(0, 0, false, null, list), R.id.inapp_child_limit));

		inApp.findViewById(R.id.all_g).performClick();
		shadowOf(inApp.getMainLooper()).idle();
		// The buy click sends a purchase with the test product id, yet nothing is stored as bought
		// and ads stay on; the alert tells the user they already own the full version.
		assertEquals("android.test.purchased", BillingHelper.latestPurchase.productId);
		assertFalse(stored("gallery_puchased") || AppConstants.appPurchased || !new Engine_SharedPreference(app).getshouldShowAds());
		assertEquals("You already have the full version of Gallery Lock Pro", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(inApp::isFinishing);

		// With the server stopped, a new purchase screen cannot load its offers and must end on
		// "Please try again".
		server.stop();
		Robolectric.buildActivity(V2_InApp.class).setup();
		waitFor(() -> "Please try again".equals(alert()));
	}

	@Test
	public void shareIsConfirmedOnlyWhenTheServerSawIt() throws Exception
	{
		// A fixed ANDROID_ID makes the Imei parameter of the share link predictable.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		ActivityController<V2_InApp> controller = Robolectric.buildActivity(V2_InApp.class).setup();
		V2_InApp inApp = controller.get();
		inApp.findViewById(R.id.fb_share_button).performClick();
		assertEquals("http://api.example/share/fandroid.php?pid=2161&Imei=a1b2c3", next(Intent.ACTION_VIEW).getDataString());
		// Only opening the link is not enough: after resume the share is still unconfirmed.
		controller.pause().resume();
		assertFalse(inApp.fb_is_shared);
		inApp.findViewById(R.id.fb_share_button).performClick();
		// Fetching the link makes the server see the share, and the next resume confirms it.
		assertNotNull(new NetHandler(app).getDataFrmUrl(next(Intent.ACTION_VIEW).getDataString()));
		controller.pause().resume();
		assertTrue(inApp.fb_is_shared);
	}

	/**
	 * A purchase whose isPurchased always reports true, used to drive the completed-purchase path.
	 */
	static class PaidPurchase extends BillingHelper.Purchase
	{
		@Override
		public boolean isPurchased()
		{
			return true;
		}
	}

	@Test
	public void completedPurchaseStoresBundlesAndEndsTheAds() throws Exception
	{
		adsDue();
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu menu = controller.get();
		assertTrue(menu.addManager.adsShown);
		V2_InApp inApp = Robolectric.buildActivity(V2_InApp.class).setup().get();
		inApp.findViewById(R.id.nor_feature_buy).performClick();
		shadowOf(inApp.getMainLooper()).idle();
		assertFalse(stored("gallery_puchased"));
		BillingHelper.latestPurchase = new PaidPurchase();
		// Setting latestPurchase and then sending message 0 to the transaction handler runs the
		// purchase result path.
		inApp.mTransactionHandler.sendEmptyMessage(0);
		waitFor(() -> "Thanks for purchasing.".equals(alert()));
		// A completed buy stores all three bundle flags and turns ads off.
		assertTrue(stored("gallery_puchased") && stored("lock_puchased") && stored("normal_mode_purchased"));
		assertFalse(new Engine_SharedPreference(app).getshouldShowAds());
		controller.pause().resume();
		// After resume the menu shows no ads, and three showFullAds calls start no full ad.
		assertFalse(menu.addManager.adsShown || AppConstants.appPurchased);
		assertEquals(0, fullAds(menu, 3));
	}

	@Test
	public void fullAdComesOnTheThirdCallOnceOnlineAndDue() throws Exception
	{
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Without the three-day age no full ad appears, and with the age but shouldShowAds off
		// none appears either.
		assertEquals(0, fullAds(menu, 3));
		adsDue();
		new Engine_SharedPreference(app).setshouldShowAds(false);
		assertEquals(0, fullAds(menu, 3));
		new Engine_SharedPreference(app).setshouldShowAds(true);
		// With both conditions met the first two calls give nothing and the third gives one ad;
		// the next three give none.
		assertEquals(0, fullAds(menu, 2));
		assertEquals(1, fullAds(menu, 1));
		assertEquals(0, fullAds(menu, 3));
		// The shown-ads counter is reset first, so the zero that follows comes from having no
		// active network. The count must stay 0 as well.
		FullAds.TEMP_FULL_ADS_TIMES = 0;
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, fullAds(menu, 3));
		assertEquals(0, FullAds.TEMP_FULL_ADS_COUNT);
	}

	@Test
	public void promptsComeAtTheirCountOrFiveOrTenMoreAndNotForNA() throws Exception
	{
		// Review setting "NA"; each navigation count below is paired with the prompt it must
		// bring, e.g. 7 brings "BUY", 9 brings "MORE", and 3 and 13 bring none.
		AppConstants.ADS_REVIEW = "NA";
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		int[] counts = { 3, 7, 12, 9, 13 };
		String[] prompts = { null, "BUY", "BUY", "MORE", null };
		for (int i = 0; i < counts.length; i++)
		{
			new Engine_SharedPreference(app).setNavigationCount(counts[i]);
			next("");
			menu.showReviewPromts();
			Intent prompt = next(android.engine.CustomizedPrompts.class.getName());
			assertEquals(prompts[i], prompt == null ? null : prompt.getStringExtra("prompt_type"));
			// The entry flag is cleared so one prompt does not block the next iteration's prompt.
			android.engine.CustomizedPrompts.adsShowncurntEntry = false;
		}
	}
}
