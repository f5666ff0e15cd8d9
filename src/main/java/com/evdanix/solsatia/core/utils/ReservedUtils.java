/*
 * Declares a final class that has no fields or methods.
 */
package com.evdanix.solsatia.core.utils;

public final class ReservedUtils {
}
