/*
 * Holds shared constants and flags for hiding media: storage folders under external storage, a
 * file extension, two cross-screen flags and MediaStore column projections for image and video
 * queries.
 */
package mig.gallerloder;

import android.os.Environment;
import android.provider.MediaStore;

public class AppConstent {

	/**
	 * Unlike the other paths, this one is not final and can be reassigned at runtime.
	 */
	public static String SYSTEM_FOLDER_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/.SystemDataPlus/";

	public static final String EXTENSION = ".mig";

	public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.SystemDataPlus/.Data1/";
	public static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.SystemDataPlus/.Data3/";
	public static final String AUDIO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.SystemDataPlus/.Data2/";

	/**
	 * Mutable global flags that any class can read or set.
	 */
	public static boolean copyingData =  false;

	public static boolean from_unhide_section = false;
	
	public static final String PRIVATE_CAMERA = "privatecamera";
	
	public static final String PRIVATE_VALUE = "privatevalue";

    /**
     * The column order fixes each field's cursor index for any query that uses this array, so
     * reordering shifts every index read against it.
     */
    public static final String[] projectionImage = new String[] {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
    };
    public static final String[] projectionVideo = new String[] {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
    };
    public static final String LAST_UNHIDE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.SystemDataPlus/.LastData1/";
}
