package com.evdanix.onlineconfig.bean;

import com.evdanix.tool_core.net.BaseModel;

/**
 * The answer of lorleVia/getTimestamp: the server's time in milliseconds under resInfo.
 */
public class Timestamp extends BaseModel<Timestamp.ResInfo> {

    public static class ResInfo {
        private long timestamp;

        public long getTimestamp() {
            return timestamp;
        }
    }
}
