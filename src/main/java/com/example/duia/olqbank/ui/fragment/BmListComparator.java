package com.example.duia.olqbank.ui.fragment;

import com.example.duia.olqbank.bean.BmList;

import java.util.Comparator;

/** The groups of sub-titles in their parent title's id order. */
final class BmListComparator implements Comparator<BmList> {
    BmListComparator(OlqbankReportListFragment fragment) {
    }

    @Override
    public int compare(BmList a, BmList b) {
        return Integer.compare(a.getParentId(), b.getParentId());
    }
}
