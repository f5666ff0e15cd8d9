/*
 * Declares an empty final class with no fields or methods.
 */
package com.evdanix.onlineconfig.view;

public final class OnlineDialogHelper {
}
