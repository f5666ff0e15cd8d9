/*
 * Suspends while adding hints to the player's hint list one per second, then drops the oldest
 * every 1.5 seconds until the list is empty.
 */
package com.evdanix.duiavideomiddle.player

import android.text.SpannableStringBuilder
import kotlinx.coroutines.delay

suspend fun showHints(hints: List<SpannableStringBuilder>, player: DuiaVideoPlayer) {
    hints.forEach {
        delay(1000)
        player.hintAdapter.addMessage(it)
    }
    while (player.hintAdapter.itemCount > 0) {
        delay(1500)
        player.hintAdapter.removeMessageAt(0)
    }

}
