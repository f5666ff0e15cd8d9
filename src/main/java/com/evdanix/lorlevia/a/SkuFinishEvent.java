package com.evdanix.lorlevia.a;

/** The chosen exam's data is loaded: the older side menu reloads its lists. */
public class SkuFinishEvent {
}
