package com.evdanix.module_frame.cyleria;

/**
 * Posted (sticky) when the user's class list has been loaded, so the class tab shows it.
 */
public class ClassListFinishEvent {
}
