/*
 * Shows a full-screen in-app purchase screen that sells three feature bundles (gallery, locker,
 * modes), an upgrade offer and a share option. onCreate binds views and click listeners, registers
 * mTransactionHandler with BillingHelper, counts owned bundles, then starts the Load task. Load
 * fetches and parses the offer data off the UI thread, then fills the price labels and the
 * expandable bundle list. Purchase clicks go through handle_In_App, and when a transaction
 * completes the handler reads the static pmode to decide which DataHandler purchase flags to save.
 * The share button opens a browser, and onResume checks the share status when the user comes back.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.engine.AddManager;
import android.engine.Config;
import android.engine.NetHandler;
import android.engine.UpdateDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mig.app.gallery_pro.R;
import mig.testinapp.BillingHelper;
import mig.testinapp.BillingService;

public class V2_InApp extends Activity
{
	RelativeLayout intro_layout,nor_intro_layout,fb_share_layout;
	TextView full_feature_text,full_price,intro_price_text,full_purchase;
	TextView nor_full_feature_text,nor_full_price,nor_intro_price_text,nor_full_purchase;
	TextView full_text_into,normal_text_into;
	 Button call_1,fb_share_button;
	 ProgressDialog progressDialog; 
	 Lockservice lockservice;
	 Config config;
	 /**
	  * Product key that mTransactionHandler matches against when a purchase completes; static, so
	  * it keeps its value across instances of this screen.
	  */
	 public static String pmode=""; 
	 DataHandler dataHandler; 
	 public boolean normal_puchased = false;
	 /**
	  * Set when the share button opens the browser; isShared clears it, so each click leads to at
	  * most one status check on the next resume.
	  */
	 boolean clicked=false;
	 /**
	  * Becomes true only when the check-share request returns exactly "1".
	  */
	 public boolean fb_is_shared=false;
	 public boolean check_share=false;
	 /**
	  * Base of the share request; the click handler appends pid and Imei query parameters from
	  * Config.
	  */
	 String share_link="http://api.example/share/fandroid.php?";
	 String check_share_link="http://api.example/share/shareconfrm.php?";
	 /**
	  * Cleared when Load's background work starts and set once the results are on screen.
	  */
	 boolean Backpressed = false;
	 String data;
	 /**
	  * Raw response from the offer request, written on Load's background thread and read there by
	  * the parser.
	  */
	 String xml;
	/**
	 * Bundle prices taken from feature_price in onPostExecute; loadSomeData puts them into the
	 * group headers, so they must be set before displayList runs.
	 */
	String gallery_price="", locker_price="",mode_price="";
	private static final String TAG = "BillingService";  
	
	//In App for three new modes
	TextView header_text_1,header_text_2,header_text_3;
	LinearLayout header_1,header_2,header_3,layout_1,layout_2,layout_3;
    Button into;
	
	private static final String IS_EVEN = "IS_EVEN";
	private static final String NAME = "NAME";
    private ExpandableListView myList;
    Button all_gall,all_lock,all_modes;
    
    private ExpandableListAdapter mAdapter;    
    
    String full_app_price, full_app_text;
    String normal_full_app_price;
    String normal_full_app_url;
    String normal_full_app_text;  
    String normal_intro_price;
    String intro_price;
    /**
     * Number of bundles already bought, 0 to 3, from getPuchasedStatus. It selects the upgrade
     * product and which offer text Load shows.
     */
    int purchase_count=0;
    AddManager addManager;
    
    /**
     * Groups shown in the expandable list; loadSomeData appends three groups to it on each call.
     */
    private ArrayList<Continent> continentList=new ArrayList<Continent>();
    /**
     * Offer request fetched by Load; its response goes to INAPP_Parser.
     */
    String link="http://api.example/V4/masterdetail/featuredetail.php?DUC=A410&PID=2161";
    INAPP_Parser inappParser;
    String datafreaturesid="";
    String datafreaturesname="";
    String datafreaturesprice="";
    
    private MyListAdapter listAdapter;
    
    /**
     * feature_id, feature_name and feature_price are parallel lists filled from '#'-separated
     * strings, so the same index refers to the same feature in all three.
     */
    ArrayList<String> feature_name=new ArrayList<String>();
    ArrayList<String> feature_id=new ArrayList<String>();
    ArrayList<String> feature_price=new ArrayList<String>();
    
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws when the title
		// feature is requested after content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.unlock_feature2);
		addManager = new AddManager(this);
		config = new Config(getApplicationContext());
		
		fb_share_layout = (RelativeLayout) findViewById(R.id.fb_share_layout);
		fb_share_button = (Button) findViewById(R.id.fb_share_button);
		
		
		// Writes the stored bundle flags and countdown value to the log only; it changes no state.
		TestInapp();	
		
		//calling for call i button
		call_1 = (Button) findViewById(R.id.unlock_i);
		call_1.setOnClickListener((new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),Call_I.class);
				startActivity(intent);
				
			}
		}));
		
		
		
		full_feature_text =  (TextView) findViewById(R.id.full_feature_text);
		full_price =  (TextView) findViewById(R.id.full_price);
		intro_price_text =  (TextView) findViewById(R.id.feature_text);
		full_purchase =  (TextView) findViewById(R.id.feature_buy);
		intro_layout = (RelativeLayout) findViewById(R.id.intro_layout);
		
		nor_full_feature_text =  (TextView) findViewById(R.id.nor_full_text);
		nor_full_price =  (TextView) findViewById(R.id.nor_full_price);
		nor_intro_price_text =  (TextView) findViewById(R.id.nor_feature_text);
		nor_full_purchase =  (TextView) findViewById(R.id.nor_feature_buy);
		nor_intro_layout = (RelativeLayout) findViewById(R.id.nor_intro_layout);
		
		full_text_into = (TextView) findViewById(R.id.full_text_intro);
		normal_text_into = (TextView) findViewById(R.id.normal_text_intro);		
		
		dataHandler = new DataHandler(getApplicationContext());
		// Copies the persisted flag for the normal upgrade into this instance.
		if(dataHandler.getNormalPurchased(getApplicationContext())==true)
		{
			normal_puchased=true;
		}
		lockservice = new Lockservice();
		
		// Clears the shared password flag so that opening this screen does not send the user to
		// the password page.
		MainMenu.ask_password=false;
		fb_is_shared=false;
		// Covers the screen until Load's onPostExecute cancels it, in both its success path and
		// its failure path.
		progressDialog = ProgressDialog.show(V2_InApp.this, "",
		        "Please wait...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		  progressDialog.setOnCancelListener
		  (new OnCancelListener() 
		    {
				public void onCancel(DialogInterface dialog)
				{
					if(Backpressed != true)
					{
						Backpressed=false;
					}
				} 
		    });
		  
		  
		  fb_share_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// For example, with PID 12 and IMEI 345 the url is share_link + "pid=12&Imei=345".
				String url=share_link+"pid="+config.getPID()+"&Imei="+config.getIMEI();
				System.out.println("share link "+url);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				V2_InApp.this.startActivity(intent);
				
				// Marks a pending share so onResume, which runs when the user returns from the
				// browser, asks the server whether the share was done.
				clicked=true;
			}
		});
		
//in app for three new modes
	header_1=(LinearLayout)findViewById(R.id.v2_inapp_top_layout_1);
	header_2=(LinearLayout)findViewById(R.id.v2_inapp_top_layout_2);
	header_3=(LinearLayout)findViewById(R.id.v2_inapp_top_layout_3);
	
	layout_1=(LinearLayout)findViewById(R.id.inapp_layout_1);
	layout_2=(LinearLayout)findViewById(R.id.inapp_layout_2);
	layout_3=(LinearLayout)findViewById(R.id.inapp_layout_3);
	
	header_text_1=(TextView)findViewById(R.id.inapp_header_text1);
	header_text_2=(TextView)findViewById(R.id.inapp_header_text2);
	header_text_3=(TextView)findViewById(R.id.inapp_header_text3);
	
	all_gall=(Button) findViewById(R.id.all_g);
	all_lock=(Button) findViewById(R.id.all_l);
	all_modes=(Button) findViewById(R.id.all_m);
	into=(Button) findViewById(R.id.into_sp);
	

		/* This should fire up the service if it is not already running */
        startService(new Intent(getApplicationContext(), BillingService.class));        
        
        /* Assign which handler will be associated with which transaction */
        BillingHelper.setCompletedHandler(mTransactionHandler);
        
        // The three bundle buttons all request the same fixed test product id, so they all take
        // the same billing path.
        all_gall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainMenu.ask_password=false;
				handle_In_App("android.test.purchased");
				
			}
		});
       
        all_lock.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				MainMenu.ask_password=false;
				handle_In_App("android.test.purchased");
				
			}
		});
        
        all_modes.setOnClickListener(new OnClickListener() {
        	
			
			@Override
			public void onClick(View v) {
				MainMenu.ask_password=false;
				handle_In_App("android.test.purchased");
			}
		});
        

       
        full_purchase.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				MainMenu.ask_password=false;
				try {				
					
					MainMenu.ask_password=false;
					// The upgrade offered depends on how many bundles are owned: 0 requests
					// upgrade.lp, 1 requests upgrade.ln and 2 requests upgrade.np. With 3 owned,
					// no condition matches and nothing is requested.
					if(purchase_count==0)
					handle_In_App("upgrade.lp");
					
					if(purchase_count==1)
					handle_In_App("upgrade.ln");
										
					if(purchase_count==2)
					handle_In_App("upgrade.np");
				
				} catch (Exception e) {
				}
			}
		});
        
        
        nor_full_purchase.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				MainMenu.ask_password=false;
				try {	
					
					// pmode is assigned after the request is sent; mTransactionHandler reads it
					// later, when the billing result arrives.
					handle_In_App("upgrade.ln");
					pmode="upgrade.ln";
				
				} catch (Exception e) {
				}
			}
		});
      
        // The three header tabs work as one group: each click colours its own text green, gives
        // its header the highlight background and shows only its own layout, while the other two
        // texts, backgrounds and layouts are reset.
        header_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				header_text_1.setTextColor(getResources().getColor(R.color.green));
				header_text_2.setTextColor(getResources().getColor(R.color.deep_white));
				header_text_3.setTextColor(getResources().getColor(R.color.deep_white));
				
				header_1.setBackgroundResource(R.drawable.v2_adv_header_button);
				header_2.setBackgroundResource(R.drawable.transp);
				header_3.setBackgroundResource(R.drawable.transp);
				
				layout_1.setVisibility(View.VISIBLE);
				layout_2.setVisibility(View.GONE);
				layout_3.setVisibility(View.GONE);
							
		
								
			}
		});
        
        header_2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				header_text_2.setTextColor(getResources().getColor(R.color.green));
				header_text_1.setTextColor(getResources().getColor(R.color.deep_white));
				header_text_3.setTextColor(getResources().getColor(R.color.deep_white));
				
				header_2.setBackgroundResource(R.drawable.v2_adv_header_button);
				header_1.setBackgroundResource(R.drawable.transp);
				header_3.setBackgroundResource(R.drawable.transp);
				
				layout_2.setVisibility(View.VISIBLE);
				layout_1.setVisibility(View.GONE);
				layout_3.setVisibility(View.GONE);
				
				
			}
		});
        
        header_3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				header_text_3.setTextColor(getResources().getColor(R.color.green));
				header_text_1.setTextColor(getResources().getColor(R.color.deep_white));
				header_text_2.setTextColor(getResources().getColor(R.color.deep_white));
				
				header_3.setBackgroundResource(R.drawable.v2_adv_header_button);
				header_2.setBackgroundResource(R.drawable.transp);
				header_1.setBackgroundResource(R.drawable.transp);
				
				layout_3.setVisibility(View.VISIBLE);
				layout_2.setVisibility(View.GONE);
				layout_1.setVisibility(View.GONE);
				
				
				
			}
		});       
		
		
		
		
		
		// purchase_count has to be computed before Load runs, because doInBackground reads it to
		// choose which offer data to show.
		getPuchasedStatus();
		Load load = new Load();
		load.execute("");			
		
		// A count above 2 means all three bundles are owned, so a prompt that cannot be cancelled
		// is shown and its OK button closes the screen.
		if(purchase_count>2)
		{
			showPromptPurchasedAll();
		}	
		
		
    }	
	
	
    //To handle billing services
	public void handle_In_App(String id)
	{
		// If billing is supported the product id goes to BillingHelper, and the result comes back
		// later through mTransactionHandler. Otherwise a toast is shown and nothing else changes.
		if (BillingHelper.isBillingSupported())
		{
  			System.out.println("Getting in app Id "+id);
        	BillingHelper.requestPurchase(getApplicationContext(), "" + id);
        } 
		else 
        {
            System.out.println("In App Biling not supported");
            Log.i(TAG, "Can't purchase on this device");
            Toast.makeText(getApplicationContext(), "Unable to purchase.", Toast.LENGTH_LONG).show();
        } 	
		
	}
	
	
    @Override
    protected void onDestroy()
    {    	
    	// Stops the billing service started in onCreate, before the activity is torn down.
    	BillingHelper.stopService();
    	super.onDestroy();
    	
    }
	
    /**
     * Splits data on '#' and inserts piece i at index i. New pieces therefore go in front of any
     * earlier entries: list [x] with data "a#b" becomes [a, b, x]. String.split drops trailing
     * empty pieces, and an empty string gives one empty entry.
     */
    public void setFeatureData(String data, ArrayList<String> list)
    {
    	String[] newdata = data.split("#");
    	for(int i =0;i<newdata.length;i++)
    	{ 
    		list.add(i,newdata[i]);
    	}
    }
    
    
    public void checkPasswordPage()
    {
		// Opens the password page only when the shared ask_password flag is set and Lockservice
		// says the dialog should be shown.
		if(MainMenu.ask_password&&lockservice.show_password_dialog(getApplicationContext()))
		{
			Intent tent = new Intent(getApplicationContext(),V2_Password_Page.class);
			startActivity(tent);
		}
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean back = false;
		// Back clears ask_password before finishing, so leaving this screen does not trigger the
		// password page; any other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainMenu.ask_password=false;
			finish();
			back = true;
		}
		else
		{
			back = super.onKeyDown(keyCode, event);
		}
		return back;
    	}
    
    
 
    
    public void TestInapp()
    {
    	DataHandler datah = new DataHandler(getApplicationContext());
    	System.out.println("In App datah.isLock "+datah.isLockBundleEnable(getApplicationContext()));
    	System.out.println("In App  datah.isMode "+datah.isModeBundleEnable(getApplicationContext()));
    	System.out.println("In App  datah.isGallery "+datah.isGalleryBundleEnable(getApplicationContext()));
    	System.out.println("In App  datatime "+datah.getCountDownDay(getApplicationContext()));
    	
    }
    


	//------------------------show prompt  Call for normal  application-----------------------------//
    public void showPrompt(String msg)
    {
	 
	    // Either OK or cancelling the dialog finishes the activity, so the user can only leave
	    // this screen after the message.
	    AlertDialog prompt = new AlertDialog.Builder(this).create();
	    prompt.setTitle("Note:");
	    prompt.setMessage(msg);
	    prompt.setButton("OK",new DialogInterface.OnClickListener()
	    {
            public void onClick(DialogInterface dia,int which)
            {
                dia.dismiss();
                finish();           
            }
	    });
	   
	    prompt.show();
	    prompt.setOnCancelListener(new OnCancelListener() 
	    {
			
			@Override
			public void onCancel(DialogInterface dialog)
			{
				finish();		
			} 
	    });
    }
    
public void showPromptThanks(String msg)
{	    	
	    // Cannot be cancelled, so OK, which finishes the activity, is the only way out after a
	    // purchase.
	    AlertDialog prompt = new AlertDialog.Builder(this).create();
	    prompt.setTitle("Note:");
	    prompt.setMessage(msg);
	    prompt.setCancelable(false);
	    prompt.setButton("OK",new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dia,int which) {
                 dia.dismiss();
                 finish();

             }
         });
    
    prompt.show();
}


public void showPromptPurchasedAll()
{
	String msg2 ="You already have the full version of Gallery Lock Pro";
	AlertDialog prompt = new AlertDialog.Builder(this).create();
	prompt.setCancelable(false);
	prompt.setTitle("Note:");
	prompt.setMessage(msg2);
	prompt.setButton("OK",new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dia,int which) {
             dia.dismiss();
             finish();

         }
     });
    
    
	prompt.show();
}
    
    
	private void displayList() {   
        // loadSomeData runs first so that continentList is complete when the adapter is built from
        // it.
        loadSomeData();
        myList = (ExpandableListView) findViewById(R.id.expandableList);        
        listAdapter = new MyListAdapter(V2_InApp.this,continentList);
        myList.setAdapter(listAdapter);
        
       
       
	    }

	   
	  /**
	   * Builds three groups (gallery, locker, modes), each with fixed child rows, a price label of
	   * "$ " plus the price from onPostExecute, and a purchased flag read from DataHandler. An
	   * empty price gives a label of just "$ ".
	   */
	  private void loadSomeData(){
		  ArrayList<Country> countryList = new ArrayList<Country>();
		  Country country = new Country("Photo Hider", "Current Limit: 15 photos",10000000);
		  countryList.add(country);
		  Country country1 = new Country("Video Hider :", " Current Limit: 5 Video",20000000);
		  countryList.add(country1);
		  Country country2 = new Country("Encryption :", " Current Limit: 5 photos+ 1 video for 15 days ",20000000);
		  countryList.add(country2); 
		  
		  Continent continent = null;
		  if(dataHandler.getGalleryBundlePurched(getApplicationContext()))
		  {
		  continent = new Continent("All Gallery", countryList,"$ "+gallery_price,true);
		  }
		  else
		  {
		  continent = new Continent("All Gallery", countryList,"$ "+gallery_price,false);  
		  }
		  
		  continentList.add(continent); 
		  
		  countryList = new ArrayList<Country>();
		  country = new Country("Apps Lock", "Current Limit: 3 Apps", 10000100);
		  countryList.add(country);
		  country1 = new Country("Settings Lock", "",20000200);
		  countryList.add(country1);
		
		  if(dataHandler.getLockBundlePurched(getApplicationContext()))
		  {
			  continent = new Continent("All Locker", countryList,"$ "+locker_price,true);		 	  
		  }
		  else
		  {
			  continent = new Continent("All Locker", countryList,"$ "+locker_price,false);
		  }		
		 
		  continentList.add(continent);  
		  countryList = new ArrayList<Country>(); 
		  	
		  country = new Country("Google voice Access", "", 10000100);
		  countryList.add(country); 
		  
		  country1 = new Country("Stealth Mode", "",20000200);
		  countryList.add(country1);
		  
		  country2 = new Country("Double Door Protection", "",20000200);
		  countryList.add(country2);
		  
		  
		  if(dataHandler.getModeBundlePurched(getApplicationContext()))
		  {
			  	 continent = new Continent("All Modes", countryList,"$ "+mode_price,true);
			  	 
		  }
		  else
		  {
			  continent = new Continent("All Modes", countryList,"$ "+mode_price,false);
		  }
		  
		 
		  continentList.add(continent);		  	  		
	  }
	 
	  
	  public void isShared()
	    {
		        // Only runs after a share click and while no share has been confirmed. The request
		        // is synchronous on the calling thread, and a null response leaves fb_is_shared
		        // unchanged.
		        if(fb_is_shared==false&&clicked==true)
		        {
		            try
		            {
		              // Cleared before the request so that a failed request is not retried on the
		              // next resume.
		              clicked = false;
		              String url = check_share_link+"pid="+config.getPID()+"&Imei="+config.getIMEI();
		              NetHandler handler = new NetHandler(getApplicationContext());
		              data = handler.getDataFrmUrl(url);
		              System.out.println("got data of fb "+data);
		              
		             
		              if(data!=null)
		              {
		                  if(data.equals("1"))
		                  {
		                    fb_is_shared=true;
		                  }
		                  else
		                  {
		                  fb_is_shared=false;  
		                  }
		                } 
		            }
		            catch (Exception e) {
		            }
		        }
	    } 
	  
	@Override
	protected void onResume()
	{
		AddManager.activityState = "Resumed";
		// If the update dialog has asked to exit or install, the screen finishes on resume.
		if(UpdateDialog.exitApp||UpdateDialog.installUpdate)
		{
			finish();
		}
		addManager.init(23);
		// This is where the share check runs when the user comes back from the browser.
		isShared();
		super.onResume();
	}
	
	
	/**
	 * Fetches and parses the offer data in doInBackground, then fills the views in onPostExecute
	 * on the UI thread. Exceptions in each stage are caught within that stage.
	 */
	class Load extends AsyncTask < String, Integer, Integer >
	{
		
		@Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	    }

	    @Override
	    protected Integer doInBackground(String...params)
	    { 
  	      NetHandler netHandler = new NetHandler(getApplicationContext());
  	      // The response is kept in the field xml; a null response skips parsing and all the
  	      // fields stay unset.
  	      xml = netHandler.getDataFrmUrl(link);
  	     System.out.println("full getting xml "+xml);        

	 		try {		 			
				Backpressed=false;
	 			if(xml!=null)
	 			{
 					new INAPP_Parser().parse(xml);
  				
 					 				
	 					// purchase_count picks FULL_APP_DATA_1, _2 or _3 (2 and 3 both use the
	 					// third). Each is split on '#' into price, intro price and text:
	 					// "4.99#2.99#Unlock all" gives full_app_price "4.99", intro_price "2.99"
	 					// and full_app_text "Unlock all". Fewer than three pieces throws, which is
	 					// caught below.
	 					if(purchase_count==0)
	 					{
			 					String[] data = INAPP_Parser.full_ads_details_data.get(0).FULL_APP_DATA_1.split("#");						
								full_app_price = data[0];
								intro_price = data[1];
								full_app_text = data[2];		
	 					}
	 					
	 					else if(purchase_count==1)
	 					{
			 					String[] data = INAPP_Parser.full_ads_details_data.get(0).FULL_APP_DATA_2.split("#");						
								full_app_price = data[0];
								intro_price = data[1];
								full_app_text = data[2];		
	 					}
	 					
	 					else if(purchase_count>=2)
	 					{
			 					String[] data = INAPP_Parser.full_ads_details_data.get(0).FULL_APP_DATA_3.split("#");						
								full_app_price = data[0];
								intro_price = data[1];
								full_app_text = data[2];		
	 					}
	 					
	 				
	 				// The sub-feature id, name and price strings come from the first parsed entry
	 				// and are '#'-separated lists of the same length.
	 				datafreaturesid= INAPP_Parser.full_ads_details_data.get(0).SUB_FEATURE_ID;
	 				datafreaturesname = INAPP_Parser.full_ads_details_data.get(0).SUB_FEATURE_NAME;
	 				datafreaturesprice = INAPP_Parser.full_ads_details_data.get(0).SUB_FEATURE_PRICE;		
	 				
	 				// The offer text uses '~' where '&' is to be shown.
	 				full_app_text = full_app_text.replace('~','&');
	 				
	 				System.out.println("Inapp datafull_app_price "+full_app_price);
	 				System.out.println("Inapp full_app_text "+full_app_text);
	 				System.out.println("Inapp intro_price "+intro_price);
	 				
	 				System.out.println(" Inapp NORMAL datafull_app_price "+normal_full_app_price);
	 				System.out.println("Inapp NORMAL full_app_url "+normal_full_app_url);
	 				System.out.println("Inapp NORMAL full_app_text "+normal_full_app_text);
	 				System.out.println("Inapp NORMAL intro_price "+normal_intro_price);
	 				
	 				System.out.println("Inapp datafreaturesid "+datafreaturesid);
	 				System.out.println("Inapp datafreaturesname "+datafreaturesname);
	 				System.out.println("Inapp datafreaturesprice "+datafreaturesprice);
					
	 				// These fill the parallel lists that onPostExecute searches by feature id.
	 				setFeatureData(datafreaturesid, feature_id);
	 				setFeatureData(datafreaturesname, feature_name);
	 				setFeatureData(datafreaturesprice, feature_price);
	 				
	 				System.out.println("data 322 "+datafreaturesprice);
	 				
	 			}
	 			
	            }
	 		 catch (Exception e)
	            {
	            	 System.out.println("Into else block 0 "+e);
	            }				 			
	            return null;         
 	    }
		
	    @Override
	    protected void onPostExecute
	    (Integer result)
	    {
         try
         {        
                  //Please Set value for 'all_lock' 'all_gall' 'all_modes' ids in layout i.e unlock_feature2 xml	
                  all_lock.setText("All Lockers  "+feature_price.get(feature_id.indexOf("mig.lockerall"))+"$"); 
                  all_modes.setText("All Modes "+feature_price.get(feature_id.indexOf("mig.modesall"))+"$"); 
                  all_gall.setText("All Gallery "+feature_price.get(feature_id.indexOf("mig.galleryall"))+"$"); 
                  
                  // These three fields must be set before displayList, because loadSomeData uses
                  // them in the group price labels.
                  gallery_price = feature_price.get(feature_id.indexOf("mig.galleryall"));
                  locker_price = feature_price.get(feature_id.indexOf("mig.lockerall"));
                  mode_price = feature_price.get(feature_id.indexOf("mig.modesall"));
                  
                 
                
        	 full_feature_text.setText(""+full_app_text);	   
	   		 
	   		 
             // "NA" in any letter case means there is no intro offer: the intro row and intro text
             // are hidden and the intro label shows the full price.
             if(!intro_price.equalsIgnoreCase("NA"))
             {
            	 full_price.setText(" $ "+full_app_price);   
             	 intro_price_text.setText("$ "+intro_price);
             }
             
             else
             {
            	intro_layout.setVisibility(View.GONE);
                intro_price_text.setText(""+full_app_price);
            	full_text_into.setVisibility(View.GONE);
             }
             	
             // The list is built, the wait dialog is closed and Backpressed is set, only after
             // every label above has been set.
             displayList();         
             progressDialog.cancel(); 
             Backpressed=true; 
         } 
         
         catch (Exception e) 
         {
  	       System.out.println("Into else block "+e);	           	   
  		   // Any failure while filling the views, including a null intro_price after an empty
  		   // response, ends with the wait dialog closed and a "Please try again" prompt that
  		   // finishes the screen.
  		   progressDialog.cancel();
  		   showPrompt("Please try again");
         }
    	  
	      super.onPostExecute(result);
	    }
	}
	
	
	  /**
	   * Adds one for each stored bundle flag (gallery, modes, locker) to the current value of
	   * purchase_count; onCreate calls it once on the initial 0, giving a result of 0 to 3.
	   */
	  public void getPuchasedStatus()
	  {
		  
		  if(dataHandler.getGalleryBundlePurched(getApplicationContext()))
		  {
			  purchase_count++;
		  }
		  
		  if(dataHandler.getModeBundlePurched(getApplicationContext()))
		  {
			  purchase_count++;			  
		  }
		  
		  if(dataHandler.getLockBundlePurched(getApplicationContext()))
		  {
			  purchase_count++;
			  
		  }
	  }
	   
	   
     // Create a handler for the completed purchase event:
    public Handler mTransactionHandler = new Handler() {
        // Runs when BillingHelper reports a finished transaction and reads the result from
        // BillingHelper.latestPurchase. A transaction that is not purchased only writes to the
        // log.
        public void handleMessage(Message msg)
        {
            Log.i(TAG, "Transaction complete");
            Log.i(TAG, "Transaction status: "+BillingHelper.latestPurchase.purchaseState);
            Log.i(TAG, "Item attempted purchase is: "+BillingHelper.latestPurchase.productId);
            Log.i(TAG, "Item attempted purchase is 2: "+BillingHelper.latestPurchase.isPurchased());
            if( BillingHelper.latestPurchase.isPurchased() ) 
            { 
            	System.out.println("In App  Billing product ID"+BillingHelper.latestPurchase.productId);
            	System.out.println("Billing product time"+BillingHelper.latestPurchase.purchaseTime);
            	System.out.println("Billing product product state"+BillingHelper.latestPurchase.purchaseState);
            	System.out.println("Billing product product ispurched"+BillingHelper.latestPurchase.isPurchased());
            	System.out.println("pmode =  "+ pmode);
            	
            	
            	new AddManager(V2_InApp.this);  
            	// Any successful purchase turns off ads, whatever the product.
            	AddManager.disableAds(V2_InApp.this);
            	
            	// Which flags are saved depends on pmode, not on the product id that billing
            	// returned. The bundle keys each set one flag.
            	if(pmode.equalsIgnoreCase("mig.galleryall"))  
            	{
            		dataHandler.setGalleryBundlePurched(getApplicationContext(),true);
               	}
            	
            	if(pmode.equalsIgnoreCase("mig.lockerall"))    
            	{
            		dataHandler.setLockBundlePurched(getApplicationContext(),true); 
            		 
            	}
            	
            	if(pmode.equalsIgnoreCase("mig.modesall"))
            	{
            		dataHandler.setModeBundlePurched(getApplicationContext(),true);
            	}
            	
            	
            	
            	
            	// upgrade.ln saves the gallery and locker bundles and also the normal-purchase
            	// flag.
            	if(pmode.equalsIgnoreCase("upgrade.ln"))    
            	{
            		dataHandler.setGalleryBundlePurched(getApplicationContext(),true);
            		dataHandler.setLockBundlePurched(getApplicationContext(),true); 
            		dataHandler.setNormalPurchased(getApplicationContext(),true);
            		
            	}
            	
            	// upgrade.lp and upgrade.np both save all three bundle flags, so getPuchasedStatus
            	// will count 3 on the next open.
            	if(pmode.equalsIgnoreCase("upgrade.lp"))
            	{
            		dataHandler.setGalleryBundlePurched(getApplicationContext(),true);
            		dataHandler.setLockBundlePurched(getApplicationContext(),true); 
            		dataHandler.setModeBundlePurched(getApplicationContext(),true); 
            	
            	}
            	if(pmode.equalsIgnoreCase("upgrade.np"))    
            	{
            		dataHandler.setGalleryBundlePurched(getApplicationContext(),true);
            		dataHandler.setLockBundlePurched(getApplicationContext(),true); 
            		dataHandler.setModeBundlePurched(getApplicationContext(),true); 
            	}
            	              
                // Shown after every successful purchase, even when pmode matched none of the keys
                // above.
                showPromptThanks("Thanks for purchasing.");
            	
            } 
        }
    };


}
