package com.evdanix.living_sdk.core.b;

import com.evdanix.tool_core.helper.FrescoHelper;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The live chat's picture loader: an address into a Fresco view, with a placeholder until it
 * arrives (or when it fails).
 */
public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url, int placeholder) {
        FrescoHelper.setImageWithPlaceholder(view, url, placeholder);
    }
}
