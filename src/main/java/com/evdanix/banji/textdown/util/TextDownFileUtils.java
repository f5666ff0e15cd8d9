package com.evdanix.banji.textdown.util;

import android.text.TextUtils;

import java.io.File;

import pridalia.TextFileHelper;

/** The courseware files of the class pages. */
public class TextDownFileUtils {

    /** Deletes the file at the path, if there is one. */
    public static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    /**
     * The download at the path is whole: the reader's copy of an earlier download there (the one the class module's
     * OpenTextActivity opens) is dropped, so the reader copies this one when it next opens it.
     */
    public static void finishFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(TextFileHelper.getDestPath(path)).delete();
        }
    }
}
