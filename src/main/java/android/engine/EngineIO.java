package android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;

/**
 * The engine's entry points for the screens: installation time and usage count, notes, the update
 * check, the end of an app entry and the buy link.
 */
public class EngineIO
{
	Context context;

	public EngineIO(Context context)
	{
		this.context = context;
	}

	public long getInstallationTime()
	{
		Engine_SharedPreference preference = new Engine_SharedPreference(context);
		if (preference.getInstallationDate() == 0)
		{
			preference.setInstallationDate(Calendar.getInstance().getTimeInMillis());
		}
		return preference.getInstallationDate();
	}

	public int getAppUsageCount()
	{
		return new Engine_SharedPreference(context).getNavigationCount();
	}

	public void showPrompt(Activity activity, String msg)
	{
		AlertDialog prompt = new AlertDialog.Builder(activity).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dia, int which)
			{
				dia.dismiss();
			}
		});
		prompt.show();
	}

	/**
	 * Asks the update service for "version#file URL#forced" on a worker thread; a version newer than
	 * this one opens UpdateDialog, else a note says the app is up to date (or that the service could
	 * not be reached).
	 */
	public void handleUpdateButton(final Activity activity)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				final String response = new NetHandler(context).getDataFrmUrl(AppConstants.updateUrl);
				System.out.println("Update response: " + response);
				activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (response == null)
						{
							showPrompt(activity, "Unable to check for updates. Please check your internet connection.");
							return;
						}
						String[] data = response.trim().split("#");
						if (Float.parseFloat(data[0]) > Float.parseFloat(new Config(context).getVersion()))
						{
							Intent intent = new Intent(activity, UpdateDialog.class);
							intent.putExtra("version", data[0]);
							intent.putExtra("url", data[1]);
							intent.putExtra("forced", data[2].equals("1"));
							activity.startActivity(intent);
						}
						else
						{
							showPrompt(activity, "Your application is up to date.");
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Ends the app entry: the next entry may show a prompt again.
	 */
	public void close()
	{
		CustomizedPrompts.adsShowncurntEntry = false;
	}

	public boolean getBuyAppEnableStatus()
	{
		return !AppConstants.BUY_URL.equals("NA");
	}

	public void showUpgradedAppList(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.BUY_URL)));
	}

	/**
	 * The download link for this distribution, for the share message.
	 */
	public String getBillingMode()
	{
		Config config = new Config(context);
		return "http://api.example/apps/download.php?DUC=" + config.getDUC() + "&PID=" + config.getPID();
	}
}
