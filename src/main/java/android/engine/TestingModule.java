/*
 * Fills one read-only text view with the engine's current values when the screen is created. It
 * reads identity from Config, the installation time and entry count from EngineIO, the ad flag
 * from the preferences, and the rest from the static AppConstants and FullAds values.
 */
package android.engine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Date;

import mig.app.gallery_pro.R;

/**
 * The tester screen behind FeedBackForm's server-checked password: the engine's current values,
 * read only.
 */
public class TestingModule extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_testing);
		Config config = new Config(this);
		// getInstallationTime stores the current time when no date is saved yet, so opening this
		// screen first also sets the installation date.
		EngineIO engineIO = new EngineIO(this);
		((TextView) findViewById(R.id.testing_values)).setText("App: " + config.getAppName() + " " + config.getVersion()
				+ "\nModel: " + config.getMODEL() + "\nDevice id: " + config.getIMEI()
				+ "\nPID: " + config.getPID() + "  DUC: " + config.getDUC() + "  FTYPE: " + config.getFTYPE()
				+ "\nInstalled: " + new Date(engineIO.getInstallationTime()) + "\nApp entries: " + engineIO.getAppUsageCount()
				+ "\nAds from day: " + AppConstants.ADS_STARTDAY + "  ads shown: " + new Engine_SharedPreference(this).getshouldShowAds()
				+ "\nBuy / review / more prompts at entry: " + AppConstants.ADS_BUY + " / " + AppConstants.ADS_REVIEW + " / " + AppConstants.ADS_MORE
				+ "\nFull-screen ad every " + FullAds.FULL_ADS_COUNT + " calls, " + FullAds.FULL_ADS_TIMES + " time(s)"
				+ "\nFeedback: " + AppConstants.primaryFeedBackLink + "\nUpdate: " + AppConstants.updateUrl
				+ "\nAds: " + AppConstants.fullAdsUrl);
	}
}
