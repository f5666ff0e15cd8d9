package com.evdanix.qbank.question_bank.fragment;

/** Where the solution page's analysis video player stands. */
enum PlayerStatus {
    PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
}
