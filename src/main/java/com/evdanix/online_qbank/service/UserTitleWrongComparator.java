package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.UserTitleWrong;

import java.util.Comparator;

/** Orders the sync's UserTitleWrong rows by join time ("yyyy-MM-dd HH:mm:ss", which sorts as text), the latest last. */
final class UserTitleWrongComparator implements Comparator<UserTitleWrong> {

    UserTitleWrongComparator(SyncService service) {
    }

    @Override
    public int compare(UserTitleWrong a, UserTitleWrong b) {
        return String.valueOf(a.getJoin_time()).compareTo(String.valueOf(b.getJoin_time()));
    }
}
