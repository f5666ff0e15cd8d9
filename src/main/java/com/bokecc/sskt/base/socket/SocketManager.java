/*
 * Owns one socket.io connection to a room route. init builds it on a background thread, binds the
 * connection-state handlers and then the subclass's interact handlers, and connects. The base
 * handlers keep two counters, reconnect attempts and connection errors, which are reset to zero
 * whenever a connection succeeds. They report loss through OnDisconnectListener once either
 * counter reaches 5, or at once on an unrequested disconnect. disconnet marks a close as manual so
 * it goes unreported; release also drops the socket, so emit discards messages until the next init
 * assigns a new one.
 */
package com.bokecc.sskt.base.socket;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Arrays;

public abstract class SocketManager {
    private static final String TAG = SocketManager.class.getSimpleName();

    /**
     * Event names exchanged with the server; socket.io dispatches purely by this string, so each
     * must match the server's name exactly.
     */
    protected static final String CHAT_MESSAGE = "chat_message";
    protected static final String CHAT_IMG = "media_chat";
    protected static final String START_LIVE_RECEIVE = "publish_stream";
    protected static final String STOP_LIVE_RECEIVE = "end_stream";
    protected static final String USER_USER_COUNT = "room_user_count";
    protected static final String ANNOUNCEMENT_RECEIVE = "announcement";
    protected static final String ROOM_SETTING_RECEIVE = "switch_settings";
    protected static final String ROOM_CONTEXT = "room_context";
    protected static final String KICK_OUT = "kick_out";
    protected static final String SPEAK = "speak_context";
    protected static final String START_ROLL_CALL = "start_rollcall";
    protected static final String ROLL_CALL_LIST = "rollcall_list";
    protected static final String ANSWER_ROLL_CALL = "answer_rollcall";
    protected static final String PAGE_CHANGE = "page_change";
    protected static final String ANIMATION_CHANGE = "animation_change";
    protected static final String DRAW = "draw";
    protected static final String SWITCH_USER_SETTING = "switch_user_settings";
    protected static final String TEACHER_DOWN = "warn_teacher_selfdown";
    protected static final String ROOM_TIMER = "room_timer";
    protected static final String START_ANSWER = "start_vote";
    protected static final String STOP_ANSWER = "stop_vote";
    protected static final String ANSWER_RESULT = "vote_result";
    protected static final String REPLY_VOTE = "reply_vote";
    protected static final String LOCK = "speak_lock";
    protected static final String DEVICE_FAIL = "device_fail";
    protected static final String ROUTER = "router";

    /**
     * Null before init's thread assigns it and after release. Every init replaces it with a new
     * instance built with forceNew.
     */
    protected Socket mSocket;


    /**
     * Both counters reset to 0 on every successful connect or reconnect, and in init before
     * connecting.
     */
    private int reconnectCount = 0;
    private int errorCount = 0;
    /**
     * Set by disconnet and cleared only by init, so after a deliberate close no disconnect event
     * reaches disconnectListener until the next init.
     */
    private boolean manualDisconnect = false;

    public interface OnDisconnectListener {
        void onDisconnect();
    }

    /**
     * Receives every loss report below; each report is skipped while this is null.
     */
    OnDisconnectListener disconnectListener;


    /**
     * 绑定基础监听
     */
    protected void bindBaseEvent() {
        /*连接成功*/
        mSocket.once("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // This handler is registered with once, so it runs only for the first connect of
                // each socket instance; later recoveries come through the reconnect handler
                // instead.
                Log.i(TAG, "---- connect ----");
                reconnectCount = 0;
                errorCount = 0;
                onConnet();
            }
        });
        /*连接断开*/
        mSocket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "---- disconnect ---- " + Arrays.toString(args));
                // An unrequested drop is reported immediately, without waiting for the retry
                // counters.
                if (!manualDisconnect && disconnectListener != null) {
                    disconnectListener.onDisconnect();
                }
            }
        });
        /*连接超时*/
        mSocket.on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "---- timeout ---- " + Arrays.toString(args));
            }
        });
        /*连接错误*/
        mSocket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "---- error ---- " + Arrays.toString(args));
                errorCount++;
                // Either counter reaching 5 triggers a report. errorCount is not reset until a
                // connection succeeds, so every later error reports again. Example: four failed
                // attempts leave errorCount at 4, and the fifth makes it 5 and calls onDisconnect.
                if (reconnectCount >= 5 || errorCount >= 5) {
                    if (disconnectListener != null) {
                        disconnectListener.onDisconnect();
                    }
                }
            }
        });
        /*正在重连*/
        mSocket.on("reconnecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "---- onReconnecting ---- ");
                // Counts attempts. With reconnectionAttempts set to 5 in init, the fifth attempt
                // brings this counter to 5, which lets the error handlers report.
                reconnectCount++;
                onReconnecting();
            }
        });
        /*重连成功*/
        mSocket.on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "---- onReconnect ---- ");
                reconnectCount = 0;
                errorCount = 0;
                onReconnect();
            }
        });
        /*重连失败*/
        mSocket.on("reconnect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "---- onReconnect error ---- ");
                // Unlike connect_error, this handler does not increment errorCount; it only checks
                // the counters the other handlers maintain.
                if (reconnectCount >= 5 || errorCount >= 5) {
                    if (disconnectListener != null) {
                        disconnectListener.onDisconnect();
                    }
                }
            }
        });
        mSocket.on("reconnect_failed", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "---- onReconnect failed ---- ");
                // Same threshold check as the other failure handlers, so a listener may receive
                // onDisconnect more than once for one outage.
                if (reconnectCount >= 5 || errorCount >= 5) {
                    if (disconnectListener != null) {
                        disconnectListener.onDisconnect();
                    }
                }
            }
        });
    }

    /**
     * 绑定额外的事件
     */
    abstract protected void bindInteractEvent();

    /**
     * 链接成功
     */
    abstract protected void onConnet();

    /**
     * 重连成功
     */
    abstract protected void onReconnect();

    /**
     * 正在重连中
     */
    abstract protected void onReconnecting();

    /**
     * 初始化
     */
    protected void init(final String mSocketRoute, final int timeout) {
        // Setup runs on a new thread, so init returns before mSocket is assigned. emit called in
        // that window is dropped. Any exception is logged on this thread and never reaches the
        // caller of init.
        Thread socketInit = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears any previous socket first. release sets manualDisconnect, so the old
                    // socket's own disconnect event is not reported.
                    release();
                    IO.Options opts = new IO.Options();
                    // forceNew gives each init its own underlying connection rather than one
                    // shared with an earlier socket for the same route.
                    opts.forceNew = true;
                    opts.reconnection = true;
                    // Five automatic retries line up with the threshold of 5 checked by the
                    // counters in bindBaseEvent.
                    opts.reconnectionAttempts = 5;
                    mSocket = IO.socket(mSocketRoute, opts);
                    // Base events are bound before interact events; both are bound before
                    // mSocket.connect() is called on the new instance.
                    bindBaseEvent();
                    bindInteractEvent();

                    // These resets come after release has set manualDisconnect and before
                    // connect, so the new connection reports disconnects again.
                    errorCount = 0;
                    reconnectCount = 0;
                    manualDisconnect = false;
                    mSocket.connect();

                } catch (Exception e) {
                    Log.e(TAG, "socket init failed", e);
                }
            }
        });
        socketInit.start();
    }

    /**
     * 取消连接
     */
    protected void release() {
        disconnet();
        mSocket = null;
    }

    /**
     * 断开连接
     */
    protected void disconnet() {
        // Set before disconnect() so the disconnect event raised by that call is ignored by the
        // handler bound in bindBaseEvent.
        manualDisconnect = true;
        if (mSocket != null) {
            mSocket.disconnect();
        }
        if (mSocket != null) {
            // off() with no arguments removes every listener, base and interact, from this socket.
            // A later event on it then cannot change the shared counters or call the subclass
            // hooks.
            mSocket.off();
        }
    }

    /**
     * 发送指定消息
     */
    protected void emit(String event, Object... args) {
        // A message sent while mSocket is null or its connected() check fails is discarded with only a
        // log; it is neither queued nor reported to the caller.
        if (mSocket == null || !mSocket.connected()) {
            Log.e(TAG, "pusher offline please wait...");
            return;
        }
        mSocket.emit(event, args);
    }
}
