package com.evdanix.lorlevia.ui.video;

/** The old course player's state: nothing playing, a video being opened, a video ready. */
enum PlayerStatus {
    PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
}
