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
	public boolean show_password_dialog(Context context) { return false; }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
