/*
 * Event carrying a single mutable Boolean, hasPast, with data-class equality.
 */
package com.evdanix.cyleria.ui.home.event

data class HasPastCourseEvent(
    var hasPast: Boolean
)
