package com.evdanix.videotransfer.entity;

/** Answer type of VideoService.getVideoIdUrl; no code reads its fields, so it declares none. */
public class DuiaSmallVideoBean {
}
