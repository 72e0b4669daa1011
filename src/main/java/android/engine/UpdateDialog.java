package android.engine;

import android.app.Activity;

public class UpdateDialog extends Activity {
	public static boolean exitApp = false;
	public static boolean installUpdate = false;

	public static void installUpdatedFile(Activity activity) { }
}
