/*
 * Opens a tapped picture of a post full size. The tap's position picks a path from the list given
 * at construction, and that path is turned into a full address for the viewer screen.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.kj.kjb.util.FileUtils;

import java.util.List;

/** A picture of the post (or of the pushed topic) tapped: it opens full size. */
class PostImageItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Any screen can start the viewer, so the listener is not tied to one activity type.
     */
    private final Activity activity;
    /**
     * The list is stored by reference, so positions must match the adapter showing it.
     */
    private final List<String> images;

    PostImageItemClickListener(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The second argument to the address builder is empty, and the result goes under the
        // "imagUrl" extra.
        activity.startActivity(new Intent(activity, ImageShowActivity.class)
                .putExtra("imagUrl", FileUtils.getImageUrl(images.get(position), "")));
    }
}
