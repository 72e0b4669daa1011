package mig.Utility;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilityTest {

	@Test
	public void nameAndPathRules() {
		assertEquals(".jpg", Utility.getExtension("my.photo.jpg"));
		assertEquals("", Utility.getExtension("photo"));
		assertEquals("my.photo", Utility.stripExtension("my.photo.jpg", "."));
		assertEquals("photo", Utility.stripExtension("photo", "."));
		assertEquals("/sd/DCIM/photo.mig", Utility.changePath("/sd/DCIM/photo.jpg", "photo.jpg", ".mig"));
		assertEquals("/sd/DCIM/photo(0).jpg", Utility.changePath("/sd/DCIM/photo.jpg", "photo(0).jpg", ".jpg"));
	}
}
