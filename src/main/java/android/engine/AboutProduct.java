package android.engine;

import android.app.Activity;

public class AboutProduct extends Activity {
}
