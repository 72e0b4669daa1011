/*
 * Keeps the hidden media in a SQLite database named "hiddendata", one table each for images,
 * videos and audio. Rows are added with their data string, save type and, for images and videos, a
 * thumbnail; image and video rows are read back as Row objects and deleted by _id. Each call opens
 * the helper's database itself, so callers pass no database.
 */
package mig.datahandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import mig.myprogress.Row;

/**
 * The hidden media: one table each for images, videos and audio. A row holds the data string that
 * GalleryLoderActivity builds, the save type ("normal" / "encryption") and the thumbnail bytes.
 */
public class DBHandler2 extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "hiddendata";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_IMAGE = "image";
	private static final String TABLE_VIDEO = "video";
	private static final String TABLE_AUDIO = "audio";

	// Utility tells the media scanner through it
	public Context context;

	public DBHandler2(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only on the first open of the database file; the audio table has no thumb column,
		// which is why audio goes through createAudioRow.
		db.execSQL("create table " + TABLE_IMAGE + " (_id integer primary key autoincrement, data text not null, savetype text not null, thumb blob);");
		db.execSQL("create table " + TABLE_VIDEO + " (_id integer primary key autoincrement, data text not null, savetype text not null, thumb blob);");
		db.execSQL("create table " + TABLE_AUDIO + " (_id integer primary key autoincrement, data text not null, savetype text not null);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean createImageRow(String data, String savetype, byte[] thumb) {
		return createRow(TABLE_IMAGE, data, savetype, thumb);
	}

	public boolean createVideoRow(String data, String savetype, byte[] thumb) {
		return createRow(TABLE_VIDEO, data, savetype, thumb);
	}

	public boolean createAudioRow(String data, String savetype) {
		ContentValues values = new ContentValues();
		values.put("data", data);
		values.put("savetype", savetype);
		// insert returns -1 on failure, so the result is true only when a row was added.
		return getWritableDatabase().insert(TABLE_AUDIO, null, values) != -1;
	}

	private boolean createRow(String table, String data, String savetype, byte[] thumb) {
		ContentValues values = new ContentValues();
		values.put("data", data);
		values.put("savetype", savetype);
		values.put("thumb", thumb);
		return getWritableDatabase().insert(table, null, values) != -1;
	}

	public List<Row> fetchAllImageRows() {
		return fetchAllRows(TABLE_IMAGE);
	}

	public List<Row> fetchAllVideoRows() {
		return fetchAllRows(TABLE_VIDEO);
	}

	private List<Row> fetchAllRows(String table) {
		List<Row> rows = new ArrayList<Row>();
		// Values are read back by index in this projection's order: 0 _id, 1 data, 2 savetype, 3
		// thumb.
		Cursor c = getReadableDatabase().query(table, new String[] { "_id", "data", "savetype", "thumb" }, null, null, null, null, null);
		while (c.moveToNext()) {
			Row row = new Row();
			row._id = c.getLong(0);
			row.data = c.getString(1);
			row.saveType = c.getString(2);
			// The thumb column allows null, so a row stored without a thumbnail gives null here.
			row.thumb = c.getBlob(3);
			rows.add(row);
		}
		c.close();
		return rows;
	}

	public boolean deleteImageRow(long id) {
		// The id goes in as a bound argument; true only when a matching row was deleted. With
		// autoincrement, a deleted id is not given out again.
		return getWritableDatabase().delete(TABLE_IMAGE, "_id = ?", new String[] { "" + id }) > 0;
	}

	public boolean deleteVideoRow(long id) {
		return getWritableDatabase().delete(TABLE_VIDEO, "_id = ?", new String[] { "" + id }) > 0;
	}
}
