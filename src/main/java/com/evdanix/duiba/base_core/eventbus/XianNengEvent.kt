/*
 * Immutable event holding two strings, pos and sence, with no behaviour.
 */
package com.evdanix.duiba.base_core.eventbus

class XianNengEvent(val pos: String, val sence: String)
