package com.evdanix.mock.other;

/**
 * Posted when the user goes on to the class: the open mock contest screen closes.
 */
public class GoClassFinishCurrentEvent {
}
