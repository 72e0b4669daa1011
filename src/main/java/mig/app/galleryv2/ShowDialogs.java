/*
 * Builds and shows the app's information dialogs: one plain message box, plus three list dialogs
 * whose rows open that message box with one of the static description and title pairs. Each list
 * method loads its own layout into a new Dialog styled Transparent. It wires an ok button that
 * cancels the dialog, an info image that starts Call_I and a buy button that starts V2_InApp. It
 * then binds its rows to showExitDialog through a new ShowDialogs instance. Nothing is stored
 * between calls; the static strings are the only shared data.
 */
package mig.app.galleryv2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mig.app.gallery_pro.R;

public class ShowDialogs
{
	public static int TOP=1;
	public static int MIDDLE=2;
	public static int BOTTOM=3;
	public static String MISSEDREMINDER="";
	public static String Bronze="You guys are our Gold Friends! We made Super Efforts to Develop  this App keeping you in mind. When you Purchase any Feature,  you reward us with your Appreciation and Love & We Love that. Thankyou!";
	
	public static String BronzeTITLE="Gold";
	
	public static String InsaneTITLE="Insane Mode";
	
	/**
	 * The font and br tags show as formatting only because showExitDialog parses as HTML the text
	 * that equals this field, ignoring case. The same markup in any other text is shown with the
	 * tags as literal characters.
	 */
	public static String Insane="<font color=red>      Encryption + Hiding.      </font><br/>Highly Secure. Protects you in case someone" +
			"<br/>tries to copy Data to a PC or any other method " +
			"       to break open your files.    <br/>After using 'Insane Mode' to further Encrypt your Data, the " +
			"Data can only be opened by you using Gallery Locker App! This takes some time for processing but provides you Extreme Security." +
			"";
	public static String NormalTITLE="Normal Hiding";
	/**
	 * Contains no tags, so it renders the same whether or not it is parsed as HTML.
	 */
	public static String Normal="Normal Hiding mode is normally safe and very " +
			"fast, but it simply hides the files which a Geek could try and explore or use Hacking to view your Photos and Videos. This can be useful on the move and you can further secure these files into 'Insane Mode' later at your ease.";
	
	
	public static String GoldTITLE="Gold";
	public static String Gold=" You guys are our Gold Friends! "
							+ "We made Super Efforts to Develop this App keeping you in mind. "
							+ "When you Purchase 'Gallery Lock App', you reward us with your "
							+ "Appreciation and Love. And we Love that. Thank you! :)";

	public static String PlatinumTITLE="Platinum";
	public static String Platinum="You Guys are our Platinum Friends! "
								+ "High Fliers, Cost doesn't matter but Security does and you only "
								+ "mean Business. The HI-Tech of this App belong to You. "
								+ "When you Purchase the 'Gallery Lock PRO' App, you only Inspire us further "
								+ "to keep up with our Intensive R&D to create Hi-Tech and Hi-End stuff like this. "
								+ "Thank you! :) "
								+ "We would love to delight you further with Newer Innovations that you Deserve in Future!";
	
	/**
	 * The descriptions below are paired with the _Title fields further down. Each row listener
	 * passes one description together with its matching title, so a renamed or added feature needs
	 * both strings changed.
	 */
	public static String Apps_Locker="Lock your native & downloaded apps with powerful protection of Apps Locker.";
	public static String Voice_Lock="Secure your apps & data by setting your voice as password.";
	public static String Settings_Lock="Prevent force stop of Gallery Lock in 'App Manager' & also secure all your 'Settings' options.";
	public static String Double_Door_Protection="Secure your apps & data by setting a combination of any two out of the three lock options, i.e. PIN, Pattern, & Voice.";
	public static String Stealth_Mode="Hides icon of the app from app page, so no one can uninstall it! Dial *#007# & (icon)call to open the app.";
	public static String Delay_Prompt="A delay of 3 seconds will show when you are using app in Limits Mode. Buy anything in the app to remove this delay for a faster access.";
	public static String In_App_Ads="Buy any feature of the app to remove Ads.";
    /**
     * Only row r_3_1 in ShowFeatureDialog shows this text.
     */
    public static String Purchase_Feature="Purchase features through unlock features";
	
    public static String Purchase_Feature_Title="Purchase Features";
	public static String Apps_Locker_Title="Apps Locker";
	public static String Voice_Lock_Title="Voice Lock";
	public static String Settings_Lock_Title="Settings Lock";
	public static String Double_Door_Protection_Title="Double Door Protection";
	public static String Stealth_Mode_Title="Stealth Mode";
	public static String Delay_Prompt_Title="Delay Prompt";
	public static String In_App_Ads_Title="In App Ads";
	
	
	Context context;
	
	
	/**
	 * Shows one message dialog with a title, a body and an optional image. Every caller in this
	 * class passes -1, so no image shows.
	 */
	public void showExitDialog(final Context context,String Message, String Title,int Id)
	{
		
	// A new Dialog is built on every call and no reference is kept, so two quick taps on a row
	// open two stacked copies.
	final Dialog dialog = new Dialog(context,R.style.Transparent);
	dialog.setContentView(R.layout.dialogprompt);
	// findViewById looks inside the dialogprompt layout set just above, so it must run after
	// setContentView or it finds nothing.
	TextView title=(TextView)dialog.findViewById(R.id.titletextview);
	
	TextView content=(TextView)dialog.findViewById(R.id.contenttextview);
	// The empty-string concatenation turns a null Title into the text "null".
	title.setText(""+Title);
	
	
	// Only the exact Insane text (case aside) is parsed as HTML, so its font and br tags render;
	// any other text, even one with tags, is shown literally. A null Message throws here.
	if(Message.equalsIgnoreCase(Insane))
	{
		content.setText(Html.fromHtml(Message));
	}
	else content.setText(Message);
	
	// With -1 the image is made INVISIBLE, which still takes its space in the layout, unlike GONE.
	// Any other Id is set as the image's background resource, not its source.
	ImageView imageView=(ImageView)dialog.findViewById(R.id.image);
	if(Id==-1)imageView.setVisibility(View.INVISIBLE);
	else 
	imageView.setBackgroundResource(Id);
	Button ok=(Button)dialog.findViewById(R.id.ok);// Define Ok Button To Remove Dialogs
	// A touch listener is used here instead of a click listener so the button can swap its own
	// pressed and normal drawables. DOWN shows ok_s, UP restores ok1 and closes the dialog, and
	// CANCEL restores ok1 but leaves the dialog open.
	ok.setOnTouchListener(new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			 int action = event.getAction();

		        switch (action) {
		            case MotionEvent.ACTION_DOWN:v.setBackgroundResource(R.drawable.ok_s);
		            	break;
		            // After a DOWN is consumed, the button gets the matching UP even if the finger
		            // slid off it, so lifting anywhere closes the dialog.
		            case MotionEvent.ACTION_UP:v.setBackgroundResource(R.drawable.ok1);dialog.dismiss();	
		            	break;
		            case MotionEvent.ACTION_CANCEL:v.setBackgroundResource(R.drawable.ok1);break;
		            default:
		                       break;
		        }
		        // Returning true for every event consumes the whole gesture, so no click listener
		        // or default press state on this button ever runs.
		        return true;
			
		}
	});
	dialog.show();
	}
	
	/**
	 * Shows the limits-mode dialog, a collapsible list of nine feature rows, each opening the
	 * message box with that feature's description.
	 */
	public void ShowLimitDialog(final Context context)
	{
		final Dialog dialog = new Dialog(context,R.style.Transparent);
		
		// This instance only serves as the target for showExitDialog. That method reads only its
		// arguments and the static strings, so a fresh instance behaves the same as any other.
		final ShowDialogs showDialogs=new ShowDialogs();
		dialog.setContentView(R.layout.dialoglimitmode);
		
		// Each view comes from the dialoglimitmode layout. If an id is absent there, the lookup
		// yields null and the setOnClickListener call that follows throws.
		Button buy=(Button)dialog.findViewById(R.id.info_buy);		
		Button ok=(Button)dialog.findViewById(R.id.info_ok);
		ImageView info=(ImageView)dialog.findViewById(R.id.info);
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes only this list dialog; message boxes it has opened stay on screen.
				dialog.cancel();
			}
		});
		info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity starts on top while this dialog stays open, so returning from it
				// shows the dialog again.
				Intent intent=new Intent(context,Call_I.class);
				context.startActivity(intent);
			}
		});
		buy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,V2_InApp.class);
				context.startActivity(intent);
			}
		});
		
		
		// Rows r_2_1 to r_2_9 open, in order, Normal, Insane, Apps_Locker, Settings_Lock,
		// In_App_Ads, Delay_Prompt, Voice_Lock, Stealth_Mode and Double_Door_Protection.
		Button r_2_1=(Button) dialog.findViewById(R.id.r_2_1);
		Button r_2_2=(Button) dialog.findViewById(R.id.r_2_2);
		Button r_2_3=(Button) dialog.findViewById(R.id.r_2_3);	
		Button r_2_4=(Button) dialog.findViewById(R.id.r_2_4);
		Button r_2_5=(Button) dialog.findViewById(R.id.r_2_5);
		Button r_2_6=(Button) dialog.findViewById(R.id.r_2_6);
		Button r_2_7=(Button) dialog.findViewById(R.id.r_2_7);
		Button r_2_8=(Button) dialog.findViewById(R.id.r_2_8);
		Button r_2_9=(Button) dialog.findViewById(R.id.r_2_9);
		 
		 r_2_1.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Normal, NormalTITLE, -1);						 
				}
			 });
		 
		 r_2_2.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					// This is one of the only calls in this class whose text is parsed as HTML,
					// because it passes the Insane field itself.
					showDialogs.showExitDialog(context, Insane, InsaneTITLE, -1);						 
				}
			 });
		 
		 r_2_3.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Apps_Locker, Apps_Locker_Title, -1);						 
				}
			 });
		 
		 r_2_4.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Settings_Lock, Settings_Lock_Title, -1);						 
				}
			 });
		 
		 r_2_5.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, In_App_Ads, In_App_Ads_Title, -1);						 
				}
			 });
		 
		 r_2_6.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Delay_Prompt, Delay_Prompt_Title, -1);						 
				}
			 });
		 
		 r_2_7.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Voice_Lock, Voice_Lock_Title, -1);						 
				}
			 });
		 
		 r_2_8.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Stealth_Mode, Stealth_Mode_Title, -1);						 
				}
			 });
		 
		 r_2_9.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Double_Door_Protection, Double_Door_Protection_Title, -1);						 
				}
			 });
		 
		 // The header and the list it folds are looked up by id. The list's first state, before
		 // any tap, comes from the layout.
		 RelativeLayout wc_parent_2=(RelativeLayout)dialog.findViewById(R.id.wc_parent_2);
		 
		 final LinearLayout wc_child_2=(LinearLayout)dialog.findViewById(R.id.wc_child_2);
		 wc_parent_2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap on the header hides a shown list. From INVISIBLE or GONE it is shown
				// again, so each tap flips it.
				if(wc_child_2.getVisibility()==View.VISIBLE)wc_child_2.setVisibility(View.GONE);
				else wc_child_2.setVisibility(View.VISIBLE);
			}
		});
		 
		dialog.show();
	}
	
	
	/**
	 * Shows the feature-mode dialog. It uses the same ok, info and buy wiring as the limits
	 * dialog, but a different layout with seven rows and its own foldable list.
	 */
	public void ShowFeatureDialog(final Context context)
	{
		final Dialog dialog = new Dialog(context,R.style.Transparent);
		final ShowDialogs showDialogs=new ShowDialogs();
		dialog.setContentView(R.layout.dialogfeaturemode);
		
		// These ids repeat the ones in the limits layout. Each lookup is made in
		// dialogfeaturemode, so the rows here are separate views that happen to open the same four
		// descriptions.
		Button r_2_6=(Button) dialog.findViewById(R.id.r_2_6);
		Button r_2_7=(Button) dialog.findViewById(R.id.r_2_7);
		Button r_2_8=(Button) dialog.findViewById(R.id.r_2_8);
		Button r_2_9=(Button) dialog.findViewById(R.id.r_2_9);
		
		Button buy=(Button)dialog.findViewById(R.id.info_buy);		
		Button ok=(Button)dialog.findViewById(R.id.info_ok);
		ImageView info=(ImageView)dialog.findViewById(R.id.info);
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();				
			}
		});
		info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Call_I.class);
				context.startActivity(intent);						
			}
		});
		buy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,V2_InApp.class);
				context.startActivity(intent);
			}
		});
		
		
		
		// Rows r_3_1 to r_3_3 open Purchase_Feature, In_App_Ads and Delay_Prompt. Together with
		// r_2_6 this gives two rows that show the Delay_Prompt text.
		Button r_3_1=(Button) dialog.findViewById(R.id.r_3_1);
		
		
		Button r_3_2=(Button) dialog.findViewById(R.id.r_3_2);
		Button r_3_3=(Button) dialog.findViewById(R.id.r_3_3);	
		
		
		 r_3_1.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				showDialogs.showExitDialog(context, Purchase_Feature, Purchase_Feature_Title, -1);						 
			}
		 });
	 
	 r_3_2.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				showDialogs.showExitDialog(context, In_App_Ads, In_App_Ads_Title, -1);						 
			}
		 });
	 
	 r_3_3.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				showDialogs.showExitDialog(context, Delay_Prompt, Delay_Prompt_Title, -1);						 
			}
		 });
    
	 
	 
	 r_2_6.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				showDialogs.showExitDialog(context, Delay_Prompt, Delay_Prompt_Title, -1);						 
			}
		 });
	 
	 r_2_7.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				showDialogs.showExitDialog(context, Voice_Lock, Voice_Lock_Title, -1);						 
			}
		 });
	 
	 r_2_8.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				showDialogs.showExitDialog(context, Stealth_Mode, Stealth_Mode_Title, -1);						 
			}
		 });
	 
	 r_2_9.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				showDialogs.showExitDialog(context, Double_Door_Protection, Double_Door_Protection_Title, -1);						 
			}
		 });
	 
	 
		 
		 
		 
		 
		 // Tapping the header flips wc_child_3 between VISIBLE and GONE, the same way the limits
		 // dialog folds its list.
		 RelativeLayout wc_parent_3=(RelativeLayout)dialog.findViewById(R.id.wc_parent_3);
		 
		 final LinearLayout wc_child_3=(LinearLayout)dialog.findViewById(R.id.wc_child_3);
		 wc_parent_3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(wc_child_3.getVisibility()==View.VISIBLE)wc_child_3.setVisibility(View.GONE);
				else wc_child_3.setVisibility(View.VISIBLE);
			}
		});
		 
		 
		 
		// Every listener is attached before show, so the rows respond from the first frame.
		dialog.show();
	}
	
	/**
	 * Shows the gallery-lock dialog, with the same button wiring as the other two list dialogs,
	 * five rows in the dialoggallerylock layout and a foldable list.
	 */
	public void ShowGalleryDialog(final Context context)
	{
		final Dialog dialog = new Dialog(context,R.style.Transparent);
		final ShowDialogs showDialogs=new ShowDialogs();
		dialog.setContentView(R.layout.dialoggallerylock);
		
		Button buy=(Button)dialog.findViewById(R.id.info_buy);		
		Button ok=(Button)dialog.findViewById(R.id.info_ok);
		ImageView info=(ImageView)dialog.findViewById(R.id.info);
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();				
			}
		});
		info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Call_I.class);
				context.startActivity(intent);						
			}
		});
		buy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,V2_InApp.class);
				context.startActivity(intent);
			}
		});
		

		
		// Row r_4_1 opens In_App_Ads, and rows r_4_3 to r_4_5 open Voice_Lock, Stealth_Mode and
		// Double_Door_Protection.
		Button r_4_1=(Button) dialog.findViewById(R.id.r_4_1);
		Button r_4_2=(Button) dialog.findViewById(R.id.r_4_2);
		Button r_4_3=(Button) dialog.findViewById(R.id.r_4_3);	
		Button r_4_4=(Button) dialog.findViewById(R.id.r_4_4);
		Button r_4_5=(Button) dialog.findViewById(R.id.r_4_5);
		 		 
		 r_4_1.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, In_App_Ads, In_App_Ads_Title, -1);						 
				}
			 });
		 
		 r_4_2.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
				}
			 });
		 
		 r_4_3.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Voice_Lock, Voice_Lock_Title, -1);						 
				}
			 });
		 
		 r_4_4.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Stealth_Mode, Stealth_Mode_Title, -1);						 
				}
			 });
		 
		 r_4_5.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					showDialogs.showExitDialog(context, Double_Door_Protection, Double_Door_Protection_Title, -1);						 
				}
			 });
		 
		 // wc_parent_4 works as a tap target that shows or hides wc_child_4, flipping between
		 // VISIBLE and GONE on each tap.
		 RelativeLayout wc_parent_4=(RelativeLayout)dialog.findViewById(R.id.wc_parent_4);
		 
		 final LinearLayout wc_child_4=(LinearLayout)dialog.findViewById(R.id.wc_child_4);
		 wc_parent_4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(wc_child_4.getVisibility()==View.VISIBLE)wc_child_4.setVisibility(View.GONE);
				else wc_child_4.setVisibility(View.VISIBLE);
			}
		});
		 
		dialog.show();
	}
	

	

}
