package com.evdanix.duiba.luntan.sendtopic.entity

/**
 * The answer of phone/sendVerifyCode: the forum only needs to know the code was sent (the answer's
 * state), it reads no field of it.
 */
class getVerifyCode
