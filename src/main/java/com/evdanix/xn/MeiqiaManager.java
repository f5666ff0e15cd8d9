package com.evdanix.xn;

import android.content.Context;

/**
 * The older home's names for the Meiqia consult: the exam's Meiqia id (not kept), the prefix of a visitor's
 * client id when nobody is signed in, and the client the chat opens as (kept by MeiqiaHelper).
 */
public class MeiqiaManager {

    /** Nothing keeps it: the chat opens as its client alone, and the unread counts read the exam's own id. */
    public static void setMeiqiaId(Context context, String meiqiaId) {
    }

    /** The visitor's client id of this device (made once), which a signed-out client id starts with. */
    public static String getPrefix(Context context) {
        return MeiqiaHelper.getClientId(context);
    }

    /** The client the chat opens as: its id, the mobile on record; the password is not kept. */
    public static void init(Context context, String clientId, String mobile, String password) {
        MeiqiaHelper.setClientInfo(context, clientId, mobile, "");
    }
}
