/*
 * Callback through which chat kits hand messages to the presenter.
 */
package com.evdanix.living_sdk.living.duiachat.presenter;

import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;

public interface DuiaChatListener {
    void onHaveMessage(final DuiaChatMessage msg);
}
