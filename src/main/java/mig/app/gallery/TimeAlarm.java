package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.galleryv2.Lockservice;

/** MainMenu's repeating alarm: starts Lockservice again, so that the locks keep running. */
public class TimeAlarm extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, Lockservice.class));
	}
}
