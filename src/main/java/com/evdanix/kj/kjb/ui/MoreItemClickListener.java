package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * An opponent chosen on the "more" screen goes back to the duel list (result code 6, the opponent under
 * "data"); the footer's row is no opponent.
 */
class MoreItemClickListener implements AdapterView.OnItemClickListener {
    static final int RESULT_CHOSEN = 6;

    private final CallWarListMoreActivity activity;

    MoreItemClickListener(CallWarListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.extraList.size()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("data", activity.extraList.get(position));
        activity.setResult(RESULT_CHOSEN, data);
        activity.finish();
    }
}
