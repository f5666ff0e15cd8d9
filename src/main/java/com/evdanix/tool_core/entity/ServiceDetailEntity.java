/*
 * Holds one sku's service text as a single string, stored and returned unchanged.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * The service description of a sku.
 */
public class ServiceDetailEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
