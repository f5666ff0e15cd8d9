package com.evdanix.module_frame.cyleria;

/**
 * Posted (sticky) when the class tab's pager must move to the tab index TormeVelFrameHelper holds.
 */
public class TabIndexChangeEvent {
}
