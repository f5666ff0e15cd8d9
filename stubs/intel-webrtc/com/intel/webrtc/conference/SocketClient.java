// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the conference client's
// signaling socket. No conference server can be had, so a message can't be sent.
package com.intel.webrtc.conference;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.WoogeenException;

import org.json.JSONObject;

class SocketClient {
    void sendMsg(String type, JSONObject message, String data, ActionCallback<String> callback) throws WoogeenException {
        throw new WoogeenException("No conference server: " + type + " not sent");
    }
}
