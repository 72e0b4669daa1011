package mig.app.galleryv2;

import android.app.Activity;

public class V2_Password_Page extends Activity {
}
