package com.evdanix.online_qbank.ui.fragment;

import android.view.View;

import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

/** The collections' (and wrong titles') non-VIP page button: the consultation chat. */
class JumpClickListener implements View.OnClickListener {
    private final OlqbankBaseFragment fragment;

    JumpClickListener(OlqbankBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NoVipWebLoader.openConsult(fragment.context);
    }
}
