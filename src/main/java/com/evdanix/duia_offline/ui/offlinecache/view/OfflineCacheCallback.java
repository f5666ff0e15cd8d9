/*
 * Declares an empty callback type that has no methods to implement.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

public interface OfflineCacheCallback {

}
