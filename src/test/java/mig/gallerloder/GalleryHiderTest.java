/*
 * Drives the gallery hider through Robolectric: TestMediaStore, registered under the "media"
 * authority, serves image and video rows over real files, GalleryLoderActivity lists them to tick,
 * and hiding either renames files to .mig in place (normal mode) or moves them encrypted into
 * AppConstent.IMAGE_PATH (insane mode), storing one DBHandler2 row per hidden file. The helpers
 * reach into the grid's row views by child index, tick boxes, press Hide and run the paused main
 * looper until the progress dialog closes. HideGalleryData's counts, unhide-all and password
 * prompt are checked too, as are DesEncrypter's round trips.
 */
package mig.gallerloder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.V2_Password_Page;
import mig.datahandler.DBHandler2;
import mig.myprogress.Row;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryHiderTest {
	/**
	 * Built afresh before each test; tests add files through it and read its database directly.
	 */
	TestMediaStore store;

	@Before
	public void setUp() {
		store = newStore();
	}

	/** A fresh media store; the hidden folders stay at one path for the whole run, so they are emptied. */
	public static TestMediaStore newStore() {
		for (String dir : new String[] { AppConstent.IMAGE_PATH, AppConstent.VIDEO_PATH }) {
			File[] files = new File(dir).listFiles();
			// listFiles gives null when the folder does not exist yet, which ends the loop before
			// any delete.
			for (int i = 0; files != null && i < files.length; i++)
				files[i].delete();
		}
		// Media store URIs use the "media" authority, so the activities' queries reach this
		// provider.
		return Robolectric.setupContentProvider(TestMediaStore.class, "media");
	}

	/**
	 * normal true selects the renaming mode and false the encrypting (insane) mode; type is
	 * "IMAGE" or "VIDEO", as HideGalleryData sends them.
	 */
	public static GalleryLoderActivity open(boolean normal, String type) {
		return Robolectric.buildActivity(GalleryLoderActivity.class,
				new Intent().putExtra("Mode_Type", normal).putExtra("mediaType", type)).setup().get();
	}

	static GridView grid(Activity a) {
		return (GridView) a.findViewById(R.id.gridView1);
	}

	// a row's check box (the adapter gives it the row's position as id)
	static CheckBox box(Activity a, int row) {
		return (CheckBox) ((ViewGroup) grid(a).getAdapter().getView(row, null, grid(a))).getChildAt(2);
	}

	// a view of a row the grid shows: 0 thumbnail, 1 folder cell, 2 check box
	static View part(GridView g, int row, int k) {
		return ((ViewGroup) g.getChildAt(row)).getChildAt(k);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String item(GridView g, int i) {
		MediaData m = (MediaData) g.getAdapter().getItem(i);
		// Folder items carry a bucket name and file items have none, so one helper names the items
		// of both views.
		return m.getBucketName() == null ? m.getName() : m.getBucketName();
	}

	public static void waitFor(BooleanSupplier done) throws Exception {
		// Polls up to 500 times, each sleeping 10 ms of real time for background threads and
		// advancing the paused main looper by 20 ms, so about 5 s of wall time at most.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Checked again after the loop so that a timeout fails the test instead of returning
		// quietly.
		assertTrue(done.getAsBoolean());
	}

	/** Ticks the rows, presses Hide, waits for the hiding to end and returns the note. */
	public static String hide(GalleryLoderActivity a, int... rows) throws Exception {
		for (int r : rows)
			box(a, r).performClick();
		a.findViewById(R.id.hide_unhide_text).performClick();
		// The dialog is asserted open first, so the wait cannot pass just because hiding never
		// started.
		assertTrue(a.myprogress.isShowing());
		waitFor(() -> !a.myprogress.isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	public static void assertRestored(File f) throws Exception {
		// TestMediaStore.add writes each file's path as its content, so equal bytes prove the
		// original content is back at the original path.
		assertArrayEquals(f.getPath().getBytes(), Files.readAllBytes(f.toPath()));
	}

	static List<Row> imageRows(Activity a) {
		// A separate handler on the activity's context reads the rows the activity stored, and is
		// closed before returning.
		DBHandler2 db = new DBHandler2(a);
		List<Row> rows = db.fetchAllImageRows();
		db.close();
		return rows;
	}

	@Test
	public void hiderTileLeadsToPhotosNewestFirstWithThumbnailsToTick() throws Exception {
		// Added out of date order, so the newest-first order below must come from datetaken and
		// not from insertion.
		store.add("images", "DCIM", "old.jpg", 1000);
		store.add("images", "DCIM", "new.jpg", 3000);
		store.add("images", "DCIM", "mid.jpg", 2000);
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		View tile = menu.findViewById(R.id.mm_touch_2);
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent next = shadowOf(menu).getNextStartedActivity();
		// The menu may start other activities first, so started intents are skipped until the
		// hider's appears.
		while (!next.getComponent().getClassName().equals(HideGalleryData.class.getName()))
			next = shadowOf(menu).getNextStartedActivity();
		HideGalleryData hider = Robolectric.buildActivity(HideGalleryData.class, next).setup().get();
		assertEquals("Hidden: 0 photos, 0 videos", text(hider, R.id.hgd_hidden_count));
		// Videos plus insane must give mediaType VIDEO and Mode_Type false; photos plus normal
		// below must give IMAGE and true.
		hider.findViewById(R.id.hgd_videos).performClick();
		hider.findViewById(R.id.hgd_insane).performClick();
		hider.findViewById(R.id.hgd_select).performClick();
		Intent pick = shadowOf(hider).getNextStartedActivity();
		assertEquals("VIDEO", pick.getStringExtra("mediaType"));
		assertFalse(pick.getBooleanExtra("Mode_Type", true));
		hider.findViewById(R.id.hgd_photos).performClick();
		hider.findViewById(R.id.hgd_normal).performClick();
		hider.findViewById(R.id.hgd_select).performClick();
		pick = shadowOf(hider).getNextStartedActivity();
		assertEquals("IMAGE", pick.getStringExtra("mediaType"));
		assertTrue(pick.getBooleanExtra("Mode_Type", false));

		GalleryLoderActivity a = Robolectric.buildActivity(GalleryLoderActivity.class, pick).setup().get();
		GridView g = grid(a);
		// All three rows are laid out, so a child index equals the adapter position here.
		assertEquals(3, g.getChildCount());
		String names = "";
		for (int i = 0; i < 3; i++) {
			ImageView thumb = (ImageView) part(g, i, 0);
			names += item(g, i) + " ";
			// Each thumbnail is tagged with its item's id and already holds a drawable after
			// setup.
			assertEquals(((MediaData) g.getAdapter().getItem(i)).getId(), thumb.getTag());
			assertNotNull(thumb.getDrawable());
		}
		// Newest first: datetaken 3000, 2000, 1000.
		assertEquals("new.jpg mid.jpg old.jpg ", names);
		// The count reads ticked/total.
		assertEquals("0/3", text(a, R.id.count_text_gallery));
		box(a, 0).performClick();
		box(a, 2).performClick();
		assertEquals("2/3", text(a, R.id.count_text_gallery));
		a.findViewById(R.id.Button_select_all).performClick();
		// Select all is read only after the main looper has run its pending work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/3", text(a, R.id.count_text_gallery));
		assertEquals(" UnSelect\n   All", text(a, R.id.selectall_text));
		for (int i = 0; i < 3; i++)
			assertTrue(((CheckBox) part(g, i, 2)).isChecked());
		// The search listener is called directly; only mid.jpg holds an m, so the filter ignores
		// case.
		a.searchText.onTextChanged("M", 0, 0, 1);
		assertEquals(1, g.getAdapter().getCount());
		assertEquals("mid.jpg", item(g, 0));
	}

	@Test
	public void normalHideRenamesEachPhotoAndStoresItsRow() throws Exception {
		// The dates order the grid c, b, a, so rows 1 and 2 are b and a.
		File a = store.add("images", "DCIM", "a.jpg", 1000);
		File b = store.add("images", "DCIM", "b.jpg", 2000);
		File c = store.add("images", "DCIM", "c.jpg", 3000);
		GalleryLoderActivity act = open(true, "IMAGE");
		assertEquals("2 Photos hidden successfully.", hide(act, 1, 2));
		assertFalse(a.exists() || b.exists());
		// Normal hiding renames in place, swapping the extension for .mig.
		assertTrue(new File(a.getParent(), "a.mig").exists() && new File(a.getParent(), "b.mig").exists());
		List<Row> rows = imageRows(act);
		assertEquals(2, rows.size());
		// b, at grid row 1, is stored first.
		assertEquals("normal", rows.get(0).saveType);
		// The row text joins column=value pairs with ';', with _data already naming the .mig file
		// and the mime type taken from the store.
		assertEquals("_display_name=b.jpg;_data=" + b.getParent() + "/b.mig;datetaken=2000;mime_type=image/png",
				rows.get(0).data);
		assertTrue(rows.get(0).thumb.length > 0);
		// Pressing OK on the note finishes the picker.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());
		// A new picker lists only c, at row 0, and the note uses the singular.
		assertEquals("1 Photo hidden successfully.", hide(open(true, "IMAGE"), 0));
		assertTrue(new File(c.getParent(), "c.mig").exists());
	}

	@Test
	public void insaneHideEncryptsThePhotoAwayAndTheRulesShowTheirNotes() throws Exception {
		File p = store.add("images", "DCIM", "p.jpg", 1000);
		GalleryLoderActivity act = open(false, "IMAGE");
		// Pressing Hide with nothing ticked gives a toast.
		act.findViewById(R.id.hide_unhide_text).performClick();
		assertEquals("Please select some data.", ShadowToast.getTextOfLatestToast());
		assertEquals("1 Photo hidden successfully.", hide(act, 0));
		// Insane mode moves the file into the hidden image folder under its own name.
		File hidden = new File(AppConstent.IMAGE_PATH + "p.jpg");
		assertTrue(hidden.exists() && !p.exists());
		// The content, which was the original path, no longer appears as plain text.
		assertFalse(new String(Files.readAllBytes(hidden.toPath())).contains("p.jpg"));
		Row row = imageRows(act).get(0);
		assertEquals("encryption", row.saveType);
		// Here _data keeps the original path, where unhiding puts the file back.
		assertEquals("_display_name=p.jpg;_data=" + p + ";datetaken=1000;mime_type=image/png", row.data);
		// The photo's entry is deleted from the media store as well.
		assertEquals(0, DatabaseUtils.queryNumEntries(store.db, "images"));

		store.add("video", "Movies", "v1.mp4", 1000);
		store.add("video", "Movies", "v2.mp4", 2000);
		act = open(false, "VIDEO");
		box(act, 0).performClick();
		CheckBox second = box(act, 1);
		second.performClick();
		// Insane video mode takes one file at a time: the second tick is undone with a toast and
		// the count stays 1/2.
		assertFalse(second.isChecked());
		assertEquals("You can not select more than 1 file at a time.", ShadowToast.getTextOfLatestToast());
		assertEquals("1/2", text(act, R.id.count_text_gallery));
		// With 16 new photos (p is gone), the 16th tick goes past the insane-mode limit of 15.
		for (int i = 0; i < 16; i++)
			store.add("images", "DCIM", "m" + i + ".jpg", 2000 + i);
		act = open(false, "IMAGE");
		for (int i = 0; i < 16; i++)
			box(act, i).performClick();
		assertEquals("You cannot shift more than 15 files at one time to insane mode.", ShadowToast.getTextOfLatestToast());
		assertEquals("15/16", text(act, R.id.count_text_gallery));
	}

	@Test
	public void folderViewShowsFoldersOpensOneGoesBackAndHidesATickedFolder() throws Exception {
		// Folders a and b under DCIM give folder view two buckets.
		File a1 = store.add("images", "DCIM/a", "a1.jpg", 1000);
		File a2 = store.add("images", "DCIM/a", "a2.jpg", 2000);
		File b1 = store.add("images", "DCIM/b", "b1.jpg", 3000);
		GalleryLoderActivity act = open(true, "IMAGE");
		act.findViewById(R.id.file_folder_switcher).performClick();
		GridView g = grid(act);
		// Folder cells fill in after setup; the wait lasts until both rows exist and the second
		// cell has its name.
		waitFor(() -> g.getChildCount() == 2 && !((customview) part(g, 1, 1)).name.equals(""));
		// Folder order is not asserted, so the index of a is found first.
		int folderA = item(g, 0).equals("a") ? 0 : 1;
		for (int i = 0; i < 2; i++) {
			customview cell = (customview) part(g, i, 1);
			assertEquals(View.VISIBLE, cell.getVisibility());
			assertEquals(item(g, i), cell.name);
			assertNotNull(cell.bitmap);
		}
		// Opening a folder lists its files newest first.
		g.performItemClick(g.getChildAt(folderA), folderA, folderA);
		assertEquals(2, g.getAdapter().getCount());
		assertEquals("a2.jpg", item(g, 0));
		assertEquals("a1.jpg", item(g, 1));
		// Back from inside a folder returns to the folder list.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("ab", item(g, folderA) + item(g, 1 - folderA));
		// Ticking the folder cell hides both photos of folder a and leaves b1 alone.
		assertEquals("1 Photo hidden successfully.", hide(act, folderA));
		assertFalse(a1.exists() || a2.exists());
		assertTrue(new File(a1.getParent(), "a1.mig").exists() && new File(a1.getParent(), "a2.mig").exists());
		assertTrue(b1.exists());
		assertEquals(2, imageRows(act).size());
	}

	@Test
	public void unhideAllPutsBackNormalAndInsanePhotos() throws Exception {
		File n = store.add("images", "DCIM", "n.jpg", 1000);
		File e = store.add("images", "Pictures", "e.jpg", 2000);
		// n (older, row 1) is hidden normally, then e, now the only photo, is hidden by
		// encryption.
		hide(open(true, "IMAGE"), 1);
		hide(open(false, "IMAGE"), 0);
		HideGalleryData h = Robolectric.buildActivity(HideGalleryData.class).setup().get();
		assertEquals("Hidden: 2 photos, 0 videos", text(h, R.id.hgd_hidden_count));
		h.findViewById(R.id.hgd_unhide_all).performClick();
		// Unhide finishes after the click returns; the count label reaching zero marks its end.
		waitFor(() -> text(h, R.id.hgd_hidden_count).equals("Hidden: 0 photos, 0 videos"));
		assertRestored(n);
		assertRestored(e);
		// Neither the .mig file nor the encrypted copy is left behind.
		assertFalse(new File(n.getParent(), "n.mig").exists() || new File(AppConstent.IMAGE_PATH + "e.jpg").exists());
	}

	@Test
	public void hiderAsksThePasswordOnlyOnAComebackAndBackClearsTheAsk() {
		DataHandler data = new DataHandler(RuntimeEnvironment.getApplication());
		// A primary PIN is set so the hider has a password to ask for.
		data.setPrimaryPIN(RuntimeEnvironment.getApplication(), "1234");
		MainMenu.ask_password = true;
		ActivityController<HideGalleryData> c = Robolectric.buildActivity(HideGalleryData.class).setup();
		// The first show asks nothing; the password page starts only after a pause and resume.
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		c.pause().resume();
		assertEquals(V2_Password_Page.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		// Back clears the static ask flag shared with MainMenu.
		c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(MainMenu.ask_password);
	}

	@Test
	public void encryptionRoundTripAndTheNumberedNameOfASecondHiddenFileOfTheSameName() throws Exception {
		// Two photos with the same name in different folders.
		File s1 = store.add("images", "DCIM/x", "s.jpg", 1000);
		File s2 = store.add("images", "DCIM/y", "s.jpg", 2000);
		GalleryLoderActivity act = open(false, "IMAGE");
		// s2, newer and at row 0, keeps its name; s1 gets the numbered name s(0).jpg, and its
		// row's _data names that file in its own folder.
		hide(act, 0, 1);
		List<Row> rows = imageRows(act);
		assertTrue(rows.get(0).data.startsWith("_display_name=s.jpg;_data=" + s2 + ";"));
		assertTrue(rows.get(1).data.startsWith("_display_name=s(0).jpg;_data=" + s1.getParent() + "/s(0).jpg;"));
		File back = new File(s1.getParent(), "back");
		DesEncrypter des = new DesEncrypter();
		// The encrypted copy decrypts back to the original content.
		des.decryptFile(AppConstent.IMAGE_PATH + "s(0).jpg", back.getPath());
		assertArrayEquals(s1.getPath().getBytes(), Files.readAllBytes(back.toPath()));
		File moved = new File(s1.getParent(), "moved");
		// moveFile's output, made from the plain file, decrypts back to the same bytes.
		des.moveFile(back.getPath(), moved.getPath());
		des.decryptFile(moved.getPath(), back.getPath());
		assertArrayEquals(s1.getPath().getBytes(), Files.readAllBytes(back.toPath()));
		// Both string cipher pairs must return the input unchanged, space and case included.
		assertEquals("abc Xyz", des.decryptString1(des.encryptString1("abc Xyz")));
		assertEquals("abc Xyz", des.decryptString2(des.encryptString2("abc Xyz")));
	}
}
