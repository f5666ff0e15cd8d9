/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package com.evdanix.lorlevia.me.bean;

public class MeTabRedEvent {
}
