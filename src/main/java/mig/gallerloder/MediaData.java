/*
 * A plain holder for one media item, with every field kept as a string and null until its setter
 * is called. Nothing here parses or checks the values.
 */
package mig.gallerloder;

public class MediaData {
	private String id, name, path, date, mime, bucketId, bucketName;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getMime() { return mime; }
	public void setMime(String mime) { this.mime = mime; }
	public String getBucketId() { return bucketId; }
	public void setBucketId(String bucketId) { this.bucketId = bucketId; }
	public String getBucketName() { return bucketName; }
	public void setBucketName(String bucketName) { this.bucketName = bucketName; }
}
