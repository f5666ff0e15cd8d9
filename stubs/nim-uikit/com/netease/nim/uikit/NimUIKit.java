// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): the kit's entry point; it keeps the app context,
// the providers it is given.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public final class NimUIKit {
    public static int skuId;
    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static ContactProvider contactProvider;
    private static String account;

    private NimUIKit() {
    }

    public static void init(Context appContext, UserInfoProvider userInfoProvider, ContactProvider contactProvider) {
        NimUIKit.context = appContext.getApplicationContext();
        NimUIKit.userInfoProvider = userInfoProvider;
        NimUIKit.contactProvider = contactProvider;
    }

    /** The logged-in IM account; nothing logs in to the IM service here, so it stays null. */
    public static String getAccount() {
        return account;
    }
}
