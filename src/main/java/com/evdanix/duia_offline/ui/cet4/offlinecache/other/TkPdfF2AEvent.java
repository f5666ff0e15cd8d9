package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * The question-bank PDF list tells its screen that the list changed (and the screen refreshes its edit state).
 */
public class TkPdfF2AEvent {
}
