package android.engine;

import android.app.Activity;
import android.content.Context;

/**
 * Plain stand-in for the ad network: it keeps the banner's state (which screen, shown, paused) but
 * fetches and draws no ad. disableAds is real: after a purchase it stores "no ads" and tells
 * MainMenu, whose onResume then removes the banner.
 */
public class AddManager
{
	public static String activityState = "";
	Activity activity;
	int screen;
	public boolean adsShown = false;
	boolean paused = false;

	public AddManager(Activity activity)
	{
		this.activity = activity;
	}

	public void init(int screen)
	{
		this.screen = screen;
		paused = false;
	}

	public void displayAdds(String show)
	{
		adsShown = show.equals("yes") && new Engine_SharedPreference(activity).getshouldShowAds();
	}

	public void pauseAdds()
	{
		paused = true;
	}

	public void removeAdds()
	{
		adsShown = false;
	}

	public static void disableAds(Context context)
	{
		new Engine_SharedPreference(context).setshouldShowAds(false);
		AppConstants.appPurchased = true;
	}
}
