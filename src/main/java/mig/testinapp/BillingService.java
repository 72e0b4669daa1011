package mig.testinapp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain stand-in for the store's billing service that V2_InApp starts and BillingHelper.stopService
 * stops; it binds nothing, BillingHelper answers every request.
 */
public class BillingService extends Service
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		BillingHelper.context = this;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
