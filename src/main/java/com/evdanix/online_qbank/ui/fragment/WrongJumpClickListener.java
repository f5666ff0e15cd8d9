package com.evdanix.online_qbank.ui.fragment;

/** The wrong titles' non-VIP page button (homework tab): the consultation chat, as the collections'. */
final class WrongJumpClickListener extends JumpClickListener {

    WrongJumpClickListener(Online_WrongFragment fragment) {
        super(fragment);
    }
}
