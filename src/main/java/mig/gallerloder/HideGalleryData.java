package mig.gallerloder;

import android.app.Activity;

public class HideGalleryData extends Activity {
}
