package com.evdanix.lorlevia.ui.live;

/** The third picture of the live tab's open-class strip, shown as OneImageLoadCallback shows the first. */
class ThreeImageLoadCallback extends OneImageLoadCallback {
    ThreeImageLoadCallback(LiveFragment fragment) {
        super(fragment);
    }
}
