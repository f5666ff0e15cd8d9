/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.evdanix.community.ui.replay.view;

public final class ReplyHelper {
}
