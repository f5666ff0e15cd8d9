package com.evdanix.online_qbank.service;

import com.example.duia.olqbank.bean.UserPaperAnswer;

import java.util.Comparator;

/** Orders the sync's UserPaperAnswer rows by id (the local ids the server's results are sorted by). */
final class UserPaperAnswerComparator implements Comparator<UserPaperAnswer> {

    UserPaperAnswerComparator(SyncService service) {
    }

    @Override
    public int compare(UserPaperAnswer a, UserPaperAnswer b) {
        return Integer.compare(a.getId(), b.getId());
    }
}
