package com.evdanix.duiba.kjb_lib.entity;

/** A reply the user wrote, as the user's reply list holds it. */
public class MyReply {
}
