/*
 * Robolectric tests of Utility's name helpers and of its renaming when hiding and unhiding, run in
 * a temporary folder with a DBHandler2 on the test application.
 */
package mig.Utility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import mig.datahandler.DBHandler2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void nameAndPathRules() {
		// getExtension keeps the text from the last dot on, dot included, and returns an empty
		// string when there is no dot. stripExtension cuts at that same last separator and returns
		// a name without one unchanged.
		assertEquals(".jpg", Utility.getExtension("my.photo.jpg"));
		assertEquals("", Utility.getExtension("photo"));
		assertEquals("my.photo", Utility.stripExtension("my.photo.jpg", "."));
		assertEquals("photo", Utility.stripExtension("photo", "."));
		// changePath replaces the last path segment with the new name minus its extension plus the
		// given extension. photo.jpg with .mig gives photo.mig, and photo(0).jpg with .jpg keeps
		// the parentheses.
		assertEquals("/sd/DCIM/photo.mig", Utility.changePath("/sd/DCIM/photo.jpg", "photo.jpg", ".mig"));
		assertEquals("/sd/DCIM/photo(0).jpg", Utility.changePath("/sd/DCIM/photo.jpg", "photo(0).jpg", ".jpg"));
	}

	File write(String name, String text) throws Exception {
		return Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes()).toFile();
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void hidingAndUnhidingNeverReplaceAFileOfTheNewName() throws Exception {
		File photo = write("clip.png", "photo");
		File video = write("clip.mp4", "video");
		File hidden = new File(folder.getRoot(), "clip.mig");
		// The first rename to clip.mig succeeds. The second, from clip.mp4, must fail because
		// clip.mig now exists, and both files keep their contents.
		assertTrue(Utility.renameFile(photo.getPath(), "clip.png", ".mig"));
		assertFalse(Utility.renameFile(video.getPath(), "clip.mp4", ".mig"));
		assertEquals("photo", read(hidden));
		assertEquals("video", read(video));

		// A new clip.png takes the original name, so unhiding the row for clip.mig must leave both
		// files alone and keep the row.
		write("clip.png", "taken since");
		DBHandler2 db = new DBHandler2(RuntimeEnvironment.getApplication());
		db.createImageRow("_display_name=clip.png;_data=" + hidden, "normal", null);
		Utility.unhideImageData(db, null);
		assertEquals("taken since", read(photo));
		assertEquals("photo", read(hidden));
		assertEquals(1, db.fetchAllImageRows().size());
		db.close();
	}
}
