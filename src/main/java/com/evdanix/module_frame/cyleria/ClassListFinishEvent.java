package com.evdanix.module_frame.cyleria;

/**
 * Posted (sticky) when the class list must be loaded again, e.g. after login or a purchase; the
 * class tab reloads at once when shown, else on its next resume.
 */
public class ClassListFinishEvent {
}
