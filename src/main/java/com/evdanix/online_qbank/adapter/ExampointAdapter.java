package com.evdanix.online_qbank.adapter;

import android.content.Context;

import com.example.duia.olqbank.adapter.ExampointListAdapter;
import com.example.duia.olqbank.bean.Exampoint;

import java.util.List;

/** The online testing page's first-level exampoints, by name, as the older page shows them. */
public class ExampointAdapter extends ExampointListAdapter {

    public ExampointAdapter(Context context, List<Exampoint> exampoints) {
        super(context, exampoints);
    }
}
