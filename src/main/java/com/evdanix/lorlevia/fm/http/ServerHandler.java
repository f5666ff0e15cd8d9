/*
 * Dispatches each Message by the int stored under STATE in its Bundle to one of three empty hooks,
 * which subclasses override.
 */
package com.evdanix.lorlevia.fm.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ServerHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        // A Bundle without STATE yields getInt's default of 0, which equals STATE_SUCCESS, so such
        // a message goes to onSuccess.
        int state = data.getInt(ResponseCons.STATE);
        int what = msg.what;
        if (state == ResponseCons.STATE_SUCCESS) {
            onSuccess(what, data);
        } else if (state == ResponseCons.STATE_EXCEPTION) {
            onException(what, data.getString(ResponseCons.STATEINFO));
        } else {
            // Every other code, such as STATE_FAIL, lands here, and msg.what is not passed on.
            onFail(data.getString(ResponseCons.STATEINFO));
        }
    }

    /**
     * 网络请求成功
     *
     * @param response
     */
    public void onSuccess(int what, Bundle response) {

    }

    public void onFail(String errMsg) {

    }

    public void onException(int what, String error) {

    }


}
