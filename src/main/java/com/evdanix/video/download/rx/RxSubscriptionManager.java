package com.evdanix.video.download.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/** Keeps the download screens' running requests by name, so that they can be disposed of together. */
public class RxSubscriptionManager {
    private static RxSubscriptionManager instance;
    private final Map<String, CompositeDisposable> disposables = new HashMap<>();

    public static synchronized RxSubscriptionManager getInstance() {
        if (instance == null) {
            instance = new RxSubscriptionManager();
        }
        return instance;
    }

    public synchronized void add(String key, Disposable disposable) {
        CompositeDisposable group = disposables.get(key);
        if (group == null) {
            group = new CompositeDisposable();
            disposables.put(key, group);
        }
        group.add(disposable);
    }
}
