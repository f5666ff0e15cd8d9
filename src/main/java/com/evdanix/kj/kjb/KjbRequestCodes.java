package com.evdanix.kj.kjb;

/** The forum requests' message codes (msg.what of the answer a handler gets). */
public class KjbRequestCodes {
    public static final int REPLY_COUNT = 1;
}
