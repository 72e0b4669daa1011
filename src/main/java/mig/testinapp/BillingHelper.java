package mig.testinapp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Plain stand-in for the store's billing service: a purchase request completes at once, through
 * the completed handler, as not purchased. Nothing here can make a purchase paid.
 */
public class BillingHelper
{
	public static Purchase latestPurchase;
	static Handler completedHandler;
	/** The running BillingService, which stopService stops. */
	static Context context;

	public static class Purchase
	{
		/** The store's purchase state for a cancelled request. */
		public static final int CANCELED = 1;
		public String productId;
		public int purchaseState = CANCELED;
		public long purchaseTime;

		public boolean isPurchased()
		{
			return false;
		}
	}

	public static boolean isBillingSupported()
	{
		return true;
	}

	public static void requestPurchase(Context ctx, String productId)
	{
		Purchase purchase = new Purchase();
		purchase.productId = productId;
		purchase.purchaseTime = System.currentTimeMillis();
		latestPurchase = purchase;
		System.out.println("Billing stand-in: " + productId + " not purchased");
		if (completedHandler != null)
			completedHandler.sendEmptyMessage(0);
	}

	public static void setCompletedHandler(Handler handler)
	{
		completedHandler = handler;
	}

	public static void stopService()
	{
		if (context != null)
			context.stopService(new Intent(context, BillingService.class));
	}
}
