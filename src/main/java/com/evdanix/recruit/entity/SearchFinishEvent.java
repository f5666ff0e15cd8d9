package com.evdanix.recruit.entity;

/**
 * Posted when a new job search starts from the search screen: the result screen that opened it
 * finishes, so only the new result stays.
 */
public class SearchFinishEvent {
}
