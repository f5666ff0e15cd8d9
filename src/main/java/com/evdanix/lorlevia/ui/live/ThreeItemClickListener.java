package com.evdanix.lorlevia.ui.live;

import com.evdanix.lorlevia.entity.business.openLive.OpenLive;

/** The third picture of the live tab's open-class strip, opened as OneItemClickListener opens the first. */
class ThreeItemClickListener extends OneItemClickListener {
    ThreeItemClickListener(LiveFragment fragment, OpenLive open) {
        super(fragment, open);
    }
}
