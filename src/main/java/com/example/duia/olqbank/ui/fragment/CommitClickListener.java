package com.example.duia.olqbank.ui.fragment;

import android.view.View;

/** The page's commit button: judges the answer given so far. */
final class CommitClickListener implements View.OnClickListener {
    private final OlqbankBaseAnsFragment fragment;

    CommitClickListener(OlqbankBaseAnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.kaodian_panfen();
    }
}
