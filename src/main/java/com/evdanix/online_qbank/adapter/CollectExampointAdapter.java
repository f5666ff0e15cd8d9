package com.evdanix.online_qbank.adapter;

import android.content.Context;

import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.ui.find.ExampointExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

/** The exampoints of the user's collected titles, with how many are collected under each. */
public class CollectExampointAdapter extends ExampointExpandableAdapter {
    public CollectExampointAdapter(Context context, List<Exampoint> firstExampoint, List<ArrayList<Exampoint>> secondExampoint,
                                   List<String> firstCounts, List<ArrayList<String>> secondCounts, String type) {
        super(context, firstExampoint, secondExampoint, firstCounts, secondCounts, type);
    }
}
