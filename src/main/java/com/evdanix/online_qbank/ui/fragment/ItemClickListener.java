package com.evdanix.online_qbank.ui.fragment;

import com.example.duia.olqbank.ui.fragment.TopicItemClickListener;

/** A topic paper tapped on the online topic page: as on the older page, through the online screens its fragment opens. */
final class ItemClickListener extends TopicItemClickListener {

    ItemClickListener(Online_qbankTopicFragment fragment) {
        super(fragment);
    }
}
