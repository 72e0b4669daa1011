package android.engine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.WebService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the maker's web service stand-in (tester password "secret") on a free port and points
 * http:// at it, as the README's run does; resets the engine's statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithWebService
{
	protected WebService server;

	@Before
	public void startServer() throws Exception
	{
		server = new WebService(0, "secret", new File("stubs/data"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		FullAds.TEMP_FULL_ADS_COUNT = FullAds.TEMP_FULL_ADS_TIMES = 0;
		CustomizedPrompts.adsShowncurntEntry = UpdateDialog.installUpdate = AppConstants.appPurchased = false;
		AppConstants.ADS_REVIEW = "3";
	}

	@After
	public void stopServer()
	{
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Lets the app's worker threads run, idling the main looper, until value gives non-null / true. */
	protected static <T> T waitFor(Callable<T> value) throws Exception
	{
		for (int i = 0; i < 400; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			T v = value.call();
			if (v != null && !Boolean.FALSE.equals(v))
				return v;
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}

	/** The next started activity of that class name (or action), skipping the others. */
	protected static Intent next(String name)
	{
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			if (name.equals(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()))
				return intent;
		return null;
	}

	protected static String alert()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : "" + shadowOf(dialog).getMessage();
	}

	protected static void touch(View view)
	{
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}
}
