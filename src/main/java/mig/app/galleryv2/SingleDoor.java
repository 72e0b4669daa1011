package mig.app.galleryv2;

import android.app.Activity;

public class SingleDoor extends Activity {
}
