package com.evdanix.duiba.luntan.voiceplay.model

import android.content.Context

/**
 * The radio player's settings (SharedPreferences "diantai_play_config"): whether the forum home shows the
 * playing lesson's floating window and whether the player offers the jump to the lesson's topic; both on
 * unless set off.
 */
class DianTaiPlayConfig {
    fun isFloatingWindowEnabled(context: Context): Boolean =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_FLOATING_WINDOW, true)

    fun isJumpToTopicDetailEnabled(context: Context): Boolean =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_JUMP_TO_DETAIL, true)

    companion object {
        const val PREFS = "diantai_play_config"
        const val KEY_FLOATING_WINDOW = "floating_window"
        const val KEY_JUMP_TO_DETAIL = "jump_to_detail"
    }
}
