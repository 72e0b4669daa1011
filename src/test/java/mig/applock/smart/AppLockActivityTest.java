/*
 * Exercises AppLockActivity on eight packages added to Robolectric's package manager, each with a
 * label, a system flag and optionally a MAIN/LAUNCHER activity. The Native tab lists launchable
 * system apps other than com.android.settings, and the Downloaded tab the non-system ones; both
 * are sorted by title ignoring case. Rows come from fresh adapter views. After pause, ticks are
 * checked in the StoreList keys "SystemAppList", "ThiredAppList" and "GlobalAppList" and in
 * Lockservice's static lockList. AsyncTasks run inline, and idle drains the main looper after each
 * load or tab switch.
 */
package mig.applock.smart;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.engine.UpdateDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.MainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainMenu.ask_password = false;
		UpdateDialog.exitApp = false;
		UpdateDialog.installUpdate = false;
		// Empties the service's list so that service() shows only what this test's pause handed
		// over.
		Lockservice.updatedArrayList(new ArrayList<String>());
		install("com.s.browser", "Browser", true, true);
		install("com.s.camera", "Camera", true, true);
		install("com.s.calc", "Calculator", true, true);
		install("com.s.contacts", "Contacts", true, true);
		install("com.s.clock", "Clock", true, false);
		install("com.android.settings", "Settings", true, true);
		install("com.d.maps", "Maps", false, true);
		install("com.d.chat", "chat", false, false);
	}

	static void install(String pkg, String label, boolean system, boolean launchable) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// nonLocalizedLabel is the label the package manager reports, which the rows show as their
		// title.
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		spm.installPackage(info);
		// Only packages given this filter answer a MAIN/LAUNCHER query; Clock and chat get none.
		if (launchable) {
			ComponentName main = new ComponentName(pkg, pkg + ".Main");
			spm.addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			spm.addIntentFilterForActivity(main, filter);
		}
	}

	static ActivityController<AppLockActivity> open() {
		ActivityController<AppLockActivity> c = Robolectric.buildActivity(AppLockActivity.class).setup();
		idle();
		return c;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View row(AppLockActivity a, int p) {
		ListView list = a.findViewById(R.id.appslist);
		// A null old view makes the adapter build a new row, so its check box reflects the
		// adapter's current data rather than a recycled view.
		return list.getAdapter().getView(p, null, list);
	}

	static CheckBox check(AppLockActivity a, int p) {
		return row(a, p).findViewById(R.id.applock_row_check);
	}

	static List<String> titles(AppLockActivity a) {
		List<String> t = new ArrayList<String>();
		ListView list = a.findViewById(R.id.appslist);
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			t.add(((TextView) row(a, p).findViewById(R.id.applock_row_title)).getText().toString());
		}
		return t;
	}

	static List<String> stored(String key) {
		return StoreList.dSerailizedArrayList(RuntimeEnvironment.getApplication(), key);
	}

	@SuppressWarnings("unchecked")
	static List<String> service() throws Exception {
		// Reached by reflection from this package; get(null) because the field is static.
		Field f = Lockservice.class.getDeclaredField("lockList");
		f.setAccessible(true);
		return (List<String>) f.get(null);
	}

	static String lockAllText(AppLockActivity a) {
		return ((TextView) a.findViewById(R.id.v2_lock_all_text)).getText().toString();
	}

	static int lockAllDrawable(AppLockActivity a) {
		return shadowOf(a.findViewById(R.id.v2_lockall).getBackground()).getCreatedFromResId();
	}

	@Test
	public void nativeAndDownloadedTabsListTheirAppsSortedWithIconAndCheckBox() {
		AppLockActivity a = open().get();
		// Clock, which is not launchable, and Settings are left out; the contacts row reads
		// "Contacts & Dialer" here but plain "Contacts" once com.s.phone is installed below.
		assertEquals(Arrays.asList("Browser", "Calculator", "Camera", "Contacts & Dialer"), titles(a));
		assertNotNull(((ImageView) row(a, 0).findViewById(R.id.applock_row_icon)).getDrawable());
		assertFalse(check(a, 0).isChecked());
		a.findViewById(R.id.v2_appslock_downloaded).performClick();
		idle();
		// Sorting ignores case: "chat" comes before "Maps", though plain String order would put
		// "M" first.
		assertEquals(Arrays.asList("chat", "Maps"), titles(a));
		install("com.s.phone", "Phone", true, true);
		a.findViewById(R.id.v2_appslock_native).performClick();
		idle();
		// Switching tabs reloads from the package manager, so the package installed after open
		// appears.
		assertEquals(Arrays.asList("Browser", "Calculator", "Camera", "Contacts", "Phone"), titles(a));
	}

	@Test
	public void tickedAppsAreStoredOnPauseHandedToTheServiceAndShownAgain() throws Exception {
		ActivityController<AppLockActivity> c = open();
		check(c.get(), 2).performClick();
		c.get().findViewById(R.id.v2_appslock_downloaded).performClick();
		idle();
		check(c.get(), 1).performClick();
		c.pause();
		// SystemAppList keeps one slot per Native row in display order, "unlock" for an unticked
		// row and the package for a ticked one: Camera is row 2 of Browser, Calculator, Camera and
		// Contacts. GlobalAppList holds only ticked packages, Native ones first.
		assertEquals(Arrays.asList("unlock", "unlock", "com.s.camera", "unlock"), stored("SystemAppList"));
		assertEquals(Arrays.asList("unlock", "com.d.maps"), stored("ThiredAppList"));
		assertEquals(Arrays.asList("com.s.camera", "com.d.maps"), stored("GlobalAppList"));
		assertEquals(Arrays.asList("com.s.camera", "com.d.maps"), service());

		ActivityController<AppLockActivity> again = open();
		assertTrue(check(again.get(), 2).isChecked());
		// Reopening restores ticks from storage: row 2, Camera, is ticked and row 1, Calculator,
		// is not.
		assertFalse(check(again.get(), 1).isChecked());
		check(again.get(), 2).performClick();
		again.pause();
		assertEquals(Arrays.asList("com.d.maps"), stored("GlobalAppList"));
		assertEquals(Arrays.asList("com.d.maps"), service());
	}

	@Test
	public void lockAllTicksEveryRowAndUnlockAllClearsThem() {
		ActivityController<AppLockActivity> c = open();
		AppLockActivity a = c.get();
		assertEquals("Lock All", lockAllText(a));
		a.findViewById(R.id.v2_lockall).performClick();
		assertEquals("Unlock All", lockAllText(a));
		assertEquals(R.drawable.v2_applock_lockall, lockAllDrawable(a));
		// The ticks made by Lock All are checked after a pause and resume, which store and reload
		// them; every slot then holds a package and none holds "unlock".
		c.pause().resume();
		idle();
		assertEquals(Arrays.asList("com.s.browser", "com.s.calc", "com.s.camera", "com.s.contacts"),
				stored("SystemAppList"));
		for (int p = 0; p < 4; p++) {
			assertTrue(check(a, p).isChecked());
		}
		assertEquals("Unlock All", lockAllText(a));

		a.findViewById(R.id.v2_lockall).performClick();
		assertEquals("Lock All", lockAllText(a));
		assertEquals(R.drawable.v2_applock_unlockall, lockAllDrawable(a));
		for (int p = 0; p < 4; p++) {
			assertFalse(check(a, p).isChecked());
			check(a, p).performClick();
			// After Unlock All, ticking the rows one by one leaves the label at Lock All until the
			// fourth and last row is ticked.
			assertEquals(p == 3 ? "Unlock All" : "Lock All", lockAllText(a));
		}
	}

	@Test
	public void searchShowsMatchingAppsAndTicksTheRightSlot() {
		ActivityController<AppLockActivity> c = open();
		AppLockActivity a = c.get();
		((TextView) a.findViewById(R.id.searchtext)).setText("Ca");
		idle();
		assertEquals(Arrays.asList("Calculator", "Camera"), titles(a));
		// Row 1 of the filtered list is Camera; the tick must land on Camera's slot 2 in the full
		// list, not on slot 1, Calculator.
		check(a, 1).performClick();
		((TextView) a.findViewById(R.id.searchtext)).setText("");
		idle();
		assertEquals(4, titles(a).size());
		assertTrue(check(a, 2).isChecked());
		assertFalse(check(a, 1).isChecked());
		c.pause();
		assertEquals(Arrays.asList("unlock", "unlock", "com.s.camera", "unlock"), stored("SystemAppList"));
	}

	@Test
	public void filterMatchesTitleStartIgnoringCaseAndSetsFirstIndex() {
		AppListAdapter adapter = new AppListAdapter(null);
		List<App> apps = new ArrayList<App>();
		for (String t : new String[] { "Browser", "Calculator", "camera", "Contacts" }) {
			App app = new App();
			app.setTitle(t);
			apps.add(app);
		}
		List<App> found = adapter.getFilterResult(apps, "ca");
		assertEquals(2, found.size());
		assertEquals("Calculator", found.get(0).getTitle());
		assertEquals("camera", found.get(1).getTitle());
		// firstindex is the position in the input list of the first match: Calculator is at 1, and
		// for "CON" Contacts is at 3.
		assertEquals(1, adapter.firstindex);
		assertEquals("Contacts", adapter.getFilterResult(apps, "CON").get(0).getTitle());
		assertEquals(3, adapter.firstindex);
		// Only the start of a title is matched, so "amera", found inside "camera", gives nothing.
		assertTrue(adapter.getFilterResult(apps, "amera").isEmpty());
	}

	@Test
	public void settingsLockSurvivesATabSwitchAndPause() throws Exception {
		ArrayList<String> global = new ArrayList<String>(Arrays.asList("com.android.settings"));
		StoreList.SerailizedArrayList(global, RuntimeEnvironment.getApplication(), "GlobalAppList");
		ActivityController<AppLockActivity> c = open();
		// Settings is not a Native row, yet switching tabs keeps its stored entry.
		assertFalse(titles(c.get()).contains("Settings"));
		c.get().findViewById(R.id.v2_appslock_downloaded).performClick();
		idle();
		assertEquals(Arrays.asList("com.android.settings"), stored("GlobalAppList"));
		check(c.get(), 1).performClick();
		c.pause();
		// After the pause the stored Settings entry stays first and the newly ticked Maps follows
		// it, both in storage and in the service.
		assertEquals(Arrays.asList("com.android.settings", "com.d.maps"), stored("GlobalAppList"));
		assertEquals(Arrays.asList("com.android.settings", "com.d.maps"), service());
	}
}
