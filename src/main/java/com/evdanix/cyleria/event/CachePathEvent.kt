/*
 * Event object carrying a single text tip for a cache path.
 */
package com.evdanix.cyleria.event

data class CachePathEvent(val tip: String) {

}
