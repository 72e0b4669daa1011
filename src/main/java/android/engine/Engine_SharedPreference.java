/*
 * Stores a set of counters, an installation timestamp and an ads flag in the app's default
 * SharedPreferences, one key per value. Each setter writes through the single editor made in the
 * constructor and commits at once, so the value is saved before the setter returns. Each getter
 * reads straight from the preferences and falls back to a fixed default when the key is missing.
 */
package android.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Engine_SharedPreference
{
	Context context;
	SharedPreferences.Editor editor;
	SharedPreferences preferences;

	/**
	 * The editor is created once and reused by every setter. Each call stages one key and commits
	 * it right away, so no staged change is left waiting between calls.
	 */
	public Engine_SharedPreference(Context con)
	{
		this.context = con;

		preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		editor = preferences.edit();
	}

	public void setReviewPromptCount(int count)
	{
		editor.putInt("ReviewCounter", count);
		editor.commit();
	}

	public int getReviewPromptCount()
	{
		return preferences.getInt("ReviewCounter", 0);
	}

	public void setBuyAppPrompt(int count)
	{
		editor.putInt("BuyCounter", count);
		editor.commit();
	}

	public int getBuyAppPrompt()
	{
		return preferences.getInt("BuyCounter", 0);
	}

	public void setMoreAppCount(int count)
	{
		editor.putInt("MoreCounter", count);
		editor.commit();
	}

	public int getMoreAppCount()
	{
		return preferences.getInt("MoreCounter", 0);
	}

	public void setInstallationDate(long timeInMillis)
	{
		editor.putLong("InstallationDate", timeInMillis);
		editor.commit();
	}

	public long getInstallationDate()
	{
		// Returns 0 until setInstallationDate has been called at least once.
		return preferences.getLong("InstallationDate", 0);
	}
	
	public void setshouldShowAds(boolean showAds)
	{
		editor.putBoolean("_shouldShowAds", showAds);
		editor.commit();
	}

	public boolean getshouldShowAds()
	{
		// Unlike the counters, which default to 0, this flag defaults to true, so ads count as
		// shown until false is stored.
		return preferences.getBoolean("_shouldShowAds",true);
	}
	
	public void setNavigationCount(int count)
	{
		editor.putInt("NavigationCounter", count);
		editor.commit();
	}

	public int getNavigationCount()
	{
		return preferences.getInt("NavigationCounter", 0);
	}  
	
	public void setBuyClickCount(int count)
	{
		editor.putInt("BuyClickCounter", count);
		editor.commit();
	}

	public int getBuyClickCount()
	{
		return preferences.getInt("BuyClickCounter", 0);
	}
	
	public void setBuyClickSuccessCount(int count)
	{
		editor.putInt("BuySuccessCounter", count);
		editor.commit();
	}

	public int getBuyClickSuccess()
	{
		return preferences.getInt("BuySuccessCounter", 0);
	}
	
	public void setLevelPlayCount(int count)
	{
		editor.putInt("LevelPlayCounter", count);
		editor.commit();
	}

	public int getLevelPlayCount()
	{
		return preferences.getInt("LevelPlayCounter", 0);
	}
	
	
}
