/*
 * One lazily built shared instance groups Disposables under a tag; unSubscribe disposes every
 * group at once.
 */
package com.evdanix.duiavideomiddle.base;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps the module's running requests by tag, so that they can all be cancelled at once. */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * This is a plain HashMap; the synchronized methods below guard every access to it.
     */
    private final Map<String, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public synchronized void addSubscription(String tag, Disposable disposable) {
        CompositeDisposable group = subscriptions.get(tag);
        if (group == null) {
            group = new CompositeDisposable();
            subscriptions.put(tag, group);
        }
        // Several disposables under one tag share a single group.
        group.add(disposable);
    }

    public synchronized void unSubscribe() {
        for (CompositeDisposable group : subscriptions.values()) {
            group.dispose();
        }
        // The map is cleared after disposing because a disposed CompositeDisposable also disposes
        // anything added to it later; the next addSubscription then builds a fresh group.
        subscriptions.clear();
    }
}
