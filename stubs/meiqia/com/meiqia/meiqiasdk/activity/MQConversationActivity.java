// Stand-in for the MeiQia customer-service SDK (not served): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

/** The SDK's chat screen; no chat is held here. */
public class MQConversationActivity extends Activity {
}
