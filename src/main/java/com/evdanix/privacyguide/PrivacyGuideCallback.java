/*
 * Two-way contract: isAccepted reports acceptance and onAccepted receives it.
 */
package com.evdanix.privacyguide;

public interface PrivacyGuideCallback {

    boolean isAccepted();

    void onAccepted();
}
