/*
 * Holds no state; its constructor takes a context and keeps nothing.
 */
package mig.gallerloder;

import android.content.Context;

public class FolderAdopter {
	public FolderAdopter(Context context) { }
}
