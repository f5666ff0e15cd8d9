package com.evdanix.lorlevia.common.image;

import android.net.Uri;
import android.widget.ImageView;

/** Shows a picture from its address in an image view. */
public class DuiaImageLoader {
    public void display(ImageView view, String url) {
        if (url != null) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
