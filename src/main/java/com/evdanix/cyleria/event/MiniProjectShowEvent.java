/*
 * A serializable event carrying one flag, show, fixed at construction and read back through
 * isShow.
 */
package com.evdanix.cyleria.event;

import java.io.Serializable;

public class MiniProjectShowEvent implements Serializable {
    private final boolean show;

    public MiniProjectShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
