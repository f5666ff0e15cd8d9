/*
 * Asks the forum for how many replies a user's posts have and hands the outcome to an Android
 * Handler. It arrives as a Message whose what is the caller's code and whose Bundle holds a state
 * and the count string. Every path ends in a call to deliver: no observable, a parsed answer, a
 * parse failure, or a stream error.
 */
package com.evdanix.kj.kjb.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdanix.luntan_export.LunTanAppUtils;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.tool_core.net.RxSchedulers;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The count of replies to a user's posts, from the forum (LunTanAppUtils.getMyReplyCountString); the answer
 * goes to the handler as the old screens take it: ResponseCons.STATE / STATEINFO / RESINFO (the count, a string).
 */
public class ReplyCountTask {

    public void requestReplyCount(int userId, final Handler handler, final int what) {
        Observable<String> result = LunTanAppUtils.getMyReplyCountString((long) userId);
        // Without an observable nothing is subscribed, and the handler is told STATE_FAIL at once
        // with no count.
        if (result == null) {
            deliver(handler, what, ResponseCons.STATE_FAIL, null);
            return;
        }
        result.compose(RxSchedulers.<String>compose()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                try {
                    JsonObject json = JsonParser.parseString(s).getAsJsonObject();
                    // A missing state counts as STATE_FAIL. For {"state":1,"resInfo":"5"} the
                    // handler gets state 1 and count "5", and a missing or JSON-null resInfo gives
                    // a null count.
                    int state = json.has("state") ? json.get("state").getAsInt() : ResponseCons.STATE_FAIL;
                    String count = json.has("resInfo") && !json.get("resInfo").isJsonNull()
                            ? json.get("resInfo").getAsString() : null;
                    deliver(handler, what, state, count);
                } catch (RuntimeException e) {
                    deliver(handler, what, ResponseCons.STATE_EXCEPTION, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                deliver(handler, what, ResponseCons.STATE_EXCEPTION, null);
            }
        });
    }

    private static void deliver(Handler handler, int what, int state, String count) {
        // The handler must not be null here, and only STATE and RESINFO are put in the bundle.
        Message msg = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putInt(ResponseCons.STATE, state);
        data.putString(ResponseCons.RESINFO, count);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
