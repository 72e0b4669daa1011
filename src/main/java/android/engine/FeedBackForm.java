/*
 * Runs a full-screen feedback form: the user picks a subject from a slide-down option panel,
 * enters an email and text, and submits. Submission validates the input locally, then posts it on
 * a background thread through NetHandler. The result comes back through a Handler message carrying
 * a "Response" kind (Feedback, Password or Dialog) and a boolean. Typing the fixed text "123" as
 * feedback opens a password dialog instead; a successful server check of that password starts
 * TestingModule. The static MainMenu.ask_password flag is cleared on create and on back, and
 * onResume reads it to decide whether to open V2_Password_Page.
 */
package android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.V2_Password_Page;

public class FeedBackForm extends Activity
{
	private  Dialog dialog;
	/**
	 * Sent as the country field with every feedback post; it stays empty unless other code assigns
	 * this public static.
	 */
	public static String countryName="";
	ProgressDialog progressDialog;
    EditText emaiEditText; 
    EditText feedBackeditText;
    Button submitButton;
    Button cancelButton;
    NetHandler netHandler;
    AddManager addManager;
    Config Config;
    Lockservice lockservice;
    /**
     * EMail and Desc are static, so they keep the last entered values across instances; validate
     * and submitFeedBack both overwrite them from the fields.
     */
    public static String EMail;
   public StringBuilder description_to_send;
    public static String Desc;
    RelativeLayout MainLayout;
    RadioGroup options_list;
    /**
     * Subject sent with the feedback; it starts as the first option and is replaced when the user
     * taps an option button.
     */
    String Sub="Suggest a feature";
    Button optionList;
	Button Suggestion;
	Button Report;
	Button Enquiry;
	EngineIO engineIO;
	RelativeLayout optionLayout,feedbackModeLayout;
	Animation slide_open_anim;
    StringBuilder feedbackMode;
    Config config;
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.engine_feedback_dialog);
		lockservice = new Lockservice();
		// Cleared here so that checkPasswordPage, which runs in the onResume that follows, does
		// not open the lock page for this screen.
		MainMenu.ask_password =false;
		netHandler = new NetHandler(this);
		Config = new Config(this);
		engineIO = new EngineIO(this);
		addManager=new AddManager(this);
		feedbackMode = new StringBuilder();
		config = new Config(this);
		optionList = (Button) findViewById(R.id.option_list);
		optionLayout = ( RelativeLayout) findViewById(R.id.OptionLayout);
        optionLayout.setVisibility(View.GONE);
        slide_open_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.engine_push_down_in);
		Suggestion =(Button) findViewById(R.id.suggestion_btn);
		Report =(Button) findViewById(R.id.report_btn);
		Enquiry =(Button) findViewById(R.id.enquiry_btn);
		Suggestion.setOnClickListener(optionsListner);
		Report.setOnClickListener(optionsListner);
		Enquiry.setOnClickListener(optionsListner);
		// This listener runs for every touch event it receives, not only a completed tap, and
		// returning true consumes them. It shows the option panel with the slide animation and
		// disables the form until an option button re-enables it.
		optionList.setOnTouchListener(new View.OnTouchListener()
			{
				
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					optionLayout.setVisibility(View.VISIBLE);                				
    				 optionLayout.startAnimation(slide_open_anim);
    				 disableViews();
 					return true;
				}
			});		
        feedBackeditText = (EditText) findViewById(R.id.EditText_feedback_text);
        emaiEditText = (EditText) findViewById(R.id.EditText_feedback_email);
    	submitButton = (Button) findViewById(R.id.Button_submit_feedback);
    	submitButton.setOnClickListener(new View.OnClickListener()
		{
						
			@Override
			public void onClick(View arg0)
			{
				// Feedback text of exactly "123" skips email validation and opens the password
				// dialog instead of submitting.
				if(feedBackeditText.getText().toString().equals("123"))
				{
					showPasswordDialog();
				}
				else if(validate())
				{
					submitFeedBack();		
				} 											
			}
		});

	cancelButton = (Button) findViewById(R.id.Button_cancel_feedback);
	cancelButton.setOnClickListener(new View.OnClickListener()
		{
						
			@Override
			public void onClick(View arg0)
			{
				finish();													
			}
		});
	
 
	}
	private boolean validateEmailID(String emailid)
	{
		int pos_dot=-1;
    	int pos_at=-1;
    	boolean valid=false;
    	boolean dotExits=false;
    	int countpos=0;
    	if(emailid.length()>=6)
    	for(int i=0;i<emailid.length();i++)
    	{
    		if(emailid.charAt(i)==' '|| emailid.charAt(i)=='#'||emailid.charAt(i)=='%'||emailid.charAt(i)=='^'||emailid.charAt(i)=='&'
    			||emailid.charAt(i)=='*'||emailid.charAt(i)=='('||emailid.charAt(i)==')'||emailid.charAt(i)=='+'||emailid.charAt(i)=='='
    				||emailid.charAt(i)==']'||emailid.charAt(i)=='['||emailid.charAt(i)=='}'||emailid.charAt(i)=='{'||emailid.charAt(i)=='>'
    					||emailid.charAt(i)=='<'||emailid.charAt(i)=='/'||emailid.charAt(i)=='|')
    			return false;
    		
    		if(emailid.charAt(i)=='@')
    		{
    			countpos++;
    			pos_at=i;
    		}
    		if(emailid.charAt(i)=='.')
    		{
    			dotExits=true;
    			pos_dot=i;
    		}
   		
    		// Checked after every character with the positions seen so far, so a dot right after
    		// an '@' fails at once. Before either character is seen both values are -1, and -1
    		// never equals 0.
    		if(pos_dot==pos_at+1)
    			return false;
    	}
    	
    	else
    		return false;
    	System.out.println("@ positon"+pos_at);
    	System.out.println("Dot positon"+pos_dot);
    	
    	// pos_dot holds the last dot, so "a.b@cd" fails because its only dot comes before the '@'.
    	// The test pos_dot<=length-2 requires at least one character after that dot.
    	if((countpos==1)&&(pos_dot>=pos_at)&&(pos_dot<=(emailid.length()-2))&&(dotExits==true))
			valid=true;
    	
    	return valid;
	}
	/**
	 * Copies the fields into the static EMail and Desc and shows one prompt for the first check
	 * that fails. Returns true only when both the email and the feedback checks pass.
	 */
	public boolean validate()
    {
	
    	EMail=emaiEditText.getText().toString();
    	Desc=feedBackeditText.getText().toString();
    	if(validateEmailID(EMail)==false)
    	{
    		showPrompt( "Please enter valid email id");
    	}
    	else if(Desc!=null&&Desc.length()<=0)
    	{
    		showPrompt("Please write your feedback");
    	}
    	else
    	{
    		return true;
    	}
    	return false;
    }
   	  public String getEmail()
   	  {
   		  return Config.removeWhiteSpace(EMail);
   	  }
	public String getDesc()
	{
		return Config.removeWhiteSpace(Desc);
	}	
    
	  /**
	   * Rereads the fields and shows a progress dialog, which handler dismisses when the thread's
	   * message arrives. The thread checks the email again; if it passes, it posts the text to
	   * primaryFeedBackLink with the email added as a query parameter. Only the reply "1" counts
	   * as accepted; a failed email check sends a Dialog message instead.
	   */
	  public void submitFeedBack()
	    {
	    	EMail=emaiEditText.getText().toString();
		  	Desc=feedBackeditText.getText().toString();            
	    	System.out.println("EMail = " + EMail + " and Desc = " + Desc);
	    	
	    	progressDialog = ProgressDialog.show(this, "Processing", "Please wait...");
			
	        new Thread()
	        {
	        	@Override
				public void run()
	        	{
	        		Message msg = new Message();
				    Bundle bundle = new Bundle();
					if(validateEmailID(EMail))
					{
						bundle.putString("Response", "Feedback");

						String destination_url = AppConstants.primaryFeedBackLink
												+ "&email=" + EMail;
						System.out.println("fEEDBACK URL: "+destination_url);
						
					   	  String response=netHandler.postFeedBackData(destination_url,Desc,Sub,config.getAppName(),"Android",config.getMODEL(),countryName,config.getVersion());
					   	  System.out.println("Response is:.."+response);
						if(response!=null&&response.equals("1"))							
							bundle.putBoolean("FeedbackResponse", true);
						else							
							bundle.putBoolean("FeedbackResponse", false);
					
				    	msg.setData(bundle);
						handler.sendMessage(msg);					
					}
					else
					{
						bundle.putString("Response", "Dialog");
						msg.setData(bundle);
						handler.sendMessage(msg);
					}
	        	}
	        }.start();
	      }
	     Handler handler2 = new Handler()
		 {
				@Override
				public void handleMessage(Message msg)
				{
					progressDialog.dismiss();
					showPrompt("Response ="+msg.getData().getString("FeedbackResponse"));		
				}
		};
	     /**
	      * Every incoming message must carry a Response string, because equals is called on it.
	      * Each message first dismisses progressDialog, so whoever sends it must already have
	      * shown that dialog.
	      */
	     Handler handler = new Handler()
		 {
				@Override
				public void handleMessage(Message msg)
				{
					progressDialog.dismiss();
					if(msg.getData().getString("Response").equals("Password"))
					{
						if(msg.getData().getBoolean("PasswordResponse"))
						{
							Intent intent = new Intent(FeedBackForm.this,TestingModule.class);
							startActivity(intent);													
						}
						else
						{
							engineIO.showPrompt(FeedBackForm.this, "Wrong Password");
						}						
					}
					else if(msg.getData().getString("Response").equals("Feedback"))
					{
						if(msg.getData().getBoolean("FeedbackResponse"))
						{
							// Set before the prompt so that pressing Ok in showPrompt closes the
							// activity after a successful submission.
							finishActivity= true;
							showPrompt("Thanks for your valuable feedback");
						}
						else
						{
							engineIO.showPrompt(FeedBackForm.this, "Unfortunately, your feedback is not submitted. Please try later");
						}						
					}
					else if(msg.getData().getString("Response").equals("Dialog"))
					{
						engineIO.showPrompt(FeedBackForm.this, "Email id is not valid");
					}
				}
		};
		@Override
		protected void onResume()
		{
			super.onResume();
			checkPasswordPage();
			
			AddManager.activityState = "Resumed";
			
			// Closes at once when the update dialog has asked to exit or to install an update.
			if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
			{
				finish();
			}
			addManager.init(14);
			new Config(this.getApplicationContext());
		}
		@Override
		protected void onPause()
		{
			super.onPause();
			AddManager.activityState = "Paused";
		}
		boolean finishActivity=false;
		/**
		 * Outside touches do not close this dialog. Login passes the entered text to checkPassword
		 * and closes the dialog; Cancel only closes it.
		 */
		public void showPasswordDialog()
		{
			LayoutInflater factory = LayoutInflater.from(this);
	        View yourView = factory.inflate(R.layout.engine_passwordialog,null);
	        dialog = new Dialog(this);
	        dialog.setTitle("Enter Password");
	        dialog.setContentView(yourView);
	        dialog.setCanceledOnTouchOutside(false); 
		    final EditText current_password = (EditText) yourView.findViewById(R.id.EditText_pass);
		
	        Button login = (Button) yourView.findViewById(R.id.Button_login);
			login.setOnClickListener(new View.OnClickListener()
	        	{
					@Override
					public void onClick(View arg0)
					{
						checkPassword(current_password.getText().toString());
						dialog.dismiss();
						
					}
				});
	       Button cancel_login = (Button) yourView.findViewById(R.id.Button_cancel_login); 
			cancel_login.setOnClickListener(new View.OnClickListener()
	        	{
					@Override
					public void onClick(View arg0)
					{
						dialog.dismiss();
						
					}
				});
			dialog.show();
		}
	    /**
	     * Shows a one-button alert. When finishActivity is set, Ok clears the flag and also closes
	     * the activity.
	     */
	    public void showPrompt(String msg)
	    {
	    	AlertDialog prompt = new AlertDialog.Builder( this ).create();
	        prompt.setTitle("Note:");
	        prompt.setMessage(msg);
	        prompt.setButton("Ok",new DialogInterface.OnClickListener()
	        	{
				 @Override public void onClick( DialogInterface dia,int arg1)
				 		{
					 	dia.dismiss();
					 	if(finishActivity)
					 	{
					 		finishActivity=false;
					 		finish();
					 	}
				 		}
	        	});
	        prompt.show();
	    }
		
		/**
		 * Appends the password directly to primaryTestingPasswordUrl and fetches it on a
		 * background thread. It sends a Password message whose result is true only for the reply
		 * "1", and handler then starts TestingModule or shows Wrong Password.
		 */
		public void checkPassword(final String password)
		{
			progressDialog = ProgressDialog.show(this, "Processing", "Please wait...");
			
	        new Thread()
	        {
	        	@Override
				public void run()
	        	{
	        		Message msg = new Message();
				    Bundle bundle = new Bundle();
					
					bundle.putString("Response", "Password");
					String url=AppConstants.primaryTestingPasswordUrl+password;
				   	  String response=netHandler.getDataFrmUrl(url);
					if( response!=null && (response.equals("1")))							
						bundle.putBoolean("PasswordResponse", true);
					else							
						bundle.putBoolean("PasswordResponse", false);
				
			    	msg.setData(bundle);
					handler.sendMessage(msg);					
					
	        	}
	        }.start();
		}
		
		
		
		protected void enableViews() 
	    {
			
			
			emaiEditText.setEnabled(true);
			feedBackeditText.setEnabled(true);
			submitButton.setEnabled(true);
			cancelButton.setEnabled(true);
			optionList.setEnabled(true);
		}
		protected void disableViews() 
	    {
			
			emaiEditText.setEnabled(false);
			feedBackeditText.setEnabled(false);
			submitButton.setEnabled(false);
			cancelButton.setEnabled(false);
			optionList.setEnabled(false);
		}
		/**
		 * Opens V2_Password_Page only when ask_password is set and Lockservice reports that the
		 * dialog should show for the app context.
		 */
		public void checkPasswordPage()
		{
			if ((MainMenu.ask_password) && (lockservice.show_password_dialog(this.getApplicationContext()))) 
			{
				Intent tent = new Intent(this.getApplicationContext(),
						V2_Password_Page.class);
				startActivity(tent);
			}
			
		}
	
		
		 @Override
	     public boolean onKeyDown(int keyCode, KeyEvent event)
		 {
			boolean eventProcess;			
		 	if (keyCode == KeyEvent.KEYCODE_BACK)
			 	{
		 		MainMenu.ask_password = false;
		 		finish();
			 	eventProcess = true;
			 	}
		 	else
			 	eventProcess = super.onKeyDown(keyCode, event);
		 	return eventProcess;
		 }
		 /**
		  * Matches the clicked view by id against the three option buttons and stores the chosen
		  * subject in Sub, which is also shown on the option button. It then hides the panel and
		  * re-enables the form that the touch listener disabled.
		  */
		 View.OnClickListener optionsListner = new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					if(v.getId()==Suggestion.getId())
					{
						Sub="Suggest a feature";
						optionList.setText(Sub);
						optionLayout.setVisibility(View.GONE);
						enableViews();
					    
					}
					else if(v.getId()==Report.getId())
					{
						Sub="Report a problem";
						optionList.setText(Sub);
						optionLayout.setVisibility(View.GONE);	
						enableViews();
					}
					else if(v.getId()==Enquiry.getId())
					{
						Sub="Post a Enquiry";
						optionList.setText(Sub);
						optionLayout.setVisibility(View.GONE);
						enableViews();
					}
					
				}
			
			};
}
