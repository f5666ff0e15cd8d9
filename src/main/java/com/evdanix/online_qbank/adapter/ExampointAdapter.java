package com.evdanix.online_qbank.adapter;

import android.content.Context;

import com.example.duia.olqbank.adapter.ExampointListAdapter;
import com.example.duia.olqbank.bean.Exampoint;

import java.util.ArrayList;

/** The online testing page's first-level exampoints, by name, as the older page shows them. */
public class ExampointAdapter extends ExampointListAdapter {

    public ExampointAdapter(Context context, ArrayList<Exampoint> exampoints) {
        super(context, exampoints);
    }
}
