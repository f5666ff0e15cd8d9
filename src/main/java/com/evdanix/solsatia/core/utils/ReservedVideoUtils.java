/*
 * Empty final class with no members, so it holds nothing.
 */
package com.evdanix.solsatia.core.utils;

public final class ReservedVideoUtils {

}
