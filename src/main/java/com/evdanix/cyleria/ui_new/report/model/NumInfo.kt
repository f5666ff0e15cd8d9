/*
 * Pairs a color value with text content; both fields are mutable.
 */
package com.evdanix.cyleria.ui_new.report.model

data class NumInfo(var color: Int, var content: String)
