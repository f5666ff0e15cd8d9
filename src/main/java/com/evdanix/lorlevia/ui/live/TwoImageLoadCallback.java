package com.evdanix.lorlevia.ui.live;

/** The second picture of the live tab's open-class strip, shown as OneImageLoadCallback shows the first. */
class TwoImageLoadCallback extends OneImageLoadCallback {
    TwoImageLoadCallback(LiveFragment fragment) {
        super(fragment);
    }
}
