package com.evdanix.duiba.luntan.sendtopic.entity

/**
 * What the topic-sending screens and their verification pane tell each other on the event bus: [code] 1
 * asks the pane to take the input; [showVerify] says what the screen shows (3 hides the pane, 6 hands on
 * the recording state [recodeState], 7 asks for the microphone).
 */
class VerifyNotify {
    var code: Int = 0
    var showVerify: Int = 0
    var recodeState: Int = 0
}
