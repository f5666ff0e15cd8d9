package com.evdanix.duiavideomiddle.utils;

/**
 * Moves the video downloads of an older store into the download manager's. No older store is kept by this
 * build (the downloads live in DuiaDownData only), so there is nothing to move.
 */
public class VideoDataMigrator {
    public static void migrateDownloadData() {
    }
}
