/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.evdanix.community.ui.replay.view;

public interface ReplyMarker {
}
