/*
 * Shows the device's images, videos or audio from the media store in a grid, lets the user select
 * items, and hides the selected ones in a background task. onCreate reads the mode and media type
 * from the intent extras, then init wires the controls and getGalleryData queries the media store
 * and binds the list and check array to the adapter. Opening a folder, going back, or switching
 * between file and folder view reloads the list through refereshMediaData or getGalleryData.
 * HideData runs hideData, which walks the check array: normal mode renames each file in place and
 * records it with DBHandler2, while encryption mode writes an encrypted copy into an app folder,
 * records it, then deletes the original and its media store row. mDataList, chkStatus, viewType
 * and isFolderClick are shared by all these paths, so every reload rebuilds chkStatus to match the
 * new list.
 */
package mig.gallerloder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.engine.AddManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;
import mig.app.gallery_pro.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.V2_Password_Page;
import mig.datahandler.DBHandler2;
import mig.myprogress.Myprogress;
import mig.myprogress.Row;

public class GalleryLoderActivity extends Activity {

	/**
	 * Defaults to "IMAGE" but is replaced in onCreate by the "mediaType" extra before init reads
	 * it; the branches below compare it case-insensitively against IMAGE, VIDEO and AUDIO.
	 */
	private String MEDIA_DATA = "IMAGE";
	private RelativeLayout root_layout;
	private AdopterView mAdopterView;
	private GridView mgGridView;
	private List<MediaData> mDataList;
	private TextView count_text_gallery;
	private Button file_folder_switcher;
	private LinearLayout normal_insene_layout,file_layout,folder_layout;
	private LinearLayout image_button_layout, audio_button_layout,
			video_button_layout;
	private TextView select_all_text;
	private CheckBox select_all;
	private Button normal_to_insane;
	private TextView hide_unhide_text;
	private TextView image_text, audio_text, video_text;
	private ThumbNailLoder thumbNailLoder;
	/**
	 * Passed to both thumbnail loaders; init sets it to Image, Video or Audio to match MEDIA_DATA.
	 */
	private String THUMB_TYPE = "Image";
	private static final String SECTION_TYPE = "Unhide";
	/**
	 * Static, so it keeps its value across instances; true only while the contents of one bucket
	 * are shown in folder view.
	 */
	public static boolean isFolderClick = false;
	/**
	 * "normal" or "encryption", chosen in onCreate from the Mode_Type extra; it is stored with
	 * every row written to DBHandler2 and picks the hiding path in hideData.
	 */
	public String savetype = "normal";
	private String modetype = "";
	/**
	 * Either "fileview" or "folderview"; set by viewChangListner and read by every load, refresh
	 * and hide step to decide between the flat list and the bucket list.
	 */
	private String viewType = "fileview";
	private String action = "hide1";
	public boolean NORMAL_HIDE_DATA;
	/**
	 * Result of the last move or encryption; the hide methods reset it to false after reading it
	 * so the next item starts clean.
	 */
	public boolean fileMoved = false;
	/**
	 * Set only by the encryption path after a database row is written; it gates deletion of the
	 * original file and is cleared right after use.
	 */
	public boolean infoInserted = false;
	Myprogress myprogress = null;
	DBHandler2 dbh;
	DesEncrypter encrypter;
	Lockservice lockservice;
	FolderAdopter folderAdopter;
	FolderThumbnailLoder folderThumbnailLoder;
	/**
	 * Bucket id of the folder the user opened; onFolderItem sets it and refereshMediaData uses it
	 * to query that folder's files.
	 */
	String bucketid = "";
	private Button file_view_button, folder_view_button;
	/**
	 * Column order matters: the loaders read cursors by position, with 0 id, 1 name, 2 path, 3
	 * date, 4 mime, 5 bucket id and 6 bucket name.
	 */
	String[] projectionImage = { MediaStore.Images.Media._ID,
			MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
			MediaStore.Images.Media.MIME_TYPE,
			MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
	String[] projectionVideo = { MediaStore.Video.Media._ID,
			MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
			MediaStore.Video.Media.DATE_TAKEN,
			MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_ID,
			MediaStore.Video.Media.BUCKET_DISPLAY_NAME };
	/**
	 * Only five columns, with the modified date at position 3, so audio rows get that value as
	 * their date and carry no bucket fields.
	 */
	String[] projectionAudio = { MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DATE_MODIFIED,
			MediaStore.Audio.Media.MIME_TYPE };
	private DataHandler dataHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Full-screen, title-less window is set before setContentView, since window features must
		// be requested before content is added.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hide_gallery);
		this.count_text_gallery = (TextView) findViewById(R.id.count_text_gallery);
		lockservice=new Lockservice();
		lockservice.setAppIsRunning(true);
		// Cleared so the first onResume after creation does not send the user to the password
		// page.
		MainMenu.ask_password=false;
		Utility.createFolders(); //create folder in  External Storage
		// Creates the progress dialog that HideData later shows, so it must exist before any hide
		// can start.
		showProgress();

		dbh = new DBHandler2(this);

		// Created before init, which queries it to decide whether select-all is enabled.
		dataHandler = new DataHandler(this);

		this.addManager = new AddManager(this);
		mgGridView = (GridView) findViewById(R.id.gridView1);
		mAdopterView = new AdopterView(this);
		thumbNailLoder = new ThumbNailLoder(this);
		folderAdopter = new FolderAdopter(this);
		folderThumbnailLoder = new FolderThumbnailLoder(this);

		encrypter = new DesEncrypter();

		// The launching intent must carry extras; Mode_Type true selects normal hiding and false
		// selects encryption, which the adapter knows as "Insane".
		Bundle b = getIntent().getExtras();
		this.NORMAL_HIDE_DATA = b.getBoolean("Mode_Type");
		if (NORMAL_HIDE_DATA) {
			this.savetype = "normal";
			this.modetype = "normal";

		} else if (!NORMAL_HIDE_DATA) {
			this.savetype = "encryption";
			this.modetype = "Insane";

		}
		// Set before init and getGalleryData because both branch on the media type.
		MEDIA_DATA = b.getString("mediaType");

		mAdopterView.setCountText(count_text_gallery);
		// init must run before getGalleryData, which hands the select_all checkbox to the adapter.
		init();
		getGalleryData();
	}

	AddManager addManager;
	private EditText search;
	boolean[] chkStatus;

	/**
	 * Filters the grid as text changes; a blank query restores the full list, and each change
	 * gives a fresh all-false check array, so any earlier selection is dropped.
	 */
	TextWatcher searchText = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			List<MediaData> searchList;
			if (!s.toString().equalsIgnoreCase("") && s.toString().length() > 0) {
				searchList = mAdopterView.getFilterResult(mDataList, s);
			} else {
				searchList = mDataList;
			}
			chkStatus = new boolean[searchList.size()];
			mAdopterView.setListItem(searchList);
			mAdopterView.setCheckStatus(chkStatus);
			mAdopterView.notifyDataSetChanged();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Full load for the current viewType: it rebinds the matching click listener, queries the
	 * media store, resets the counter to "0/N" and a fresh check array, configures both thumbnail
	 * loaders and the adapter, and sets the adapter on the grid. Clearing isFolderClick first
	 * makes this also serve as the way back from an opened folder.
	 */
	private void getGalleryData() {
		GalleryLoderActivity.isFolderClick=false;
		if (viewType.equalsIgnoreCase("folderview")) {
			mgGridView.setOnItemClickListener(onFolderItem);
			mDataList = getGalleryFolderData(MEDIA_DATA);
		} else if (viewType.equalsIgnoreCase("fileview")) {
			mgGridView.setOnItemClickListener(onFileItem);
			mDataList = getGalleryData(MEDIA_DATA);
		}
		// For example, a list of 12 items shows "0/12", since nothing is selected after a load.
		count_text_gallery.setText("0"+"/"+mDataList.size());
		chkStatus = new boolean[mDataList.size()];
		mAdopterView.setCheckStatus(chkStatus);
		mAdopterView.setListItem(mDataList);
		thumbNailLoder.setThumbType(THUMB_TYPE);
		thumbNailLoder.setViewType("File View");
		thumbNailLoder.setSection(SECTION_TYPE);
		mAdopterView.setThumbnail(thumbNailLoder);
		folderThumbnailLoder.setThumbType(THUMB_TYPE);
		mAdopterView.setFolderThumnail(folderThumbnailLoder);
		mAdopterView.setViewType(viewType);
		mAdopterView.setModeType(modetype);
		mAdopterView.setSectionType(SECTION_TYPE);
		mAdopterView.setMediaType(MEDIA_DATA);
		mAdopterView.setSelectAll(select_all);
		mgGridView.setAdapter(mAdopterView);

	}

	/**
	 * Reload without rebuilding the adapter: it unchecks select-all, then picks one of three
	 * cases, the folder list, the flat file list, or the files of the bucket in bucketid, and
	 * swaps in a new list and check array. The opened-folder case also switches clicks to
	 * onFileItem so tapping a file opens it rather than another folder.
	 */
	private void refereshMediaData() {
		this.select_all.setChecked(false);
		this.select_all_text.setText(" Select\n   All");
		if (viewType.equalsIgnoreCase("folderview")
				&& !isFolderClick) {
			mDataList = getGalleryFolderData(MEDIA_DATA);
		} else if (viewType.equalsIgnoreCase("fileview")) {
			mDataList = getGalleryData(MEDIA_DATA);
		} else if (viewType.equalsIgnoreCase("folderview")
				&& isFolderClick) {
			mgGridView.setOnItemClickListener(onFileItem);
			mDataList = onFolderClick(bucketid);
		}
		chkStatus = new boolean[mDataList.size()];
		mAdopterView.setCheckStatus(chkStatus);
		mAdopterView.setListItem(mDataList);
		mAdopterView.setViewType(viewType);
		mAdopterView.notifyDataSetChanged();

	}

	private void getAudioData() {
		mDataList = getGalleryData(MEDIA_DATA);
		chkStatus = new boolean[mDataList.size()];
		mAdopterView.setCheckStatus(chkStatus);
		mAdopterView.setListItem(mDataList);
	}

	/**
	 * Returns the images or videos whose bucket id equals the given one, newest first; the id is
	 * passed as a bound argument rather than joined into the selection text. Any failure ends the
	 * loop and returns whatever rows were read so far, and the cursor is closed in every case.
	 */
	private List<MediaData> onFolderClick(String bucketid) {
		Cursor galCursor = null;
		MediaData galData;
		List<MediaData> gallerydata = new ArrayList<MediaData>();

		try {
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

				galCursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionImage,
						android.provider.MediaStore.Images.Media.BUCKET_ID
								+ " = ?", new String[] { bucketid },
						MediaStore.Images.Media.DATE_TAKEN + " DESC");

			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				galCursor = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projectionVideo,
						android.provider.MediaStore.Images.Media.BUCKET_ID
								+ " = ?", new String[] { bucketid },
						MediaStore.Video.Media.DATE_TAKEN + " DESC");
			}

			// Rows are read by position using the projection order; bucket fields are not set here
			// because the list already belongs to one bucket.
			galCursor.moveToFirst();
			for (int i = 0; i < galCursor.getCount(); i++) {

				galData = new MediaData();
				galData.setId(galCursor.getString(0));
				galData.setName(galCursor.getString(1));
				galData.setPath(galCursor.getString(2));
				galData.setDate(galCursor.getString(3));
				galData.setMime(galCursor.getString(4));
				gallerydata.add(galData);
				galCursor.moveToNext();

			}

		} catch (Exception e) {
		} finally {
			if (galCursor != null) {
				galCursor.close();
				galCursor = null;
			}
		}
		return gallerydata;
	}

	/**
	 * Builds the folder list: for images and videos one row per bucket, each row also carrying its
	 * bucket id and name, which onFolderItem and hidefolderData read.
	 */
	private List<MediaData> getGalleryFolderData(String mediadata) {
		List<MediaData> gallerydata = new ArrayList<MediaData>();
		MediaData galData;
		Cursor galCursor = null;
		try {
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				// the closing parenthesis turns the selection into a GROUP BY clause
				String where = "0==0";
				where = where + ")" + " GROUP BY (bucket_id";

				galCursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionImage,
						where, null, MediaStore.Images.Media.DATE_TAKEN
								+ " DESC");
			}

			else if (mediadata.equalsIgnoreCase("VIDEO")) {
				// Same grouping as the image branch, giving one row per video bucket.
				String where = "0==0";
				where = where + ")" + " GROUP BY (bucket_id"; 

				galCursor = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projectionVideo,
						where, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
			}

			else if (mediadata.equalsIgnoreCase("AUDIO")) {
				galCursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						projectionAudio, null, null,
						MediaStore.Audio.Media.DISPLAY_NAME);
			}

			// A null cursor, as when the media type matches no branch, yields an empty list.
			if (galCursor != null) {
				galCursor.moveToFirst();
				for (int i = 0; i < galCursor.getCount(); i++) {

					galData = new MediaData();
					galData.setId(galCursor.getString(0));
					galData.setName(galCursor.getString(1));
					galData.setPath(galCursor.getString(2));
					galData.setDate(galCursor.getString(3));
					galData.setMime(galCursor.getString(4));
					galData.setBucketId(galCursor.getString(5));
					galData.setBucketName(galCursor.getString(6));
					gallerydata.add(galData);
					galCursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (galCursor != null) {
				galCursor.close();
				galCursor = null;
			}
		}

		return gallerydata;
	}

	/**
	 * Flat list of every item of the given media type, images and videos newest first and audio by
	 * display name. Errors are printed and the list built so far is returned; the cursor is always
	 * closed.
	 */
	private List<MediaData> getGalleryData(String mediadata) {
		List<MediaData> gallerydata = new ArrayList<MediaData>();

		MediaData galData;
		Cursor galCursor = null;

		try {
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				galCursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionImage,
						null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				galCursor = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projectionVideo,
						null, null, MediaStore.Video.Media.DATE_TAKEN+" DESC");
			} else if (mediadata.equalsIgnoreCase("AUDIO")) {
				galCursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						projectionAudio, null, null,
						MediaStore.Audio.Media.DISPLAY_NAME);
			}

			if (galCursor != null) {
				galCursor.moveToFirst();
				for (int i = 0; i < galCursor.getCount(); i++) {

					galData = new MediaData();
					galData.setId(galCursor.getString(0));
					galData.setName(galCursor.getString(1));
					galData.setPath(galCursor.getString(2));
					galData.setDate(galCursor.getString(3));
					galData.setMime(galCursor.getString(4));
					gallerydata.add(galData);
					galCursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (galCursor != null) {
				galCursor.close();
				galCursor = null;
			}
		}
		
		return gallerydata;
	}

	/**
	 * Shared state for checkFileExits: filecount is the next number to append and newname the last
	 * free candidate; both return to 0 and "" once a free name is found.
	 */
	int filecount = 0;
	String newname = "";

	/**
	 * Encryption path for one selected item. It fetches a thumbnail for images and videos, avoids
	 * a name clash in the target folder, builds the metadata string, and writes an encrypted copy
	 * into the app folder for its type. Only if the copy succeeds is a database row written, and
	 * only if the row is written are the media store entry and the original file deleted, so a
	 * failure at any step leaves the original in place.
	 */
	private void hideInseneData(int index, String mediadata) {
		byte[] thumb = null;

		Bitmap thumbdata = null;

		if (mediadata.equalsIgnoreCase("IMAGE")||mediadata.equalsIgnoreCase("VIDEO")) {
				// The media store id is parsed as an int for the thumbnail lookup; a missing
				// thumbnail falls back to the launcher icon so a row always has an image.
				thumbdata = saveThumNail(Integer.parseInt(mDataList.get(index).getId()), mediadata);
				if (thumbdata == null) {
					thumbdata = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				}
				
		}
		
		// Read before checkFileExits, which may rename the list entry, so encryption and the final
		// delete still use the original file's real path.
		String actualdataPath = mDataList.get(index).getPath();
		String data;
		
		if (mediadata.equalsIgnoreCase("IMAGE")) {
			// May replace the entry's name and path with a numbered name; the encrypted copy below
			// is written under the list entry's current name.
			checkFileExits(AppConstent.IMAGE_PATH, index, mDataList.get(index).getName());
			thumb = Utility.bitmaptoByteArray(thumbdata);
			data = getImageDataToStore(index);
			fileMoved = encrypter.encryptFile(actualdataPath,
					AppConstent.IMAGE_PATH
							+ mDataList.get(index).getName());

			if (fileMoved) {
				fileMoved = false;
				try {
					infoInserted = dbh.createImageRow(data,
							savetype, thumb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Removing the media store row and the source file happens only after both the
			// encrypted copy and the database row exist.
			if (infoInserted) {
				infoInserted = false;
				getContentResolver()
						.delete(Uri
								.withAppendedPath(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										mDataList.get(index).getId()),
								null, null);
				new File(actualdataPath).delete();
			}

		}else if (mediadata.equalsIgnoreCase("VIDEO")) {
			checkFileExits(AppConstent.VIDEO_PATH, index, mDataList.get(index).getName());
			thumb = Utility.bitmaptoByteArray(thumbdata);
			data = getVideoDataToStore(index);
			fileMoved = encrypter.encryptFile(actualdataPath,
					AppConstent.VIDEO_PATH
							+ mDataList.get(index).getName());

			if (fileMoved) {
				fileMoved = false;
				try {
					infoInserted = dbh.createVideoRow(data,
							savetype, thumb);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (infoInserted) {
				infoInserted = false;
				getContentResolver()
						.delete(Uri
								.withAppendedPath(
										MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
										mDataList.get(index).getId()),
								null, null);
				new File(actualdataPath).delete();
			}

			
		}else if(mediadata.equalsIgnoreCase("AUDIO")) {
			checkFileExits(AppConstent.AUDIO_PATH, index, mDataList.get(index).getName());
			data = getAudioDataToStore(index);
			fileMoved = encrypter.encryptFile(actualdataPath,
					AppConstent.AUDIO_PATH
							+ mDataList.get(index).getName());

			if (fileMoved) {
				fileMoved = false;
				try {
					infoInserted = dbh.createAudioRow(data,
							savetype);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Unlike the image and video branches, a failed row insert here deletes the
				// encrypted copy again so no orphan file remains.
				if (!infoInserted) {
					new File(AppConstent.AUDIO_PATH
							+ mDataList.get(index).getName()).delete();
				}
			}

			if (infoInserted) {
				infoInserted = false;
				getContentResolver()
						.delete(Uri
								.withAppendedPath(
										MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
										mDataList.get(index).getId()),
								null, null);
				new File(actualdataPath).delete();
			}
			
		}
		
	}

	/**
	 * Finds a free file name in the folder by recursion. If the name is taken it appends "(" +
	 * filecount + ")" before the extension, bumps the counter and tries again with that new name,
	 * so a second clash builds on the already-numbered name, giving for example (0) then (0)(1).
	 * When a free name is found after at least one clash, the list entry is renamed and the shared
	 * counter and name are reset; a free first name changes nothing.
	 */
	private void checkFileExits(String fldpath ,int index,String name){
		
		if (Utility.isFileExits(fldpath + name)) {
			 String extension = Utility.getExtension(name);
			 String baseName = Utility.stripExtension(name, ".");
			 String numberedName = baseName + "(" + filecount + ")" + extension;
			 filecount++;
			 newname = numberedName;
			 checkFileExits(fldpath, index, numberedName);
		} else if (!newname.equals(""))
		 { renameFile(index, newname); newname = "";
		 filecount = 0; }
	}
	/**
	 * Updates only the in-memory list entry with the new name and a path from Utility.changePath;
	 * it does not touch the file on disk.
	 */
	private void renameFile(int index,String name ){
		 String extension = Utility.getExtension(name);
		 String npath =Utility.changePath(mDataList.get(index).getPath(), name,
		 extension);
		 MediaData mdata =mDataList.get(index) ;
		 mdata.setId(mDataList.get(index).getId());
		 mdata.setName(name);
		 mdata.setPath(npath);
		 mdata.setMime(mDataList.get(index).getMime());
		 mdata.setDate(mDataList.get(index).getDate());
		 mDataList.set(index, mdata);
	}
	 /**
	  * Metadata string stored with the row: key=value pairs joined by ";", with keys taken from
	  * the media store column names.
	  */
	 private String getImageDataToStore(int index) {
		return MediaStore.Images.Media.DISPLAY_NAME + "="+mDataList.get(index).getName()
		 + ";" + MediaStore.Images.Media.DATA + "="+mDataList.get(index).getPath()+ ";"
		 + MediaStore.Images.Media.DATE_TAKEN + "="+mDataList.get(index).getDate()+ ";"
		 + MediaStore.Images.Media.MIME_TYPE + "="+mDataList.get(index).getMime();
	}
	 private String getAudioDataToStore(int index) {
			return MediaStore.Audio.Media.DISPLAY_NAME + "="+mDataList.get(index).getName()
			+ ";" + MediaStore.Audio.Media.DATA + "="+mDataList.get(index).getPath()+ ";"
			 + MediaStore.Audio.Media.MIME_TYPE + "="+mDataList.get(index).getMime();
		}
	 private String getVideoDataToStore(int index) {
			return MediaStore.Video.Media.DISPLAY_NAME + "="+mDataList.get(index).getName()
			+ ";" + MediaStore.Video.Media.DATA + "="+mDataList.get(index).getPath()+ ";"
			 + MediaStore.Video.Media.DATE_TAKEN + "="+mDataList.get(index).getDate()+ ";"
			 + MediaStore.Video.Media.MIME_TYPE + "="+mDataList.get(index).getMime();
		}

	/**
	 * Normal-mode hide for one item: it renames the file in place with AppConstent.EXTENSION
	 * through Utility and, if that succeeds, stores a row with the new path, the original name,
	 * date and mime, and a thumbnail for images and videos. The media store row and the file
	 * itself are not deleted here.
	 */
	private void hideNormalMode(int index, String mediadata) {
		Bitmap thumbdata = null;

		byte[] thumb = null;

		String dataName = mDataList.get(index).getName();
		String dataPath = mDataList.get(index).getPath();
		String datetaken = mDataList.get(index).getDate();
		String mime = mDataList.get(index).getMime();
		String data;

		if (mediadata.equalsIgnoreCase("IMAGE")||mediadata.equalsIgnoreCase("VIDEO")) {
				thumbdata = saveThumNail(
						Integer.parseInt(mDataList.get(index).getId()),
						mediadata);
				if (thumbdata == null) {
					thumbdata = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
				}
		}
	

		// The path the renamed file will have; it is computed before the rename so it can go into
		// the stored row.
		String savePath = Utility.changePath(dataPath, dataName, AppConstent.EXTENSION);

		fileMoved = Utility.renameFile(dataPath, dataName, AppConstent.EXTENSION);

		if (fileMoved && mediadata.equalsIgnoreCase("IMAGE")) {

			thumb = Utility.bitmaptoByteArray(thumbdata);
			data = "_display_name=" + dataName + ";" + "_data="
					+ savePath + ";" + "datetaken=" + datetaken
					+ ";" + "mime_type=" + mime;
			dbh.createImageRow(data, savetype, thumb);

		}

		else if (fileMoved && mediadata.equalsIgnoreCase("AUDIO")) {
			data = "_display_name=" + dataName + ";" + "_data="
					+ savePath + ";" + "mime_type=" + mime;
			dbh.createAudioRow(data, savetype);
		}else if (fileMoved && mediadata.equalsIgnoreCase("VIDEO")) {
			thumb = Utility.bitmaptoByteArray(thumbdata);
			data = "_display_name=" + dataName + ";" + "_data="
					+ savePath + ";" + "datetaken=" + datetaken
					+ ";" + "mime_type=" + mime;
			dbh.createVideoRow(data, savetype,thumb);

		}

	}

	/**
	 * Asks the media store for a micro-size thumbnail of the given id; any error leaves the result
	 * null, which callers replace with the launcher icon.
	 */
	private Bitmap saveThumNail(int id, String mediaType) {
		Bitmap bitmap = null;
		try {
			if (mediaType.equalsIgnoreCase("IMAGE")) {
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
						id, MediaStore.Images.Thumbnails.MICRO_KIND, null);

			} else if (mediaType.equalsIgnoreCase("VIDEO")) {

				bitmap = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(),
						id, MediaStore.Video.Thumbnails.MICRO_KIND, null);

			}

		} catch (Exception e) {

		}

		return bitmap;
	}

	/**
	 * Opens the item by its media store content URI so the system picks a viewer; ask_password is
	 * cleared so coming back does not demand the password.
	 */
	private void showImage(int index) {
		MainMenu.ask_password=false;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mDataList.get(index).getId()));
		startActivity(intent);
	}

	private void playAudio(int index) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mDataList.get(index).getId()));
		startActivity(intent);
	}

	private void playVideo(int index) {
		MainMenu.ask_password=false;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mDataList.get(index).getId()));
		startActivity(intent);
	}

	/**
	 * In file view, and inside an opened folder, a tap opens the item with the viewer that matches
	 * the media type.
	 */
	AdapterView.OnItemClickListener onFileItem = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			MainMenu.ask_password=false;
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				showImage(index);
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				playVideo(index);
			} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				playAudio(index);
			}

		}
	};
	/**
	 * In folder view a tap remembers the bucket and marks a folder as open, so refereshMediaData
	 * loads that bucket's files.
	 */
	AdapterView.OnItemClickListener onFolderItem = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			bucketid = mDataList.get(index).getBucketId();
			isFolderClick = true;
			refereshMediaData();

		}
	};

	/**
	 * The password check runs before ask_password is set back to true, so returns from screens
	 * this activity started, which clear the flag first, skip the prompt, while a later resume
	 * will prompt.
	 */
	@Override
	protected void onResume() {
		checkPasswordPage();
		MainMenu.ask_password=true;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops both loaders' threads and closes the database opened in onCreate.
		thumbNailLoder.stopThread();
		folderThumbnailLoder.stopThread();
		dbh.close();
		super.onDestroy();
	}

	/**
	 * Back inside an opened folder reloads the folder list instead of leaving; super is not called
	 * in that case, so the activity stays open.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		MainMenu.ask_password=false;
		if (viewType.equalsIgnoreCase("folderview")
				&& isFolderClick && keyCode == KeyEvent.KEYCODE_BACK) {

			getGalleryData();

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * Runs on the HideData background thread. Each checked index in chkStatus is hidden from
	 * mDataList in turn, and the progress dialog is advanced before each one. Normal mode hides
	 * single files in file view or an opened folder and whole buckets in the folder list;
	 * encryption mode always hides single files.
	 */
	private void hideData() {
		for (int i = 0; i < chkStatus.length; i++) {
			if (chkStatus[i] == true) {
				myprogress.setProgress(selected);
				selected++;
				if (savetype.equalsIgnoreCase("normal")) {
					if (viewType.equalsIgnoreCase("fileview")
							|| isFolderClick == true) {

						hideNormalMode(i, MEDIA_DATA);

					} else if (viewType.equalsIgnoreCase("folderview")
							&& !isFolderClick) {

						hidefolderData(i);

					}
				} else {
					hideInseneData(i, MEDIA_DATA);
				}

			}
		}
	}

	/**
	 * Normal-mode hide of a whole bucket: it queries every image or video with the bucket id of
	 * the selected folder row and, for each, fetches a thumbnail, renames the file with
	 * AppConstent.EXTENSION and stores a row. Any exception ends the loop with the files done so
	 * far kept; the cursor is always closed.
	 */
	private void hidefolderData(int fldindex) {
		Bitmap thumbdata = null;
		byte[] thumb = null;
		Cursor cursor2dlt = null;
		try {
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

				cursor2dlt = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projectionImage,
						android.provider.MediaStore.Images.Media.BUCKET_ID
								+ " = ?",
						new String[] { mDataList.get(fldindex).getBucketId() }, null);

			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				cursor2dlt = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						projectionVideo,
						android.provider.MediaStore.Images.Media.BUCKET_ID
								+ " = ?",
						new String[] { mDataList.get(fldindex).getBucketId() }, null);
			}
			cursor2dlt.moveToFirst();
			for (int i = 0; i < cursor2dlt.getCount(); i++) {
				String data;
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE")||MEDIA_DATA.equalsIgnoreCase("VIDEO")) {

					thumbdata = saveThumNail(cursor2dlt.getInt(0), MEDIA_DATA);
					if (thumbdata == null) {
						thumbdata = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_launcher);

					}
				}
					// Path 2 and name 1 are read from the cursor by projection position, the same
					// order the list loaders use.
					String savePath = Utility.changePath(
							cursor2dlt.getString(2),
							cursor2dlt.getString(1),
							AppConstent.EXTENSION);
					fileMoved = Utility.renameFile(cursor2dlt.getString(2),
							cursor2dlt.getString(1), AppConstent.EXTENSION);
					
					
				if (fileMoved && MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
					thumb = Utility.bitmaptoByteArray(thumbdata);
					data = "_display_name=" + cursor2dlt.getString(1) + ";"
							+ "_data=" + savePath + ";" + "datetaken="
							+ cursor2dlt.getString(3) + ";" + "mime_type="
							+ cursor2dlt.getString(4);
					dbh.createImageRow(data, savetype, thumb);
				}
				if (fileMoved && MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
					thumb = Utility.bitmaptoByteArray(thumbdata);
					data = "_display_name=" + cursor2dlt.getString(1) + ";"
							+ "_data=" + savePath + ";" + "datetaken="
							+ cursor2dlt.getString(3) + ";" + "mime_type="
							+ cursor2dlt.getString(4);
					dbh.createVideoRow(data, savetype,thumb);
				}

				cursor2dlt.moveToNext();
			}

		} catch (Exception e) {

		}finally {
			if (cursor2dlt != null) {
				cursor2dlt.close();
				cursor2dlt = null;
			}
		}
	}

	/**
	 * Running count of items processed, used as the progress value in hideData.
	 */
	int selected = 0;

	/**
	 * File and folder buttons set the view directly; the switcher toggles between the two. Every
	 * click, even on the button of the current view, ends in a full reload by getGalleryData.
	 */
	View.OnClickListener viewChangListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v == file_view_button) {
				viewType = "fileview";
				file_folder_switcher.setBackgroundResource(R.drawable.slide1);
				file_view_button.setBackgroundResource(R.drawable.file_view_b_sel);
				folder_view_button.setBackgroundResource(R.drawable.folder);
			}

			else if (v == folder_view_button) {
				viewType ="folderview";
				file_folder_switcher.setBackgroundResource(R.drawable.slide_2);
				folder_view_button.setBackgroundResource(R.drawable.folder_b_sel);
				file_view_button.setBackgroundResource(R.drawable.file_view);
			} else if (v == file_folder_switcher) {
				
				if (viewType.equalsIgnoreCase("folderview"))
				{
					viewType = "fileview";
					file_folder_switcher.setBackgroundResource(R.drawable.slide1);
					file_view_button.setBackgroundResource(R.drawable.file_view_b_sel);
					folder_view_button.setBackgroundResource(R.drawable.folder);
				} 
				else if (viewType.equalsIgnoreCase("fileview")) 
				{
					viewType = "folderview";
					file_folder_switcher.setBackgroundResource(R.drawable.slide_2);
					folder_view_button.setBackgroundResource(R.drawable.folder_b_sel);
					file_view_button.setBackgroundResource(R.drawable.file_view);
				}

			}

			getGalleryData();
		}
	};

	/**
	 * Not cancelable by back or by touching outside, so the user waits for the background hide to
	 * finish.
	 */
	private void showProgress() {
		myprogress = new Myprogress(this, R.style.Transparent);
		myprogress.setCancelable(false);
		myprogress.setCanceledOnTouchOutside(false);
		
	}

	/**
	 * Finds and styles the controls: only the button row of the current media type is shown and
	 * highlighted. In encryption mode the file/folder controls and select-all are hidden, so the
	 * screen stays in file view, and the hide label changes.
	 */
	private void init() {
		select_all_text = (TextView) findViewById(R.id.selectall_text);
		select_all_text.setText(" Select\n   All");
		image_text = (TextView) findViewById(R.id.image_text);
		audio_text = (TextView) findViewById(R.id.audio_text);
		video_text = (TextView) findViewById(R.id.video_text);

		root_layout = (RelativeLayout) findViewById(R.id.root_layout);
		root_layout.setBackgroundResource(R.drawable.back_bg);

		image_button_layout = (LinearLayout) findViewById(R.id.image_button_layout);
		audio_button_layout = (LinearLayout) findViewById(R.id.audio_button_layout);
		video_button_layout = (LinearLayout) findViewById(R.id.video_button_layout);

		image_button_layout.setVisibility(View.GONE);
		audio_button_layout.setVisibility(View.GONE);
		video_button_layout.setVisibility(View.GONE);

		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			THUMB_TYPE = "Image";
			Button b = (Button) findViewById(R.id.image_button);
			b.setBackgroundResource(R.drawable.image_b_sel);
			image_button_layout.setVisibility(View.VISIBLE);
			image_text.setTextColor(getResources().getColor(R.color.solid_green));
			
		} 
		else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) 
		{

			THUMB_TYPE = "Video";
			Button b1 = (Button) findViewById(R.id.video_button);
			b1.setBackgroundResource(R.drawable.video_b_sel);
			video_button_layout.setVisibility(View.VISIBLE);
			video_text.setTextColor(getResources().getColor(R.color.solid_green));
		} 
		else if (MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			THUMB_TYPE = "Audio";
		}

		file_folder_switcher = (Button) findViewById(R.id.file_folder_switcher);

		normal_insene_layout = (LinearLayout) findViewById(R.id.normal_insene_layout);
		normal_insene_layout.setVisibility(View.GONE);

		select_all = (CheckBox) findViewById(R.id.Button_select_all);
		select_all.setOnClickListener(selectAll);
		// When the gallery bundle is enabled, select-all is turned off.
		if (dataHandler.isGalleryBundleEnable(GalleryLoderActivity.this)) {
			select_all.setEnabled(false);
		} else {
			select_all.setEnabled(true);
		}

		normal_to_insane = (Button) findViewById(R.id.nomal_to_insene);
		normal_to_insane.setVisibility(View.GONE);

		hide_unhide_text = (TextView) findViewById(R.id.hide_unhide_text);
		hide_unhide_text.setOnClickListener(hide_button_click);
		hide_unhide_text.setText(R.string.hide_button_text);
		select_all_text.setVisibility(View.VISIBLE);

		if (savetype.equalsIgnoreCase("encryption")) {
			((LinearLayout) findViewById(R.id.linearLayout4))
					.setVisibility(View.GONE);
			file_layout =(LinearLayout) findViewById(R.id.file_button_layout);
			folder_layout=(LinearLayout) findViewById(R.id.folder_button_layout);
			file_layout.setVisibility(View.INVISIBLE);
			folder_layout.setVisibility(View.INVISIBLE);
			file_folder_switcher.setVisibility(View.INVISIBLE);	
			hide_unhide_text.setText(R.string.hidetext);
			select_all.setVisibility(View.GONE);
			select_all_text.setVisibility(View.GONE);
		}

		file_view_button = (Button) findViewById(R.id.file_button);
		file_view_button.setBackgroundResource(R.drawable.file_view_b_sel);
		
		folder_view_button = (Button) findViewById(R.id.folder_button);
		
		file_view_button.setOnClickListener(viewChangListner);
		folder_view_button.setOnClickListener(viewChangListner);
		file_folder_switcher.setOnClickListener(viewChangListner);

	}

	/**
	 * Checks or unchecks every entry of chkStatus and tells the adapter the new selection count,
	 * for example "12/12" with count 12 or "0/12" with count 0. With no check array yet the box is
	 * simply unchecked again.
	 */
	View.OnClickListener selectAll = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			if (chkStatus !=null) {
				// Is the view now checked?

				if (cb.isChecked()) {
					for (int i = 0; i < chkStatus.length; i++) {
						chkStatus[i] = true;
					}
					count_text_gallery.setText(""+mDataList.size()+"/"+mDataList.size());
					select_all_text.setText(" UnSelect\n   All");
					mAdopterView.setSelected(mDataList.size());
				} 
				else 
				{
					for (int i = 0; i < chkStatus.length; i++) {
						chkStatus[i] = false;
					}
					count_text_gallery.setText("0"+"/"+mDataList.size());
					select_all_text.setText(" Select\n   All");
					mAdopterView.setSelected(0);
				}
				mAdopterView.notifyDataSetChanged();
			} else {
				cb.setChecked(false);
			}
		}
	};

	/**
	 * Starts HideData if something is selected, subject to limits. With the gallery bundle
	 * enabled, normal mode blocks more than 5 videos or 15 images counting rows already hidden in
	 * normal mode, and encryption mode is refused. Without the bundle, a purchase or normal mode
	 * hides with no limit, while encryption allows at most 5 images or 1 video, counting rows
	 * already hidden that way. Audio has no limit in any branch.
	 */
	View.OnClickListener hide_button_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mAdopterView.getSelected() > 0) 
			{
				if (dataHandler.isGalleryBundleEnable(GalleryLoderActivity.this))
				 {
					if (savetype.equalsIgnoreCase("normal")) 
					{
						// For example, 3 selected videos with 3 normal video rows already stored
						// give 6, which is over 5, so the toast is shown and nothing is hidden.
						if(MEDIA_DATA.equalsIgnoreCase("VIDEO")&&(getNormalVideohideData(mAdopterView.getSelected())>5))
						{
							Toast.makeText(GalleryLoderActivity.this, "Cannot hide more than 5 files at a time. " , Toast.LENGTH_LONG).show();
						}
						
						else if(MEDIA_DATA.equalsIgnoreCase("IMAGE")&&(getNormalImagehideData(mAdopterView.getSelected())>15))
						{
							Toast.makeText(GalleryLoderActivity.this, "Cannot hide more than 15 files at a time. " , Toast.LENGTH_LONG).show();
						}
						else
						{
						action = "hide";
						new HideData().execute();
						}
					}
					if (savetype.equalsIgnoreCase("encryption")) {
						Toast.makeText(GalleryLoderActivity.this,
								" Cannot use insane mode. ",
								Toast.LENGTH_LONG).show();

					}
				}
				else {
					boolean purchased = dataHandler.purchasedGallery(getApplicationContext());
					if(purchased)
					{
						System.out.println("BLOCK 1");
						action="hide";
						new HideData().execute();
					}
					else
					{
					System.out.println("BLOCK 2");
					if (savetype.equalsIgnoreCase("normal")) {
							action = "hide";
							new HideData().execute();
					} 
					else if (savetype.equalsIgnoreCase("encryption")) 
					{
						if(MEDIA_DATA.equalsIgnoreCase("IMAGE")&& (getImagehideData(mAdopterView.getSelected())>5))
						{
							Toast.makeText(GalleryLoderActivity.this, "Cannot hide more than 5 files at a time. ", Toast.LENGTH_LONG).show();
						}
						
						else if(MEDIA_DATA.equalsIgnoreCase("VIDEO")&&(getInsaneVideohideData(mAdopterView.getSelected())>1))
						{
							Toast.makeText(GalleryLoderActivity.this, "Cannot hide more than 1 file at a time. ", Toast.LENGTH_LONG).show();
						}
						else
						{
							action = "hide";
							new HideData().execute();
						}
						
						
								} }
						}

			} else {
				Toast.makeText(GalleryLoderActivity.this, "Please select some data."
						, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Returns the given selection count plus the number of stored video rows saved as "normal";
	 * the parameter hides the field of the same name.
	 */
	public int getNormalVideohideData(int selected){
		List<Row> hide_data = dbh.fetchAllVideoRows();
		for (int i = 0; i < hide_data.size(); i++) {
			Row r = hide_data.get(i);
			if (r.saveType.equalsIgnoreCase("normal")) { 
				selected=selected+1;
			}
		}
		return selected;
	}
	public int getInsaneVideohideData(int selected){
		List<Row> hide_data = dbh.fetchAllVideoRows();
		for (int i = 0; i < hide_data.size(); i++) {
			Row r = hide_data.get(i);
			if (r.saveType.equalsIgnoreCase("encryption")) {
				selected=selected+1;
			}
		}
		return selected;
	}
	/**
	 * Same sum for images, counting stored rows saved as "encryption"; it is used for the
	 * encryption limit of 5.
	 */
	public int getImagehideData( int selected)
	{
		int sel=selected;
		List<Row> hide_data = dbh.fetchAllImageRows();
		for (int i = 0; i < hide_data.size(); i++) {
			Row r = hide_data.get(i);
			if (r.saveType.equalsIgnoreCase("encryption")) {
				sel = sel + 1;
			}
		}
		return sel;
	}
	public int getNormalImagehideData( int selected)
	{
		int sel = selected;
		List<Row> hide_data = dbh.fetchAllImageRows();
		for (int i = 0; i < hide_data.size(); i++) {
			Row r = hide_data.get(i);
			if (r.saveType.equalsIgnoreCase("normal")) {
				sel = sel + 1;
			}
		}
		return sel;
	}

	/**
	 * onPreExecute sizes and shows the progress dialog on the UI thread, doInBackground does the
	 * hiding off it, and onPostExecute dismisses the dialog and shows the result prompt.
	 */
	class HideData extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			hideData();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myprogress.setMax(mAdopterView.getSelected());
			myprogress.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			myprogress.dismiss();
			// Taken from the adapter's selection count after the work ends; hidePrompt reports
			// this number as the count hidden.
			int MAX = mAdopterView.getSelected(); // number of file need to hide
			// A media-mounted broadcast for the external storage root is sent after the files have
			// been moved or renamed.
			Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory()));
			sendBroadcast(intent);
			action = "hide1";
			MainMenu.ask_password=false;
			hidePrompt(MAX);
		}

	}

	/**
	 * Picks singular or plural text by media type; a count of 0 shows no prompt, so the activity
	 * then stays open.
	 */
	private void hidePrompt(int MAX) {
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			if (MAX == 1) {
				showPrompt(GalleryLoderActivity.this, MAX + " " + "Photo hidden successfully.");
			} else if (MAX > 1) {
				showPrompt(GalleryLoderActivity.this, MAX + " "+ "Photos hidden successfully.");
			}
		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			if (MAX == 1) {
				showPrompt(GalleryLoderActivity.this, MAX + " " + "Video hidden successfully.");
			} else if (MAX > 1) {
				showPrompt(GalleryLoderActivity.this, MAX + " "+ "Videos hidden successfully.");
			}
		} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			if (MAX == 1) {
				showPrompt(GalleryLoderActivity.this, MAX + " " + "audio hidden successfully.");
			} else if (MAX > 1) {
				showPrompt(GalleryLoderActivity.this, MAX + " "+ "audios hidden successfully.");
			}
		}

	}

	/**
	 * Opens the password page only when ask_password is true and the lock service says a dialog
	 * should be shown.
	 */
	public void checkPasswordPage() 
	{
		if((MainMenu.ask_password &&lockservice.show_password_dialog(getApplicationContext())))
		{
			Intent tent =new Intent(getApplicationContext(), V2_Password_Page.class);
			startActivity(tent);
		}
	}
	
	/**
	 * Modal note whose OK button dismisses it and finishes this activity, so a completed hide
	 * returns to the previous screen.
	 */
	private void showPrompt(Context context, String msg) 
	{
		AlertDialog prompt = new AlertDialog.Builder(context).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("OK" , new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
				finish();
			}
		});
		prompt.show();
	}	

}
