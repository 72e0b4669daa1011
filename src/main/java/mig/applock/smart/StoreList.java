/*
 * Writes a string list with Java serialization to a file named by the key in the app's private
 * files directory, and reads it back.
 */
package mig.applock.smart;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps a list of strings under a key, as a serialized file in the app's private files.
 */
public class StoreList {

	public static void SerailizedArrayList(ArrayList<String> list, Context context, String key) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
					new File(context.getFilesDir(), key)));
			out.writeObject(list);
			out.close();
		} catch (Exception e) {
			// A failed write is only printed; the caller is not told.
			System.out.println("StoreList write " + key + " " + e);
		}
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<String> dSerailizedArrayList(Context context, String key) {
		File file = new File(context.getFilesDir(), key);
		// A missing file and a failed read both give null, so callers such as
		// Lockservice.onStartCommand keep the list they already had.
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			ArrayList<String> list = (ArrayList<String>) in.readObject();
			in.close();
			return list;
		} catch (Exception e) {
			System.out.println("StoreList read " + key + " " + e);
			return null;
		}
	}
}
