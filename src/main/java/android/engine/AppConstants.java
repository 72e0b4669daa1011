package android.engine;

/**
 * The engine's settings. Every URL is on the maker's web service (the stub server in stubs/ answers
 * them on this machine). The ADS_ values are app entry counts (as text, "NA" for none) at which
 * MainMenu shows the buy, review and more prompts, and the days after installation from which the
 * full-screen ads start.
 */
public class AppConstants
{
	public static String primaryFeedBackLink = "http://api.example/feedback/feedback.php?DUC=A410&PID=2161";
	public static String primaryTestingPasswordUrl = "http://api.example/testing/password.php?pwd=";
	public static String updateUrl = "http://api.example/update/version.php?DUC=A410&PID=2161";
	public static String fullAdsUrl = "http://api.example/ads/fullads.php?DUC=A410&PID=2161";
	public static String free_apps_url = "http://api.example/apps/free.php?DUC=A410";
	public static String ADS_BUY = "2";
	public static String ADS_REVIEW = "3";
	public static String ADS_MORE = "4";
	public static String ADS_STARTDAY = "2";
	public static String BUY_TXT = "Get all of Gallery Lock's features unlocked.";
	public static String BUY_URL = "http://api.example/apps/buy.php?PID=2161";
	public static String REVIEW_TXT = "Do you like Gallery Lock? Please rate it and write a review.";
	public static String REVIEW_URL = "http://api.example/apps/review.php?PID=2161";
	public static String MORE_TXT = "Have a look at more apps of ours.";
	public static String MORE_URL = "http://api.example/apps/more.php?DUC=A410";
	public static boolean appPurchased = false;
}
