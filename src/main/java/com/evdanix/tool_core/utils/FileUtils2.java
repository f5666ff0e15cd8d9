package com.evdanix.tool_core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files of downloaded courseware: next to a download at path stands its working copy
 * (path + ".cache", the copy that is opened), its archive (path + ".zip") and the folder that holds
 * them. Deleting or resetting a download removes the copy with it.
 */
public class FileUtils2 {
    private static final String COPY_SUFFIX = ".cache";
    private static final String ZIP_SUFFIX = ".zip";

    /** The working copy of the download at path. */
    public static String getRelatedPath(String path) {
        return path + COPY_SUFFIX;
    }

    /** The archive the download at path is unpacked from. */
    public static String getZipPath(String path) {
        return path + ZIP_SUFFIX;
    }

    /** The folder that holds the download. */
    public static String getParentDir(String path) {
        File parent = new File(path).getParentFile();
        return parent == null ? "" : parent.getPath();
    }

    /** Makes the working copy from the download; false when there is nothing to copy. */
    public static boolean createCacheFile(String path) {
        File origin = new File(path);
        if (!origin.isFile()) return false;
        try {
            return FileStreamUtils.writeStreamToFile(new File(getRelatedPath(path)), new FileInputStream(origin), false);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the download and its working copy. */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        boolean copy = new File(getRelatedPath(path)).delete();
        return new File(path).delete() || copy;
    }

    /** Clears what an earlier download left, so it starts again. */
    public static void processFile(String path) {
        deleteFile(path);
        new File(getZipPath(path)).delete();
    }

    /** Drops the working copy, so it is made again from the download when next opened. */
    public static void refreshFile(String path) {
        if (path != null) new File(getRelatedPath(path)).delete();
    }

    /** The whole file, or null when it can't be read. */
    public static byte[] readBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0, n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) off += n;
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
