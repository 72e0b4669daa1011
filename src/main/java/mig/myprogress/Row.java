package mig.myprogress;

/** One row of DBHandler2: its id, the data string, the save type and the thumbnail. */
public class Row {
	public long _id;
	public String data;
	public String saveType;
	public byte[] thumb;
}
