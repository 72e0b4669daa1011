/*
 * Checks that DBHandler2 keeps image, video and audio rows apart, returns each kind's rows in the
 * order they were created, with their data text, save type and thumbnail bytes, and deletes a row
 * by its id once only.
 */
package mig.datahandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import mig.myprogress.Row;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBHandler2Test {

	@Test
	public void rowsAreStoredPerKindFetchedAndDeleted() {
		DBHandler2 db = new DBHandler2(RuntimeEnvironment.getApplication());
		// The name holds an apostrophe, so a quote in the row text must be stored and read back
		// unchanged.
		assertTrue(db.createImageRow("_display_name=it's.jpg", "normal", new byte[] { 1, 2 }));
		// A null thumbnail is accepted when creating a row.
		assertTrue(db.createImageRow("_display_name=b.jpg", "encryption", null));
		assertTrue(db.createVideoRow("_display_name=v.mp4", "normal", new byte[] { 3 }));
		assertTrue(db.createAudioRow("_display_name=s.mp3", "normal"));
		List<Row> images = db.fetchAllImageRows();
		assertEquals(2, images.size());
		assertEquals("_display_name=it's.jpg", images.get(0).data);
		assertEquals("normal", images.get(0).saveType);
		assertArrayEquals(new byte[] { 1, 2 }, images.get(0).thumb);
		assertEquals("encryption", images.get(1).saveType);
		assertEquals("_display_name=v.mp4", db.fetchAllVideoRows().get(0).data);
		assertTrue(db.deleteImageRow(images.get(0)._id));
		// A second delete of the same id finds nothing and gives false.
		assertFalse(db.deleteImageRow(images.get(0)._id));
		assertEquals("_display_name=b.jpg", db.fetchAllImageRows().get(0).data);
		// Deleting an image row leaves the video rows alone.
		assertEquals(1, db.fetchAllVideoRows().size());
		db.close();
	}
}
