package mig.applock.smart;

import android.content.Context;

import java.util.ArrayList;

public class StoreList {
	public static void SerailizedArrayList(ArrayList<String> list, Context context, String key) { }

	public static ArrayList<String> dSerailizedArrayList(Context context, String key) { return null; }
}
