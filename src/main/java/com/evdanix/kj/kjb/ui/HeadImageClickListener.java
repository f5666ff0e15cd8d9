/*
 * Opens ImageShowActivity for the picture given at construction, under the extra "imagUrl". The
 * stored name is first turned into an address by FileUtils.getImageUrl, with an empty second
 * argument.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.kj.kjb.util.FileUtils;

/** A picture of the topic opens large. */
class HeadImageClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;
    private final String image;

    HeadImageClickListener(SollezoNewsDetailActivity activity, String image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ImageShowActivity.class)
                .putExtra("imagUrl", FileUtils.getImageUrl(image, "")));
    }
}
