package com.evdanix.module_frame.living;

/**
 * Set by the course list through APPReflect.setPlayTheNextListener; the live module asks it to
 * prepare the next lesson, whose data comes back through APPReflect.readyTheNextData.
 */
public interface PlayTheNextListener {
    void prepareData();
}
