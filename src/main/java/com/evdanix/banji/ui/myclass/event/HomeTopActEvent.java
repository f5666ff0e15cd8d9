package com.evdanix.banji.ui.myclass.event;

/** Asks the class list to load the user's classes again (a tab's retry after no network). */
public class HomeTopActEvent {
}
