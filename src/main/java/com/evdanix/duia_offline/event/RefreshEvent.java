package com.evdanix.duia_offline.event;

/**
 * Asks the downloading lists to reload their tasks.
 */
public class RefreshEvent {
}
