package com.evdanix.duiba.luntan.sendtopic.entity

/** Whether a group asks a bound mobile number of the user before posting pictures (1) or not (0). */
class SendPicIsValidationPhoneNo {
    var validateMobile: Int = 0
}
