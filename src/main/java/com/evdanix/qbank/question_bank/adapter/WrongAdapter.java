package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The wrong titles by paper: a row a paper, its name, its wrong titles and those answered wrongly more than once. */
public class WrongAdapter extends ArrayAdapter<String> {
    public WrongAdapter(Context context, ArrayList wrongList) {
        super(context, android.R.layout.simple_list_item_1, rows(wrongList));
    }

    private static List<String> rows(ArrayList<Map<String, String>> wrongList) {
        List<String> rows = new ArrayList<String>();
        for (Map<String, String> wrong : wrongList) {
            rows.add(wrong.get("paperName") + "  错题" + wrong.get("wrongTitlecount") + "道，多次错题"
                    + wrong.get("mostwrongtitlecount") + "道");
        }
        return rows;
    }
}
