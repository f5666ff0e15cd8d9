package com.evdanix.tool_core.utils;

import java.util.List;

/**
 * The download root of the video module and its storage space, on FileUtils3's storage root: a space
 * list holds the free GiB at LEAVE_ROOM and the total at TOTAL_ROOM.
 */
public class FileUtils {
    public static final String ROOT_PATH = FileUtils3.getBasePath();
    public static final int LEAVE_ROOM = 0;
    public static final int TOTAL_ROOM = 1;

    public static List<Double> getSpaceList(String path) {
        return FileUtils3.getStorageSpaceGb(path);
    }

    public static List<Double> getRoomList(String path) {
        return FileUtils3.getStorageSpaceGb(path);
    }
}
