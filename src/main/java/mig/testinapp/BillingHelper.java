package mig.testinapp;

import android.content.Context;
import android.os.Handler;

public class BillingHelper {
	public static Purchase latestPurchase;

	public static class Purchase {
		public String productId;
		public int purchaseState;
		public long purchaseTime;
		public boolean isPurchased() { return false; }
	}

	public static boolean isBillingSupported() { return false; }
	public static void requestPurchase(Context context, String productId) { }
	public static void setCompletedHandler(Handler handler) { }
	public static void stopService() { }
}
