// Stand-in for the MeiQia customer-service SDK (not served): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
// MQImage: setImageLoader(loader) sets the image loader the chat pages use.
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static Object imageLoader;

    public static void setImageLoader(Object loader) {
        imageLoader = loader;
    }
}
