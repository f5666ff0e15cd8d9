/*
 * Static helpers for files and directories. They build an app-specific root path from the external
 * storage directory and the application's package name, create and delete directory trees, copy a
 * single file with optional overwrite, test existence and sum sizes recursively. Each method works
 * only on the path or File it is given and shares no state with the others.
 */
package com.evdanix.duiba.duiabang_core.utils;

import android.content.Context;
import android.os.Environment;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public FileUtil() {
    }

    public static String getFormatsDir(Context context) {
        // Resolves to getAppRootPath() with "formats/" appended, so the result ends with a
        // separator and a file name can be appended directly.
        return getAppRootPath() + "formats/";
    }

    public static void makeDirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parents. makeDirs returns nothing, so a caller that
            // needs the directory must check for it afterwards.
            dir.mkdirs();
        }

    }

    /**
     * Returns false without copying when the source is missing or not a regular file, when the
     * target exists and overwrite is false, or when the target's parent cannot be created.
     * Otherwise it streams the bytes and returns true only if the loop ends without an
     * IOException.
     */
    public static boolean copyFile(String sourcePath, String targetPath, boolean overwrite) {
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            return false;
        } else if (!sourceFile.isFile()) {
            return false;
        } else {
            File targetFile = new File(targetPath);
            if (targetFile.exists()) {
                if (overwrite) {
                    (new File(targetPath)).delete();
                } else {
                    return false;
                }
            } else if (!targetFile.getParentFile().exists() && !targetFile.getParentFile().mkdirs()) {
                return false;
            }

            InputStream input = null;
            OutputStream output = null;
            boolean copied = false;
            try {
                input = new FileInputStream(sourceFile);
                output = new FileOutputStream(targetFile);
                // Copies in 1 KB chunks, writing only the count each read returned. A 2500-byte
                // file goes out as 1024, 1024 and 452 bytes, and read's -1 at end of stream ends
                // the loop.
                byte[] buffer = new byte[1024];

                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                copied = true;
            } catch (IOException e) {
                // a failed copy is reported through the return value
            } finally {
                // Closing happens in finally, so it runs after success and after an IOException
                // alike. A close error is only printed and leaves the returned flag unchanged.
                try {
                    if (output != null) {
                        output.close();
                    }

                    if (input != null) {
                        input.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }

            }

            return copied;
        }
    }


    /**
     * Deletes depth-first: files are removed, subdirectories are recursed into, and the directory
     * itself goes last, because a directory must be empty for delete to succeed. A missing path or
     * a plain file is left untouched.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            // listFiles returns null when the directory cannot be read, which is treated as having
            // no children.
            int count = children == null ? 0 : children.length;

            for (int i = 0; i < count; ++i) {
                File child = children[i];
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteDir(child.getAbsolutePath());
                }
            }

            dir.delete();
        }

    }

    /**
     * Any exception from creating or querying the File, such as one from a null path, gives false
     * instead of propagating.
     */
    public static boolean exists2(String path) {
        boolean exists;
        try {
            exists = new File(path).exists();
        } catch (Exception e) {
            return false;
        }

        if (!exists) {
            return false;
        }

        return true;
    }

    /**
     * Joins the external storage root, "Android/data/", the package name from the global
     * application context and trailing separators.
     */
    public static String getAppRootPath() {
        File sdCard = Environment.getExternalStorageDirectory();
        String path = sdCard.getAbsolutePath() + File.separator + "Android/data/" +
                ApplicationHelper.Companion.getMAppContext().getPackageName() + "/" + File.separator;
        return path;
    }

    /**
     * @param folder 文件夹
     * @return 大小
     */
    public static long getFolderSize(File folder) {
        // A null folder, a folder that cannot be listed and an empty folder all count as 0. A
        // plain file passed in also gives 0, because listFiles returns null for it. An exception
        // partway returns the total gathered so far.
        if (folder == null) {
            return 0;
        }

        long foldSize = 0;
        try {
            File[] filelist = folder.listFiles();
            if (filelist == null || filelist.length == 0) {
                return 0;
            }

            for (int i = 0; i < filelist.length; i++) {
                if (filelist[i].isDirectory()) {
                    foldSize += getFolderSize(filelist[i]);
                } else {
                    foldSize += filelist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return foldSize;
    }
}
