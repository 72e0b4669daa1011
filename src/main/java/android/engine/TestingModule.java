package android.engine;

import android.app.Activity;

public class TestingModule extends Activity {
}
