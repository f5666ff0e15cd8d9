package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/** An exampoint tapped on the testing page: its second-level exampoints. */
final class ExampointItemClickListener implements AdapterView.OnItemClickListener {
    private final OlqbankTestingFragment fragment;

    ExampointItemClickListener(OlqbankTestingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            fragment.getExampointList(position);
        }
    }
}
