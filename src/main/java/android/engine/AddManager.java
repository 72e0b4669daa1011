package android.engine;

import android.app.Activity;
import android.content.Context;

public class AddManager {
	public static String activityState = "";
	Activity activity;

	public AddManager(Activity activity) {
		this.activity = activity;
	}

	public void init(int screen) { }
	public void displayAdds(String show) { }
	public void pauseAdds() { }
	public void removeAdds() { }
	public static void disableAds(Context context) { AppConstants.appPurchased = true; }
}
