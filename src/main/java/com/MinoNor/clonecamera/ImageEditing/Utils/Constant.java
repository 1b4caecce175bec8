/*
 * Collects app-wide constants in one class: integer request codes for activity results and
 * permission prompts, and string keys for stored settings and passed data. The class holds no
 * logic, so any change to a value must be made consistently wherever that value is matched.
 */
package com.MinoNor.clonecamera.ImageEditing.Utils;

public class Constant {

	/**
	 * All integer codes in this class are distinct and below 65536, so a result or permission
	 * callback can tell which request it answers, and the values fit the support library's 16-bit
	 * request code limit.
	 */
	public static final int FINISH = 9824;
	public static final int TIMEOUT = 60000;
	public static final int DEFAULT_INTENT = 108;

	public static final String LAST_USER_AD_UPDATE_DATE = "last_user_ad_update_date";
	public static final String SHOW_AD_AFTER_DAYS = "show_ad_after_days";
	/**
	 * Written as 3 * 1000, which the compiler folds to 3000.
	 */
	public static final int AD_ROTATION = 3 * 1000;

	public static final String APP_COLOR_THEME = "APP_COLOR_THEME";

	/**
	 * Notification Properties
	 */
	public static int Repeat_Notification_Call = 20 * 60 * 60 * 1000;

	/**
	 * These two keys are plain static fields without final, like several request codes below, so
	 * any code can reassign them at run time.
	 */
	public static String DISABLE_AD = "disable_ad";
	public static String DISABLE_ACCOUNT = "disable_account";


	public static final String INTERSTITIAL_POSITION = "interstitial_position";
	public static final String DIRECT_POSITION = "direct_position";
	public static final String ROTATE_POSITION = "rotate_position";
	public static final String ROTATE_DATA = "rotate_data";

	public static final String SHOW_PROGRESS = "show_progress";



	public static int REQ_CODE_MY_GALLERY = 333;

	public static final int REQ_CODE_PAINT = 777;
	public static final int REQ_CODE_TEXT = 444;
	public static final int REQ_CODE_EDIT_TEXT = 555;
	public static final int REQ_CODE_SHARE = 666;
	public static final int REQ_CODE_FILTER = 999;
	public static final int REQ_CODE_CROP_IMAGE = 393;


	public static final int GALLERY_PICTURE = 292;
	public static final int CAMERA_PICTURE = 191;

	public static final String USER_AGENT = "USER_AGENT";
	public static int READ_WRITE_PERMISSION_DASHBOARD = 141;
	public static int READ_WRITE_PERMISSION_MYWORKS = 242;
	public static int READ_WRITE_PERMISSION_CAMERA = 343;
	public static int READ_WRITE_PERMISSION_GALLERY = 545;
	public static int READ_WRITE_PERMISSION = 121;
	public static int READ_WRITE_PERMISSION_ADD_PHOTO = 131;


	public static final String SPLASH_DATA = ".SPLASH_DATA";
	public static final String UPDATE_ACTION = ".UPDATE_ACTION";


	// For whole app flow

	public static final String effect_position = "effect_position";
	public static final String paint_path = "paint_path";
	public static final String text_path = "text_path";
	public static final String edttext_path = "edttext_path";
	public static final String cropp_path = "cropp_path";
	public static final String activity = "activity";
	public static final String firstTimePermission = "firstTimePermission";

}
