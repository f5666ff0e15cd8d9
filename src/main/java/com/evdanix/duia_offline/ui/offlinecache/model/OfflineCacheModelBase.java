/*
 * Empty base type, passed as the model to OfflineCacheMainPresenter.
 */
package com.evdanix.duia_offline.ui.offlinecache.model;

public class OfflineCacheModelBase {
}
