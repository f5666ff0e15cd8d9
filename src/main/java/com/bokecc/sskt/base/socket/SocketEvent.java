/*
 * Routes server push events on the room socket to per-event abstract hooks, and adds a chat-length
 * check and a user-setting sender. Each of the 24 listener fields takes the event's first argument
 * as a String and passes it to its matching abstract method; the teacher-down listener passes
 * nothing. bindInteractEvent attaches all of them. SocketManager.init calls it on each newly
 * created socket after the base events are bound and before connecting, so subclasses only
 * implement the hooks. updateUserSetting sends through the inherited emit, which drops the message
 * when the socket is not connected.
 */
package com.bokecc.sskt.base.socket;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sskt.base.exception.BaseInitializeException;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重写bindInteractEvent绑定新的监听事件
 */
public abstract class SocketEvent extends SocketManager {
    /**
     * Log tag built from the class's simple name and used by the chat check and the user-setting
     * sender below.
     */
    private static final String TAG = SocketEvent.class.getSimpleName();


    /**
     * Each listener below is a field created once per instance, so the same object is registered
     * again on every socket that init builds. It expects the event's first argument to be the
     * payload String and hands it unchanged to the matching abstract hook.
     */
    protected Emitter.Listener mChatMessageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            chatmessagelistener((String) args[0]);
        }
    };

    protected Emitter.Listener mChatImageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            chatimagelistener((String) args[0]);
        }
    };

    protected Emitter.Listener mStartLiveListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            startlivelistener((String) args[0]);
        }
    };

    protected Emitter.Listener mStopLiveListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            stoplistener((String) args[0]);
        }
    };

    protected Emitter.Listener mRoomCountListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            roomusercountlistener((String) args[0]);
        }
    };

    protected Emitter.Listener mAnnouncementListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            AnnouncementListener((String) args[0]);
        }
    };

    protected Emitter.Listener mRoomSettingListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            RoomSettingListener((String) args[0]);
        }
    };

    protected Emitter.Listener mRoomContextListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            RoomContextListener((String) args[0]);
        }
    };

    protected Emitter.Listener mKickOutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            KickOutListener((String) args[0]);
        }
    };

    protected Emitter.Listener mQueueMaiListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            QueueMaiListener((String) args[0]);
        }
    };

    protected Emitter.Listener mStartRollCallListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            StartRollCallListener((String) args[0]);
        }
    };

    protected Emitter.Listener mRollCallListListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            RollCallListListener((String) args[0]);
        }
    };

    protected Emitter.Listener mAnswerRollCallListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            AnswerRollCallListener((String) args[0]);
        }
    };

    protected Emitter.Listener mPageChangeListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            PageChangeListener((String) args[0]);
        }
    };

    protected Emitter.Listener mDrawListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            drawlistenerlistener((String) args[0]);
        }
    };

    protected Emitter.Listener mUserSettingListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            usersettinglistener((String) args[0]);
        }
    };

    protected Emitter.Listener mTeacherDownListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The teacher-down event's arguments are ignored, and its hook takes no parameter.
            teatcherdownlistener();
        }
    };

    protected Emitter.Listener mRoomTimerListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            roomtimerlistener((String) args[0]);
        }
    };

    protected Emitter.Listener mStartAnswerListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            startanswerlistener((String) args[0]);
        }
    };

    protected Emitter.Listener mStopAnswerListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            stopanswerlister((String) args[0]);
        }
    };

    protected Emitter.Listener mAnswerResultListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            answerresultlistener((String) args[0]);
        }
    };

    protected Emitter.Listener mLockListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            locklistener((String) args[0]);
        }
    };

    protected Emitter.Listener mDeviceFailListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            devicefaillistener((String) args[0]);
        }
    };

    protected Emitter.Listener mRouterListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            routerlistener((String) args[0]);
        }
    };

    /**
     * 绑定interact相关监听
     */
    @Override
    protected void bindInteractEvent() {
        // Each event name from SocketManager gets exactly one listener here, on top of the
        // connection handlers already bound by bindBaseEvent. Because disconnet calls off() on the
        // old socket, running init again does not leave these listeners attached to a discarded
        // socket.
        mSocket.on(CHAT_MESSAGE, mChatMessageListener);
        mSocket.on(CHAT_IMG, mChatImageListener);
        mSocket.on(START_LIVE_RECEIVE, mStartLiveListener);
        mSocket.on(STOP_LIVE_RECEIVE, mStopLiveListener);
        mSocket.on(USER_USER_COUNT, mRoomCountListener);
        mSocket.on(ANNOUNCEMENT_RECEIVE, mAnnouncementListener);
        mSocket.on(ROOM_SETTING_RECEIVE, mRoomSettingListener);
        mSocket.on(ROOM_CONTEXT, mRoomContextListener);
        mSocket.on(KICK_OUT, mKickOutListener);
        mSocket.on(SPEAK, mQueueMaiListener);
        mSocket.on(START_ROLL_CALL, mStartRollCallListener);
        mSocket.on(ROLL_CALL_LIST, mRollCallListListener);
        mSocket.on(ANSWER_ROLL_CALL, mAnswerRollCallListener);
        mSocket.on(PAGE_CHANGE, mPageChangeListener);
        mSocket.on(DRAW, mDrawListener);
        mSocket.on(SWITCH_USER_SETTING, mUserSettingListener);
        mSocket.on(TEACHER_DOWN, mTeacherDownListener);
        mSocket.on(ROOM_TIMER, mRoomTimerListener);
        mSocket.on(START_ANSWER, mStartAnswerListener);
        mSocket.on(STOP_ANSWER, mStopAnswerListener);
        mSocket.on(ANSWER_RESULT, mAnswerResultListener);
        mSocket.on(LOCK, mLockListener);
        mSocket.on(DEVICE_FAIL, mDeviceFailListener);
        mSocket.on(ROUTER, mRouterListener);
    }

    /**
     * 插入指定事件扩展
     */

    protected abstract void chatmessagelistener(String strMessage);

    /**
     * Each abstract hook receives the raw payload string of one event, called directly from the
     * listener callback; any parsing is left to the subclass.
     */
    protected abstract void chatimagelistener(String strMessage);

    protected abstract void startlivelistener(String strMessage);

    protected abstract void stoplistener(String strMessage);

    protected abstract void roomusercountlistener(String strMessage);

    protected abstract void AnnouncementListener(String strMessage);

    protected abstract void RoomSettingListener(String strMessage);

    protected abstract void RoomContextListener(String strMessage);

    protected abstract void KickOutListener(String strMessage);

    protected abstract void QueueMaiListener(String strMessage);

    protected abstract void StartRollCallListener(String strMessage);

    protected abstract void RollCallListListener(String strMessage);

    protected abstract void AnswerRollCallListener(String strMessage);

    protected abstract void PageChangeListener(String strMessage);

    protected abstract void drawlistenerlistener(String strMessage);

    protected abstract void usersettinglistener(String strMessage);

    protected abstract void teatcherdownlistener();

    protected abstract void roomtimerlistener(String strMessage);

    protected abstract void startanswerlistener(String strMessage);

    protected abstract void stopanswerlister(String strMessage);

    protected abstract void answerresultlistener(String strMessage);

    protected abstract void locklistener(String strMessage);

    protected abstract void devicefaillistener(String strMessage);

    protected abstract void routerlistener(String strMessage);


    /**
     * 校验指定消息
     */
    protected void dealWithMsg(String msg) throws BaseInitializeException {
        // TextUtils.isEmpty is true for both null and the empty string, so both are rejected
        // before the length check, which would otherwise throw on null.
        if (TextUtils.isEmpty(msg)) {
            throw new BaseInitializeException("禁止发送空消息");
        }
        // The limit is inclusive: a 300-character message passes and a 301-character one throws.
        // Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
        // as two.
        if (msg.length() > 300) {
            throw new BaseInitializeException("聊天内容超出字符限制");
        }

        // The method only validates and logs; it emits nothing itself.
        Log.i(TAG, "send chat message [ " + msg + " ]");
    }

    /**
     * 更新用户设置信息
     */
    protected void updateUserSetting(JSONObject json, boolean onOff, String uid) throws JSONException {
        // The given object is modified in place, so any fields already in it are sent along, and
        // an existing userId or value key is overwritten.
        json.put("userId", uid);
        // The flag goes out as the text "true" or "false", not as a JSON boolean.
        json.put("value", String.valueOf(onOff));
        Log.e(TAG, json.toString());
        // The payload is sent as a serialized JSON string rather than a JSONObject, under the same
        // event name that incoming user-setting changes arrive on. emit drops it without error if
        // the socket is not connected.
        emit(SWITCH_USER_SETTING, json.toString());
    }
}
