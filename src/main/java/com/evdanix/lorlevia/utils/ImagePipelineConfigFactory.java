package com.evdanix.lorlevia.utils;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/** Fresco's image pipeline as the app sets it up in the Application. */
public class ImagePipelineConfigFactory {

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }
}
