package mig.datahandler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mig.myprogress.Row;

public class DBHandler2 {
	public DBHandler2(Context context) { }
	public boolean createImageRow(String data, String savetype, byte[] thumb) { return false; }
	public boolean createVideoRow(String data, String savetype, byte[] thumb) { return false; }
	public boolean createAudioRow(String data, String savetype) { return false; }
	public List<Row> fetchAllImageRows() { return new ArrayList<Row>(); }
	public List<Row> fetchAllVideoRows() { return new ArrayList<Row>(); }
	public void close() { }
}
