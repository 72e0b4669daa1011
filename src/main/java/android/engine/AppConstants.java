package android.engine;

public class AppConstants {
	public static String primaryFeedBackLink = "";
	public static String primaryTestingPasswordUrl = "";
	public static String free_apps_url = "";
	public static String ADS_BUY = "NA";
	public static String ADS_REVIEW = "NA";
	public static String ADS_MORE = "NA";
	public static String ADS_STARTDAY = "NA";
	public static String BUY_TXT = "NA";
	public static String BUY_URL = "NA";
	public static String REVIEW_TXT = "NA";
	public static String REVIEW_URL = "NA";
	public static String MORE_TXT = "NA";
	public static String MORE_URL = "NA";
	public static boolean appPurchased = false;
}
