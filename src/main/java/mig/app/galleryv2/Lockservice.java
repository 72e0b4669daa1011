package mig.app.galleryv2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

public class Lockservice extends Service {
	static ArrayList<String> lockList = new ArrayList<String>();
	static ArrayList<String> lockListGallery = new ArrayList<String>();
	static boolean appIsRunning = false;

	public static void updatedArrayList(ArrayList<String> list) { lockList = list; }
	public static void updatedArrayListGallery(ArrayList<String> list) { lockListGallery = list; }
	public void setAppIsRunning(boolean running) { appIsRunning = running; }
	/**
	 * True when a lock is stored and the auto-lock time (minutes) has passed since the last right
	 * password.
	 */
	public boolean show_password_dialog(Context context) {
		DataHandler dataHandler = new DataHandler(context);
		long passed = System.currentTimeMillis() - dataHandler.getAutoLockTimeInterval(context);
		return !storedLock(context).equals("no data")
				&& passed >= dataHandler.getAutoLockTime(context) * 60000L;
	}

	/** The lock stored for the default mode, "no data" while none is set. */
	public static String storedLock(Context context) {
		DataHandler dataHandler = new DataHandler(context);
		String mode = dataHandler.get_Default_Mode(context);
		if (mode.equals("pattern")) {
			return dataHandler.getPrimaryPattern(context);
		} else if (mode.equals("voice")) {
			return dataHandler.getPrimaryGV(context);
		}
		return dataHandler.getPrimaryPIN(context);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
