package mig.app.galleryv2;

import android.app.Activity;

public class V2_AutoLockSetting extends Activity {
}
