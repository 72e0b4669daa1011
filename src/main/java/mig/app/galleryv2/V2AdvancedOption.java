/*
 * Settings screen with two tabs: one for security toggles (settings lock, stealth mode, complete
 * protection, double door) and one for a password hint question, answer, email and a vibrator
 * option. Each toggle reads and writes a flag through DataHandler and shows it with a checked or
 * unchecked drawable. onCreate shows a progress dialog and starts the Load task, which reads the
 * flags and hint data and then paints the icons and dismisses the dialog. The static
 * MainMenu.ask_password flag is cleared in onCreate, on back and on save, and set in onResume
 * after checkPasswordPage has read it. Stealth mode enables or disables a launcher component
 * through PackageManager.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.engine.AddManager;
import android.engine.UpdateDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mig.app.gallery_pro.R;
import mig.applock.smart.StoreList;

public class V2AdvancedOption extends Activity {

	LinearLayout v2_adv_added_sec, v2_adv_password_manager,
			password_manager_layout, added_security_layout,
			vibrator_layout;

	Button go_complete_protection, go_double_door,ok;
	
	EditText hint_qn,hint_ans,mail_id;
	
	
	ImageView v2_lock_settings, v2_stealth_mode, v2_complete_protection,
			v2_double_door,password_vibrator;

	/**
	 * Copies of the four stored toggle flags, filled by setAddedSecurity2 on the Load background
	 * thread and read by Load.onPostExecute on the UI thread.
	 */
	public boolean check_getIsSettingLock = false;
	public boolean getIsDoubleDoor = false;
	public boolean getIsStealthMode = false;
	public boolean getIsCompleteProtection = false;

	/**
	 * True when no double door data is stored; set by checkEnableState on every resume, it turns a
	 * tap on the double door icon into opening V2LockMode instead of toggling the flag.
	 */
	public boolean dd_mpty = false;
	
	
	/**
	 * Filled in Load.doInBackground; onPostExecute reads the hint and email from DataHandler again
	 * rather than using these fields.
	 */
	String datahintq,datahinta,dataemail;

	DataHandler dataHandler;

	TextView adv_header_text1, adv_header_text2;

	Lockservice lockservice;

	ProgressDialog progressDialog;


	/**
	 * Working copy of the app list stored under "GlobalAppList"; it stays an empty list when
	 * nothing was stored, and the settings lock handler edits it and writes it back.
	 */
	ArrayList<String> app_list_data3 = new ArrayList<String>();

	

	AddManager addManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.v2_advance_setings2);
		// Stays up until Load.onPostExecute dismisses it; the back key can cancel it, but a touch
		// outside cannot.
		progressDialog = ProgressDialog.show(V2AdvancedOption.this, "",
				"Please wait...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);

		addManager = new AddManager(V2AdvancedOption.this);
		lockservice = new Lockservice();
		// MainMenu.ask_password is a static flag shared with other screens; clearing it here keeps
		// the password page from opening on the first resume.
		MainMenu.ask_password = false;
		ArrayList<String> app_list_data2 = StoreList
				.dSerailizedArrayList(getApplicationContext(), "GlobalAppList");
		// A null result means no list was saved yet, so the empty list created with the field is
		// kept.
		if (app_list_data2 != null) {
			app_list_data3 = app_list_data2;
		}

		dataHandler = new DataHandler(getApplicationContext());
		System.out.println("");

		
		v2_adv_added_sec = (LinearLayout) findViewById(R.id.v2_adv_addedsec);
		v2_adv_password_manager = (LinearLayout) findViewById(R.id.v2_adv_password_manager);
		password_manager_layout = (LinearLayout) findViewById(R.id.password_manager_layout);
		added_security_layout = (LinearLayout) findViewById(R.id.added_secutity_layout);

		adv_header_text1 = (TextView) findViewById(R.id.adv_header_text_1);
		adv_header_text2 = (TextView) findViewById(R.id.adv_header_text2);

		 // Opens on the security tab, the same state a tap on v2_adv_added_sec produces.
		 setInitialLayout();
		
		// Each tab header highlights itself, dims the other header and shows only its own content
		// layout.
		v2_adv_added_sec.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// button dark

				v2_adv_added_sec
						.setBackgroundResource(R.drawable.v2_adv_header_button);
				adv_header_text1.setTextColor(getResources().getColor(
						R.color.green));

				// button light

				v2_adv_password_manager
						.setBackgroundResource(R.drawable.transp);
				adv_header_text2.setTextColor(getResources().getColor(
						R.color.deep_white));

				// layout

				password_manager_layout.setVisibility(View.GONE);
				added_security_layout.setVisibility(View.VISIBLE);

			}
		});

		v2_adv_password_manager.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// button light

				v2_adv_added_sec.setBackgroundResource(R.drawable.transp);
				adv_header_text1.setTextColor(getResources().getColor(
						R.color.deep_white));

				// button dark

				v2_adv_password_manager
						.setBackgroundResource(R.drawable.v2_adv_header_button);
				adv_header_text2.setTextColor(getResources().getColor(
						R.color.green));

				// layout

				password_manager_layout.setVisibility(View.VISIBLE);
				added_security_layout.setVisibility(View.GONE);
			}
		});

		v2_lock_settings = (ImageView) findViewById(R.id.v2_adv_ck_lock_set);
		v2_stealth_mode = (ImageView) findViewById(R.id.v2_adv_stealth_mode);
		v2_complete_protection = (ImageView) findViewById(R.id.v2_adv_com_protection);
		v2_double_door = (ImageView) findViewById(R.id.v2_adv_double_door);
		go_double_door = (Button) findViewById(R.id.v2_adv_dd_sett);

		go_double_door.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						V2LockMode.class);
				startActivity(intent);
			}
		});

		v2_lock_settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// When the settings lock is on, it is turned off and the settings package is
				// removed from the list. When it is off and isLockBundleEnable is true, the
				// feature dialog opens and nothing changes. Otherwise it is turned on and the
				// package is added, with the contains check preventing a duplicate entry.
				if (dataHandler.getIsSettingLock(getApplicationContext())) {
					dataHandler.setIsSettingLock(getApplicationContext(),
							false);
					v2_lock_settings
							.setBackgroundResource(R.drawable.v2_adv_unchecked);

					if (app_list_data3 != null) {
						if (app_list_data3.contains("com.android.settings")) {
							app_list_data3.remove("com.android.settings");
						}
						// Each change is passed to a new Lockservice and serialized back under
						// "GlobalAppList", so the edited list both takes effect and persists.
						Lockservice lockservice2 = new Lockservice();
						lockservice2.updatedArrayList(app_list_data3);
						StoreList.SerailizedArrayList(app_list_data3,
								V2AdvancedOption.this, "GlobalAppList");
					}

				} else if (dataHandler.isLockBundleEnable(getApplicationContext())) {
					(new ShowDialogs()).ShowFeatureDialog(V2AdvancedOption.this);
				} else {
					dataHandler.setIsSettingLock(getApplicationContext(),
							true);
					v2_lock_settings
							.setBackgroundResource(R.drawable.v2_adv_checked);

					if (app_list_data3 != null) {
						if (!app_list_data3.contains("com.android.settings")) {
							app_list_data3.add("com.android.settings");
						}
						Lockservice lockservice2 = new Lockservice();
						lockservice2.updatedArrayList(app_list_data3);
						StoreList.SerailizedArrayList(app_list_data3,
								V2AdvancedOption.this, "GlobalAppList");
					}

				}

			}
		});

		v2_stealth_mode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning stealth off restores the launcher entry. Turning it on is refused with
				// the feature dialog when isModeBundleEnable is true; otherwise the user is told
				// how to launch the app, the launcher entry is disabled and the flag is saved.
				if (dataHandler.getIsStealthMode(getApplicationContext())) {

					dataHandler.setIsStealthMode(getApplicationContext(),
							false);
					v2_stealth_mode
							.setBackgroundResource(R.drawable.v2_adv_unchecked);

					stealthDeactive(getApplicationContext());

				} else {
					System.out.println(" rest 1 "
							+ dataHandler.isModeBundleEnable(getApplicationContext()));

					if (dataHandler.isModeBundleEnable(getApplicationContext())) {
						new ShowDialogs()
								.ShowFeatureDialog(V2AdvancedOption.this);

					} else {
						v2_stealth_mode
								.setBackgroundResource(R.drawable.v2_adv_checked);

						showPrompt("Gallery Lock icon will not be visible now. Dial *#007# and call to launch the application.");

						stealthActive();

						dataHandler.setIsStealthMode(getApplicationContext(),
								true);

					}

				}
			}
		});

		// Plain flag toggle; nothing else on this screen depends on it.
		v2_complete_protection.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataHandler.getIsCompleteProtection(getApplicationContext())) {
					dataHandler.setIsCompleteProtection(getApplicationContext(),
							false);
					v2_complete_protection
							.setBackgroundResource(R.drawable.v2_adv_unchecked);
				} else {
					dataHandler.setIsCompleteProtection(getApplicationContext(),
							true);
					v2_complete_protection
							.setBackgroundResource(R.drawable.v2_adv_checked);

				}
			}
		});

		v2_double_door.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no double door data stored, the tap opens V2LockMode to create it. The
				// tutorial with Id 6 opens alongside only once, because get_6_shown is set before
				// it starts.
				if (dd_mpty) {
					Intent tent = new Intent(getApplicationContext(),
							V2LockMode.class);
					startActivity(tent);

					if (!dataHandler.get_6_shown(getApplicationContext())) {
						dataHandler.set_6_shown(getApplicationContext(), true);
						Intent doubletent = new Intent(
								getApplicationContext(), showtutorail.class);
						doubletent.putExtra("Id", 6);
						startActivity(doubletent);
					}
				} else {

					// When data exists, the icon toggles the flag; turning it on is gated by
					// isModeBundleEnable the same way as stealth mode.
					if (dataHandler.getIsDoubleDoor(getApplicationContext())) {
						System.out.println("AT stage 1");
						dataHandler.setIsDoubleDoor(getApplicationContext(),
								false);
						v2_double_door
								.setBackgroundResource(R.drawable.v2_adv_unchecked);
					} else {
						System.out.println("AT stage 2");
						if (dataHandler.isModeBundleEnable(getApplicationContext())) {
							(new ShowDialogs())
									.ShowFeatureDialog(V2AdvancedOption.this);
						} else {
							System.out.println("AT stage 3");
							dataHandler.setIsDoubleDoor(getApplicationContext(),
									true);

							v2_double_door
									.setBackgroundResource(R.drawable.v2_adv_checked);
						}
					}
				}

			}
		});

		
		
		
		hint_qn = (EditText)findViewById(R.id.p_manager_hint_qn);
		hint_ans = (EditText)findViewById(R.id.p_manager_hint_ans);
		mail_id = (EditText)findViewById(R.id.p_manager_email_id);
		ok = (Button)findViewById(R.id.p_manager_oky);
		vibrator_layout = (LinearLayout)findViewById(R.id.vibrator_lauout) ; 
		password_vibrator = (ImageView)findViewById(R.id.p_manager_vibrator);
		
		
		// The vibrator icon is painted here synchronously, unlike the four security toggles, which
		// wait for Load.
		if(dataHandler.getVibrator(getApplicationContext())){
			
			password_vibrator.setBackgroundResource(R.drawable.v2_adv_checked);
			
		}
		else{
			
			password_vibrator.setBackgroundResource(R.drawable.v2_adv_unchecked);
			
		}
		
		
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Saving needs both checks to pass, and each check shows its own prompt on
				// failure. After saving, the flag is cleared before finishing, as on the back key.
				if(check_hint_blank(hint_qn.getText().toString(), hint_ans.getText().toString())){
					
					if(validateEmailID(mail_id.getText().toString())){
						
						dataHandler.setHintQuestion(V2AdvancedOption.this, hint_qn.getText().toString());
						dataHandler.setHintAnswer(V2AdvancedOption.this, hint_ans.getText().toString());
						dataHandler.setMailId(V2AdvancedOption.this, mail_id.getText().toString());
						
						MainMenu.ask_password = false;
						finish();
					}
					else{
						showPrompt("Enter valid email ID.");
					}
					
					
					
					
				}
			}
		});

		// The whole row toggles the vibrator flag, so a tap anywhere in it flips the stored value
		// and the icon together.
		vibrator_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				

				if(dataHandler.getVibrator(getApplicationContext())){
					dataHandler.setVibrator(getApplicationContext(), false);
					password_vibrator.setBackgroundResource(R.drawable.v2_adv_unchecked);
				}
				else{
					dataHandler.setVibrator(getApplicationContext(), true);
					password_vibrator.setBackgroundResource(R.drawable.v2_adv_checked);
					
				}
				
				
				
				
			}
		});
		
		// Until this task finishes, the security icons keep their layout defaults behind the
		// progress dialog.
		new Load().execute("");
		
		
	}

	/**
	 * Returns true only when both texts are non-blank after trimming, the question is at most 30
	 * characters and the answer at most 10 (lengths counted untrimmed). The first failing check
	 * shows its prompt, checked in order: question, answer, question length, answer length.
	 * Example: question "Pet?" with the 11-character answer "abcdefghijk" passes the first three
	 * checks and shows the answer-length prompt.
	 */
	public boolean check_hint_blank(String qn_text, String ans_text){
		
		// Only the innermost branch sets this to true, so every failing branch returns false.
		boolean result =false;
		
		
		if(!qn_text.trim().equals("")&&qn_text!=null){
			
			if(!ans_text.trim().equals("")&& ans_text!=null){
				
			if(qn_text.length()<=30){
				
				if(ans_text.length()<=10){
					result = true;
				}
				else{
					showPrompt("Hint answer must be between 0-10 characters.");
				}
				
				
			}
			else{
				showPrompt("Hint question must be between 0-30 characters.");
			}
				
			}
			else{
			showPrompt("Please enter answer.");	
			}
		}
		else{
			showPrompt("Please enter question.");
		}
		
		return result;
	}
	
	
	
	
	/**
	 * Shows a titled dialog whose only OK button closes it; callers continue right away without
	 * waiting for the user.
	 */
	public void showPrompt(String ask){
		
		AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.setTitle("Note:");
        ad.setMessage(ask);
        ad.setButton("OK", new DialogInterface.OnClickListener() {
           
            @Override
            public void onClick(DialogInterface dia, int arg1) {
            	dia.dismiss();
                
            }
        });
 

        ad.show();
	}
	
	
	private boolean validateEmailID(String email) {

		boolean result = false;
		int count_a = 0;
		int at_position = -1;
		int dot_position = -1;
		boolean dot = false;

		if (email.length() >= 6) {

			for (int i = 0; i < email.length(); i++) {

				if (email.charAt(i) == ' ' || email.charAt(i) == '#'
						|| email.charAt(i) == '%' || email.charAt(i) == '^'
						|| email.charAt(i) == '&' || email.charAt(i) == '*'
						|| email.charAt(i) == '(' || email.charAt(i) == ')'
						|| email.charAt(i) == '+' || email.charAt(i) == '='
						|| email.charAt(i) == ']' || email.charAt(i) == '['
						|| email.charAt(i) == '}' || email.charAt(i) == '{'
						|| email.charAt(i) == '>' || email.charAt(i) == '<'
						|| email.charAt(i) == '/' || email.charAt(i) == '|') {

					return result;

				} else {

					if (email.charAt(i) == '@') {
						count_a = count_a + 1;
						at_position = i;

					}

					if (email.charAt(i) == '.') {
						dot = true;
						dot_position = i;
					}

					// a dot directly after the '@' is not allowed
					if (dot_position == (at_position + 1)) {

						return result;
					}

				}

			}

			System.out.println("@ positon" + at_position);
			System.out.println("Dot positon" + dot_position);

			if (count_a == 1 && dot_position >= at_position
					&& dot_position <= (email.length() - 2) && dot == true) {
				result = true;
			}

		}

		return result;
	}

	
	
	/**
	 * Repaints the four security icons from DataHandler on the calling thread, using the same
	 * flag-to-drawable mapping as Load.onPostExecute.
	 */
	public void setAddedSecurity(){
		
		if(dataHandler.getIsSettingLock(V2AdvancedOption.this)){
			v2_lock_settings.setBackgroundResource(R.drawable.v2_adv_checked);
		}
		else{
			v2_lock_settings.setBackgroundResource(R.drawable.v2_adv_unchecked);
		}
		
		if(dataHandler.getIsDoubleDoor(V2AdvancedOption.this)){
			v2_double_door.setBackgroundResource(R.drawable.v2_adv_checked);
		}
		else{
			v2_double_door.setBackgroundResource(R.drawable.v2_adv_unchecked);
		}
		
		if(dataHandler.getIsStealthMode(V2AdvancedOption.this)){
			v2_stealth_mode.setBackgroundResource(R.drawable.v2_adv_checked);
		}
		else{
			v2_stealth_mode.setBackgroundResource(R.drawable.v2_adv_unchecked);
		}
		
		
		if(dataHandler.getIsCompleteProtection(V2AdvancedOption.this)){
			v2_complete_protection.setBackgroundResource(R.drawable.v2_adv_checked);
		}
		else{
			v2_complete_protection.setBackgroundResource(R.drawable.v2_adv_unchecked);
		}
		
	}
	
	/**
	 * Puts the headers and layouts in the security-tab state, matching the v2_adv_added_sec click
	 * handler.
	 */
	public void setInitialLayout(){
		

		v2_adv_added_sec
				.setBackgroundResource(R.drawable.v2_adv_header_button);
		adv_header_text1.setTextColor(getResources().getColor(
				R.color.green));

		// button light

		v2_adv_password_manager
				.setBackgroundResource(R.drawable.transp);
		adv_header_text2.setTextColor(getResources().getColor(
				R.color.deep_white));

		// layout

		password_manager_layout.setVisibility(View.GONE);
		added_security_layout.setVisibility(View.VISIBLE);
	}
	
	
	
	
	// Restores the launcher entry to its default state
	public void stealthDeactive(Context mcontext) {

		// COMPONENT_ENABLED_STATE_DEFAULT returns the component to its manifest setting, and
		// DONT_KILL_APP keeps the running process alive. The flag is also saved through a new
		// DataHandler on the given context.
		final ComponentName launcherComponent = new ComponentName("mig.app.gallery_pro",
				"android.engine.MainActivity");
		mcontext.getPackageManager().setComponentEnabledSetting(
				launcherComponent,
				PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				PackageManager.DONT_KILL_APP); 

		DataHandler lockUtil = new DataHandler(mcontext);
		lockUtil.setIsStealthMode(mcontext, false);

	}

	// Disables the launcher entry so the icon is hidden
	public void stealthActive() {
		
		// Disabling this component hides its launcher icon while DONT_KILL_APP lets this screen
		// keep running; the click handler saves the same flag again afterwards.
		final ComponentName launcherComponent = new ComponentName("mig.app.gallery_pro",
				"android.engine.MainActivity");
		getPackageManager().setComponentEnabledSetting(
				launcherComponent,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);

		DataHandler lockUtil = new DataHandler(getApplicationContext());
		lockUtil.setIsStealthMode(getApplicationContext(), true);

	}

	/**
	 * getDoubleDoor returns the text "no data" when nothing is stored, which puts the button in
	 * create mode. Because this runs on every resume, returning from V2LockMode after creating the
	 * data switches the label to "Change" and the icon back to toggling.
	 */
	public void checkEnableState() {

		if (dataHandler.getDoubleDoor(getApplicationContext()).equals("no data")) {
			dd_mpty = true;
			go_double_door.setText("Create");
		} else {

			v2_double_door.setEnabled(true);
			dd_mpty = false;
			go_double_door.setText("Change");
		}

	}
	
	
	/**
	 * Opens the password page only when the shared flag is set and
	 * lockservice.show_password_dialog agrees.
	 */
	public void checkPasswordPage() {
		if (MainMenu.ask_password) {
			if (lockservice.show_password_dialog(getApplicationContext())) {
				Intent tent = new Intent(getApplicationContext(),
						 V2_Password_Page.class);
				startActivity(tent);
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		
		// checkPasswordPage runs before ask_password is set to true, so the page is skipped on the
		// resume right after onCreate and after any screen that cleared the flag.
		checkPasswordPage();
		// Set after the check, so a later resume, such as returning from another app, asks for the
		// password unless some path cleared the flag in between.
		MainMenu.ask_password = true;
		checkEnableState();
		AddManager.activityState = "Resumed";
		// These static UpdateDialog flags close this screen as soon as it resumes.
		if(UpdateDialog.exitApp|| UpdateDialog.installUpdate){
			finish();
		}
		addManager.init(24);
		
		
		super.onResume();
	}
	
	
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    boolean result = true;
	    switch(keyCode)
	    {
	    // Back clears the shared flag before finishing so the password page is not requested on
	    // the way out; other keys use the default handling, and that result is returned.
	    case KeyEvent.KEYCODE_BACK:
	        MainMenu.ask_password = false;
	        finish();
	        break;
	    default:
	        result = super.onKeyDown(keyCode, event);
	        break;
	   }
	   return result;
	 }
	
	
	/**
	 * Runs on the Load background thread and only fills the fields, leaving all view changes to
	 * onPostExecute.
	 */
	public void setAddedSecurity2() {

		check_getIsSettingLock = dataHandler.getIsSettingLock(V2AdvancedOption.this);
		getIsDoubleDoor = dataHandler.getIsDoubleDoor(V2AdvancedOption.this);
		getIsStealthMode = dataHandler.getIsStealthMode(V2AdvancedOption.this);
		getIsCompleteProtection = dataHandler
				.getIsCompleteProtection(V2AdvancedOption.this);

	}
	
	/**
	 * doInBackground only reads stored values; onPostExecute runs on the UI thread, paints the
	 * toggles and fields and dismisses the dialog from onCreate. The Integer result is always null
	 * and unused.
	 */
	class Load extends AsyncTask<String, Integer, Integer>{

		@Override
		protected Integer doInBackground(String... params) {
			
			setAddedSecurity2();
			datahintq  = dataHandler.getHintQuestion(getApplicationContext());
			datahinta  = dataHandler.getHintAnswer(getApplicationContext());
			dataemail = dataHandler.getMailId(getApplicationContext());
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			
			
			if (check_getIsSettingLock) {

				v2_lock_settings
						.setBackgroundResource(R.drawable.v2_adv_checked);
			} else {
				v2_lock_settings
						.setBackgroundResource(R.drawable.v2_adv_unchecked);
			}

			if (getIsDoubleDoor) {

				v2_double_door
						.setBackgroundResource(R.drawable.v2_adv_checked);
			} else {
				v2_double_door
						.setBackgroundResource(R.drawable.v2_adv_unchecked);
			}

			if (getIsStealthMode) {

				v2_stealth_mode
						.setBackgroundResource(R.drawable.v2_adv_checked);
			} else {
				v2_stealth_mode
						.setBackgroundResource(R.drawable.v2_adv_unchecked);
			}

			if (getIsCompleteProtection) {

				v2_complete_protection
						.setBackgroundResource(R.drawable.v2_adv_checked);
			} else {
				v2_complete_protection
						.setBackgroundResource(R.drawable.v2_adv_unchecked);
			}

			
			
			// Concatenating with "" yields a String for any return value; a null return would show
			// as the text "null".
			hint_qn.setText(""+dataHandler.getHintQuestion(getApplicationContext()));
			hint_ans.setText(""+dataHandler.getHintAnswer(getApplicationContext()));
			mail_id.setText(""+dataHandler.getMailId(getApplicationContext()));
			
			
			// Dismissing here ends the wait started in onCreate, so the dialog stays up until the
			// fields are filled.
			progressDialog.dismiss();
			super.onPostExecute(result);
		}
		
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
		
	}
	
	
	
	
}
