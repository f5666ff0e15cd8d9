package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * An exampoint tapped on the testing page (not the list's header, which this page adds and the online
 * page does not): its second-level exampoints.
 */
final class ExampointItemClickListener implements AdapterView.OnItemClickListener {
    private final OlqbankTestingFragment fragment;

    ExampointItemClickListener(OlqbankTestingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= ((ListView) parent).getHeaderViewsCount()) {
            fragment.getExampointList(position);
        }
    }
}
