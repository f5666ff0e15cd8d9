/*
 * Turns a tap on the answer card's grid into a jump back to AnswerActivity, passing the tapped
 * position as the question number.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/** A number on the answer card: back to the answer screen at that question. */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final AnswerCardActivity activity;

    GridItemClickListener(AnswerCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("questionNum", position);
        // CLEAR_TOP with SINGLE_TOP reuses an AnswerActivity already on the stack instead of
        // stacking a new one. The position is zero-based, so the first cell sends 0.
        Intent intent = new Intent(activity, AnswerActivity.class)
                .putExtra("bundle", bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
