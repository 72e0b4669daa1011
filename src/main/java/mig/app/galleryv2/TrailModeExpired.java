/*
 * Shows a full-screen notice that the trial has ended and offers two paths: keep using the app in
 * the limited mode, or open the purchase screen. Choosing the limited mode shows a progress dialog
 * that cannot be cancelled and runs the image and video unhide routines of Utility on a worker
 * thread. When both finish, a Handler message with what 0 dismisses the dialog, opens MainMenu and
 * finishes this screen. The rest of the layout is collapsible sections and feature buttons. One
 * shared listener toggles each section body and opens a dialog through ShowDialogs with the text
 * and title constants for the tapped feature or plan.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mig.Utility.Utility;
import mig.app.gallery_pro.R;
import mig.datahandler.DBHandler2;
import mig.gallerloder.DesEncrypter;

public class TrailModeExpired extends Activity {

	/**
	 * dbh and encrypter are built in onCreate and passed to both Utility unhide calls on the
	 * worker thread in doWork.
	 */
	DBHandler2 dbh;
	DesEncrypter encrypter;

	Button ok, buy;
	
	/**
	 * Every button here is looked up in onCreate and given buttonclick, which tells them apart by
	 * reference, not by id.
	 */
	Button r_1_1,r_1_2,r_1_3;
	Button r_2_1,r_2_2,r_2_3,r_2_4,r_2_5,r_2_6,r_2_7,r_2_8,r_2_9;
	Button r_3_1,r_3_2,r_3_3;
	Button r_4_1,r_4_2,r_4_3,r_4_4,r_4_5;
	Button bronze,gold,platinum;
	Button welcome_1,welcome_2;
	
	ShowDialogs showDialogs;
	Button r_3_6,r_3_7,r_3_8,r_3_9;
	/**
	 * Each wc_parent_N is a tappable header whose click shows or hides wc_child_N with the same N.
	 */
	LinearLayout wc_child_1,wc_child_2,wc_child_3,wc_child_4,wc_child_5;
	RelativeLayout wc_parent_1,wc_parent_2,wc_parent_3,wc_parent_4,wc_parent_5;
    DataHandler datah;
	/* NEEDED FOR PROCESSING */
	ProgressDialog process;
	/**
	 * trail_text receives text_data once in onCreate, so changing text_data later does not update
	 * the view.
	 */
	TextView trail_text;
	public String text_data ="We hope you loved our App! Your Trial Mode has Expired and will now be converted into Limits Mode. You can continue using this App for Free with the Limits as set in this Mode.  To use More Features, show us some Love and Buy one of the Upgraded Modes as suitable to you.  We Thankyou anyways for using our App and giving us your Attention. You can also Share this App with your Friends and also provide your Aprreciation in a Review.";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features requested after the content is set; together with FLAG_FULLSCREEN this hides
		// both the title bar and the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must contain every id looked up below, because findViewById returns null for
		// a missing id and the setOnClickListener calls would then throw NullPointerException.
		setContentView(R.layout.welcomealertprompt);
		datah=new DataHandler(getApplicationContext());
		encrypter = new DesEncrypter();
		dbh = new DBHandler2(this);
		
		trail_text=(TextView)findViewById(R.id.trail_text);
		trail_text.setText(text_data);
		
		
		buy = (Button) findViewById(R.id.trail_buy);
		ok = (Button) findViewById(R.id.trail_limited_mode);

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doWork();
			}
		});

		buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen is not finished here, unlike the limited-mode path, which finishes
				// it in the handler.
				startActivity(new Intent(getApplicationContext(), V2_InApp.class));
			}
		});

		
		showDialogs =new ShowDialogs();
		r_1_1=(Button)findViewById(R.id.r_1_1);
		r_1_2=(Button)findViewById(R.id.r_1_2);
		
		r_2_1=(Button)findViewById(R.id.r_2_1);
		r_2_2=(Button)findViewById(R.id.r_2_2);
		r_2_3=(Button)findViewById(R.id.r_2_3);
		r_2_4=(Button)findViewById(R.id.r_2_4);
		r_2_5=(Button)findViewById(R.id.r_2_5);
		r_2_6=(Button)findViewById(R.id.r_2_6);
		r_2_7=(Button)findViewById(R.id.r_2_7);
		r_2_8=(Button)findViewById(R.id.r_2_8);
		r_2_9=(Button)findViewById(R.id.r_2_9);
		
		r_3_1=(Button)findViewById(R.id.r_3_1);
		r_3_2=(Button)findViewById(R.id.r_3_2);
		r_3_3=(Button)findViewById(R.id.r_3_3);
		
		r_4_1=(Button)findViewById(R.id.r_4_1);
		r_4_2=(Button)findViewById(R.id.r_4_2);
		r_4_3=(Button)findViewById(R.id.r_4_3);
		r_4_4=(Button)findViewById(R.id.r_4_4);
		r_4_5=(Button)findViewById(R.id.r_4_5);
		
		// These four fields are bound to the ids r_2_66, r_2_77, r_2_88 and r_2_99.
		r_3_6=(Button)findViewById(R.id.r_2_66);
		r_3_7=(Button)findViewById(R.id.r_2_77);
		r_3_8=(Button)findViewById(R.id.r_2_88);
		r_3_9=(Button)findViewById(R.id.r_2_99);
		
		welcome_1=(Button)findViewById(R.id.welcome_1);
		welcome_2=(Button)findViewById(R.id.welcome_2);
		bronze=(Button)findViewById(R.id.bronze);
		gold=(Button)findViewById(R.id.gold);
		platinum=(Button)findViewById(R.id.platinium);
		
		wc_parent_1=(RelativeLayout)findViewById(R.id.wc_parent_1);
		wc_parent_2=(RelativeLayout)findViewById(R.id.wc_parent_2);
		wc_parent_3=(RelativeLayout)findViewById(R.id.wc_parent_3);
		wc_parent_4=(RelativeLayout)findViewById(R.id.wc_parent_4);
		wc_parent_5=(RelativeLayout)findViewById(R.id.wc_parent_5);
		
		
		wc_child_1=(LinearLayout)findViewById(R.id.wc_child_1);
		wc_child_2=(LinearLayout)findViewById(R.id.wc_child_2);
		wc_child_3=(LinearLayout)findViewById(R.id.wc_child_3);
		wc_child_4=(LinearLayout)findViewById(R.id.wc_child_4);
		wc_child_5=(LinearLayout)findViewById(R.id.wc_child_5);
		
		// buttonclick is a field initializer, so it already holds its listener when the activity
		// is constructed, before onCreate runs, and is never null at these calls.
		wc_parent_1.setOnClickListener(buttonclick);
		wc_parent_2.setOnClickListener(buttonclick);
		wc_parent_3.setOnClickListener(buttonclick);
		wc_parent_4.setOnClickListener(buttonclick);
		wc_parent_5.setOnClickListener(buttonclick);
		
		r_2_1.setOnClickListener(buttonclick);
		r_2_2.setOnClickListener(buttonclick);
		r_2_3.setOnClickListener(buttonclick);
		r_2_4.setOnClickListener(buttonclick);
		r_2_5.setOnClickListener(buttonclick);
		r_2_6.setOnClickListener(buttonclick);
		r_2_7.setOnClickListener(buttonclick);
		r_2_8.setOnClickListener(buttonclick);
		r_2_9.setOnClickListener(buttonclick);
		
		r_3_1.setOnClickListener(buttonclick);
		r_3_2.setOnClickListener(buttonclick);
		r_3_3.setOnClickListener(buttonclick);
		
		r_4_1.setOnClickListener(buttonclick);
		r_4_2.setOnClickListener(buttonclick);
		r_4_3.setOnClickListener(buttonclick);
		r_4_4.setOnClickListener(buttonclick);
		r_4_5.setOnClickListener(buttonclick);
		
		r_3_6.setOnClickListener(buttonclick);
		r_3_7.setOnClickListener(buttonclick);
		r_3_8.setOnClickListener(buttonclick);
		r_3_9.setOnClickListener(buttonclick);
		bronze.setOnClickListener(buttonclick);
		gold.setOnClickListener(buttonclick);
		platinum.setOnClickListener(buttonclick);
		r_1_1.setOnClickListener(buttonclick);
		r_1_2.setOnClickListener(buttonclick);
	}

	@Override
	protected void onPause() {
		// Clears the static MainMenu.ask_password flag each time this screen leaves the
		// foreground. That includes opening V2_InApp, moving to MainMenu from the handler, and
		// leaving the app.
		MainMenu.ask_password = false;
		super.onPause();
	}
	

	/* Unhides the stored data in the background, then opens the main menu */
	private void doWork() {
		// Show Dialog
		process = ProgressDialog.show(this, "Processing...",
				"Unhide data.\n Limits Mode version will now be activated.");
		// The dialog cannot be cancelled, so the back key cannot dismiss it while the worker
		// thread is still unhiding data; only the handler's message 0 branch dismisses it.
		process.setCancelable(false);

		// The unhide work runs off the main thread so the UI stays responsive. Image data is
		// processed before video data, and message 0 is sent only after both calls return.
		Thread thread = new Thread() {
			@Override
			public void run() {
				Utility.unhideImageData(dbh, encrypter);
				Utility.unhideVideoData(dbh, encrypter);
				// Views cannot be touched from this worker thread, so it signals the handler
				// instead of dismissing the dialog or starting MainMenu itself.
				handler.sendEmptyMessage(0);
			}
		};
		thread.start();
	}

	/* HANDLER */
	Handler handler = new Handler() {

		// The no-argument Handler binds to the looper of the thread that constructs this activity,
		// which is the main thread, so this method may touch views and start activities. Only what
		// 0 is handled; other values match no case and do nothing.
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
		
				case 0: {
					// process is assigned in doWork before the thread starts, so this check only
					// matters if a message 0 arrives without doWork having run.
					if (process != null) {
						process.dismiss();
					}
					Intent intent = new Intent(
							getApplicationContext(), MainMenu.class);
					startActivity(intent);
					// finish removes this screen from the back stack, so pressing back in MainMenu
					// does not return to the expired-trial notice.
					finish();
					break;
				}
			}
		}

	};

	/**
	 * One listener serves every button and section header. Each branch compares the clicked view
	 * by identity, so a view with no matching branch does nothing, as for r_4_2, which is given
	 * this listener but has no branch.
	 */
	View.OnClickListener buttonclick=new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
				
			// A VISIBLE child becomes GONE, and any other state, GONE or INVISIBLE, becomes
			// VISIBLE. For example, tapping wc_parent_1 twice starting from GONE gives VISIBLE,
			// then GONE again.
			if(v==wc_parent_1){
				if(wc_child_1.getVisibility()==View.VISIBLE){
					wc_child_1.setVisibility(View.GONE);
				}
				else{
					wc_child_1.setVisibility(View.VISIBLE);
				}
			}
			
			if(v==wc_parent_2){
				if(wc_child_2.getVisibility()==View.VISIBLE){
					wc_child_2.setVisibility(View.GONE);
				}
				else{
					wc_child_2.setVisibility(View.VISIBLE);
				}
			}
			
			if(v==wc_parent_3){
				if(wc_child_3.getVisibility()==View.VISIBLE){
					wc_child_3.setVisibility(View.GONE);
				}
				else{
					wc_child_3.setVisibility(View.VISIBLE);
				}
			}
			
			if(v==wc_parent_4){
				if(wc_child_4.getVisibility()==View.VISIBLE){
					wc_child_4.setVisibility(View.GONE);
				}
				else{
					wc_child_4.setVisibility(View.VISIBLE);
				}
			}
			
			if(v==wc_parent_5){
				if(wc_child_5.getVisibility()==View.VISIBLE){
					wc_child_5.setVisibility(View.GONE);
				}
				else{
					wc_child_5.setVisibility(View.VISIBLE);
				}
			}
			
			// Each feature button calls showExitDialog with a text constant and its matching title
			// constant. Several buttons reuse the same pair; for example r_2_5, r_3_2, r_4_1 and
			// r_1_2 all show In_App_Ads.
			if(v==r_2_1){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Normal, ShowDialogs.NormalTITLE, -1);
			}
			if(v==r_2_2){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Insane, ShowDialogs.InsaneTITLE, -1);
			}
			if(v==r_2_3){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Apps_Locker, ShowDialogs.Apps_Locker_Title, -1);
			}
			if(v==r_2_4){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Settings_Lock, ShowDialogs.Settings_Lock_Title, -1);
			}
			if(v==r_2_5){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.In_App_Ads, ShowDialogs.In_App_Ads_Title, -1);
			}
			if(v==r_2_6){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Delay_Prompt, ShowDialogs.Delay_Prompt_Title, -1);
			}
			if(v==r_2_7){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Voice_Lock, ShowDialogs.Voice_Lock_Title, -1);
			}
			if(v==r_2_8){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Stealth_Mode, ShowDialogs.Stealth_Mode_Title, -1);
			}
			if(v==r_2_9){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Double_Door_Protection, ShowDialogs.Double_Door_Protection_Title, -1);
			}
			
			if(v==r_3_1){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Purchase_Feature, ShowDialogs.Purchase_Feature_Title, -1);
			}
			if(v==r_3_2){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.In_App_Ads, ShowDialogs.In_App_Ads_Title, -1);
			}
			if(v==r_3_3){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Delay_Prompt, ShowDialogs.Delay_Prompt_Title, -1);
			}
			
			// This group mirrors the r_2 dialogs: r_4_1, r_4_3, r_4_4 and r_4_5 show the same
			// texts as r_2_5, r_2_7, r_2_8 and r_2_9.
			if(v==r_4_1){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.In_App_Ads, ShowDialogs.In_App_Ads_Title, -1);
			}
			
			if(v==r_4_3){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Voice_Lock, ShowDialogs.Voice_Lock_Title, -1);
			}
			if(v==r_4_4){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Stealth_Mode, ShowDialogs.Stealth_Mode_Title, -1);
			}
			if(v==r_4_5){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Double_Door_Protection, ShowDialogs.Double_Door_Protection_Title, -1);
			}
			
			// The three plan buttons each open their own description through the Bronze, Gold and
			// Platinum constants with their TITLE counterparts.
			if(v==bronze){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Bronze, ShowDialogs.BronzeTITLE, -1);
			}
			if(v==gold){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Gold, ShowDialogs.GoldTITLE, -1);
			}
			if(v==platinum){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Platinum, ShowDialogs.PlatinumTITLE, -1);
			}
			
			if(v==r_1_1){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Insane, ShowDialogs.InsaneTITLE, -1);
			}
			if(v==r_1_2){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.In_App_Ads, ShowDialogs.In_App_Ads_Title, -1);
			}
			
			// r_3_6 to r_3_9 repeat the dialogs of r_2_6 to r_2_9 in order: Delay_Prompt,
			// Voice_Lock, Stealth_Mode, Double_Door_Protection.
			if(v==r_3_6){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Delay_Prompt, ShowDialogs.Delay_Prompt_Title, -1);
			}
			
			if(v==r_3_7){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Voice_Lock, ShowDialogs.Voice_Lock_Title, -1);
			}
			
			if(v==r_3_8){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Stealth_Mode, ShowDialogs.Stealth_Mode_Title, -1);
			}
			
			if(v==r_3_9){
				showDialogs.showExitDialog(TrailModeExpired.this, ShowDialogs.Double_Door_Protection, ShowDialogs.Double_Door_Protection_Title, -1);
			}
			
		}
	};
			
		
}
