package mig.Utility;

import android.graphics.Bitmap;

import mig.datahandler.DBHandler2;
import mig.gallerloder.DesEncrypter;

public class Utility {
	public static void createFolders() { }
	public static byte[] bitmaptoByteArray(Bitmap bitmap) { return null; }
	public static boolean isFileExits(String path) { return new java.io.File(path).exists(); }
	public static String getExtension(String name) { return ""; }
	public static String stripExtension(String name, String dot) { return name; }
	public static String changePath(String path, String name, String ext) { return path; }
	public static boolean renameFile(String path, String name, String ext) { return false; }
	public static void unhideImageData(DBHandler2 dbh, DesEncrypter encrypter) { }
	public static void unhideVideoData(DBHandler2 dbh, DesEncrypter encrypter) { }
}
