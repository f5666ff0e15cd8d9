package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.UserPaperAnswerItem;

import java.util.Comparator;

/** Orders the sync's UserPaperAnswerItem rows by id (the local ids the server's results are sorted by). */
final class UserPaperAnswerItemComparator implements Comparator<UserPaperAnswerItem> {

    UserPaperAnswerItemComparator(SyncService service) {
    }

    @Override
    public int compare(UserPaperAnswerItem a, UserPaperAnswerItem b) {
        return Integer.compare(a.getId(), b.getId());
    }
}
