// Stand-in for Qigsaw (iQIYI dynamic split modules, not served): this build holds no split modules and none can
// be downloaded, so every install reports failure to its listener.
package com.iqiyi.android.qigsaw.core.splitdownload;

/** Fetches split APKs; none are fetched here. */
public interface Downloader {
}
