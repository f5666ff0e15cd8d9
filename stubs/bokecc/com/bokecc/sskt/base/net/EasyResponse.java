// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the media service's answer to a
// request, as text.
package com.bokecc.sskt.base.net;

public class EasyResponse {
    private String body;

    public String string() {
        return body;
    }
}
