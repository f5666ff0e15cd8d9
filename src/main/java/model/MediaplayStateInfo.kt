/*
 * Wraps one mutable state string; equality compares only that string.
 */
package model

data class MediaplayStateInfo (var state: String)
