package mig.app.galleryv2;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

import mig.applock.smart.StoreList;

/**
 * Watches the app in front about once a second and opens V2_Password_Page when it is a locked app
 * (GlobalAppList) or gallery component (GlobalAppListGallery), unless the user is inside this app
 * or has deactivated on exit. A locked app is asked once each time it comes to the front.
 */
public class Lockservice extends Service {
	static ArrayList<String> lockList = new ArrayList<String>();
	static ArrayList<String> lockListGallery = new ArrayList<String>();
	static boolean appIsRunning = false;
	/** The package in front at the last check (this app's own screens leave it unchanged). */
	String front = "";
	Handler handler = new Handler();
	Runnable check = new Runnable() {
		@Override
		public void run() {
			checkFrontApp();
			handler.postDelayed(this, 1000);
		}
	};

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
				&& passed >= dataHandler.getAutoLockTime(context) * DateUtils.MINUTE_IN_MILLIS;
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
	public void onCreate() {
		super.onCreate();
		handler.postDelayed(check, 1000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ArrayList<String> list = StoreList.dSerailizedArrayList(getApplicationContext(), "GlobalAppList");
		if (list != null) {
			lockList = list;
		}
		list = StoreList.dSerailizedArrayList(getApplicationContext(), "GlobalAppListGallery");
		if (list != null) {
			lockListGallery = list;
		}
		// MainMenu sets appIsRunning(true) before the start it asks for arrives here; the stored
		// state is what a new process (a restart, TimeAlarm) knows.
		appIsRunning = appIsRunning || new DataHandler(this).get_App_Running_State(getApplicationContext());
		return START_STICKY;
	}

	void checkFrontApp() {
		List<RunningTaskInfo> tasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return;
		}
		ComponentName top = tasks.get(0).topActivity;
		String name = top.getPackageName();
		if (name.equals(getPackageName()) || name.equals(front)) {
			return;
		}
		front = name;
		if (!appIsRunning && (lockList.contains(name) || lockList.contains(top.getClassName())
				|| lockListGallery.contains(name) || lockListGallery.contains(top.getClassName()))) {
			System.out.println("Locked app in front " + top);
			Intent intent = new Intent(this, V2_Password_Page.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
