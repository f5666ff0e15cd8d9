package com.evdanix.kj.kjb.ui;

import android.content.Context;

/** The pictures of the reply, as the new topic's (PhotoAdapter). */
class SelectedImageAdapter extends PhotoAdapter {
    SelectedImageAdapter(NewsDetailActivity activity, Context context) {
        super(activity.photoBitmaps, context);
    }
}
