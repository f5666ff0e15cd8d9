/*
 * Declares a final class with no fields or methods.
 */
package com.evdanix.tool_core.utils;

public final class PlaceholderUtils {
}
