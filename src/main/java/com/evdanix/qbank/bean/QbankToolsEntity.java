/*
 * Data holder that pairs a tool's int code with the name shown for it.
 */
package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * A tool offered with a title (toolsCoder 1: the calculator).
 */
public class QbankToolsEntity implements Serializable {
    /**
     * Codes other than 1 are stored as they come, with no check.
     */
    private int toolsCoder;
    private String toolsName;

    public int getToolsCoder() { return toolsCoder; }
    public void setToolsCoder(int toolsCoder) { this.toolsCoder = toolsCoder; }
    public String getToolsName() { return toolsName; }
    public void setToolsName(String toolsName) { this.toolsName = toolsName; }
}
