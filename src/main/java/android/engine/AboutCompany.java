package android.engine;

import android.app.Activity;

public class AboutCompany extends Activity {
}
