package mig.app.galleryv2;

import android.app.Activity;

public class V2LockMode extends Activity {
}
