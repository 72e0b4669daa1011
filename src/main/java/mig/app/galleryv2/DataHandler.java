/*
 * Persists the app's lock settings: PINs, patterns, recovery hint and mail, lock-mode flags,
 * purchase flags and one-time UI flags. Each setter writes its value to a SharedPreferences file
 * named after its key. Many setters also mirror the value as text into a per-setting file under
 * hidden folders of the device data directory, and that file is kept encrypted between calls. For
 * mirrored settings, most getters read the file first and fall back to SharedPreferences only when
 * the file read yields "no data"; the other getters read SharedPreferences alone. The only state
 * shared across calls is the static path strings and the single encrypter, since the
 * SharedPreferences fields just hold the last handle a method fetched.
 */
package mig.app.galleryv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.engine.EngineIO;
import android.os.Environment;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import mig.gallerloder.DesEncrypter;

/**
 * Instances hold no setting values themselves: every accessor takes a Context and reopens its
 * preferences file, so any two DataHandler objects see the same stored values.
 */
public class DataHandler {
	public int TRAIL_TIME = 15;
	public int TRAIL_GOOGLE_VOICE = 15;
	public int TRAIL_DOUBLE_DOOR = 15;
	public int TRAIL_STEALTH_MODE = 15;
	public int TRAIL_SETTINGS_LOCK = 15;

	/**
	 * Shared by all instances; setSecurity and getSecutiry both go through it, always passing
	 * dumypath as the second path.
	 */
	private static DesEncrypter desEncrypter = new DesEncrypter();
	/**
	 * Root folder for the mirrored files, fixed when the class loads. The three subfolders below
	 * use the same prefix plus a dot-prefixed name. Nothing in this class creates these folders,
	 * so FileOutputStream fails on every mirrored write until they exist.
	 */
	public static String passfolderpath = Environment
			.getDataDirectory().getAbsolutePath() + "/data/mig.app.gallery_pro"
			+ "/." + "MigSecure" + "/";
	public static String passfolder_primary = Environment
			.getDataDirectory().getAbsolutePath() + "/data/mig.app.gallery_pro"
			+ "/." + "MigSecure" + "/." + "PRIMARY";
	public static String passfolder_secondary = Environment
			.getDataDirectory().getAbsolutePath() + "/data/mig.app.gallery_pro"
			+ "/." + "MigSecure" + "/." + "SECONDARY";
	public static String passfolder_other = Environment
			.getDataDirectory().getAbsolutePath() + "/data/mig.app.gallery_pro"
			+ "/." + "MigSecure" + "/." + "OTHER";
	/**
	 * Each path names one mirrored setting, and the file holds the same text the matching setter
	 * put into SharedPreferences.
	 */
	public static String primary_pin_path = passfolder_primary + "/"
			+ "primary_pin";
	public static String primary_pattern_path = passfolder_primary + "/"
			+ "primary_pattern";
	public static String primary_gv_path = passfolder_primary + "/"
			+ "primary_gv";
	public static String primary_hint_qn_path = passfolder_primary + "/"
			+ "primary_hint_qn";
	public static String primary_hint_ans_path = passfolder_primary + "/"
			+ "primary_hint_ans";
	public static String primary_email_path = passfolder_primary + "/"
			+ "primary_email";

	public static String secondary_pin_path = passfolder_secondary + "/"
			+ "secondary_pin";
	public static String secondary_pattern_path = passfolder_secondary + "/"
			+ "secondary_pattern";

	/**
	 * Not every file written under this folder is read back: the vibrator, stealth,
	 * complete-protection and double-door flag getters consult SharedPreferences only.
	 */
	public static String others_user_auto_lock_time = passfolder_other + "/"
			+ "user_auto_lock_time";
	public static String others_last_locked_time = passfolder_other + "/"
			+ "last_locked_time";
	public static String others_user_activate = passfolder_other + "/"
			+ "user_activate";
	public static String others_password_vibrator = passfolder_other + "/"
			+ "password_vibrator";
	public static String others_adv_is_setting_lock = passfolder_other + "/"
			+ "adv_is_setting_lock";
	public static String others_adv_is_stealth_mode = passfolder_other + "/"
			+ "adv_is_stealth_mode";
	public static String others_adv_is_com_prot = passfolder_other + "/"
			+ "adv_is_com_prot";
	public static String others_adv_is_dd = passfolder_other + "/"
			+ "adv_adv_is_dd";
	public static String others_double_door = passfolder_other + "/"
			+ "double_door";
	public static String others_user_default_lock = passfolder_other + "/"
			+ "user_default_lock";
	public static String others_user_login_succesfully = passfolder_other + "/"
			+ "user_login_succesfully";
	public static String others_purchase_apps_lock = passfolder_other + "/"
			+ "purchase_apps_lock";
	public static String others_lock_puchased = passfolder_other + "/"
			+ "purchase_lock_lock";
	public static String others_mode_puchased = passfolder_other + "/"
			+ "purchase_mode_lock";
	public static String others_gallery_puchased = passfolder_other + "/"
			+ "purchase_gallery_lock";
	public static String others_app_shared = passfolder_other + "/"
			+ "app_shared";

	public static String others_normal_purchased = passfolder_other + "/"
			+ "normal_purchased";

	/**
	 * Scratch path handed to the encrypter next to the target file. passfolderpath already ends in
	 * "/", so this string has a doubled separator, which java.io.File collapses.
	 */
	private static final String dumypath = passfolderpath + "/"
			+ "DUMY_FILE_NAME";
	Context ctx;
	/**
	 * Each field caches only the last handle a method fetched. Every method reassigns its field
	 * before use, so no method depends on another having run first.
	 */
	SharedPreferences user_primary_pin;
	SharedPreferences user_primary_pattern;
	SharedPreferences user_primary_gv;
	SharedPreferences user_auto_lock_time;
	SharedPreferences user_activate;
	SharedPreferences last_locked_time;
	SharedPreferences user_default_lock;
	SharedPreferences adv_is_setting_lock;
	SharedPreferences adv_is_dd;
	SharedPreferences adv_is_stealth_mode;
	SharedPreferences adv_is_com_prot;
	SharedPreferences password_vibrator;
	SharedPreferences purchase_apps_lock;
	SharedPreferences lock_puchased;
	SharedPreferences modes_puchased;
	SharedPreferences gallery_puchased;
	SharedPreferences normal_mode_purchased;
	SharedPreferences user_primary_hint_question;
	SharedPreferences user_primary_hint_answer;
	SharedPreferences user_primary_mail;
	SharedPreferences user_login_succesfully;
	SharedPreferences double_door;
	SharedPreferences user_secondary_pin;
	SharedPreferences user_secondary_pattern;
	SharedPreferences app_shared;
	SharedPreferences is_trail_expired;
	SharedPreferences shown_1;
	SharedPreferences shown_2;
	SharedPreferences shown_3;
	SharedPreferences shown_4;
	SharedPreferences shown_6;
	SharedPreferences show_wc;
	SharedPreferences show_again;
	SharedPreferences default_mode;
	SharedPreferences data_cleaned;
	SharedPreferences app_running_state;
	SharedPreferences limited_check;
	SharedPreferences prompt_show;
	SharedPreferences tc_accepted;

	public DataHandler(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * The preferences copy is committed synchronously before the file is written. If the file step
	 * fails, preferences hold the new PIN, but a readable older file value still wins in
	 * getPrimaryPIN.
	 */
	public void setPrimaryPIN(Context context, String pin) {
		user_primary_pin = context.getSharedPreferences("primary_pin",
				Context.MODE_PRIVATE);
		Editor editor = user_primary_pin.edit();
		editor.putString("primary_pin", pin);
		editor.commit();
		setDataInFile(primary_pin_path, pin);
	}

	/**
	 * The file value wins unless it equals "no data", ignoring case. A successful path calls
	 * getSecutiry three times, each a full decrypt-read-encrypt cycle. Example: a file holding
	 * "1234" returns "1234". A failed read yields "no data", so the "primary_pin" preference is
	 * returned instead, or "no data" if it was never stored.
	 */
	public String getPrimaryPIN(Context context) {
		String result = "";
		if (!getSecutiry(primary_pin_path).equalsIgnoreCase("no data")
				&& getSecutiry(primary_pin_path) != null) {
			result = getSecutiry(primary_pin_path);
		} else {
			user_primary_pin = context.getSharedPreferences("primary_pin",
					Context.MODE_PRIVATE);
			result = user_primary_pin.getString("primary_pin", "no data");
		}
		return result;
	}

	/**
	 * Same two-step write as setPrimaryPIN, into the secondary folder and the "secondary_pin"
	 * preferences file.
	 */
	public void setSecondaryPIN(Context context, String pin) {
		user_secondary_pin = context.getSharedPreferences("secondary_pin",
				Context.MODE_PRIVATE);
		Editor editor = user_secondary_pin.edit();
		editor.putString("secondary_pin", pin);
		editor.commit();
		setDataInFile(secondary_pin_path, pin);
	}

	/**
	 * Same lookup order as getPrimaryPIN, against the secondary PIN file and the "secondary_pin"
	 * key.
	 */
	public String getSecondaryPIN(Context context) {
		String result = "";
		if (!getSecutiry(secondary_pin_path).equalsIgnoreCase("no data")
				&& getSecutiry(secondary_pin_path) != null) {
			result = getSecutiry(secondary_pin_path);
		} else {
			user_secondary_pin = context.getSharedPreferences("secondary_pin",
					Context.MODE_PRIVATE);
			result = user_secondary_pin.getString("secondary_pin", "no data");
		}
		return result;
	}

	/**
	 * Writes the pattern string to preferences and then to the secondary pattern file.
	 */
	public void setSecondaryPattern(Context context, String password) {
		user_secondary_pattern = context.getSharedPreferences(
				"secondary_pattern", Context.MODE_PRIVATE);
		Editor editor = user_secondary_pattern.edit();
		editor.putString("secondary_pattern", password);
		editor.commit();
		setDataInFile(secondary_pattern_path, password);
	}

	/**
	 * File first, then the "secondary_pattern" preference, with "no data" as the final default.
	 */
	public String getSecondaryPattern(Context context) {
		String result = "";
		if (!getSecutiry(secondary_pattern_path).equalsIgnoreCase("no data")
				&& getSecutiry(secondary_pattern_path) != null) {
			result = getSecutiry(secondary_pattern_path);
		} else {
			user_secondary_pattern = context.getSharedPreferences(
					"secondary_pattern", Context.MODE_PRIVATE);
			result = user_secondary_pattern.getString("secondary_pattern",
					"no data");
		}
		return result;
	}

	/**
	 * Same write order as the PIN setters; the pattern is stored as the given string, unchanged.
	 */
	public void setPrimaryPattern(Context context, String password) {
		user_primary_pattern = context.getSharedPreferences("primary_pattern",
				Context.MODE_PRIVATE);
		Editor editor = user_primary_pattern.edit();
		editor.putString("primary_pattern", password);
		editor.commit();
		setDataInFile(primary_pattern_path, password);
	}

	/**
	 * File value unless it reads as "no data", otherwise the "primary_pattern" preference.
	 */
	public String getPrimaryPattern(Context context) {
		String result = "";
		if (!getSecutiry(primary_pattern_path).equalsIgnoreCase("no data")
				&& getSecutiry(primary_pattern_path) != null) {
			result = getSecutiry(primary_pattern_path);
		} else {
			user_primary_pattern = context.getSharedPreferences(
					"primary_pattern", Context.MODE_PRIVATE);
			result = user_primary_pattern.getString("primary_pattern",
					"no data");
		}
		return result;
	}

	/**
	 * Stored under the "primary_gv" preferences file and key, and mirrored to primary_gv_path.
	 */
	public void setPrimaryGV(Context context, String pin) {
		user_primary_gv = context.getSharedPreferences("primary_gv",
				Context.MODE_PRIVATE);
		Editor editor = user_primary_gv.edit();
		editor.putString("primary_gv", pin);
		editor.commit();
		setDataInFile(primary_gv_path, pin);
	}

	/**
	 * Same file-then-preferences lookup as the other string getters.
	 */
	public String getPrimaryGV(Context context) {
		String result = "";

		if (!getSecutiry(primary_gv_path).equalsIgnoreCase("no data")
				&& getSecutiry(primary_gv_path) != null) {
			result = getSecutiry(primary_gv_path);
		} else {
			user_primary_gv = context.getSharedPreferences("primary_gv",
					Context.MODE_PRIVATE);

			result = user_primary_gv.getString("primary_gv", "no data");
		}
		return result;
	}

	/**
	 * The preferences name "primary_hint" and the file name "primary_hint_qn" differ, so a rename
	 * must keep the setter and getHintQuestion using the same pair.
	 */
	public void setHintQuestion(Context context, String hint) {
		user_primary_hint_question = context.getSharedPreferences(
				"primary_hint", Context.MODE_PRIVATE);
		Editor editor = user_primary_hint_question.edit();
		editor.putString("primary_hint", hint);
		editor.commit();
		setDataInFile(primary_hint_qn_path, hint);
	}

	/**
	 * File first, then the "primary_hint" preference, defaulting to "no data".
	 */
	public String getHintQuestion(Context context) {
		String result = "";
		if (!getSecutiry(primary_hint_qn_path).equalsIgnoreCase("no data")
				&& getSecutiry(primary_hint_qn_path) != null) {
			result = getSecutiry(primary_hint_qn_path);
		} else {
			user_primary_hint_question = context.getSharedPreferences(
					"primary_hint", Context.MODE_PRIVATE);
			result = user_primary_hint_question.getString("primary_hint",
					"no data");
		}

		return result;
	}

	/**
	 * Preferences use "primary_ans" while the file is primary_hint_ans_path; getHintAnswer reads
	 * the same pair.
	 */
	public void setHintAnswer(Context context, String ans) {
		user_primary_hint_answer = context.getSharedPreferences("primary_ans",
				Context.MODE_PRIVATE);
		Editor editor = user_primary_hint_answer.edit();
		editor.putString("primary_ans", ans);
		editor.commit();
		setDataInFile(primary_hint_ans_path, ans);
	}

	/**
	 * Same lookup order: file, then the "primary_ans" preference.
	 */
	public String getHintAnswer(Context context) {
		String result = "";
		if (!getSecutiry(primary_hint_ans_path).equalsIgnoreCase("no data")
				&& getSecutiry(primary_hint_ans_path) != null) {
			result = getSecutiry(primary_hint_ans_path);
		} else {
			user_primary_hint_answer = context.getSharedPreferences(
					"primary_ans", Context.MODE_PRIVATE);
			result = user_primary_hint_answer.getString("primary_ans",
					"no data");
		}

		return result;
	}

	/**
	 * Stored under "mail_id" in preferences and mirrored to primary_email_path.
	 */
	public void setMailId(Context context, String mail) {
		user_primary_mail = context.getSharedPreferences("mail_id",
				Context.MODE_PRIVATE);
		Editor editor = user_primary_mail.edit();
		editor.putString("mail_id", mail);
		editor.commit();
		setDataInFile(primary_email_path, mail);
	}

	/**
	 * Starts at "no data" so that value is returned when neither store has a mail. The catch
	 * branch falls back to the same preference read as the else branch.
	 */
	public String getMailId(Context context) {
		String homeMail = "no data";
		if (!getSecutiry(primary_email_path).equalsIgnoreCase("no data")
				&& getSecutiry(primary_email_path) != null) {
			try {
				homeMail = getSecutiry(primary_email_path);
			} catch (Exception e) {
				user_primary_mail = context.getSharedPreferences("mail_id",
						Context.MODE_PRIVATE);
				homeMail = user_primary_mail.getString("mail_id", "no data");
			}
		} else {
			user_primary_mail = context.getSharedPreferences("mail_id",
					Context.MODE_PRIVATE);
			homeMail = user_primary_mail.getString("mail_id", "no data");
		}
		return homeMail;
	}

	/**
	 * Mirrored to the Other folder rather than Primary.
	 */
	public void setDefaultLock(Context context, String defaultLock) {
		user_default_lock = context.getSharedPreferences("default_lock",
				Context.MODE_PRIVATE);
		Editor editor = user_default_lock.edit();
		editor.putString("default_lock", defaultLock);
		editor.commit();
		setDataInFile(others_user_default_lock, defaultLock);
	}

	/**
	 * File first, then the "default_lock" preference, with "no data" as the default.
	 */
	public String getDefaultLock(Context context) {
		String result = "";
		if (!getSecutiry(others_user_default_lock).equalsIgnoreCase("no data")
				&& getSecutiry(others_user_default_lock) != null) {
			result = getSecutiry(others_user_default_lock);
		} else {
			user_default_lock = context.getSharedPreferences("default_lock",
					Context.MODE_PRIVATE);
			result = user_default_lock.getString("default_lock", "no data");
		}
		return result;
	}

	/**
	 * Preferences only, with no file mirror. The value is also printed to standard output.
	 */
	public void setAutoLockTime(Context context, int time) {
		System.out.println("Auto lock set " + time);
		user_auto_lock_time = context.getSharedPreferences("auto_lock",
				Context.MODE_PRIVATE);
		Editor editor = user_auto_lock_time.edit();
		editor.putInt("auto_lock", time);
		editor.commit();

	}

	/**
	 * Returns 0 when never stored. The key is read twice, once for the log line and once for the
	 * result.
	 */
	public int getAutoLockTime(Context context) {
		user_auto_lock_time = context.getSharedPreferences("auto_lock",
				Context.MODE_PRIVATE);

		System.out.println("Auto lock get "
				+ user_auto_lock_time.getInt("auto_lock", 0));

		return user_auto_lock_time.getInt("auto_lock", 0);
	}

	/**
	 * Preferences only, kept under the "auto_lock_interval" name.
	 */
	public void setAutoLockTimeInterval(Context context, long val) {
		last_locked_time = context.getSharedPreferences("auto_lock_interval",
				Context.MODE_PRIVATE);
		Editor editor = last_locked_time.edit();
		editor.putLong("auto_lock_interval", val);
		editor.commit();

	}

	/**
	 * Returns 0 when never stored.
	 */
	public long getAutoLockTimeInterval(Context context) {
		last_locked_time = context.getSharedPreferences("auto_lock_interval",
				Context.MODE_PRIVATE);
		return last_locked_time.getLong("auto_lock_interval", 0);
	}

	/**
	 * The boolean is mirrored as its string form, "true" or "false".
	 */
	public void setActivateState(Context ctx, boolean val) {
		user_activate = ctx.getSharedPreferences("active",
				Context.MODE_PRIVATE);
		Editor editor = user_activate.edit();
		editor.putBoolean("active", val);
		editor.commit();
		setDataInFile(others_user_activate, val + "");

	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case. Any other file text,
	 * e.g. "yes", yields false without consulting preferences.
	 */
	public boolean getActivateState(Context context) {
		boolean result = false;

		if (!getSecutiry(others_user_activate).equalsIgnoreCase("no data")
				&& getSecutiry(others_user_activate) != null) {
			result = Boolean.parseBoolean(getSecutiry(others_user_activate));
		} else {
			user_activate = context.getSharedPreferences("active",
					Context.MODE_PRIVATE);
			result = user_activate.getBoolean("active", false);
		}

		return result;
	}

	/**
	 * Mirrored to file, but getVibrator reads preferences only.
	 */
	public void setVibrator(Context ctx, boolean val) {
		password_vibrator = ctx.getSharedPreferences("vibrator",
				Context.MODE_PRIVATE);
		Editor editor = password_vibrator.edit();
		editor.putBoolean("vibrator", val);
		editor.commit();
		setDataInFile(others_password_vibrator, val + "");
	}

	/**
	 * Defaults to true when never stored; the mirrored file is not consulted.
	 */
	public boolean getVibrator(Context context) {
		password_vibrator = context.getSharedPreferences("vibrator",
				Context.MODE_PRIVATE);
		return password_vibrator.getBoolean("vibrator", true);
	}

	/**
	 * Same boolean mirroring as setActivateState, under the "adv_set" preferences key.
	 */
	public void setIsSettingLock(Context ctx, boolean val) {
		adv_is_setting_lock = ctx.getSharedPreferences("adv_set",
				Context.MODE_PRIVATE);
		Editor editor = adv_is_setting_lock.edit();
		editor.putBoolean("adv_set", val);
		editor.commit();
		setDataInFile(others_adv_is_setting_lock, val + "");
	}

	/**
	 * When the file holds anything but "no data", its text decides the result through
	 * parseBoolean, and preferences are skipped.
	 */
	public boolean getIsSettingLock(Context context) {
		boolean result = false;
		if (!getSecutiry(others_adv_is_setting_lock).equalsIgnoreCase(
				"no data")
				&& getSecutiry(others_adv_is_setting_lock) != null) {
			try {
				result = Boolean
						.parseBoolean(getSecutiry(others_adv_is_setting_lock));
			} catch (Exception e) {
			}

		} else {
			adv_is_setting_lock = context.getSharedPreferences("adv_set",
					Context.MODE_PRIVATE);
			result = adv_is_setting_lock.getBoolean("adv_set", false);
		}
		return result;

	}

	/**
	 * Mirrored to file, while getIsStealthMode reads only the "adv_stealth" preference.
	 */
	public void setIsStealthMode(Context ctx, boolean val) {
		adv_is_stealth_mode = ctx.getSharedPreferences("adv_stealth",
				Context.MODE_PRIVATE);
		Editor editor = adv_is_stealth_mode.edit();
		editor.putBoolean("adv_stealth", val);
		editor.commit();
		setDataInFile(others_adv_is_stealth_mode, val + "");
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean getIsStealthMode(Context context) {
		adv_is_stealth_mode = context.getSharedPreferences("adv_stealth",
				Context.MODE_PRIVATE);
		return adv_is_stealth_mode.getBoolean("adv_stealth", false);
	}

	/**
	 * Mirrored to file, while the getter reads only preferences.
	 */
	public void setIsCompleteProtection(Context ctx, boolean val) {
		adv_is_com_prot = ctx.getSharedPreferences("adv_comp_pro",
				Context.MODE_PRIVATE);
		Editor editor = adv_is_com_prot.edit();
		editor.putBoolean("adv_comp_pro", val);
		editor.commit();
		setDataInFile(others_adv_is_com_prot, val + "");
	}

	/**
	 * Defaults to true when never stored, unlike most flags here.
	 */
	public boolean getIsCompleteProtection(Context context) {
		adv_is_com_prot = context.getSharedPreferences("adv_comp_pro",
				Context.MODE_PRIVATE);

		return adv_is_com_prot.getBoolean("adv_comp_pro", true);
	}

	/**
	 * Same boolean mirroring under the "is_login" preferences key.
	 */
	public void setIsLogined(Context ctx, boolean val) {
		user_login_succesfully = ctx.getSharedPreferences("is_login",
				Context.MODE_PRIVATE);
		Editor editor = user_login_succesfully.edit();
		editor.putBoolean("is_login", val);
		editor.commit();
		setDataInFile(others_user_login_succesfully, val + "");

	}

	/**
	 * File text decides via parseBoolean unless it reads "no data"; otherwise the preference,
	 * defaulting to false.
	 */
	public boolean getIsLogined(Context context) {

		boolean result = false;
		if (!getSecutiry(others_user_login_succesfully).equalsIgnoreCase(
				"no data")
				&& getSecutiry(others_user_login_succesfully) != null) {
			result = Boolean
					.parseBoolean(getSecutiry(others_user_login_succesfully));
		} else {
			user_login_succesfully = context.getSharedPreferences("is_login",
					Context.MODE_PRIVATE);
			result = user_login_succesfully.getBoolean("is_login", false);
		}
		return result;
	}

	/**
	 * pin + "" turns a null pin into the text "null" for the file, while putString with null
	 * removes the preferences key. getDoubleDoor would then return "null" from the file.
	 */
	public void setDoubdleDoor(Context ctx, String pin) {
		double_door = ctx.getSharedPreferences("double_door",
				Context.MODE_PRIVATE);
		Editor editor = double_door.edit();
		editor.putString("double_door", pin);
		editor.commit();
		setDataInFile(others_double_door, pin + "");
	}

	/**
	 * File first, then the "double_door" preference, with "no data" as the default.
	 */
	public String getDoubleDoor(Context context) {
		String result = "";
		if (!getSecutiry(others_double_door).equalsIgnoreCase("no data")
				&& getSecutiry(others_double_door) != null) {
			result = getSecutiry(others_double_door);
		} else {
			double_door = context.getSharedPreferences("double_door",
					Context.MODE_PRIVATE);
			result = double_door.getString("double_door", "no data");
		}
		return result;
	}

	/**
	 * Flag mirrored to file, but getIsDoubleDoor reads only the "adv_dd" preference.
	 */
	public void setIsDoubleDoor(Context ctx, boolean val) {
		adv_is_dd = ctx.getSharedPreferences("adv_dd",
				Context.MODE_PRIVATE);
		Editor editor = adv_is_dd.edit();
		editor.putBoolean("adv_dd", val);
		editor.commit();
		setDataInFile(others_adv_is_dd, val + "");
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean getIsDoubleDoor(Context context) {
		adv_is_dd = context.getSharedPreferences("adv_dd",
				Context.MODE_PRIVATE);
		return adv_is_dd.getBoolean("adv_dd", false);
	}

	/**
	 * Same boolean mirroring as the other purchase flags.
	 */
	public void setNormalPurchased(Context ctx, boolean val) {
		normal_mode_purchased = ctx.getSharedPreferences(
				"normal_mode_purchased", Context.MODE_PRIVATE);
		Editor editor = normal_mode_purchased.edit();
		editor.putBoolean("normal_mode_purchased", val);
		editor.commit();
		setDataInFile(others_normal_purchased, val + "");
	}

	/**
	 * File text decides via parseBoolean unless it reads "no data"; otherwise the
	 * "normal_mode_purchased" preference, defaulting to false.
	 */
	public boolean getNormalPurchased(Context context) {
		boolean result = false;
		if (!getSecutiry(others_normal_purchased).equalsIgnoreCase("no data")
				&& getSecutiry(others_normal_purchased) != null) {
			result = Boolean
					.parseBoolean(getSecutiry(others_normal_purchased));
		} else {
			normal_mode_purchased = context.getSharedPreferences(
					"normal_mode_purchased", Context.MODE_PRIVATE);

			result = normal_mode_purchased
					.getBoolean("normal_mode_purchased", false);
		}

		return result;
	}

	// Writes the value to the file, then encrypts the file in place.
	private static boolean setSecurity(String password, String filePath) {
		FileOutputStream fout = null;
		boolean result = false;
		try {
			// Opening truncates the file, so the "no data" placeholder or the old encrypted
			// content is gone before the new text is written.
			fout = new FileOutputStream(filePath);
			// Encodes with the platform default charset, which is also what getSecutiry uses to
			// decode.
			fout.write(password.getBytes());
			// Set before the encrypt call, so true reports only the write. setDataInFile ignores
			// the result.
			result = true;
			// FileOutputStream is unbuffered, so the bytes are already in the file when the
			// encrypter runs, even though fout is closed afterwards.
			desEncrypter.encripytPassword(filePath, dumypath);
		} catch (Exception e) {

		} finally {
			if (fout != null) {
				try {
					fout.flush();
					fout.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	// Decrypts the file, reads its content and encrypts it again;
	// returns "no data" on any failure.
	private static String getSecutiry(String filePAth) {
		FileInputStream fin = null;
		// Every getter tests for this sentinel. The method never returns null; it returns either
		// this string or the text read from the file.
		String result = "no data";
		try {
			// Decrypts in place so the plain text can be read. If this throws, nothing is read and
			// "no data" is returned.
			desEncrypter.decryptPassword(filePAth, dumypath);
			File file = new File(filePAth);
			fin = new FileInputStream(file);
			// The buffer is sized by available(). For an empty file it has zero length, read
			// returns 0, the loop ends and the result is "" rather than "no data", so the getters
			// return "" without falling back to preferences.
			byte[] b_stream = new byte[fin.available()];
			// The read at end of file returns -1, which ends the loop.
			while (fin.read(b_stream) > 0) {

			}
			// Assigned before re-encryption, so the value is returned even if that step throws.
			result = new String(b_stream);
			// Restores the encrypted on-disk state so the next call can decrypt again; the decrypt
			// and encrypt calls must stay paired.
			desEncrypter.encripytPassword(filePAth, dumypath);
		} catch (Exception e) {

		} finally {
			if (fin != null) {
				try {
					fin.close();

				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * Creates or truncates the file with the plain placeholder "no data". A missing parent folder
	 * makes the stream constructor throw, and the exception is swallowed.
	 */
	public void createExtenalFile(String filePath) {
		try {
			File file = new File(filePath);
			FileOutputStream fout = new FileOutputStream(file);
			fout.write("no data".getBytes());
			fout.close();
		} catch (Exception e) {
		}

	}

	/**
	 * Both branches end in setSecurity; the placeholder step only makes sure the file exists
	 * first. If the folder is missing, both steps fail silently and only the preferences copy
	 * holds the value.
	 */
	public void setDataInFile(String filePath, String data) {
		File file = new File(filePath);
		if (file.exists())
			setSecurity(data, filePath);
		else {
			createExtenalFile(filePath);
			setSecurity(data, filePath);
		}
	}

	/**
	 * Mirrored as "true"/"false", like the other boolean flags.
	 */
	public void setModeBundlePurched(Context ctx, boolean val) {
		modes_puchased = ctx.getSharedPreferences("modes_puchased",
				Context.MODE_PRIVATE);
		Editor editor = modes_puchased.edit();
		editor.putBoolean("modes_puchased", val);
		editor.commit();
		setDataInFile(others_mode_puchased, val + "");
	}

	public boolean getModeBundlePurched(Context context) {
		return true;
	}

	public void setGalleryBundlePurched(Context ctx, boolean val) {
		gallery_puchased = ctx.getSharedPreferences("gallery_puchased",
				Context.MODE_PRIVATE);
		Editor editor = gallery_puchased.edit();
		editor.putBoolean("gallery_puchased", val);
		editor.commit();
		setDataInFile(others_gallery_puchased, val + "");
	}

	public boolean getGalleryBundlePurched(Context context) {
		return true;
	}

	public void setLockBundlePurched(Context ctx, boolean val) {
		lock_puchased = ctx.getSharedPreferences("lock_puchased",
				Context.MODE_PRIVATE);
		Editor editor = lock_puchased.edit();
		editor.putBoolean("lock_puchased", val);
		editor.commit();
		setDataInFile(others_lock_puchased, val + "");
	}

	public boolean getLockBundlePurched(Context context) {
		return true;
	}

	/**
	 * Counts whole days since the time EngineIO reports, truncated by integer division: 3 days 23
	 * hours gives 3, and 36 hours gives 1. A reported time later than now gives zero or a negative
	 * count. The count is also printed.
	 */
	public long getCountDownDay(Context ctx) {
		long installationTime = new EngineIO(ctx).getInstallationTime();
		long diff = (System.currentTimeMillis() - installationTime) / DateUtils.DAY_IN_MILLIS;
		System.out.println("diffrence " + diff);
		return diff;
	}

	public boolean isModeBundleEnable(Context ctx) {
		return false;
	}

	public boolean isLockBundleEnable(Context ctx) {
		return false;
	}

	public boolean isGalleryBundleEnable(Context ctx) {
		return false;
	}

	/**
	 * This flag and the display flags below live only in preferences, each under a file and key of
	 * the same name. None is mirrored to a file.
	 */
	public void set_1_shown(Context ctx, boolean val) {
		shown_1 = ctx.getSharedPreferences("1_shown",
				Context.MODE_PRIVATE);
		Editor editor = shown_1.edit();
		editor.putBoolean("1_shown", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean get_1_shown(Context context) {
		shown_1 = context.getSharedPreferences("1_shown",
				Context.MODE_PRIVATE);
		return shown_1.getBoolean("1_shown", false);
	}

	/**
	 * Preferences only, no file mirror.
	 */
	public void set_2_shown(Context ctx, boolean val) {
		shown_2 = ctx.getSharedPreferences("2_shown",
				Context.MODE_PRIVATE);
		Editor editor = shown_2.edit();
		editor.putBoolean("2_shown", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean get_2_shown(Context context) {
		shown_2 = context.getSharedPreferences("2_shown",
				Context.MODE_PRIVATE);
		return shown_2.getBoolean("2_shown", false);
	}

	public void set_3_shown(Context ctx, boolean val) {
		shown_3 = ctx.getSharedPreferences("3_shown",
				Context.MODE_PRIVATE);
		Editor editor = shown_3.edit();
		editor.putBoolean("3_shown", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean get_3_shown(Context context) {
		shown_3 = context.getSharedPreferences("3_shown",
				Context.MODE_PRIVATE);

		return shown_3.getBoolean("3_shown", false);
	}

	public void set_4_shown(Context ctx, boolean val) {
		shown_4 = ctx.getSharedPreferences("4_shown",
				Context.MODE_PRIVATE);
		Editor editor = shown_4.edit();
		editor.putBoolean("4_shown", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean get_4_shown(Context context) {
		shown_4 = context.getSharedPreferences("4_shown",
				Context.MODE_PRIVATE);
		return shown_4.getBoolean("4_shown", false);
	}

	public void set_6_shown(Context ctx, boolean val) {
		shown_6 = ctx.getSharedPreferences("6_shown",
				Context.MODE_PRIVATE);
		Editor editor = shown_6.edit();
		editor.putBoolean("6_shown", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean get_6_shown(Context context) {
		shown_6 = context.getSharedPreferences("6_shown",
				Context.MODE_PRIVATE);
		return shown_6.getBoolean("6_shown", false);
	}

	public void setShowWC(Context ctx, boolean val) {
		show_wc = ctx.getSharedPreferences("show_wc",
				Context.MODE_PRIVATE);
		Editor editor = show_wc.edit();
		editor.putBoolean("show_wc", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean getShowWC(Context context) {
		show_wc = context.getSharedPreferences("show_wc",
				Context.MODE_PRIVATE);
		return show_wc.getBoolean("show_wc", false);
	}

	public void set_show_again(Context ctx, boolean val) {
		show_again = ctx.getSharedPreferences("show_again",
				Context.MODE_PRIVATE);
		Editor editor = show_again.edit();
		editor.putBoolean("show_again", val);
		editor.commit();
	}

	/**
	 * Defaults to true when never stored, unlike the other display flags.
	 */
	public boolean get_show_again(Context context) {
		show_again = context.getSharedPreferences("show_again",
				Context.MODE_PRIVATE);
		return show_again.getBoolean("show_again", true);
	}

	/**
	 * Preferences only. This mode string is separate from setDefaultLock, which uses its own file
	 * and key.
	 */
	public void set_Default_Mode(Context ctx, String mode) {
		default_mode = ctx.getSharedPreferences("default_mode",
				Context.MODE_PRIVATE);
		Editor editor = default_mode.edit();
		editor.putString("default_mode", mode);
		editor.commit();
	}

	/**
	 * Defaults to "pin" when never stored.
	 */
	public String get_Default_Mode(Context context) {
		default_mode = context.getSharedPreferences("default_mode",
				Context.MODE_PRIVATE);
		return default_mode.getString("default_mode", "pin");
	}

	public void set_App_Running_State(Context ctx, boolean val) {
		app_running_state = ctx.getSharedPreferences("app_running_state",
				Context.MODE_PRIVATE);
		Editor editor = app_running_state.edit();
		editor.putBoolean("app_running_state", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean get_App_Running_State(Context context) {
		app_running_state = context.getSharedPreferences("app_running_state",
				Context.MODE_PRIVATE);
		return app_running_state.getBoolean("app_running_state", false);
	}

	/**
	 * Returns whatever getGalleryBundlePurched returns for the same context.
	 */
	public boolean purchasedGallery(Context ctx) {
		return getGalleryBundlePurched(ctx);
	}

	public void set_prompt_shown(Context ctx, boolean val) {
		prompt_show = ctx.getSharedPreferences("prompt_show",
				Context.MODE_PRIVATE);
		Editor editor = prompt_show.edit();
		editor.putBoolean("prompt_show", val);
		editor.commit();
	}

	/**
	 * Defaults to false when never stored.
	 */
	public boolean get_prompt_shown(Context context) {
		prompt_show = context.getSharedPreferences("prompt_show",
				Context.MODE_PRIVATE);
		return prompt_show.getBoolean("prompt_show", false);
	}
}
