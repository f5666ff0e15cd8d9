package com.evdanix.kj.kjb.ui;

/** The topic list's pages from the server, taken as {@link TimeHandler} takes them. */
class FilterHandler extends TimeHandler {
    FilterHandler(ShaiXuanActivity activity) {
        super(activity);
    }
}
