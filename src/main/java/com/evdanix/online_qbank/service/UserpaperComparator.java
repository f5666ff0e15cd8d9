package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.Userpaper;

import java.util.Comparator;

/** Orders the sync's Userpaper rows by begin time, the latest last. */
final class UserpaperComparator implements Comparator<Userpaper> {

    UserpaperComparator(SyncService service) {
    }

    @Override
    public int compare(Userpaper a, Userpaper b) {
        return Long.compare(a.getBegin_time(), b.getBegin_time());
    }
}
