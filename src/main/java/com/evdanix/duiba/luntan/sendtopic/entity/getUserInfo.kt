package com.evdanix.duiba.luntan.sendtopic.entity

/**
 * The user record of users/getUserInfo that the forum reads: whether the user's mobile number is
 * confirmed (mobileConfirm 1) before a topic with pictures may be sent.
 */
class getUserInfo {
    var mobileConfirm: Int? = null
}
