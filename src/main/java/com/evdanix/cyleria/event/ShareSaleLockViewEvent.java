/*
 * A serializable event holding one ClassShortInfo, given at construction and returned by getInfo;
 * a null info is kept as given.
 */
package com.evdanix.cyleria.event;

import com.evdanix.cyleria.entity.ClassShortInfo;

import java.io.Serializable;

public class ShareSaleLockViewEvent implements Serializable {
    private ClassShortInfo info;

    public ShareSaleLockViewEvent(ClassShortInfo info) {
        this.info = info;
    }

    public ClassShortInfo getInfo() {
        return info;
    }
}
