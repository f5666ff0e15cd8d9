package com.evdanix.duiba.base_core.kt.ext

import android.media.MediaPlayer
import java.util.Collections
import java.util.WeakHashMap

private val playerUrls: MutableMap<MediaPlayer, String> = Collections.synchronizedMap(WeakHashMap())

/** Tags the player with the url it plays (the forum's voice player keys saved positions by it). */
fun MediaPlayer.setUrl(url: String) {
    playerUrls[this] = url
}

/** The url the player was tagged with, or null. */
fun MediaPlayer.getUrl(): String? = playerUrls[this]
