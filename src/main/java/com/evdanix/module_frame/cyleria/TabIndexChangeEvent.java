package com.evdanix.module_frame.cyleria;

/**
 * Posted (sticky) when the class tab is to go back to the sub-tab kept in TormeVelFrameHelper.
 */
public class TabIndexChangeEvent {
}
