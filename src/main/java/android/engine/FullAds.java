package android.engine;

import android.app.Activity;

public class FullAds extends Activity {
	public static int TEMP_FULL_ADS_COUNT = 0;
	public static int FULL_ADS_COUNT = 3;
	public static int TEMP_FULL_ADS_TIMES = 0;
	public static int FULL_ADS_TIMES = 1;
}
