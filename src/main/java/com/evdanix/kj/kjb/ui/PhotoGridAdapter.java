package com.evdanix.kj.kjb.ui;

import android.content.Context;

/** The pictures picked for the question-bank topic's reply, as the posting screen shows them. */
class PhotoGridAdapter extends PhotoAdapter {
    PhotoGridAdapter(SollezoNewsDetailActivity activity, Context context) {
        super(activity.bitmaps, context);
    }
}
