/*
 * Runs a full-screen info screen with five sections that fold open and shut, plus feature and tier
 * buttons that each open a ShowDialogs dialog built from a fixed message and title pair. One
 * shared listener, buttonclick, tells apart the section headers and the feature buttons by
 * comparing the clicked view's identity with the fields set in onCreate. The OK button closes the
 * screen, and the buy button opens V2_InApp. onCreate must bind every field before any click
 * arrives. Each time the screen is paused it clears MainMenu.ask_password.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.content.Intent;
import android.engine.EngineIO;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mig.app.gallery_pro.R;

/**
 * Every view field stays null until onCreate binds it from R.layout.welcomeprompt_i, so nothing
 * may touch them before then.
 */
public class Call_I extends Activity {

	/**
	 * Created in onCreate before any button gets buttonclick, so a dialog click never finds this
	 * field null.
	 */
	ShowDialogs showDialogs;
	Button buy, ok,r_1_1,r_1_2,r_2_1,r_2_2,r_2_3,r_2_4,r_2_5,r_2_6,r_2_7,r_2_8,r_2_9,r_3_1,r_3_2,r_3_3,r_4_1,r_4_2,r_4_3,r_4_4,r_4_5,r_3_6,r_3_7,r_3_8,r_3_9,welcome_1,welcome_2,bronze,gold,platinum;
	Button arrow_1,arrow_2,arrow_3,arrow_4,arrow_5;

	/**
	 * Each wc_child_N is the body that wc_parent_N shows and hides, and arrow_N marks its state;
	 * the three sets are matched by their shared index.
	 */
	LinearLayout wc_child_1,wc_child_2,wc_child_3,wc_child_4,wc_child_5;

	RelativeLayout wc_parent_1,wc_parent_2,wc_parent_3,wc_parent_4,wc_parent_5;
	
	
	/**
	 * A single instance serves every header and feature button, so the view passed in is checked
	 * against the fields with ==. The checks are separate ifs, not else-ifs, so all of them run on
	 * every click. Each view equals at most one field, so only one branch acts. Some buttons share
	 * a dialog: r_2_5, r_3_2, r_4_1 and r_1_2 all open In_App_Ads.
	 */
	OnClickListener buttonclick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(v==wc_parent_1){
				
				// Only VISIBLE counts as open. An INVISIBLE or GONE body falls to the else branch
				// and is shown. So a first tap on a GONE section opens it with the up arrow, and a
				// second tap hides it again with the down arrow.
				if(wc_child_1.getVisibility()==View.VISIBLE){
					wc_child_1.setVisibility(View.GONE);
					arrow_1.setBackgroundResource(R.drawable.downerrow);
				
				}
				else{
					wc_child_1.setVisibility(View.VISIBLE);
					arrow_1.setBackgroundResource(R.drawable.uperrow);
				}
	
			}
			// Same toggle as the first section, applied to pair 2.
			if(v==wc_parent_2){
				
				if(wc_child_2.getVisibility()==View.VISIBLE){
					wc_child_2.setVisibility(View.GONE);
					arrow_2.setBackgroundResource(R.drawable.downerrow);
				}
				else{
					wc_child_2.setVisibility(View.VISIBLE);
					arrow_2.setBackgroundResource(R.drawable.uperrow);
				}
			}
			
			// Same toggle, applied to pair 3.
			if(v==wc_parent_3){
				
				if(wc_child_3.getVisibility()==View.VISIBLE){
					wc_child_3.setVisibility(View.GONE);
					arrow_3.setBackgroundResource(R.drawable.downerrow);
				}
				else{
					wc_child_3.setVisibility(View.VISIBLE);
					arrow_3.setBackgroundResource(R.drawable.uperrow);
				}
			}
			
			
			// Same toggle, applied to pair 4.
			if(v==wc_parent_4){
				
				if(wc_child_4.getVisibility()==View.VISIBLE){
					wc_child_4.setVisibility(View.GONE);
					arrow_4.setBackgroundResource(R.drawable.downerrow);
				}
				else{
					wc_child_4.setVisibility(View.VISIBLE);
					arrow_4.setBackgroundResource(R.drawable.uperrow);
				}
			}
			
			// Same toggle, applied to pair 5.
			if(v==wc_parent_5){
				
				if(wc_child_5.getVisibility()==View.VISIBLE){
					wc_child_5.setVisibility(View.GONE);
					arrow_5.setBackgroundResource(R.drawable.downerrow);
				}
				else{
					wc_child_5.setVisibility(View.VISIBLE);
					arrow_5.setBackgroundResource(R.drawable.uperrow);
				}
			}

			// Every dialog call passes this activity as context, a message constant, its matching
			// title constant, and -1 as the last argument.
			if (v == r_2_1) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Normal,
						ShowDialogs.NormalTITLE, -1);
			}
			
			if (v == r_2_2) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Insane,
						ShowDialogs.InsaneTITLE, -1);
			}
			if (v == r_2_3) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Apps_Locker,
						ShowDialogs.Apps_Locker_Title, -1);
			}
			if (v == r_2_4) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Settings_Lock,
						ShowDialogs.Settings_Lock_Title, -1);
			}
			if (v == r_2_5) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.In_App_Ads,
						ShowDialogs.In_App_Ads_Title, -1);
			}
			if (v == r_2_6) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Delay_Prompt,
						ShowDialogs.Delay_Prompt_Title, -1);
			}
			if (v == r_2_7) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Voice_Lock,
						ShowDialogs.Voice_Lock_Title, -1);
			}
			if (v == r_2_8) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Stealth_Mode,
						ShowDialogs.Stealth_Mode_Title, -1);
			}
			if (v == r_2_9) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Double_Door_Protection,
						ShowDialogs.Double_Door_Protection_Title, -1);
			}
			
			// The third group starts with the purchase-feature dialog. Its other buttons reuse the
			// ads and delay-prompt dialogs.
			if (v == r_3_1) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Purchase_Feature,
						ShowDialogs.Purchase_Feature_Title, -1);
			}
			if (v == r_3_2) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.In_App_Ads,
						ShowDialogs.In_App_Ads_Title, -1);
			}
			if (v == r_3_3) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Delay_Prompt,
						ShowDialogs.Delay_Prompt_Title, -1);
			}
			
			if (v == r_4_1) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.In_App_Ads,
						ShowDialogs.In_App_Ads_Title, -1);
			}
			if (v == r_4_3) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Voice_Lock,
						ShowDialogs.Voice_Lock_Title, -1);
			}
			if (v == r_4_4) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Stealth_Mode,
						ShowDialogs.Stealth_Mode_Title, -1);
			}
			if (v == r_4_5) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Double_Door_Protection,
						ShowDialogs.Double_Door_Protection_Title, -1);
			}
			
				// The tier buttons bronze, gold and platinum each open the dialog for their own
				// tier.
				if (v == bronze) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Bronze,
						ShowDialogs.BronzeTITLE, -1);
			}
			if (v == gold) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Gold,
						ShowDialogs.GoldTITLE, -1);
			}
			if (v == platinum) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Platinum,
						ShowDialogs.PlatinumTITLE, -1);
			}
			if (v == r_1_1) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Insane,
						ShowDialogs.InsaneTITLE, -1);
			}
			if (v == r_1_2) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.In_App_Ads,
						ShowDialogs.In_App_Ads_Title, -1);
			}
			// The fields r_3_6 to r_3_9 are bound to the layout ids r_2_66 to r_2_99. They repeat
			// the delay, voice, stealth and double-door dialogs of the r_2_6 to r_2_9 row.
			if (v == r_3_6) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Delay_Prompt,
						ShowDialogs.Delay_Prompt_Title, -1);
			}
			if (v == r_3_7) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Voice_Lock,
						ShowDialogs.Voice_Lock_Title, -1);
			}
			if (v == r_3_8) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Stealth_Mode,
						ShowDialogs.Stealth_Mode_Title, -1);
			}
			if (v == r_3_9) {
				showDialogs.showExitDialog(Call_I.this, ShowDialogs.Double_Door_Protection,
						ShowDialogs.Double_Door_Protection_Title, -1);
			}
			

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		// Fullscreen also hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.welcomeprompt_i);

		// findViewById gives null for an id missing from this layout. A missing id would then
		// throw a NullPointerException when its listener is set further down.
		arrow_1=(Button)findViewById(R.id.i_arrow_1);
		arrow_2=(Button)findViewById(R.id.i_arrow_2);
		arrow_3=(Button)findViewById(R.id.i_arrow_3);
		arrow_4=(Button)findViewById(R.id.i_arrow_4);
		arrow_5=(Button)findViewById(R.id.i_arrow_5);
		
		buy = (Button) findViewById(R.id.welcome_buy);
		ok = (Button) findViewById(R.id.welcome_ok);
		// Closing with finish still runs onPause, so ask_password is cleared on this path as well.
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Call_I.this.finish();
			}
		});

		buy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the purchase screen on top of this one; this screen stays in the back stack.
				startActivity(new Intent(getApplicationContext(),
						V2_InApp.class));
			}
		});

		// Only the one dialog helper is created here, and every feature-button branch shares it.
		showDialogs = new ShowDialogs();
		r_1_1 = (Button) findViewById(R.id.r_1_1);
		r_1_2 = (Button) findViewById(R.id.r_1_2);
		r_2_1 = (Button) findViewById(R.id.r_2_1);
		r_2_2 = (Button) findViewById(R.id.r_2_2);
		r_2_3 = (Button) findViewById(R.id.r_2_3);
		r_2_4 = (Button) findViewById(R.id.r_2_4);
		r_2_5 = (Button) findViewById(R.id.r_2_5);
		r_2_6 = (Button) findViewById(R.id.r_2_6);
		r_2_7 = (Button) findViewById(R.id.r_2_7);
		r_2_8 = (Button) findViewById(R.id.r_2_8);
		r_2_9 = (Button) findViewById(R.id.r_2_9);
		r_3_1 = (Button) findViewById(R.id.r_3_1);
		r_3_2 = (Button) findViewById(R.id.r_3_2);
		r_3_3 = (Button) findViewById(R.id.r_3_3);
		r_4_1 = (Button) findViewById(R.id.r_4_1);
		r_4_2 = (Button) findViewById(R.id.r_4_2);
		r_4_3 = (Button) findViewById(R.id.r_4_3);
		r_4_4 = (Button) findViewById(R.id.r_4_4);
		r_4_5 = (Button) findViewById(R.id.r_4_5);
		// The field names and layout ids differ here: r_3_6 is bound to r_2_66, and the others
		// follow in the same way.
		r_3_6 = (Button) findViewById(R.id.r_2_66);
		r_3_7 = (Button) findViewById(R.id.r_2_77);
		r_3_8 = (Button) findViewById(R.id.r_2_88);
		r_3_9 = (Button) findViewById(R.id.r_2_99);
		welcome_1 = (Button) findViewById(R.id.welcome_1);
		welcome_2 = (Button) findViewById(R.id.welcome_2);

		// days left of 15 counted from the installation time
		EngineIO engineIO = new EngineIO(getApplicationContext());
		// Whole days left out of 15 since installation; the long division truncates, so 3.9 days
		// after install gives 15 - 3 = 12, and after day 15 the value goes negative.
		long timeday = 15 - ((System.currentTimeMillis() - engineIO
				.getInstallationTime()) / DateUtils.DAY_IN_MILLIS);
		System.out.println("Check Get Time = " + timeday);
		// Both welcome buttons are hidden each time the screen is created, whatever timeday holds.
		welcome_1.setVisibility(Button.GONE);
		welcome_2.setVisibility(Button.GONE);

		bronze = (Button) findViewById(R.id.bronze);
		gold = (Button) findViewById(R.id.gold);
		// The layout id is spelled platinium, and the field platinum is bound to it.
		platinum = (Button) findViewById(R.id.platinium);
		
		
		wc_parent_1 = (RelativeLayout) findViewById(R.id.wc_parent_1);
		wc_parent_2 = (RelativeLayout) findViewById(R.id.wc_parent_2);
		wc_parent_3 = (RelativeLayout) findViewById(R.id.wc_parent_3);
		wc_parent_4 = (RelativeLayout) findViewById(R.id.wc_parent_4);
		wc_parent_5 = (RelativeLayout) findViewById(R.id.wc_parent_5);
		
		wc_child_1 = (LinearLayout) findViewById(R.id.wc_child_1);
		wc_child_2 = (LinearLayout) findViewById(R.id.wc_child_2);
		wc_child_3 = (LinearLayout) findViewById(R.id.wc_child_3);
		wc_child_4 = (LinearLayout) findViewById(R.id.wc_child_4);
		wc_child_5 = (LinearLayout) findViewById(R.id.wc_child_5);
		
		// The headers share the dialog buttons' listener, so tapping a header row only toggles its
		// own section.
		wc_parent_1.setOnClickListener(buttonclick);
		wc_parent_2.setOnClickListener(buttonclick);
		wc_parent_3.setOnClickListener(buttonclick);
		wc_parent_4.setOnClickListener(buttonclick);
		wc_parent_5.setOnClickListener(buttonclick);
		
		
		
		// Every button that is bound and needs a click response gets the same listener instance.
		// The ok and buy buttons keep their own listeners.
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
		// Cleared before super.onPause on every pause: when buy opens V2_InApp, when OK finishes
		// the screen, or when the app is left. Only the static flag on MainMenu changes here.
		MainMenu.ask_password = false;
		super.onPause();
	}

}
