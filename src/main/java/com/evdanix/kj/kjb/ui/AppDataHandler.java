package com.evdanix.kj.kjb.ui;

/** The topic list's pages from the server, taken as {@link TimeHandler} takes them. */
class AppDataHandler extends TimeHandler {
    AppDataHandler(ShaiXuanActivity activity) {
        super(activity);
    }
}
