package com.evdanix.online_qbank.ui.fragment;

/** The wrong titles' non-VIP page button (homework tab): the consultation chat, as the collections'. */
final class WrongNoVipClickListener extends JumpClickListener {

    WrongNoVipClickListener(Online_WrongFragment fragment) {
        super(fragment);
    }
}
