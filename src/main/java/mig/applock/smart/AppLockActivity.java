/*
 * Shows the device's installed apps in two tabs, system and non-system, and lets the user choose
 * which ones to lock, alone or all at once. Apps are loaded in an AsyncTask. setSystemApps or
 * setThiredApps then rebuild that tab's lock list so that entry i is app i's package name when
 * locked, or "unlock" when not. updateServiceList merges both tab lists into Globallocklist, saves
 * all three lists and hands the merged one to Lockservice; it runs on pause and before each tab
 * switch. onResume reads the stored tab lists before starting LoadApps, because the rebuild reads
 * them.
 */
package mig.applock.smart;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.ShowDialogs;
import mig.app.galleryv2.V2_Password_Page;

public class AppLockActivity extends Activity
{
	private ListView mAppsList;
	private Button systemApps;
	private Button thiredpartyApps;
	private EditText searching;
	private AppListAdapter mAdapter;
	/**
	 * Apps of the current tab; after a rebuild, index i here matches index i of systemlocklist or
	 * thiredlocklist.
	 */
	private List<App> mApps;
	AddManager addManager;
	ProgressDialog myProgressDialog;
	Lockservice lockservice;
	DataHandler dataHandler;
	public static int contact_id = -51;
	public static int phone_id = -51;
	public boolean has_phone = false;
	/**
	 * Check flags taken from the adapter via getArrayCk; each writer fetches them again before
	 * use.
	 */
	private boolean[] chkStatus;
	LinearLayout native_apps;
	LinearLayout downloaded_apps;
	TextView native_apps_text;
	TextView downloaded_apps_text;
	ImageButton lock_all_button;
	TextView lock_all_text;

	/**
	 * Selects the tab: true for system apps, false for non-system apps. LoadApps and the lock-all
	 * handler both read it.
	 */
	private boolean ONLY_SYSTEM_APPS = true;
	ArrayList<String> Globallocklist = new ArrayList<String>();
	/**
	 * The system tab drops the "Settings" label, so this flag is what carries com.android.settings
	 * into each rebuilt Globallocklist.
	 */
	boolean is_setting_lock = false;
	ArrayList<String> SettingsList = new ArrayList<String>();

	/**
	 * Per-index lock state. For example, with mApps [Camera, Clock] and only Clock locked, this is
	 * ["unlock", Clock's package name].
	 */
	ArrayList<String> systemlocklist;
	ArrayList<String> thiredlocklist;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.v2_appl_ist_2);
		contact_id = -1;
		contact_id = -1;
		addManager = new AddManager(this);
		dataHandler = new DataHandler(this);
		lockservice = new Lockservice();
		MainMenu.ask_password = false;

		// Read only to see whether Settings was locked; the result is null when nothing has been
		// stored.
		SettingsList = StoreList.dSerailizedArrayList(this, "GlobalAppList");
		if (SettingsList != null)
		{
			if (SettingsList.contains("com.android.settings"))
			{
				is_setting_lock = true;
			}
		}

		mAppsList = (ListView) findViewById(R.id.appslist);
		systemApps = (Button) findViewById(R.id.button1);

		thiredpartyApps = (Button) findViewById(R.id.button2);
		mAdapter = new AppListAdapter(this);
		native_apps = (LinearLayout) findViewById(R.id.v2_appslock_native);
		downloaded_apps = (LinearLayout) findViewById(R.id.v2_appslock_downloaded);
		native_apps_text = (TextView) findViewById(R.id.v2_appslock_native_text);
		downloaded_apps_text = (TextView) findViewById(R.id.v2_apps_downloaded_text);
		native_apps.setOnClickListener(buttonclick);
		downloaded_apps.setOnClickListener(buttonclick);

		searching = (EditText) findViewById(R.id.searchtext);
		searching.addTextChangedListener(watcher);
		lock_all_text = (TextView) findViewById(R.id.v2_lock_all_text);
		lock_all_button = (ImageButton) findViewById(R.id.v2_lockall);
		lock_all_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Lock-all acts only when isLockBundleEnable returns false; otherwise the feature
				// dialog is shown.
				if (!dataHandler.isLockBundleEnable(AppLockActivity.this))
				{
					chkStatus = mAdapter.getArrayCk();
					// The current state is taken from the label text, which this handler and
					// setLockBg keep in step.
					if (lock_all_text.getText().toString().equals("Lock All"))
					{
						for (int i = 0; i < chkStatus.length; i++)
						{
							chkStatus[i] = true;
							if (ONLY_SYSTEM_APPS)
							{
								// set(i) needs the tab list to be at least as long as chkStatus;
								// the rebuild in setSystemApps adds one entry per app.
								systemlocklist.set(i, mApps.get(i).getPackageName());
							}
							else
							{
								thiredlocklist.set(i, mApps.get(i).getPackageName());
							}
						}
						mAdapter.notifyDataSetChanged();
						lock_all_text.setText("Unlock All");
						lock_all_button.setBackgroundResource(R.drawable.v2_applock_lockall);
					}
					else
					{
						for (int i = 0; i < chkStatus.length; i++)
						{
							chkStatus[i] = false;
							if (ONLY_SYSTEM_APPS)
							{
								// "unlock" marks an unlocked slot, and updateServiceList skips
								// such entries ignoring case.
								systemlocklist.set(i, "unlock");
							}
							else
							{
								thiredlocklist.set(i, "unlock");
							}
						}
						mAdapter.notifyDataSetChanged();
						lock_all_text.setText("Lock All");
						lock_all_button.setBackgroundResource(R.drawable.v2_applock_unlockall);
					}
				}
				else
				{
					new ShowDialogs().ShowFeatureDialog(AppLockActivity.this);
				}
			}
		});
	}

	TextWatcher watcher = new TextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3)
		{
			List<App> searchList;
			// A non-empty query filters through the adapter; an empty one resets firstindex and
			// shows the full list again.
			if (!str.toString().equalsIgnoreCase("") && str.toString().length() > 0)
			{
				searchList = mAdapter.getFilterResult(mApps, str);
			}
			else
			{
				mAdapter.firstindex = 0;
				searchList = mApps;
			}
			mAdapter.setListItems(searchList);
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
		{

		}

		@Override
		public void afterTextChanged(Editable arg0)
		{
		}
	};

	View.OnClickListener buttonclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{

			// The current selections are saved first, because LoadApps rebuilds the tab lists from
			// a fresh app list.
			if (v == native_apps)
			{
				updateServiceList();
				// The flag is set before execute so that both doInBackground and onPostExecute
				// work on the chosen tab.
				ONLY_SYSTEM_APPS = true;
				new LoadApps().execute((Void[]) null);
			}
			else if (v == downloaded_apps)
			{
				updateServiceList();
				ONLY_SYSTEM_APPS = false;
				new LoadApps().execute((Void[]) null);
			}
		}
	};

	private void setSystemApps()
	{
		mApps = loadInstalledApps(ONLY_SYSTEM_APPS);
		ArrayList<String> templist = new ArrayList<String>();
		for (int i = 0; i < mApps.size(); i++)
		{
			// A stored package stays locked only if it is still listed. For example, stored ["x"]
			// with apps [x, y] gives ["x", "unlock"].
			if (systemlocklist.contains(mApps.get(i).getPackageName()))
			{
				templist.add(mApps.get(i).getPackageName());
			}
			else
			{
				templist.add("unlock");
			}
		}

		if (systemlocklist.size() > 0)
		{
			systemlocklist.clear();
		}
		// The rebuilt list replaces the old one, so stored packages that are no longer listed drop
		// out.
		systemlocklist = templist;
		mAdapter.lockListItem(systemlocklist);
		mAdapter.setListItems(mApps);
		mAppsList.setAdapter(mAdapter);
		new LoadIconsTask().execute(mApps.toArray(new App[0]));
		// Clearing the search fires the watcher, which puts the adapter back on the full list.
		searching.setText("");
	}

	/**
	 * Same rebuild as setSystemApps, but for the non-system tab and thiredlocklist.
	 */
	private void setThiredApps()
	{

		mApps = loadInstalledApps(ONLY_SYSTEM_APPS);
		ArrayList<String> templist = new ArrayList<String>();

		for (int i = 0; i < mApps.size(); i++)
		{
			if (thiredlocklist.contains(mApps.get(i).getPackageName()))
			{
				templist.add(mApps.get(i).getPackageName());
			}
			else
			{
				templist.add("unlock");
			}
		}

		if (thiredlocklist.size() > 0)
		{
			thiredlocklist.clear();
		}
		thiredlocklist = templist;
		mAdapter.lockListItem(thiredlocklist);
		mAdapter.setListItems(mApps);
		mAppsList.setAdapter(mAdapter);
		new LoadIconsTask().execute(mApps.toArray(new App[0]));
		searching.setText("");
	}

	private List<App> loadInstalledApps(boolean onlySysApps)
	{
		List<App> apps = new ArrayList<App>();
		PackageManager packageManager = getPackageManager();
		System.out.println("packs obj " + packageManager);
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		System.out.println("packs " + packs.size());

		// The first pass sets has_phone if any launchable package is labelled "Phone". The second
		// pass needs this to decide whether to rename Contacts. Nothing here resets the flag to
		// false.
		for (int i = 0; i < packs.size(); i++)
		{
			PackageInfo p = packs.get(i);
			Intent intent = packageManager.getLaunchIntentForPackage(p.packageName);
			if (intent != null)
			{
				System.out.println("setting levels" + p.applicationInfo.loadLabel(packageManager));
				if (p.applicationInfo.loadLabel(packageManager).toString().equalsIgnoreCase("Phone"))
				{
					System.out.println("setting true");
					has_phone = true;
				}
			}
		}

		for (int i = 0; i < packs.size(); i++)
		{
			PackageInfo p = packs.get(i);
			ApplicationInfo a = p.applicationInfo;

			App app = new App();
			// The system tab lists only launchable system apps, minus those with the excluded labels.
			if (onlySysApps && (a.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
			{
				Intent intent = packageManager.getLaunchIntentForPackage(p.packageName);
				if (intent != null && !p.applicationInfo.loadLabel(packageManager).toString().equalsIgnoreCase("Settings") && !p.applicationInfo.loadLabel(packageManager).toString().equalsIgnoreCase("Gallery") && !p.applicationInfo.loadLabel(packageManager).toString().equalsIgnoreCase("Contactssdfs"))
				{
					if (!has_phone && p.applicationInfo.loadLabel(packageManager).toString().equalsIgnoreCase("Contacts"))
					{
						app.setTitle("Contacts & Dialer");
					}
					else
					{
						app.setTitle(p.applicationInfo.loadLabel(packageManager).toString());
					}
					app.setPackageName(p.packageName);
					apps.add(app);
				}
			}
			else if (!onlySysApps && ((a.flags & ApplicationInfo.FLAG_SYSTEM) == 0) && !p.applicationInfo.loadLabel(packageManager).toString().equalsIgnoreCase("Gallery Lock"))
			{
				app.setTitle(p.applicationInfo.loadLabel(packageManager).toString());
				app.setPackageName(p.packageName);
				apps.add(app);
			}

			// The list is sorted again after every package, so the returned list is in the
			// comparator's order.
			IgnoreCaseComparator icc = new IgnoreCaseComparator();
			Collections.sort(apps, icc);
		}

		return apps;
	}

	private void getAcountInformation()
	{
		// Only writes the name, type and count of each account to standard output.
		Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
		for (int i = 0; i < accounts.length; i++)
		{
			System.out.println("account name=" + accounts[i].name);
			System.out.println("account type=" + accounts[i].type);
		}
		System.out.println("total acount=" + accounts.length);
	}

	/**
	 * Rebuilds Globallocklist from scratch. For example, with the settings flag set, system
	 * ["unlock", "a"] and third ["b"], it becomes ["com.android.settings", "a", "b"].
	 */
	private void updateServiceList()
	{
		if (Globallocklist != null)
		{
			if (Globallocklist.size() > 0)
			{
				Globallocklist.clear();
			}
		}
		if (is_setting_lock)
		{
			Globallocklist.add("com.android.settings");
		}
		if (systemlocklist != null)
		{
			for (int i = 0; i < systemlocklist.size(); i++)
			{
				if (!systemlocklist.get(i).equalsIgnoreCase("unlock"))
				{
					Globallocklist.add(systemlocklist.get(i));
				}
			}
		}
		if (thiredlocklist != null)
		{
			for (int i = 0; i < thiredlocklist.size(); i++)
			{
				if (thiredlocklist != null && !thiredlocklist.get(i).equalsIgnoreCase("unlock"))
				{
					Globallocklist.add(thiredlocklist.get(i));
				}
			}
		}

		if (systemlocklist != null)
		{
			// These keys are what getStoreList reads back; onCreate reads "GlobalAppList".
			StoreList.SerailizedArrayList(systemlocklist, this, "SystemAppList");
		}
		if (thiredlocklist != null)
		{
			StoreList.SerailizedArrayList(thiredlocklist, this, "ThiredAppList");
		}
		if (Globallocklist != null)
		{
			StoreList.SerailizedArrayList(Globallocklist, this, "GlobalAppList");
			// The merged list is also handed to Lockservice through a static call.
			Lockservice.updatedArrayList(Globallocklist);
		}
	}

	private void getStoreList()
	{
		// Missing stored lists become empty ones, so that the rebuild can call contains on them.
		systemlocklist = StoreList.dSerailizedArrayList(this, "SystemAppList");
		if (systemlocklist == null)
		{
			systemlocklist = new ArrayList<String>();
		}
		thiredlocklist = StoreList.dSerailizedArrayList(this, "ThiredAppList");
		if (thiredlocklist == null)
		{
			thiredlocklist = new ArrayList<String>();
		}
	}

	@Override
	protected void onPause()
	{
		// Saving on pause keeps the selections when the user leaves the screen.
		updateServiceList();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		// Must run before LoadApps, because its onPostExecute reads these lists.
		getStoreList();
		new LoadApps().execute((Void[]) null);

		// The first call uses the flag's incoming value. The second call comes right after the
		// flag is set to false, so it does nothing, since checkPasswordPage acts only when the
		// flag is true.
		checkPasswordPage();
		MainMenu.ask_password = false;
		checkPasswordPage();
		MainMenu.ask_password = true;
		AddManager.activityState = "Resumed";
		// Closes this screen when either UpdateDialog flag is set.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
		{
			finish();
		}
		addManager.init(11);
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Opens V2_Password_Page only when ask_password is true and show_password_dialog returns true.
	 */
	public void checkPasswordPage()
	{
		if (MainMenu.ask_password)
		{
			if (lockservice.show_password_dialog(getApplicationContext()))
			{
				Intent tent = new Intent(getApplicationContext(), V2_Password_Page.class);
				startActivity(tent);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back clears ask_password, finishes the activity and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			MainMenu.ask_password = false;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The label reads "Unlock All" only when every flag is true; an empty array also counts as all
	 * selected.
	 */
	public void setLockBg()
	{
		chkStatus = mAdapter.getArrayCk();
		boolean is_select_all = true;
		for (int i = 0; i < chkStatus.length; i++)
		{
			if (!chkStatus[i])
			{
				is_select_all = false;
			}
		}

		if (!is_select_all)
		{
			lock_all_text.setText("Lock All");
			lock_all_button.setBackgroundResource(R.drawable.v2_applock_unlockall);
		}
		else
		{
			lock_all_text.setText("Unlock All");
			lock_all_button.setBackgroundResource(R.drawable.v2_applock_lockall);
		}
	}

	ProgressDialog progressDialog;
	static final int DIALOG_LOADING_PROGRESS = 1;

	/**
	 * The field keeps the dialog so both tasks can close it; it is shown here as well as returned.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case DIALOG_LOADING_PROGRESS:
				this.progressDialog = new ProgressDialog(this);
				this.progressDialog.setTitle("Loading Apps");
				this.progressDialog.setMessage("Processing...");
				this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				this.progressDialog.setCancelable(false);
				this.progressDialog.show();
				return this.progressDialog;
			default:
				return null;
		}
	}

	public void hideKeyBoard()
	{
		// Needs a focused view, because getCurrentFocus returns null when nothing has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * Loads the app list off the main thread, then renders the chosen tab and updates the tab
	 * styling on the main thread.
	 */
	class LoadApps extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			mApps = loadInstalledApps(ONLY_SYSTEM_APPS);
			return null;
		}

		@Override
		protected void onPreExecute()
		{
			showDialog(DIALOG_LOADING_PROGRESS);

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			if (ONLY_SYSTEM_APPS)
			{
				setSystemApps();
				native_apps.setBackgroundResource(R.drawable.v2_adv_header_button);
				downloaded_apps.setBackgroundResource(R.drawable.transp);
				downloaded_apps_text.setTextColor(getResources().getColor(R.color.deep_white));
				native_apps_text.setTextColor(getResources().getColor(R.color.solid_green));
				setLockBg();
				searching.getText().clear();
			}
			else
			{
				setThiredApps();
				downloaded_apps.setBackgroundResource(R.drawable.v2_adv_header_button);
				native_apps.setBackgroundResource(R.drawable.transp);
				downloaded_apps_text.setTextColor(getResources().getColor(R.color.solid_green));
				native_apps_text.setTextColor(getResources().getColor(R.color.deep_white));
				setLockBg();
				searching.getText().clear();
			}
			// Closes the dialog opened in onPreExecute; LoadIconsTask closes it again when its
			// icons are ready.
			progressDialog.dismiss();
		}

	}

	/**
	 * Maps each package name to its launch activity icon. The icon is null when there is no launch
	 * intent or the lookup fails.
	 */
	private class LoadIconsTask extends AsyncTask<App, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			showDialog(DIALOG_LOADING_PROGRESS);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(App... apps)
		{
			Map<String, Drawable> icons = new HashMap<String, Drawable>();
			Drawable ico;
			Intent i;
			final PackageManager manager = getApplicationContext().getPackageManager();
			for (App app : apps)
			{
				String pkgName = app.getPackageName();
				ico = null;
				try
				{
					i = manager.getLaunchIntentForPackage(pkgName);
					if (i != null)
					{
						ico = manager.getActivityIcon(i);
					}
				}
				catch (PackageManager.NameNotFoundException e)
				{
					Log.e("ERROR", "Unable to find icon for package '" + pkgName + "': " + e.getMessage());
				}
				icons.put(app.getPackageName(), ico);
			}
			// The map goes to the adapter from the background thread, and the redraw happens in
			// onPostExecute on the main thread.
			mAdapter.setIcons(icons);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			mAdapter.notifyDataSetChanged();
			progressDialog.cancel();
		}
	}
}
