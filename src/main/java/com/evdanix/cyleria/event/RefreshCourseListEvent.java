/*
 * A serializable event carrying one flag, refresh, fixed at construction and read back through
 * isRefresh.
 */
package com.evdanix.cyleria.event;

import java.io.Serializable;

public class RefreshCourseListEvent implements Serializable {
    private final boolean refresh;

    public RefreshCourseListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
