/*
 * Runs the single start test through JUnitCore and turns its result into the process exit code.
 * start follows a chain of started activities, building each with Robolectric's setup and idling
 * the main looper so that posted work runs. It then prints the view tree of the last activity
 * built and renders either that activity or its showing dialog to a PNG.
 */
package android.engine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a tap on its launcher icon does, on a fresh Robolectric device: it resolves the
 * launch intent, follows every activity that the screens start, prints the views of the screen that
 * shows last (and of its dialog) and saves that screen as target/screen.png. With -Dactivity=CLASS it
 * opens only that activity instead. Not a test: run through main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	/**
	 * Each failure is printed as a stack trace, and the exit code is 0 only when the test passed.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppLauncher.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// An empty property means follow the launcher's chain. A class name means open just that
		// activity, because the loop then stops after one step.
		String name = System.getProperty("activity", "");
		Intent intent;
		if (name.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
		}
		Activity activity = null;
		// At most ten activities are built, so screens that keep starting each other cannot loop
		// forever.
		for (int step = 0; intent != null && step < 10; step++) {
			System.out.println("start: " + intent.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			activity = Robolectric.buildActivity(cls, intent).setup().get();
			// Idling runs the work the activity posted during setup before its started activities
			// are read.
			shadowOf(Looper.getMainLooper()).idle();
			intent = name.isEmpty() ? shadowOf(activity).getNextStartedActivity() : null;
			// Intents without a component, such as action-only ones, are printed and skipped. The
			// first intent naming a class becomes the next screen.
			while (intent != null && intent.getComponent() == null) {
				System.out.println("intent: " + intent);
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
		System.out.println("screen: " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView().getRootView();
		print(root, "");
		// The latest dialog counts only if it is showing and its context, unwrapped through any
		// ContextWrapper layers, is this activity. A dialog left from an earlier screen is
		// therefore ignored.
		Dialog dialog = ShadowDialog.getLatestDialog();
		Context owner = dialog == null ? null : dialog.getContext();
		while (owner instanceof ContextWrapper && owner != activity) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		if (dialog != null && dialog.isShowing() && owner == activity) {
			System.out.println("dialog:");
			root = dialog.getWindow().getDecorView();
			print(root, "");
		}
		// Both sizes are raised to at least 1 because a zero-size bitmap cannot be created, as for
		// a view that was never laid out.
		int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screen.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("saved: " + out.getPath());
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with its whole subtree.
		if (!view.isShown()) {
			return;
		}
		// A view whose id is not positive prints no # part. Neither does one whose id has no
		// resource entry, through safeName.
		String id = view.getId() > 0 ? safeName(view) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}

	/**
	 * getResourceEntryName throws for ids that are not resources, such as generated ones, so those
	 * fall back to an empty name.
	 */
	private static String safeName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}
}
