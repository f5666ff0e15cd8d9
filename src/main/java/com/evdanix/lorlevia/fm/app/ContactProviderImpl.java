package com.evdanix.lorlevia.fm.app;

import com.netease.nim.uikit.contact.ContactProvider;

/** What the chat kit asks the app about contacts. */
class ContactProviderImpl implements ContactProvider {
    private final LorleVia app;

    ContactProviderImpl(LorleVia app) {
        this.app = app;
    }
}
