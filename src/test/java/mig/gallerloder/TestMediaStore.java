package mig.gallerloder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The device's media store in the tests (authority "media"): images and video over real files. */
public class TestMediaStore extends ContentProvider {
	SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		for (String t : new String[] { "images", "video" })
			db.execSQL("create table " + t + " (_id integer primary key, _display_name, _data, datetaken integer,"
					+ " mime_type, bucket_id, bucket_display_name)");
		return true;
	}

	/** Writes the file folder/name (its bytes: its path) and adds it to the store ("images" or "video"). */
	public File add(String table, String folder, String name, long date) throws IOException {
		File f = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(f.getPath().getBytes());
		out.close();
		ContentValues v = new ContentValues();
		v.put("_display_name", name);
		v.put("_data", f.getPath());
		v.put("datetaken", date);
		v.put("mime_type", table.equals("images") ? "image/png" : "video/mp4");
		v.put("bucket_id", "" + f.getParent().toLowerCase().hashCode());
		v.put("bucket_display_name", f.getParentFile().getName());
		db.insert(table, null, v);
		return f;
	}

	// the selection is put in parentheses as the platform does, so ") GROUP BY (x" works
	@Override
	public Cursor query(Uri uri, String[] cols, String sel, String[] args, String sort) {
		return db.rawQuery("select " + TextUtils.join(",", cols) + " from " + uri.getPathSegments().get(1)
				+ " where (" + (sel == null ? "1" : sel) + ")" + (sort == null ? "" : " order by " + sort), args);
	}

	@Override
	public int delete(Uri uri, String sel, String[] args) {
		return db.delete(uri.getPathSegments().get(1), "_id = ?", new String[] { uri.getLastPathSegment() });
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String sel, String[] args) {
		return 0;
	}
}
