package com.evdanix.videotransfer.entity;

/** Answer type of VideoService.getVideoIdUrl; no job reached so far reads its fields. */
public class DuiaSmallVideoBean {
}
