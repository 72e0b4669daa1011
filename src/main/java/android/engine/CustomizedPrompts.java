package android.engine;

import android.app.Activity;

public class CustomizedPrompts extends Activity {
	public static boolean adsShowncurntEntry = false;
}
