/*
 * Holds app-wide static settings: a mutable app type, the app name, and a log directory under
 * external storage.
 */
package com.bokecc.ccsskt.example.mnclass.core.constant;

import android.os.Environment;

public class Constants {

	public static int APPTYPE;
	public static String APP_NAME = "lorleVia";

	public final static String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
	public final static String XLOGPATH = SDCARD + "/duialog/log";




}
