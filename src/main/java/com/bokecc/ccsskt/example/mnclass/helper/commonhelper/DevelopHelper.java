package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import com.evdanix.tool_core.helper.ApiUrls;

/**
 * Base URLs of the small-class module's services for the app's environment: the class (ketang) API,
 * the old API (server time) and the chat word list, which the class API serves.
 */
public class DevelopHelper {

    public static String apiURL() {
        return ApiUrls.getKetangApiUrl();
    }

    public static String apiOldURL() {
        return ApiUrls.getApi();
    }

    public static String apiChatURL() {
        return ApiUrls.getKetangApiUrl();
    }
}
