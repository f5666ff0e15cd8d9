package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * Where an edit-mode event of the downloading lists comes from; the class lessons list handles the
 * ones of the lesson downloads, the default source.
 */
public class CacheEventQf {
    public static final int VIDEODOWNING = 0;
}
