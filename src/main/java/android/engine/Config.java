package android.engine;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The app's identity as the maker's web service knows it: label, version, device, the product id
 * (PID), the distribution code (DUC) and the distribution type (FTYPE; "3" turns the full-screen
 * ads and the buy prompt off).
 */
public class Config
{
	public String FTYPE = "1";
	Context context;

	public Config(Context context)
	{
		this.context = context;
	}

	public String getAppName()
	{
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public String getMODEL()
	{
		return Build.MODEL;
	}

	public String getVersion()
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public String getPID()
	{
		return "2161";
	}

	public String getDUC()
	{
		return "A410";
	}

	/**
	 * The device id, or ANDROID_ID on a device that gives none (or does not let the app read it).
	 */
	public String getIMEI()
	{
		String id = null;
		try
		{
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (Exception e)
		{
			System.out.println("No device id: " + e);
		}
		if (id == null || id.length() == 0)
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id;
	}

	public String getFTYPE()
	{
		return FTYPE;
	}

	public String removeWhiteSpace(String text)
	{
		return text.replaceAll("\\s", "");
	}
}
