package com.evdanix.lorlevia.event;

/** The home tab is shown again: the older home and me tabs refresh what they show. */
public class HomeShowEvent {
}
