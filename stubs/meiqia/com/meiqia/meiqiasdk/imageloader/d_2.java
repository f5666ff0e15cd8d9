// Stand-in for the MeiQia customer-service SDK (not served; shrunk names as the program calls them): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
// d_2 = MQImage: e(loader) sets the image loader the chat pages use.
package com.meiqia.meiqiasdk.imageloader;

public class d_2 {
    private static Object imageLoader;

    public static void e(Object loader) {
        imageLoader = loader;
    }
}
