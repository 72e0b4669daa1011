/*
 * Robolectric tests that drive the feedback, tester, update, full-screen ad and review-prompt
 * flows against the web service WithWebService starts before each test. They check what reaches
 * the server, which alert the app shows and which activities it starts. Asynchronous work is
 * awaited through waitFor. Started activities are taken from the application's queue through next,
 * which discards every intent it passes over. Stopping the server partway through a test checks
 * each flow's error path.
 */
package android.engine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.INAPP_Parser;
import mig.app.galleryv2.MainMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EngineWebTest extends WithWebService
{
	/**
	 * Touches the menu's feedback tile, then builds the FeedBackForm intent that touch queued into
	 * a running activity.
	 */
	FeedBackForm feedbackFromMenu()
	{
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		touch(menu.findViewById(R.id.mm_feedback));
		return Robolectric.buildActivity(FeedBackForm.class, next(FeedBackForm.class.getName())).setup().get();
	}

	/**
	 * Sets both fields and presses submit, so each call is one submission, judged by the caller
	 * through the latest alert.
	 */
	void fill(FeedBackForm form, String email, String text)
	{
		((EditText) form.findViewById(R.id.EditText_feedback_email)).setText(email);
		((EditText) form.findViewById(R.id.EditText_feedback_text)).setText(text);
		form.findViewById(R.id.Button_submit_feedback).performClick();
	}

	@Test
	public void feedbackReachesTheServerOrSaysItWasNotSubmitted() throws Exception
	{
		FeedBackForm form = feedbackFromMenu();
		TextView subject = form.findViewById(R.id.option_list);
		// A down touch on the subject opens the option list, and submit stays disabled until a
		// subject is picked from it.
		subject.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.VISIBLE, form.findViewById(R.id.OptionLayout).getVisibility());
		assertFalse(form.findViewById(R.id.Button_submit_feedback).isEnabled());
		form.findViewById(R.id.report_btn).performClick();
		assertEquals("Report a problem", subject.getText().toString());
		assertTrue(form.findViewById(R.id.Button_submit_feedback).isEnabled());
		fill(form, "user@site", "It hangs");
		// An address without a dotted domain is rejected first, then empty text. Only the third
		// submission is expected as the server's first feedback entry.
		assertEquals("Please enter valid email id", alert());
		fill(form, "user@example.com", "");
		assertEquals("Please write your feedback", alert());
		fill(form, "user@example.com", "It hangs");
		waitFor(() -> "Thanks for your valuable feedback".equals(alert()));
		Map<String, String> sent = server.feedback.get(0);
		// The six posted fields are joined with | so that one assertion compares them all. The
		// model is Build.MODEL as Robolectric reports it.
		assertEquals("user@example.com|Report a problem|It hangs|Gallery Lock|" + Build.MODEL + "|1.0", sent.get("email") + "|"
				+ sent.get("sub") + "|" + sent.get("desc") + "|" + sent.get("app") + "|" + sent.get("model") + "|" + sent.get("version"));
		// Confirming the thanks alert finishes the form.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(form::isFinishing);

		// With the server gone, a submission from a fresh form must end in the not-submitted
		// alert.
		server.stop();
		form = feedbackFromMenu();
		fill(form, "user@example.com", "It hangs");
		waitFor(() -> alert().startsWith("Unfortunately, your feedback is not submitted"));
	}

	@Test
	public void testerPasswordOpensTheEngineValues() throws Exception
	{
		// Seven recorded navigations are what the tester screen later reports as its app entries.
		new Engine_SharedPreference(RuntimeEnvironment.getApplication()).setNavigationCount(7);
		FeedBackForm form = feedbackFromMenu();
		for (String password : new String[] { "guess", "secret" })
		{
			// An empty email with the text 123 opens a password dialog instead of sending. The
			// wrong password is tried first, then the one the server was started with.
			fill(form, "", "123");
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.EditText_pass)).setText(password);
			dialog.findViewById(R.id.Button_login).performClick();
		}
		// The wrong attempt leaves its alert, and the right one starts TestingModule once the
		// check completes.
		waitFor(() -> "Wrong Password".equals(alert()));
		Intent tester = waitFor(() -> next(TestingModule.class.getName()));
		TestingModule screen = Robolectric.buildActivity(TestingModule.class, tester).setup().get();
		String values = ((TextView) screen.findViewById(R.id.testing_values)).getText().toString();
		assertTrue(values, values.contains("Gallery Lock 1.0") && values.contains("PID: 2161") && values.contains("App entries: 7"));
	}

	@Test
	public void updateDownloadsTheNewerFileAndOpensTheInstaller() throws Exception
	{
		// The controller is kept so that the menu can be paused and resumed later, which is when
		// the installer intent is expected.
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		touch(controller.get().findViewById(R.id.mm_update_app));
		UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, waitFor(() -> next(UpdateDialog.class.getName()))).setup().get();
		assertTrue(((TextView) dialog.findViewById(R.id.update_text)).getText().toString().startsWith("Version 1.1 "));
		dialog.findViewById(R.id.update_now).performClick();
		waitFor(dialog::isFinishing);
		File file = new File(Environment.getExternalStorageDirectory(), "gallerylock.apk");
		// The file downloaded to external storage must match the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/gallerylock.apk").toPath()), Files.readAllBytes(file.toPath()));
		controller.pause().resume();
		Intent install = next(Intent.ACTION_VIEW);
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Raising the installed version name to the offered 1.1 makes the same check report that
		// the app is up to date.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("mig.app.gallery_pro").versionName = "1.1";
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		touch(menu.findViewById(R.id.mm_update_app));
		waitFor(() -> "Your application is up to date.".equals(alert()));
		server.stop();
		touch(menu.findViewById(R.id.mm_update_app));
		waitFor(() -> alert().startsWith("Unable to check for updates"));
		// A failed check must not open the update dialog.
		assertNull(next(UpdateDialog.class.getName()));
	}

	@Test
	public void thirdEntryOpensTheServersFullScreenAd() throws Exception
	{
		new Engine_SharedPreference(RuntimeEnvironment.getApplication()).setInstallationDate(Calendar.getInstance().getTimeInMillis() - 3 * 86400000L);
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Drains what the menu started during setup. No intent has an empty class name or action,
		// so every one is dropped.
		next("");
		touch(menu.findViewById(R.id.mm_about_comp));
		touch(menu.findViewById(R.id.mm_about_product));
		// The first two entries open no ad, and the third touch, on help, is the one that starts
		// FullAds.
		assertNull(next(FullAds.class.getName()));
		touch(menu.findViewById(R.id.mm_help));
		FullAds ad = Robolectric.buildActivity(FullAds.class, next(FullAds.class.getName())).setup().get();
		ImageView image = ad.findViewById(R.id.fullads_image);
		// The image loads asynchronously, so the test waits for a drawable before clicking it.
		waitFor(() -> image.getDrawable() != null);
		image.performClick();
		assertEquals("http://api.example/apps/more.php?DUC=A410&PID=2161", next(Intent.ACTION_VIEW).getDataString());
	}

	@Test
	public void promptShowsAtItsCountThreeTimesOncePerEntry() throws Exception
	{
		Engine_SharedPreference counters = new Engine_SharedPreference(RuntimeEnvironment.getApplication());
		// The navigation count is set to ADS_REVIEW, which WithWebService resets to 3 before each
		// test.
		counters.setNavigationCount(Integer.parseInt(AppConstants.ADS_REVIEW));
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		Intent prompt = null;
		// Each of four entries calls showFullAds twice. The prompt starts on the first call of
		// entries one to three only, never on the second call and not at all in entry four, and
		// getReviewPromptCount ends at 3.
		for (int entry = 1; entry <= 4; entry++)
		{
			menu.showFullAds();
			menu.showFullAds();
			Intent shown = next(CustomizedPrompts.class.getName());
			assertEquals(entry <= 3, shown != null);
			assertNull(next(CustomizedPrompts.class.getName()));
			prompt = shown != null ? shown : prompt;
			// Closing an EngineIO on the menu ends an entry here, so the next showFullAds may
			// prompt again.
			new EngineIO(menu).close();
		}
		assertEquals(3, counters.getReviewPromptCount());
		CustomizedPrompts screen = Robolectric.buildActivity(CustomizedPrompts.class, prompt).setup().get();
		assertEquals(AppConstants.REVIEW_TXT, ((TextView) screen.findViewById(R.id.prompt_text)).getText().toString());
		screen.findViewById(R.id.prompt_ok).performClick();
		assertEquals(AppConstants.REVIEW_URL, next(Intent.ACTION_VIEW).getDataString());
	}

	@Test
	public void parsersReadAmpersandAsTildeAndMissingTagsAsEmpty()
	{
		// The second Ads element has an Id but no Src, so its source must come back as an empty
		// string rather than null. The & in the first link must come back as ~.
		new FullAdsParser().parse("<FullAdsList><Ads><Src>http://a/b.png</Src><Link>http://a/c?x=1&y=2</Link></Ads><Ads><Id>2</Id></Ads></FullAdsList>");
		assertEquals(2, FullAdsParser.full_ads_details_data.size());
		assertEquals("http://a/c?x=1~y=2", FullAdsParser.full_ads_details_data.get(0).LINK_TAG_DATA);
		assertEquals("", FullAdsParser.full_ads_details_data.get(1).SRC_TAG_DATA);
		// Four fields are joined with |, so the two trailing empty ones show as ||.
		new INAPP_Parser().parse("<Features><Feature><FullApp1>4.99#NA#Locker & Modes</FullApp1><SubFeatureId>a#b</SubFeatureId></Feature></Features>");
		INAPP_Parser.INAPP_DETAILS details = INAPP_Parser.full_ads_details_data.get(0);
		assertEquals("4.99#NA#Locker ~ Modes|a#b||", details.FULL_APP_DATA_1 + "|" + details.SUB_FEATURE_ID + "|" + details.FULL_APP_DATA_3 + "|" + details.SUB_FEATURE_PRICE);
	}
}
