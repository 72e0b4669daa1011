package android.engine;

import android.app.Activity;
import android.content.Context;

import java.util.Calendar;

public class EngineIO {
	Context context;

	public EngineIO(Context context) {
		this.context = context;
	}

	public long getInstallationTime() {
		Engine_SharedPreference preference = new Engine_SharedPreference(context);
		if (preference.getInstallationDate() == 0) {
			preference.setInstallationDate(Calendar.getInstance().getTimeInMillis());
		}
		return preference.getInstallationDate();
	}
	public int getAppUsageCount() { return new Engine_SharedPreference(context).getNavigationCount(); }
	public void showPrompt(Activity activity, String msg) { }
	public void handleUpdateButton(Activity activity) { }
	public void close() { CustomizedPrompts.adsShowncurntEntry = false; }
	public boolean getBuyAppEnableStatus() { return false; }
	public void showUpgradedAppList(Activity activity) { }
	public String getBillingMode() { return ""; }
}
