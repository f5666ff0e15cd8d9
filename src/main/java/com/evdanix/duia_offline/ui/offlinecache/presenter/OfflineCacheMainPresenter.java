/*
 * Pairs an OfflineCacheCallback view with an OfflineCacheModelBase model; both are supplied by the
 * caller through the constructor and kept in private fields.
 */
package com.evdanix.duia_offline.ui.offlinecache.presenter;

import com.evdanix.duia_offline.ui.offlinecache.model.OfflineCacheModelBase;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheCallback;

public class OfflineCacheMainPresenter {

    private OfflineCacheModelBase model;
    private OfflineCacheCallback view;

    public OfflineCacheMainPresenter(OfflineCacheCallback view, OfflineCacheModelBase model) {
        this.view = view;
        this.model = model;
    }

}
