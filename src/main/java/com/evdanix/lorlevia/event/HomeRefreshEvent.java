package com.evdanix.lorlevia.event;

/** The older home tab reloads for another sku. */
public class HomeRefreshEvent {
}
