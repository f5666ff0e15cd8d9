/*
 * Builds a text listing of the media folders on internal storage, and on external storage when it
 * is present, then passes that listing, a list of data file names, a log folder path and a user
 * name to LogUploadConfig.uploadLog. logSaveFileName joins the output of livingPath, which looks
 * two levels deep, and videoPath, which looks one level deep, for each root. uploadAndSaveLog
 * picks the log folder by API level, and the login state decides whether UPLOADTAG and the real
 * user name are attached.
 */
package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.evdanix.logupload.LogUploadConfig;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.FileUtils3;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;

import app.facade.UserInfoHelper;

public class LogcatUtils {

  public static final String UPLOADTAG = "4.0.1.001";

  /**
   * Parts are appended in a fixed order: external duialiving, external duiavideo, internal
   * duialiving, internal duiavideo. For example, root "/r/" holding duialiving/ch1/a.mp4 gives
   * "-----/r/----a.mp4\n". The result is "" when none of the folders exist.
   */
  public static String logSaveFileName() {
    StringBuffer videFolderstr = new StringBuffer();
    String liveingstrRoot = "";
    if (FileUtils3.hasExternalStorage) {
      liveingstrRoot = livingPath(FileUtils3.externalRoot + "duialiving",
          "-----" + FileUtils3.externalRoot);
      // The helpers return "" for a missing folder, so nothing is appended for it. A folder that
      // exists but is empty still adds its "-----root" header.
      if (liveingstrRoot != null && !liveingstrRoot.equals("")) {
        videFolderstr.append(liveingstrRoot);
      }
      String videoRoot = videoPath(FileUtils3.externalRoot + "duiavideo",
          "-----" + FileUtils3.externalRoot);
      if (videoRoot != null && !videoRoot.equals("")) {
        videFolderstr.append(videoRoot);
      }
    }
    String liveingstr = livingPath(FileUtils3.internalRoot + "duialiving",
        "-----" + FileUtils3.internalRoot);
    if (liveingstr != null && !liveingstr.equals("")) {
      videFolderstr.append(liveingstr);
    }
    String videoLog = videoPath(FileUtils3.internalRoot + "duiavideo",
        "-----" + FileUtils3.internalRoot);
    if (videoLog != null && !videoLog.equals("")) {
      videFolderstr.append(videoLog);
    }
    return videFolderstr.toString();
  }

  /**
   * Only children that are directories are opened, and each of their direct entries is written as
   * "----name\n". Plain files at the top level are skipped. The null checks cover listFiles
   * returning null when a directory cannot be read.
   */
  private static String livingPath(String path, String leve) {
    StringBuffer floderNamestr = new StringBuffer(leve);
    File file = new File(path);
    if (file.exists() && file.isDirectory()) {
      File[] channels = file.listFiles();
      for (int i = 0; channels != null && i < channels.length; i++) {
        File channel = channels[i];
        if (channel.isDirectory()) {
          File[] channelFiles = channel.listFiles();
          for (int j = 0; channelFiles != null && j < channelFiles.length; j++) {
            floderNamestr.append("----" + channelFiles[j].getName() + "\n");
          }
        }
      }
      return floderNamestr.toString();

    }
    return "";
  }

  /**
   * Lists every direct child, file or folder, as "---name\n" after the header.
   */
  private static String videoPath(String path, String leve) {
    StringBuffer floderNamestr = new StringBuffer(leve);
    File file = new File(path);
    if (file.exists() && file.isDirectory()) {
      File[] channels = file.listFiles();
      for (int i = 0; i < channels.length; i++) {
        File channel = channels[i];
        floderNamestr.append("---" + channel.getName() + "\n");
      }
      return floderNamestr.toString();
    }
    return "";
  }

  public static void uploadAndSaveLog(Context context) {
    ArrayList<String> folderList = new ArrayList<String>();
    ArrayList<String> delFileList = new ArrayList<String>();
    DBHelper.getInstance();
    // These names go to uploadLog as its first argument.
    delFileList.add("lorlevia3.0.db");
    delFileList.add("videodata");
    delFileList.add("videodata1.0.db");
    delFileList.add("Courseware.db");
    delFileList.add("duia_timetable.db");
    delFileList.add("duia_cyleria.db");
    delFileList.add("shejujun_download_xutils.db");
    String logSavePath = "";
    try {
      // On API 29 and above, the app-specific Documents folder is used, or the internal files
      // folder when getExternalFilesDir returns null. Below 29, the shared external storage root
      // is used.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            != null) {
          logSavePath =
              AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                  .getAbsolutePath() + "/" + "bokecc_log";
          Log.e("LogcatUtils", "(uploadAndSaveLog:"
              + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> " +
              ">29 !=null " + AppContext.getApplication()
              .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/"
              + "bokecc_log");
        } else {
          logSavePath = AppContext.getApplication().getFilesDir().getAbsolutePath() + "/"
              + "bokecc_log";
          Log.e("LogcatUtils", "(uploadAndSaveLog:"
              + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> " +
              ">29 ==null " + AppContext.getApplication().getFilesDir().getAbsolutePath() + "/"
              + "bokecc_log");
        }
      } else {
        logSavePath =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/"
                + "bokecc_log";
        Log.e("LogcatUtils", "(uploadAndSaveLog:"
            + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> " +
            "<29 " + Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "/" + "bokecc_log");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // If anything above threw, logSavePath is still "" and that empty entry is added.
    folderList.add(logSavePath);
    StringBuffer videFolderstr;
    boolean isLogin = UserInfoHelper.isLogin2();
    String tel;
    // When logged in, the listing ends with UPLOADTAG and the user name is sent. Otherwise the
    // bare listing and the fixed string "aaaaaa" are sent.
    if (isLogin) {
      videFolderstr = new StringBuffer(logSaveFileName());
      videFolderstr.append(UPLOADTAG);
      tel = UserInfoHelper.getUserName2();
    } else {
      videFolderstr = new StringBuffer(logSaveFileName());
      tel = "aaaaaa";
    }
    // The last argument is a regular expression with four alternatives, one for each of the
    // extensions dex, apk, so and png.
    LogUploadConfig
        .getInstance()
        .uploadLog(delFileList, videFolderstr, tel, folderList, "(.*.dex)|(.*.apk)|(.*.so)|(.*.png)");
  }
}
