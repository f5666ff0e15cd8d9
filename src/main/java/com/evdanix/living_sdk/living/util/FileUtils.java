package com.evdanix.living_sdk.living.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The live module's file helpers: whether a file is there, and writing a string into one; the folders the
 * downloaded replays are kept in on the phone and on the card (set with the download module's roots at start).
 */
public class FileUtils {
    public static String PHOENVIDEOPATH = "";
    public static String SDCARDVIDEOPATH = "";

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /** Writes content to filePath (appended or replacing), making the parent folders; false when it fails. */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        if (filePath == null || content == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
