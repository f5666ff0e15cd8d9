// Stand-in for the CC (bokecc) class SDK (not served; the tree holds part of it): one request: its address, method
// (2 post, otherwise get), post type (0 JSON, otherwise form) and parameters.
package com.bokecc.sskt.net;

import java.util.Map;

public class OKHttpOptions {

    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private String url;
    private int method = METHOD_GET;
    private int postType;
    private Map<String, String> params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
