package com.example.duia.olqbank.ui.fragment;

import com.example.duia.olqbank.bean.Title;

import java.util.Comparator;

/** The titles of a group in their id order. */
final class TitleComparator implements Comparator<Title> {
    TitleComparator(OlqbankReportListFragment fragment) {
    }

    @Override
    public int compare(Title a, Title b) {
        return Integer.compare(a.getId(), b.getId());
    }
}
