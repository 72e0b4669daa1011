/*
 * Runs the app's home screen. It switches gallery protection on and off, opens the hider, app
 * locker and settings screens, and handles exit, sharing, ads and review prompts. Protection is a
 * stored list of component names kept under the key "GlobalAppListGallery": onCreate reads it,
 * setGalleryActive and setGalleryDeative edit it, and both push it to Lockservice and store it
 * again. Many entries end in showFullAds, which either starts the full-screen ad activity or,
 * through showReviewPromts, one of the buy, review or more prompts, all gated by static counters
 * and shared preferences. The static ask_password flag links navigation to onResume: code that
 * opens another screen, or that screen itself, clears it so the password page is skipped on
 * return, and onResume sets it again after its check.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.engine.AboutCompany;
import android.engine.AboutProduct;
import android.engine.AddManager;
import android.engine.AppConstants;
import android.engine.Config;
import android.engine.CustomizedPrompts;
import android.engine.EngineIO;
import android.engine.Engine_SharedPreference;
import android.engine.FeedBackForm;
import android.engine.FullAds;
import android.engine.UpdateDialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mig.app.gallery.Help;
import mig.app.gallery.TimeAlarm;
import mig.app.gallery_pro.R;
import mig.applock.smart.AppLockActivity;
import mig.applock.smart.StoreList;
import mig.gallerloder.HideGalleryData;

public class MainMenu extends Activity {
	public static String mode = "normal";
	public static String v_data = "image";
	/**
	 * Read by checkPasswordPage in onResume; true means that coming back to this screen goes
	 * through the password page. onCreate, the handlers that leave for the chooser, the browser or
	 * a prompt, and the screens opened from here set it to false. onResume sets it to true only
	 * after the check, so the first resume after launch or after such a navigation is not
	 * challenged.
	 */
	public static boolean ask_password = false;
	LinearLayout touch_activate_layout,touch_hidder_layout,touch_locker_layout;
	RelativeLayout activate_layout,hidder_layout,locker_layout;
	AlarmManager am;
	Button option_layout_out,mm_option_in,button_auto_lock,button_lock_mode,button_adv_option,button_unlock_features,unlock_i;
	RelativeLayout option_layout;
	LinearLayout mm_about_comp,mm_updated_app,mm_free_apps,mm_about_product,mm_help,mm_feedback;
	DataHandler dataHandler;
	TextView mt_about_comp,mt_about_prd,mt_help,mt_feedback,mt_update,mm_1_activate_text_1,mm_1_activate_text_2,mt_freeaps;
	ImageView mm_radio_activate;
	Lockservice lockservice;
	public static boolean ads_clicked=false;
	CheckBox ck;
	NotificationManager nm;
	AddManager addManager;
	EngineIO engineIO;
	/**
	 * True from onCreate until onDestroy. It is static, so it can be read without an instance.
	 */
	public static boolean mainMenuStarted = false;
	int t_count=0;
	/**
	 * Thresholds parsed from AppConstants in showReviewPromts. Each keeps its last parsed value
	 * and stays at zero if never parsed.
	 */
	int buyEntry;
	int reviewEntry;
	int moreEntry;
	/**
	 * Component names watched for protection. It starts empty and is replaced by the stored list
	 * in onCreate when one exists, so it is never null.
	 */
	ArrayList<String> app_list_data = new ArrayList<String>();
	Button share_common,share_fb,share_gp,share_tw;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.v2_mainmenu);
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// am must be fetched before setRepeatingAlarm, which schedules through it.
		am=(AlarmManager) getSystemService(Context.ALARM_SERVICE);
		setRepeatingAlarm();
		lockservice = new Lockservice();
		addManager = new AddManager(this);
		addManager.displayAdds("yes");
		engineIO = new EngineIO(this);
		unlock_i=(Button)findViewById(R.id.unlock_i_mm);
		// Opens Call_I. Unlike most entries, this button is not blocked while the options panel is
		// open.
		unlock_i.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Call_I.class);
				startActivity(intent);
			}
		});
		mainMenuStarted = true;
		
		share_common=(Button)findViewById(R.id.common_share);
		share_fb=(Button)findViewById(R.id.share_fb);
		share_gp=(Button)findViewById(R.id.share_gp);
		share_tw=(Button)findViewById(R.id.share_tw);
		
		// A null result, meaning nothing has been stored yet, keeps the empty list from the field
		// initializer.
		ArrayList<String> app_list_data2 = StoreList.dSerailizedArrayList(
				getApplicationContext(), "GlobalAppListGallery");
		if (app_list_data2 != null) {
			app_list_data = app_list_data2;
		}

		// dataHandler must exist before setActivateData, check_stealthMode and the listeners
		// below, since all of them read stored flags through it.
		dataHandler = new DataHandler(getApplicationContext());

		// Starts Lockservice each time the menu is created; onDestroy requests it again.
		startAppService();
		lockservice.setAppIsRunning(true);
		ask_password = false;
		touch_activate_layout = (LinearLayout) findViewById(R.id.mm_touch_1);
		touch_hidder_layout = (LinearLayout) findViewById(R.id.mm_touch_2);
		touch_locker_layout = (LinearLayout) findViewById(R.id.mm_touch_3);
		activate_layout = (RelativeLayout) findViewById(R.id.mm_layout_activate);
		hidder_layout = (RelativeLayout) findViewById(R.id.mm_layout_gallery_hidder);
		locker_layout = (RelativeLayout) findViewById(R.id.mm_layout_applocker);
		option_layout_out = (Button) findViewById(R.id.mm_button_option);
		button_auto_lock=(Button)findViewById(R.id.mm_bt_auto_lock);
		button_lock_mode=(Button)findViewById(R.id.mm_bt_lock_mode);
		button_adv_option=(Button)findViewById(R.id.mm_bt_advanced_opt);
		button_unlock_features=(Button)findViewById(R.id.mm_bt_unf);
		mt_about_comp = (TextView) findViewById(R.id.mt_about_comp);
		mt_about_prd = (TextView) findViewById(R.id.mt_about_prod);
		mt_help = (TextView) findViewById(R.id.mt_help);
		mt_feedback = (TextView) findViewById(R.id.mt_feedback);
		mt_update = (TextView) findViewById(R.id.mt_update);
		mt_freeaps = (TextView) findViewById(R.id.mt_freeaps);
		mm_1_activate_text_1 = (TextView) findViewById(R.id.mm_activate_text_one);
		mm_1_activate_text_2 = (TextView) findViewById(R.id.mm_activate_text_2);
		mm_radio_activate = (ImageView) findViewById(R.id.mm_radio_button);
		
		mm_about_comp = (LinearLayout) findViewById(R.id.mm_about_comp);
		mm_about_product = (LinearLayout) findViewById(R.id.mm_about_product);
		mm_updated_app = (LinearLayout) findViewById(R.id.mm_update_app);
		mm_free_apps = (LinearLayout) findViewById(R.id.mm_free_app);
		mm_help = (LinearLayout) findViewById(R.id.mm_help);
		mm_feedback = (LinearLayout) findViewById(R.id.mm_feedback);
		option_layout = (RelativeLayout) findViewById(R.id.option_layout);
		mm_option_in = (Button) findViewById(R.id.mm_option_in);
		// setActivateData only draws the saved state. check_stealthMode applies the stored stealth
		// flag to the launcher entry again on every creation.
		setActivateData();
		check_stealthMode();		
		
		
		
		// The share and social buttons act only while the options panel is hidden. They clear
		// ask_password so that returning from the chooser or browser does not raise the password
		// page.
		share_common.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					ask_password = false;
					showShareOption();
				}				
			}
		});
		
		share_fb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (option_layout.getVisibility() != View.VISIBLE) {
					ask_password = false;
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-App/100000000000000"));
					startActivity(i);
					
				}
				
			}
		});
		
		share_gp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (option_layout.getVisibility() != View.VISIBLE) {
					ask_password = false;
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/b/100000000000000000000/100000000000000000000/posts"));
					startActivity(i);
					
				}
			}
		});
		
		share_tw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (option_layout.getVisibility() != View.VISIBLE) {
					ask_password = false;
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_dev")));
					
				}
			}
		});
		
		
		// The visibility of this panel is the gate that the other entries check before acting.
		option_layout_out.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				option_layout.setVisibility(View.VISIBLE);
			}
		});

		mm_option_in.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				option_layout.setVisibility(View.INVISIBLE);
			}
		});

		// Each text entry turns its label blue on press and black on release or outside touch, and
		// acts on ACTION_UP. Returning true consumes the gesture from ACTION_DOWN on, which is
		// what lets the handler receive the later ACTION_UP.
		mm_feedback.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				
				switch (act) {
				case MotionEvent.ACTION_DOWN:
					mt_feedback.setTextColor(getResources().getColor(
							R.color.newblue));
					break;
				case MotionEvent.ACTION_UP:
					mt_feedback.setTextColor(getResources().getColor(
							R.color.black));
					Intent intent = new Intent(MainMenu.this,
							FeedBackForm.class);
					startActivity(intent);
					// After launching their screen, the feedback, about and help entries call
					// showFullAds, which may start an ad or a prompt on top of it.
					showFullAds();
					break;
				case MotionEvent.ACTION_OUTSIDE:
					mt_feedback.setTextColor(getResources().getColor(
							R.color.black));
					break;
				}
				return true;
			}
		});

		mm_about_comp.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				
				switch (act) {
				case MotionEvent.ACTION_DOWN:
					mt_about_comp.setTextColor(getResources().getColor(
							R.color.newblue));
					break;
				case MotionEvent.ACTION_UP:
					mt_about_comp.setTextColor(getResources().getColor(
							R.color.black));
					Intent intent = new Intent(MainMenu.this,
							AboutCompany.class);
					startActivity(intent);
					showFullAds();
					break;
				case MotionEvent.ACTION_OUTSIDE:
					mt_about_comp.setTextColor(getResources().getColor(
							R.color.black));
					break;
				}
				return true;
			}
		});

		mm_about_product.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				
				switch (act) {
				case MotionEvent.ACTION_DOWN:
					mt_about_prd.setTextColor(getResources().getColor(
							R.color.newblue));
					break;
				case MotionEvent.ACTION_UP:
					mt_about_prd.setTextColor(getResources().getColor(
							R.color.black));
					Intent intent = new Intent(MainMenu.this,
							AboutProduct.class);
					startActivity(intent);
					showFullAds();
					break;
				case MotionEvent.ACTION_OUTSIDE:
					mt_about_prd.setTextColor(getResources().getColor(
							R.color.black));
					break;
				}
				return true;
			}
		});

		mm_help.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				
				switch (act) {
				case MotionEvent.ACTION_DOWN:
					mt_help.setTextColor(getResources().getColor(
							R.color.newblue));
					break;
				case MotionEvent.ACTION_UP:
					mt_help.setTextColor(getResources().getColor(
							R.color.black));
					Intent intent = new Intent(MainMenu.this, Help.class);
					startActivity(intent);
					showFullAds();
					break;
				case MotionEvent.ACTION_OUTSIDE:
					mt_help.setTextColor(getResources().getColor(
							R.color.black));
					break;
				}
				return true;
			}
		});

		mm_free_apps.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				
				switch (act) {
				case MotionEvent.ACTION_DOWN:
					mt_freeaps.setTextColor(getResources().getColor(
							R.color.newblue));
					break;
				case MotionEvent.ACTION_UP:
					mt_freeaps.setTextColor(getResources().getColor(
							R.color.black));

					// This entry leaves for the browser, so ask_password is cleared before the
					// intent starts.
					ask_password = false;
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.free_apps_url));
					startActivity(i);
					break;
				case MotionEvent.ACTION_OUTSIDE:
					mt_freeaps.setTextColor(getResources().getColor(
							R.color.black));
					break;
				}
				return true;
			}
		});

		mm_updated_app.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();

				switch (act) {
				case MotionEvent.ACTION_DOWN:
					mt_update
							.setTextColor(getResources().getColor(R.color.newblue));
					break;
				case MotionEvent.ACTION_UP:
					mt_update
							.setTextColor(getResources().getColor(R.color.black));
					ask_password = false;
					// Update handling goes to a new EngineIO, with this activity passed in.
					EngineIO ei=new EngineIO(getApplicationContext());
					ei.handleUpdateButton(MainMenu.this);

					break;
				case MotionEvent.ACTION_OUTSIDE:
					mt_update
							.setTextColor(getResources().getColor(R.color.black));
					break;
				}
				return true;
			}
		});

		// The first-run note shows on each creation until the user ticks its checkbox and presses
		// OK in showPrompt2.
		if(!dataHandler.get_prompt_shown(getApplicationContext()))
		{
			showPrompt2();
		}

		button_auto_lock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					Intent intent = new Intent(MainMenu.this,V2_AutoLockSetting.class);
					startActivity(intent);	
					// Each tutorial shows once: its flag is saved before launching, so a second
					// tap skips it. Flag 4 with Id 3 is shared by the auto-lock, lock-mode,
					// advanced-option and app-locker entries, so whichever opens first uses it up
					// for all of them.
					if(!dataHandler.get_4_shown(getApplicationContext()))
					{
						dataHandler.set_4_shown(getApplicationContext(), true);
						Intent intent2 = new Intent(getApplicationContext(),showtutorail.class);
						intent2.putExtra("Id", 3);
						startActivity(intent2);
					}
					showFullAds();
				}
			}
		});
		// The activate and hider tiles act while the panel is closed, and call showFullAds when the
		// touch is released.
		touch_activate_layout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					int act=e.getAction();
					switch (act) {
					case MotionEvent.ACTION_DOWN:
						activate_layout
								.setBackgroundResource(R.drawable.mm_large_sel);
						break;
					case MotionEvent.ACTION_UP:
						// handleActivate changes the stored state and the protected list before
						// the tutorial check runs.
						handleActivate();
						
						if (!dataHandler.get_2_shown(getApplicationContext())) {
							dataHandler.set_2_shown(getApplicationContext(), true);
							Intent intent = new Intent(getApplicationContext(),
									showtutorail.class);
							intent.putExtra("Id", 0);
							startActivity(intent);
							showFullAds();
						}

						activate_layout
								.setBackgroundResource(R.drawable.mm_large_un);
						showFullAds();
						break;

					case MotionEvent.ACTION_OUTSIDE:
						activate_layout
								.setBackgroundResource(R.drawable.mm_large_un);
						break;

					}
				}
				return true;
			}
		});
		touch_hidder_layout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					int act=e.getAction();
					switch (act) {
					case MotionEvent.ACTION_DOWN:
						hidder_layout
								.setBackgroundResource(R.drawable.mm_medium_sel);
						break;
					case MotionEvent.ACTION_UP:
						// Here the background is reset before the launch, while the activate tile
						// resets it after.
						hidder_layout
								.setBackgroundResource(R.drawable.mm_medium_un);

						Intent intent = new Intent(getApplicationContext(),
								HideGalleryData.class);
						startActivity(intent);
						if (!dataHandler.get_3_shown(getApplicationContext())) {
							dataHandler.set_3_shown(getApplicationContext(), true);
							Intent intent2 = new Intent(getApplicationContext(),
									showtutorail.class);
							intent2.putExtra("Id", 2);
							startActivity(intent2);
							showFullAds();
						}
						showFullAds();
						break;

					case MotionEvent.ACTION_OUTSIDE:
						hidder_layout
								.setBackgroundResource(R.drawable.mm_medium_un);
						break;

					}
				}
				return true;
			}
		});

		touch_locker_layout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					int act=e.getAction();
					switch (act) {
					case MotionEvent.ACTION_DOWN:
						locker_layout
								.setBackgroundResource(R.drawable.mm_small_sel);
						break;
					case MotionEvent.ACTION_UP:
						{
							Intent intent = new Intent(getApplicationContext(),
									AppLockActivity.class);
							startActivity(intent);
							// Opening the locker for the first time also marks tutorial flag 1 as
							// seen. Unlike the activate and hider tiles, this tile calls
							// showFullAds only inside the tutorial check.
							if (!dataHandler.get_4_shown(getApplicationContext())) {
								dataHandler.set_4_shown(getApplicationContext(), true);
								dataHandler.set_1_shown(getApplicationContext(), true);
								Intent intent2 = new Intent(getApplicationContext(),
										showtutorail.class);
								intent2.putExtra("Id", 3);
								startActivity(intent2);
								showFullAds();
							}
	
							locker_layout
									.setBackgroundResource(R.drawable.mm_small_un);
							// The break sits inside the braces, so ACTION_UP does not fall through
							// into the ACTION_OUTSIDE case.
							break;
						}
					case MotionEvent.ACTION_OUTSIDE:
						locker_layout
								.setBackgroundResource(R.drawable.mm_small_un);
						break;

					}
				}
				return true;				
			}
		});
		button_adv_option.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					Intent intent =  new Intent(getApplicationContext(),V2AdvancedOption.class);
					startActivity(intent);
					if (!dataHandler.get_4_shown(getApplicationContext())) {
						dataHandler.set_4_shown(getApplicationContext(), true);
						Intent intent2 = new Intent(getApplicationContext(),
								showtutorail.class);
						intent2.putExtra("Id", 3);
						startActivity(intent2);
					}
				}
			}
		});
		button_lock_mode.setOnClickListener(new OnClickListener() {
					
			@Override
			public void onClick(View v) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					Intent intent =  new Intent(getApplicationContext(),SingleDoor.class);
					startActivity(intent);
					if (!dataHandler.get_4_shown(getApplicationContext())) {
						dataHandler.set_4_shown(getApplicationContext(), true);
						Intent intent2 = new Intent(getApplicationContext(),
								showtutorail.class);
						intent2.putExtra("Id", 3);
						startActivity(intent2);
					}
				}
			}
		});
		button_unlock_features.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(option_layout.getVisibility()!=View.VISIBLE)
				{
					// This button only shows the already-purchased note, while the "Unlock
					// Features" menu item opens V2_InApp.
					showPromptPurchasedAll();
				}
			}
		});
		// WelcomePrompt appears only once, because its flag is stored right after it is launched.
		if(!dataHandler.getShowWC(getApplicationContext()))
		{
			Intent intent=new Intent(getApplicationContext(),WelcomePrompt.class);
			startActivity(intent);
			dataHandler.setShowWC(getApplicationContext(),true);
		}
		// At launch an ad starts only if shouldShowFullAds passes and the device is online. This
		// path leaves the FullAds counters untouched.
		if(shouldShowFullAds())
		{
			startFullAds();
		}
	}
	/**
	 * Toggles protection: it reads the stored state, draws the opposite one, saves it and adds or
	 * removes the watched names. Example: stored true leads to "Activate" in red, state false, and
	 * a call to setGalleryDeative.
	 */
	public void handleActivate()
	{
		if(dataHandler.getActivateState(MainMenu.this)==true)
		{
			mm_1_activate_text_1.setText("Activate");
			mm_1_activate_text_2.setText("Gallery Lock is not active");
			mm_1_activate_text_2.setTextColor(Color.RED);
			mm_radio_activate
					.setBackgroundResource(R.drawable.mm_radio_deactivated);
			dataHandler.setActivateState(MainMenu.this, false);
			setGalleryDeative();
			
			
			
		}
		else
		{
			mm_1_activate_text_1.setText("Deactivate");
			mm_1_activate_text_2.setText("Your gallery is protected");
			mm_1_activate_text_2.setTextColor(Color.GREEN);
			mm_radio_activate
					.setBackgroundResource(R.drawable.mm_radio_activated);
			dataHandler.setActivateState(MainMenu.this, true);
			setGalleryActive();
			
		}

	}
	/**
	 * Draws the stored state without changing it. Its texts and drawables mirror the ones
	 * handleActivate sets for the same state, so the two must be edited together.
	 */
	public void setActivateData()
	{
		if(dataHandler.getActivateState(MainMenu.this)==true)
		{
			mm_1_activate_text_1.setText("Deactivate");
			mm_1_activate_text_2.setText("Your gallery is protected");
			mm_1_activate_text_2.setTextColor(Color.GREEN);
			mm_radio_activate
					.setBackgroundResource(R.drawable.mm_radio_activated);
		
		}
		else
		{
			mm_1_activate_text_1.setText("Activate");
			mm_1_activate_text_2.setText("Gallery Lock is not active");
			mm_1_activate_text_2.setTextColor(Color.RED);
			mm_radio_activate
					.setBackgroundResource(R.drawable.mm_radio_deactivated);
		}

	}
	@Override
	protected void onPause() {
		// Hiding the options panel on pause means the screen always comes back with the panel
		// closed and the entries usable.
		option_layout.setVisibility(View.INVISIBLE);
		super.onPause();
	}
	/**
	 * Both branches act on the same launcher component that the two methods below name.
	 */
	public void check_stealthMode() {
		if (dataHandler.getIsStealthMode(getApplicationContext())) {
			stealthActive();
		} else {
			stealthDeactive();
		}
	}

	// Restores the launcher entry of the app.
	public void stealthDeactive() {
		ComponentName launcherComponent = new ComponentName(
				"mig.app.gallery_pro", "android.engine.MainActivity");

		// COMPONENT_ENABLED_STATE_DEFAULT returns the component to its manifest state rather than
		// forcing it on. DONT_KILL_APP keeps the running process alive while the change applies.
		getPackageManager().setComponentEnabledSetting(launcherComponent,
				PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				PackageManager.DONT_KILL_APP);

	}

	// Hides the launcher entry of the app.
	public void stealthActive() {
		ComponentName launcherComponent = new ComponentName(
				"mig.app.gallery_pro", "android.engine.MainActivity");

		getPackageManager().setComponentEnabledSetting(launcherComponent,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);

	}

	public void startAppService() {
		Intent intent = new Intent(this, Lockservice.class);
		startService(intent);
	}

	/**
	 * Removes each of a fixed set of gallery, camera-review, video and file-manager component
	 * names, then hands the list to Lockservice and stores it under the key read in onCreate. The
	 * set must match setGalleryActive name for name, or entries added on activation would survive
	 * deactivation. The contains checks mean remove is only tried on names that are present.
	 */
	public void setGalleryDeative() {
		if (app_list_data != null) {
			if (app_list_data.contains("com.htc.album.AlbumTabSwitchActivity")) {
				app_list_data.remove("com.htc.album.AlbumTabSwitchActivity");
			}

			if (app_list_data.contains("com.sec.android.gallery3d.app.DialogPicker")) {
				app_list_data.remove("com.sec.android.gallery3d.app.DialogPicker");
			}

			if (app_list_data.contains("com.htc.album.AlbumMain.ActivityMainDropList")) {
				app_list_data.remove("com.htc.album.AlbumMain.ActivityMainDropList");
			}

			if (app_list_data.contains("com.htc.album.MainActivity")) {
				app_list_data.remove("com.htc.album.MainActivity");
			}

			if (app_list_data.contains("com.sonyericsson.video.browser.MainBrowserActivity")) {
				app_list_data.remove("com.sonyericsson.video.browser.MainBrowserActivity");
			}

			if (app_list_data.contains("com.sonyericsson.album.grid.GridActivity")) {
				app_list_data.remove("com.sonyericsson.album.grid.GridActivity");
			}

			if (app_list_data.contains("com.rhmsoft.fm.FileManage")) {
				app_list_data.remove("com.rhmsoft.fm.FileManage");
			}

			if (app_list_data.contains("com.sec.android.app.videoplayer.activity.MainTab")) {
				app_list_data.remove("com.sec.android.app.videoplayer.activity.MainTab");
			}

			if (app_list_data.contains("org.openintents.filemanager")) {
				app_list_data.remove("org.openintents.filemanager");
			}

			if (app_list_data.contains("com.estrongs.android.pop.view.FileExplorerAc")) {
				app_list_data.remove("com.estrongs.android.pop.view.FileExplorerAc");
			}

			if (app_list_data.contains("com.sonyericsson.gallery.Gallery")) {
				app_list_data.remove("com.sonyericsson.gallery.Gallery");
			}
			if (app_list_data.contains("com.arcsoft.quickview.QuickViewActivity")) {
				app_list_data.remove("com.arcsoft.quickview.QuickViewActivity");
			}

			if (app_list_data.contains("com.sec.android.app.camera.ReviewImage")) {
				app_list_data.remove("com.sec.android.app.camera.ReviewImage");
			}

			if (app_list_data.contains("com.sec.android.app.myfiles.MainActivity")) {
				app_list_data.remove("com.sec.android.app.myfiles.MainActivity");
			}

			if (app_list_data.contains("com.cooliris.media.Gallery")) {
				app_list_data.remove("com.cooliris.media.Gallery");
			}

			if (app_list_data.contains("com.sec.android.gallery3d.app.Gallery")) {
				app_list_data.remove("com.sec.android.gallery3d.app.Gallery");
			}

			// The service gets the list before it is stored, so the next onCreate reloads the same
			// list the service was given.
			Lockservice ls = new Lockservice();
			ls.updatedArrayListGallery(app_list_data);

			StoreList.SerailizedArrayList(app_list_data, this, "GlobalAppListGallery");

		}

	}

	/**
	 * Adds each name only when it is absent, so repeated activation never creates duplicates. It
	 * then updates Lockservice and storage in the same order as deactivation.
	 */
	public void setGalleryActive() {
		if (app_list_data != null) {
			if (!app_list_data.contains("com.sec.android.gallery3d.app.DialogPicker")) {
				app_list_data.add("com.sec.android.gallery3d.app.DialogPicker");
			}
			if (!app_list_data.contains("com.htc.album.AlbumTabSwitchActivity")) {
				app_list_data.add("com.htc.album.AlbumTabSwitchActivity");
			}
			if (!app_list_data.contains("com.htc.album.MainActivity")) {
				app_list_data.add("com.htc.album.MainActivity");
			}
			if (!app_list_data.contains("com.htc.album.AlbumMain.ActivityMainDropList")) {
				app_list_data.add("com.htc.album.AlbumMain.ActivityMainDropList");
			}
			if (!app_list_data.contains("com.sonyericsson.video.browser.MainBrowserActivity")) {
				app_list_data.add("com.sonyericsson.video.browser.MainBrowserActivity");
			}
			if (!app_list_data.contains("com.sonyericsson.album.grid.GridActivity")) {
				app_list_data.add("com.sonyericsson.album.grid.GridActivity");
			}
			if (!app_list_data.contains("com.rhmsoft.fm.FileManage")) {
				app_list_data.add("com.rhmsoft.fm.FileManage");
			}
			if (!app_list_data.contains("com.sec.android.app.videoplayer.activity.MainTab")) {
				app_list_data.add("com.sec.android.app.videoplayer.activity.MainTab");
			}
			if (!app_list_data.contains("org.openintents.filemanager")) {
				app_list_data.add("org.openintents.filemanager");
			}
			if (!app_list_data.contains("com.estrongs.android.pop.view.FileExplorerAc")) {
				app_list_data.add("com.estrongs.android.pop.view.FileExplorerAc");
			}

			if (!app_list_data.contains("com.sonyericsson.gallery.Gallery")) {
				app_list_data.add("com.sonyericsson.gallery.Gallery");
			}

			if (!app_list_data.contains("com.arcsoft.quickview.QuickViewActivity")) {
				app_list_data.add("com.arcsoft.quickview.QuickViewActivity");
			}
			if (!app_list_data.contains("com.sec.android.app.camera.ReviewImage")) {
				app_list_data.add("com.sec.android.app.camera.ReviewImage");
			}

			if (!app_list_data.contains("com.sec.android.app.myfiles.MainActivity")) {
				app_list_data.add("com.sec.android.app.myfiles.MainActivity");
			}

			if (!app_list_data.contains("com.cooliris.media.Gallery")) {
				app_list_data.add("com.cooliris.media.Gallery");
			}

			if (!app_list_data.contains("com.sec.android.gallery3d.app.Gallery")) {
				app_list_data.add("com.sec.android.gallery3d.app.Gallery");
			}

			Lockservice ls = new Lockservice();
			ls.updatedArrayListGallery(app_list_data);

			StoreList.SerailizedArrayList(app_list_data, this, "GlobalAppListGallery");

		}

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For Back, state stays false and super.onKeyDown is not called; the exit dialog appears
		// only while the options panel is hidden. Other keys keep the default handling.
		boolean state = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(option_layout.getVisibility()!=View.VISIBLE)
			{
				showExitDialog(this);
			}
		} else {
			state = super.onKeyDown(keyCode, event);
		}
		return state;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Passing false skips packages without a version name in the lite-app scan.
		checkLiteAppExists(false);	
		// The check must run before ask_password is set to true, so a flag cleared by the last
		// navigation still suppresses this one check.
		checkPasswordPage();
		ask_password = true;
		AddManager.activityState = "Resumed";
		// Flags set by UpdateDialog are acted on here. exitApp only finishes; installUpdate
		// finishes and then starts the install. Neither flag is reset here.
		if (UpdateDialog.exitApp) {
			finish();
		} else if (UpdateDialog.installUpdate) {
			finish();
			UpdateDialog.installUpdatedFile(MainMenu.this);
		}
		// The purchase flag is used once: it is reset before ads are removed.
		if (AppConstants.appPurchased) {
			AppConstants.appPurchased = false;
			addManager.removeAdds();			
		}
		addManager.init(1);
	}
	/**
	 * The password page opens only when ask_password is set and Lockservice.show_password_dialog
	 * also returns true for this context.
	 */
	public void checkPasswordPage() {
		if (ask_password) {
			if (lockservice.show_password_dialog(getApplicationContext())) {
				Intent tent = new Intent(getApplicationContext(),
						V2_Password_Page.class);
				startActivity(tent);
			}
		}
	}
	
	/**
	 * Builds the exit dialog from a custom layout. The button listeners are attached after show,
	 * to views of the inflated layout.
	 */
	public void showExitDialog(Context context) {

		LayoutInflater li = LayoutInflater.from(context);
		View v = li.inflate(R.layout.v2_exit_dialog, null);
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setView(v);

		final AlertDialog ad = adb.create();
		ad.requestWindowFeature(Window.FEATURE_NO_TITLE);

		ad.show();
		final Button bt1 = (Button) v.findViewById(R.id.activate_hide);
		final Button bt2 = (Button) v.findViewById(R.id.deactivate_exit);

		// Marks the app as not running in both Lockservice and stored state, then ends the process
		// right after finish is requested.
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
				lockservice.setAppIsRunning(false);
				dataHandler.set_App_Running_State(getApplicationContext(), false);
				System.exit(0);
			}
		});

		// This path ends with the app marked as running. When the show-again flag is set it goes
		// through showPrompt instead, whose OK does the same.
		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if(dataHandler.get_show_again(getApplicationContext()))
				{
					showPrompt();
				}
				else
				{
					lockservice.setAppIsRunning(true);
					dataHandler.set_App_Running_State(getApplicationContext(), true);
					finish();
					System.exit(0);
				}	
			}
		});

	}
	/**
	 * Shares a plain-text message through the system chooser. The link part depends on the Config
	 * DUC value.
	 */
	public void showShareOption() {
		String mailBody = "";
		mailBody=mailBody+"Hey,\n";
		mailBody=mailBody+"Checkout this cool app for Android phones!! It is quite useful and so easy to use! You can download it from this link - ";
		// For DUC "A610" the text from EngineIO.getBillingMode is appended in place of the store
		// link.
		if(new Config(getApplicationContext()).getDUC().equalsIgnoreCase("A610"))
		{
			mailBody = mailBody + (new EngineIO(getApplicationContext())).getBillingMode();
		}
		else
		{
			mailBody = mailBody + "https://play.google.com/store/apps/details?id=";
			mailBody = mailBody + "mig.app.gallery_pro";
			mailBody = mailBody + "&feature=search_result";
		}
		Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				mailBody);
		startActivity(Intent.createChooser(sharingIntent,
				"Share using"));
	}
	/**
	 * Schedules a TimeAlarm broadcast that starts now and repeats every 500000 ms (about 8 minutes
	 * 20 seconds), waking the device. The same request code and intent with FLAG_UPDATE_CURRENT
	 * give an equal PendingIntent, so each onCreate replaces the alarm instead of adding another.
	 */
	public void setRepeatingAlarm() {

		Intent intent = new Intent(this, TimeAlarm.class);
		Calendar cal = Calendar.getInstance();

		PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
				6, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
				500000L, pendingIntent);

		System.out.println("Calling Alaram...");

	}
	@Override
	protected void onDestroy() {
		// The service is requested again as the menu is destroyed, so it is still started after
		// this screen is gone.
		startAppService();
		mainMenuStarted = false;
		engineIO.close();
		addManager.pauseAdds();
		super.onDestroy();
		
	}
	/**
	 * The titles are plain strings that onOptionsItemSelected compares exactly, so a renamed title
	 * must be changed in both places.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Feedback");
		menu.add("Help");
		menu.add("Advanced Options");
		menu.add("Unlock Features");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals("Feedback")) {
			Intent intent = new Intent(getApplicationContext(),
					FeedBackForm.class);

			startActivity(intent);
			ask_password = false;
		} else if (item.getTitle().toString().equals("Help")) {
			Intent intent = new Intent(getApplicationContext(),
					Help.class);

			startActivity(intent);
			ask_password = false;
		} 
		else if (item.getTitle().toString().equals("Advanced Options")) {
			Intent intent = new Intent(getApplicationContext(),
					V2AdvancedOption.class);

			startActivity(intent);
			ask_password = false;
		} 
		else if (item.getTitle().toString().equals("Unlock Features")) {
			Intent intent = new Intent(getApplicationContext(),
					V2_InApp.class);

			startActivity(intent);
			ask_password = false;
		} 
		// Returns true for every item, matched or not.
		return true;
	}

	/**
	 * Turns stealth off once 15 whole days have passed since installation. Days come from integer
	 * division, so 14 days and 23 hours gives 14 and does nothing. At 15 days the launcher entry
	 * is re-enabled through V2AdvancedOption and the stored flag is cleared.
	 */
	public void setStealthdisable() {
		System.out.println("setting deactive 0 ");
		final long MILLS_IN_DAY = 24 * 60 * 60 * 1000;
		long DAYS_TO_DISABLE_STEALTH = 15l;
		long currentTime = System.currentTimeMillis();
		long installationTime = new EngineIO(getApplicationContext())
				.getInstallationTime();
		long diff_in_days = (currentTime - installationTime) / MILLS_IN_DAY;
		System.out.println("setting deactive 1 " + (DAYS_TO_DISABLE_STEALTH - diff_in_days));
		if (diff_in_days < DAYS_TO_DISABLE_STEALTH) {
		} else {
			V2AdvancedOption v2adopt_opt = new V2AdvancedOption();
			v2adopt_opt.stealthDeactive(getApplicationContext());
			new DataHandler(getApplicationContext()).setIsStealthMode(getApplicationContext(),
					false);
		}
	}
	
	  
	/**
	 * Runs only when online. Each call while ads are due adds one to TEMP_FULL_ADS_COUNT; on
	 * reaching FULL_ADS_COUNT the count resets, TEMP_FULL_ADS_TIMES grows and the ad starts. With
	 * FULL_ADS_COUNT at 3, calls one and two show review prompts and call three the ad. Once
	 * TEMP_FULL_ADS_TIMES reaches FULL_ADS_TIMES, or ads are not due, only review prompts follow.
	 */
	public void showFullAds(){	
		System.out.println("stage 1");
		if (isOnline()) {
			if (FullAds.TEMP_FULL_ADS_TIMES < FullAds.FULL_ADS_TIMES) {
				if (shouldShowFullAds()) {
					if (!new Config(getApplicationContext()).FTYPE.equals("3")) {
						FullAds.TEMP_FULL_ADS_COUNT++;
						if (FullAds.TEMP_FULL_ADS_COUNT >= FullAds.FULL_ADS_COUNT) {
							FullAds.TEMP_FULL_ADS_TIMES++;
							FullAds.TEMP_FULL_ADS_COUNT = 0;
							startFullAds();
						} else {
							showReviewPromts();
						}
					} else {
						showReviewPromts();
					}
				} else {
					showReviewPromts();
				}
			} else {
				showReviewPromts();

			}
		}
	}

	/**
	 * Picks at most one prompt, buy, review or more, in that order. A type matches when the usage
	 * count equals its threshold, or the threshold plus 5 or plus 10. Unset or "NA" thresholds
	 * keep their previous value, and a non-numeric value makes parseInt throw
	 * NumberFormatException. Once a prompt is shown, CustomizedPrompts.adsShowncurntEntry blocks
	 * further ones.
	 */
	protected void showReviewPromts() {
		int appEntrycount = engineIO.getAppUsageCount();
		if (AppConstants.ADS_BUY != null && !AppConstants.ADS_BUY.equals("") && !AppConstants.ADS_BUY.equals("NA")) {
			buyEntry = Integer.parseInt(AppConstants.ADS_BUY);
		}
		if (AppConstants.ADS_REVIEW != null && !AppConstants.ADS_REVIEW.equals("") && !AppConstants.ADS_REVIEW.equals("NA")) {
			reviewEntry = Integer.parseInt(AppConstants.ADS_REVIEW);
		}
		if (AppConstants.ADS_MORE != null && !AppConstants.ADS_MORE.equals("") && !AppConstants.ADS_MORE.equals("NA")) {
			moreEntry = Integer.parseInt(AppConstants.ADS_MORE);
		}
		
		System.out.println("stage 2 " + appEntrycount+ "rev " +reviewEntry);
		if (!CustomizedPrompts.adsShowncurntEntry ) {
			Engine_SharedPreference persistCounter = new Engine_SharedPreference(this);
			String prompt_type;
			int count_buy, count_more;
			final Intent intnt = new Intent(getApplicationContext(), CustomizedPrompts.class);
			Bundle bundler = new Bundle();
			bundler.putString("fromWhere", "NAVIGATION");
			intnt.putExtras(bundler);
			if (!new Config(this).getFTYPE().equals("3") && (appEntrycount == buyEntry
					|| appEntrycount == buyEntry + 5 || appEntrycount == buyEntry + 10)) {
				prompt_type = "BUY";
				intnt.putExtra("prompt_type", prompt_type);
				count_buy = persistCounter.getBuyAppPrompt();
				System.out.println("counter value is:" + prompt_type + " = " + count_buy);
				// The stored count is checked, raised by one and checked again, which caps each
				// type at three showings: a stored 2 becomes 3 and shows, a stored 3 becomes 4 and
				// does not. The text and the URL both have to be other than "NA".
				if (count_buy <= 3) {
					if (!AppConstants.BUY_TXT.equals("NA") && !AppConstants.BUY_URL.equals("NA")) {
						count_buy = count_buy + 1;
						System.out.println("counter value is:" + prompt_type + " = " + count_buy);
						if (count_buy <= 3) {
							System.out.println("stage 3");
							persistCounter.setBuyAppPrompt(count_buy);							
							ask_password= false;
							startActivity(intnt);

							CustomizedPrompts.adsShowncurntEntry = true;
						}
					}
				}
			} else if (appEntrycount == reviewEntry || appEntrycount == reviewEntry + 5
					|| appEntrycount == reviewEntry + 10) {
				System.out.println("stage 2A");
				prompt_type = "REVIEW";
				intnt.putExtra("prompt_type", prompt_type);
				count_buy = persistCounter.getReviewPromptCount();
				System.out.println("counter value is:" + prompt_type + " = " + count_buy);
				if (count_buy <= 3) {
					System.out.println("stage 2B");
					if (!AppConstants.REVIEW_TXT.equals("NA") && !AppConstants.REVIEW_URL.equals("NA")) {
						count_buy = count_buy + 1;
						System.out.println("counter value is:" + prompt_type + " = " + count_buy);
						if (count_buy <= 3) {
							System.out.println("stage 4");
							persistCounter.setReviewPromptCount(count_buy);							
							startActivity(intnt);
							ask_password = false;
							CustomizedPrompts.adsShowncurntEntry = true;

						}
					}
				}
			} else if (appEntrycount == moreEntry || appEntrycount == moreEntry + 5 || appEntrycount == moreEntry + 10) {
				prompt_type = "MORE";
				intnt.putExtra("prompt_type", prompt_type);
				count_more = persistCounter.getMoreAppCount();
				System.out.println("counter value is:" + prompt_type + " = " + count_more);
				if (count_more <= 3) {
					if (!AppConstants.MORE_TXT.equals("NA") && !AppConstants.MORE_URL.equals("NA")) {
						count_more = count_more + 1;
						System.out.println("counter value is:" + prompt_type + " = " + count_more);
						if (count_more <= 3) {
							System.out.println("stage 5");
							persistCounter.setMoreAppCount(count_more);
							startActivity(intnt);
							ask_password = false;
							CustomizedPrompts.adsShowncurntEntry = true;
						}
					}
				}
			} 
		}		
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active. A network that is still
	 * connecting also counts as online.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			return true;
		}
		return false;
	}
	public void startFullAds() {
		if (isOnline()) {
			Intent intent = new Intent(getApplicationContext(), FullAds.class);
			startActivity(intent);
		}

	}
	/**
	 * True only when the stored preference allows ads, FTYPE is not "3", and ADS_STARTDAY whole
	 * days have passed since installation. Example: with ADS_STARTDAY "2", an install 50 hours ago
	 * gives 50/24 = 2 days, so ads are due; at 47 hours they are not. An unset or "NA" start day
	 * leaves the result false.
	 */
	protected boolean shouldShowFullAds() {
		Engine_SharedPreference sharedpref = new Engine_SharedPreference(
				getApplicationContext());
		boolean showAds = false;
		if (sharedpref.getshouldShowAds()) {
			if (!new Config(getApplicationContext()).getFTYPE().equals("3")) {
				if (AppConstants.ADS_STARTDAY!=null && !AppConstants.ADS_STARTDAY.equals("") && !AppConstants.ADS_STARTDAY.equals("NA")) {
					int DELAYS_DAYS_TO_SHOW_ADDS = Integer	.parseInt(AppConstants.ADS_STARTDAY);
					long currentDate = System.currentTimeMillis();
					long installationDate = engineIO.getInstallationTime();
					long DIFF_IN_DAYS = (currentDate - installationDate) / DateUtils.DAY_IN_MILLIS;
					System.out.println("diff day full is: " + DIFF_IN_DAYS);
					if (DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS) {
						showAds = true;
					}

				}
			}
		}
		return showAds;
	}
	/**
	 * Shows the upgraded app list only when EngineIO reports the buy-app option as enabled.
	 */
	public void doEngineWork() {

		if (engineIO.getBuyAppEnableStatus()) {
			engineIO.showUpgradedAppList(this);
		}
	}

	/**
	 * A general one-button note whose OK only dismisses it.
	 */
	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this)
		.create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int which) {
				dia.dismiss();
			}
		});
		prompt.show();
	}
	
	/**
	 * Exit note: ticking the checkbox turns off future showings, and OK marks the app running and
	 * ends the process, while Cancel only closes the dialog. It shares the ck field with
	 * showPrompt2, and each of them reassigns it when built.
	 */
	private void showPrompt() {
		LayoutInflater li=LayoutInflater.from(MainMenu.this);
		View v=li.inflate(R.layout.exitmainnew,null);
		AlertDialog.Builder adb=new AlertDialog.Builder(MainMenu.this);
		adb.setTitle("Note:");
		adb.setIcon(R.drawable.icon);
		ck=(CheckBox)v.findViewById(R.id.checkBox1);
		adb.setView(v);
		final AlertDialog ad=adb.create();
		ad.show();	
		Button btadd1=(Button)v.findViewById(R.id.btn_ok);				
		btadd1.setOnClickListener(new OnClickListener() {		
			public void onClick(View vbtnadd1) {			
				if(ck.isChecked())
				{
					dataHandler.set_show_again(getApplicationContext(),false);
				}
				lockservice.setAppIsRunning(true);
				dataHandler.set_App_Running_State(getApplicationContext(), true);
				finish();
				System.exit(0);
			}
		});	
		Button btadd2=(Button)v.findViewById(R.id.btn_cancel);				
		btadd2.setOnClickListener(new OnClickListener() {			
			public void onClick(View vbtnadd2) {
				ad.cancel();			
			}
		});	
	}
	/**
	 * Not cancelable, so only OK closes it.
	 */
	public void showPromptPurchasedAll() {
		String  msg2 = "You already have the full version of Gallery Lock Pro.";
		AlertDialog prompt = new AlertDialog.Builder(this)
				.create();
		prompt.setCancelable(false);
		prompt.setTitle("Note:");
		prompt.setMessage(msg2);
		prompt.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int which) {
				dia.dismiss();
			}
		});
		prompt.show();
	}
	/**
	 * Scans every installed package for the lite package name; when getSysPackages is false,
	 * entries whose versionName is null are skipped. It runs on every resume, so the note keeps
	 * coming back until the lite app is removed.
	 */
	public void checkLiteAppExists(boolean getSysPackages) {
		String litePkgName = "mig.app.gallery";
		boolean liteAppExists = false;
		List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			if (!getSysPackages && (p.versionName == null)) {
			} else {
				String pkgname = p.packageName;
				if (pkgname.equals(litePkgName)) {
					liteAppExists = true;
				}
			}
		}
		String msg2 = "Please Un-Install Gallery Lock Lite version.All your data and settings have been imported into the Pro version.";
		if (liteAppExists)
			showPrompt2(msg2);
	}

	/**
	 * Not cancelable, and its OK finishes this activity, not just the dialog.
	 */
	public void showPrompt2(String msg2) {
		AlertDialog prompt = new AlertDialog.Builder(this)
				.create();
		prompt.setCancelable(false);
		prompt.setTitle("Note:");
		prompt.setMessage(msg2);
		prompt.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int which) {
				finish();
				dia.dismiss();
			}
		});
		prompt.show();
	}

	/**
	 * First-run note. OK always closes it, and a ticked checkbox saves prompt_shown so onCreate
	 * stops showing it. Back or an outside touch can close it without saving anything.
	 */
	private void showPrompt2() {
		
		LayoutInflater li=LayoutInflater.from(MainMenu.this);
		View v=li.inflate(R.layout.exitmainnew2,null);
		AlertDialog.Builder adb=new AlertDialog.Builder(MainMenu.this);
		adb.setTitle("Note:");
		adb.setIcon(R.drawable.icon);
		ck=(CheckBox)v.findViewById(R.id.checkBox1);
		adb.setView(v);
		final AlertDialog ad=adb.create();
		ad.show();	
		Button btadd1=(Button)v.findViewById(R.id.btn_ok);				
		btadd1.setOnClickListener(new OnClickListener() {		
			public void onClick(View vbtnadd1) {			
				ad.cancel();
				if(ck.isChecked())
				{
					dataHandler.set_prompt_shown(getApplicationContext(), true);
				}
			}
		});	
		
	}


}
