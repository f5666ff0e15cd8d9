package com.evdanix.duiba.luntan.voiceplay

/** Posted on the event bus when the voice player has prepared its audio and starts playing. */
class PreparedEvent
