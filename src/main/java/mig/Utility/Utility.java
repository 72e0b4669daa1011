/*
 * Static helpers for the hidden media folders and for unhiding files. unhideImageData and
 * unhideVideoData walk every row of their table and restore each file, either by decrypting it or
 * by renaming it. They delete only the rows that were restored, then pass all restored paths to
 * the media scanner in one call.
 */
package mig.Utility;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.gallerloder.DesEncrypter;
import mig.myprogress.Row;

public class Utility {

	// the hidden folders of insane mode
	public static void createFolders() {
		new File(AppConstent.IMAGE_PATH).mkdirs();
		new File(AppConstent.VIDEO_PATH).mkdirs();
		new File(AppConstent.AUDIO_PATH).mkdirs();
	}

	public static byte[] bitmaptoByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect on the bytes produced.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static boolean isFileExits(String path) {
		return new File(path).exists();
	}

	// "photo.jpg" -> ".jpg"
	public static String getExtension(String name) {
		// The extension keeps its dot and comes from the last dot, so "a.tar.gz" gives ".gz", and
		// a name with no dot gives "".
		int dot = name.lastIndexOf(".");
		if (dot == -1) {
			return "";
		}
		return name.substring(dot);
	}

	// "photo.jpg" -> "photo"
	public static String stripExtension(String name, String dot) {
		int index = name.lastIndexOf(dot);
		if (index == -1) {
			return name;
		}
		return name.substring(0, index);
	}

	// the path in the same folder with the name's extension replaced by ext
	public static String changePath(String path, String name, String ext) {
		return new File(path).getParent() + "/" + stripExtension(name, ".") + ext;
	}

	// never replaces a file that already has the new name
	public static boolean renameFile(String path, String name, String ext) {
		File target = new File(changePath(path, name, ext));
		// renameTo is tried only when the target is missing. An existing file with that name makes
		// this return false and leaves both files as they are.
		return !target.exists() && new File(path).renameTo(target);
	}

	public static void unhideImageData(DBHandler2 dbh, DesEncrypter encrypter) {
		List<String> paths = new ArrayList<String>();
		for (Row row : dbh.fetchAllImageRows()) {
			if (unhideRow(row, AppConstent.IMAGE_PATH, encrypter, paths)) {
				// A row whose file could not be restored stays in the table, so a later unhide can
				// try it again.
				dbh.deleteImageRow(row._id);
			}
		}
		scanFiles(dbh, paths);
	}

	public static void unhideVideoData(DBHandler2 dbh, DesEncrypter encrypter) {
		List<String> paths = new ArrayList<String>();
		for (Row row : dbh.fetchAllVideoRows()) {
			if (unhideRow(row, AppConstent.VIDEO_PATH, encrypter, paths)) {
				dbh.deleteVideoRow(row._id);
			}
		}
		scanFiles(dbh, paths);
	}

	// normal: the .mig file renamed back; encryption: decrypted from the hidden folder to _data
	private static boolean unhideRow(Row row, String folder, DesEncrypter encrypter, List<String> paths) {
		String name = getValue(row.data, MediaStore.MediaColumns.DISPLAY_NAME);
		String path = getValue(row.data, MediaStore.MediaColumns.DATA);
		boolean done;
		// saveType is compared ignoring case, and any value other than "encryption" takes the
		// rename branch.
		if (row.saveType.equalsIgnoreCase("encryption")) {
			File hidden = new File(folder + name);
			encrypter.decryptFile(hidden.getPath(), path);
			// Success needs the decrypted file to exist and the hidden copy to be deleted. If the
			// delete fails, this returns false and the row is kept even though the decrypted file
			// exists.
			done = new File(path).exists() && hidden.delete();
		} else {
			done = renameFile(path, name, getExtension(name));
			// path is recomputed after the rename, so the scanner gets the new location. For
			// example, for DISPLAY_NAME "a.jpg" in /sdcard/DCIM the path becomes
			// /sdcard/DCIM/a.jpg.
			path = changePath(path, name, getExtension(name));
		}
		System.out.println("unhide " + path + " = " + done);
		if (done) {
			paths.add(path);
		}
		return done;
	}

	// the data string is "key=value" pairs separated by ';'
	private static String getValue(String data, String key) {
		// For "_display_name=a.jpg;_data=/sdcard/a.jpg" and key "_data" this gives
		// "/sdcard/a.jpg". The first matching pair wins, and a value that holds ';' is cut at it.
		for (String pair : data.split(";")) {
			if (pair.startsWith(key + "=")) {
				return pair.substring(key.length() + 1);
			}
		}
		return "";
	}

	private static void scanFiles(DBHandler2 dbh, List<String> paths) {
		// When nothing was restored, the scanner is not called at all.
		if (paths.size() > 0) {
			MediaScannerConnection.scanFile(dbh.context, paths.toArray(new String[0]), null, null);
		}
	}
}
