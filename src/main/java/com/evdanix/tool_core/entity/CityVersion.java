package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * The version and download path of the city (or map) data file.
 */
public class CityVersion implements Serializable {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
