package com.evdanix.lorlevia.ui.live;

import com.evdanix.lorlevia.entity.business.openLive.OpenLive;

/** The second picture of the live tab's open-class strip, opened as OneItemClickListener opens the first. */
class TwoItemClickListener extends OneItemClickListener {
    TwoItemClickListener(LiveFragment fragment, OpenLive open) {
        super(fragment, open);
    }
}
