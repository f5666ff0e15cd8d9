/*
 * Static helpers for building a files-folder subpath, copying a file or a folder tree, deleting a
 * tree, taking a file name from a path and summing sizes. The copy and delete helpers swallow
 * failures: the copy methods print the stack trace and return, and deleteDir ignores the results
 * of File.delete. Callers therefore get no signal of partial work. getFileSize alone throws, for a
 * missing path.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作类
 */
public class FileUtil2 {
    /**
     * 获取当前包的files目录子目录,以/开头,以斜线结尾
     *
     * @param subDir 子目录,如:/userinfo/
     */
    public static String getFilesSubDir(Context context, String subDir) {
        // A separator is added only where one is missing at each end, so "userinfo", "/userinfo"
        // and "/userinfo/" all give <filesDir>/userinfo/.
        StringBuilder pathSb = new StringBuilder(context.getFilesDir().getAbsolutePath());
        if (!subDir.startsWith(File.separator)) {
            pathSb.append(File.separator);
        }
        pathSb.append(subDir);
        if (!subDir.endsWith(File.separator)) {
            pathSb.append(File.separator);
        }
        return pathSb.toString();
    }

    /**
     * 复制文件
     */
    public static void copyFile(String oldPath$Name, String newPath$Name) {
        File oldFile = new File(oldPath$Name);
        // A missing source returns silently without creating the target.
        if (!fileExists(oldFile)) {
            return;
        }
        // try-with-resources closes both streams even when a read or write fails. An existing
        // target file is truncated and overwritten.
        try (InputStream inStream = new FileInputStream(oldPath$Name);
             FileOutputStream fs = new FileOutputStream(newPath$Name)) {
            byte[] buffer = new byte[1444];
            int byteread = 0;
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制整个文件夹内容
     *
     * @param oldPath 源文件夹路径
     * @param newPath 目标文件夹路径
     */
    public static void copyDir(String oldPath, String newPath) {
        try {
            (new File(newPath)).mkdirs();
            File file = new File(oldPath);
            // list returns null when oldPath is not a readable folder. The loop then throws
            // NullPointerException, which the outer catch absorbs, so nothing is copied.
            String[] filePath = file.list();
            for (int i = 0; i < filePath.length; i++) {
                File temp;
                // Joins the child name with or without a separator, depending on how oldPath ends.
                // The recursive call below always inserts "/".
                if ((oldPath.endsWith(File.separator))) {
                    temp = new File(oldPath + filePath[i]);
                } else {
                    temp = new File(oldPath + File.separator + filePath[i]);
                }
                if (temp.isFile()) {
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(newPath + "/" +
                                 (temp.getName()).toString())) {
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    }
                }
                // Subfolders recurse with both paths extended by the child name, so the tree is
                // copied depth first.
                if (temp.isDirectory()) {//如果是子文件夹
                    copyDir(oldPath + "/" + filePath[i], newPath + "/" + filePath[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除文件夹以及其中的所有文件以及子文件夹
     */
    public static void deleteDir(String filePath) {
        File file = new File(filePath);
        // Missing paths and plain files are left untouched.
        if (!file.exists() || !file.isDirectory()) return;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error. An empty array lets the method still try to
        // delete the folder itself.
        if (files == null) files = new File[0];
        for (File f2 : files) {
            if (f2.isFile()) {
                f2.delete();
            } else if (f2.isDirectory()) {
                deleteDir(f2.getAbsolutePath());
            }
        }
        // The folder is deleted last, after its contents. File.delete fails on a non-empty folder,
        // so any child that could not be removed leaves this folder in place.
        file.delete();
    }


    /**
     * 从路径中取出文件名
     */
    public static String getFileName(String path) {
        String fileName = path;
        // Takes the text after the last '/', so "a/b/c.png" gives "c.png". A path ending in '/'
        // gives an empty string, and a path with no '/' is returned unchanged.
        if (path.indexOf("/") != -1) {
            int last = path.lastIndexOf("/");
            String temp = path.substring(last);
            temp = temp.replace("/", "");
            fileName = temp;
        }
        return fileName;
    }

    /**
     * Get the size of a file/directory.
     *
     * @param file A {@link java.io.File} object.
     * @return The size of the specified file/directory in bytes.
     */
    public static long getFileSize(final File file) {

        // Unlike getDirSize, a missing path throws instead of returning 0.
        if (!file.exists())
            throw new IllegalArgumentException("File does not exist!");
        if (!file.isDirectory())
            return file.length();
        long length = 0;
        // Sums file lengths recursively; a folder whose listFiles returns null counts as 0.
        final File[] files = file.listFiles();
        if (files == null)
            return length;
        for (final File f : files)
            length += getFileSize(f);
        return length;
    }

    /**
     * Get the size of a file/directory specified by its path.
     *
     * @param path The path of the given file.
     * @return The size of the specified file/directory in bytes.
     */
    public static long getPathSize(String path) {
        return getFileSize(new File(path));
    }

    /**
     * Returns 0 for null, for anything that is not a folder, and for unreadable or empty folders.
     * A plain file passed here therefore counts as 0 even though it has a length.
     */
    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }

        long dirSize = 0;
        File[] files = dir.listFiles();

        if (files == null) {
            return 0;
        }

        if (files.length == 0) {
            return 0;
        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                dirSize += getDirSize(file);
            } else {
                dirSize += file.length();
            }
        }
        return dirSize;
    }


    public static boolean fileExists(File f) {
        if (!f.exists()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 创建文件夹,已存在时也返回true
     */
    public static boolean makeDirs(String path){
        // Returns true when the path already exists, even if it is a file rather than a folder;
        // otherwise it returns the result of mkdirs.
        File dir = new File(path);
        if(!dir.exists()){
            if (dir.mkdirs())
                return true;
        }else{
            return true;
        }
        return false;
    }


}
