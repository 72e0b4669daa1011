/*
 * Shows a full-screen help page of fixed text, with buttons that open the tutorial, close the
 * page, and enable or disable a launcher component of the package "mig.app.gallery". It shares
 * static flags with MainMenu. ask_password is cleared in onCreate and set again in onResume, after
 * checkPasswordPage has run. As a result, the first resume never opens V2_Password_Page, and a
 * later resume does only when Lockservice also asks for it. onResume relies on addManager having
 * been created in onCreate, and it finishes the page if UpdateDialog has flagged an exit or an
 * update install.
 */
package mig.app.gallery;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.SimpleswippingActivity;
import mig.app.galleryv2.V2_Password_Page;

public class Help extends Activity {

	Lockservice lockservice;
	Button back, enable_app, disable_app,go_tutorial;
	DataHandler dataHandler;
	AddManager addManager;
	private IntentFilter mIntentFilter;
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before setContentView, because Android throws once content has been added
		// to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.help);

		go_tutorial = (Button)findViewById(R.id.go_tutorial);
		go_tutorial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SimpleswippingActivity.class);
				startActivity(intent);
				
			}
		});
		dataHandler = new DataHandler(getApplicationContext());
		 lockservice=new Lockservice();
		mig.app.galleryv2.MainMenu.ask_password = false;
		LinearLayout title = (LinearLayout) findViewById(R.id.title_bar);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// On a display taller than 900 pixels (for example 1280), the title bar is set to 150
		// pixels. At 900 pixels or less, the height from the layout is kept.
		if (display.getHeight() > 900) {
			title.getLayoutParams().height=150;
		}

		mig.app.galleryv2.MainMenu.ads_clicked = true;
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		enable_app = (Button) findViewById(R.id.e_app);
		disable_app = (Button) findViewById(R.id.d_app);
		
		enable_app.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  // The component is named by package and class. COMPONENT_ENABLED_STATE_DEFAULT
				  // returns it to the enabled state declared in its manifest rather than forcing
				  // it on. DONT_KILL_APP keeps this process alive while the change applies.
				  ComponentName launcherComponent = new ComponentName("mig.app.gallery", 
			                "android.engine.MainActivity");
			
				  getPackageManager().setComponentEnabledSetting(
	                         launcherComponent,
	                         PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 
	                         PackageManager.DONT_KILL_APP);
			}
		});
		
		disable_app.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ComponentName launcherComponent = new ComponentName("mig.app.gallery", 
		                "android.engine.MainActivity");

				// COMPONENT_ENABLED_STATE_DISABLED stops the package manager from resolving or
				// starting this component until the enable button resets it.
				getPackageManager().setComponentEnabledSetting(
				 launcherComponent,
				 PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 
				 PackageManager.DONT_KILL_APP);
			}
		});
		
		
		
		tv1=(TextView)findViewById(R.id.tv1);
		tv2=(TextView)findViewById(R.id.tv2);
		tv3=(TextView)findViewById(R.id.tv3);
		tv4=(TextView)findViewById(R.id.tv4);
		tv5=(TextView)findViewById(R.id.tv5);
		tv6=(TextView)findViewById(R.id.tv6);
		tv7=(TextView)findViewById(R.id.tv7);
		tv8=(TextView)findViewById(R.id.tv8);
		
		tv1.setText("Activate or Deactivate Gallery Lock protection by pressing the button at the main menu."+"\n");
		tv2.setText("You can hide your gallery files from 'Gallery Hider'"+""+" button."+"\n");
		tv3.setText("There are two different modes of securing gallery files "+"\u2013"+" Normal, Insane."+"\n");
		tv4.setText("While Normal hiding is fast but less secure, Insane hiding provides extreme protection with encryption but functions a little slower."+"\n");
		tv5.setText("You can lock your native & downloaded apps from 'Apps Locker'"+" "+"feature."+"\n");
		tv6.setText("You can select the time for 'Auto Lock' feature. The app will not ask for password for the defined time.");
		tv7.setText("You can also change your lock modes and lock preferences from 'Lock Mode'"+" button at the bottom bar in the main menu."+"");
		tv8.setText("Browse other settings from 'Advanced options'"+""+" to personalize your Gallery Lock. ");

		
		
		addManager = new AddManager(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		checkPasswordPage();
		// This is set only after checkPasswordPage has read the flag, so the prompt depends on the
		// value left by earlier screens or by onCreate.
		mig.app.galleryv2.MainMenu.ask_password = true;
		// Records the screen state in AddManager.activityState; onPause writes "Paused".
		AddManager.activityState = "Resumed";
		if (UpdateDialog.exitApp||UpdateDialog.installUpdate) {
			Help.this.finish();
		}
		// This runs even when finish was just called above, because finish does not end onResume
		// early.
		addManager.init(4);
		
	}

	@Override
	protected void onPause() {
		super.onPause();

		AddManager.activityState = "Paused";

	}

	public void checkPasswordPage() {
		// The && short-circuits, so show_password_dialog is consulted only while ask_password is
		// true.
		if (mig.app.galleryv2.MainMenu.ask_password&&lockservice.show_password_dialog(getApplicationContext())) {
			Intent tent = new Intent(getApplicationContext(),
					V2_Password_Page.class);
			startActivity(tent);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean return_value = false;
		// The back key clears the shared flag before finishing. Returning true consumes the event
		// so the default back handling does not run as well. The on-screen back button only
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// Back button
			mig.app.galleryv2.MainMenu.ask_password = false;
			finish();
			return_value = true;
		} else {
			return_value = super.onKeyDown(keyCode, event);
		}

		return return_value;
	}

	/**
	 * Posts one notification through the given context. Its tap action wraps an empty Intent with
	 * request code 0. Because the id is fixed at 115, each call replaces the previous notification
	 * instead of adding another.
	 */
	public void triggerNotification(
			Context con) {

		NotificationManager nm = (NotificationManager) con
				.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence from = "Gallery Lock";

		PendingIntent contentIntent = PendingIntent.getActivity(con, 0,
				new Intent(), 0);
		Notification notif = new Notification(R.drawable.icon, "Notification Test...", System.currentTimeMillis());

		notif.setLatestEventInfo(con, from,"adfsdfs",
				contentIntent);

		final int SIMPLE_NOTFICATION_ID =115;
		nm.notify(SIMPLE_NOTFICATION_ID, notif);
	}

}
