/*
 * A one-field Serializable bean; an unset timestamp reads 0 because the field is a primitive long.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * The server's clock: timestamp in ms.
 */
public class TimestampEntity implements Serializable {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
