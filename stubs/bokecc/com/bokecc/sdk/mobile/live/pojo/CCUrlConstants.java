// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the hosts of the service's endpoints.
// The service can't be had from here, so no host is known.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;

public class CCUrlConstants {
    public ArrayList<String> getReplayPlayUrlHostList() {
        return new ArrayList<>();
    }
}
