package com.evdanix.duiba.luntan.sendtopic.entity

/** Posted when the check before a voice post is done: [isVerifySuccess] whether it may be sent. */
class AudioVerifyNotify(val isVerifySuccess: Boolean)
