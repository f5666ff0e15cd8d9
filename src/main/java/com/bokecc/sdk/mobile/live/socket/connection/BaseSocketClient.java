/*
 * Wraps a socket.io client so subclasses receive connection lifecycle events and incoming event
 * names through abstract callbacks. connect() first tears down earlier state via release(), builds
 * a websocket-only socket through SocketRegistry with up to five automatic reconnection attempts
 * and a 5000 ms timeout, wires each lifecycle event to its callback, calls onInit(), and only then
 * opens the connection. emit, emitNoBuffer, on and off all act on the single socket field. Because
 * release() also empties the static registry, every connect or release disconnects every socket
 * that registry holds.
 */
package com.bokecc.sdk.mobile.live.socket.connection;

import android.util.Log;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.socket.client.IO;
import com.bokecc.socket.client.Socket;
import com.bokecc.socket.emitter.Emitter;

import java.util.Arrays;

/**
 * socketio客户端(原生java)
 */

public abstract class BaseSocketClient {
    private static final String TAG = "--socket--";
    private static final long CONNECT_TIMEOUT = 5000;

    /**
     * Set by connect() and not cleared by release(), so after a release it still refers to the
     * disconnected socket.
     */
    protected Socket socket;
    /**
     * Handed to the options as the maximum number of automatic reconnection attempts.
     */
    private final int retryLimit = 5 ;
    /**
     * Last url given to connect(); release() resets it to empty.
     */
    protected String url = "";

    /**
     * 连接服务
     */
    public void connect(String url) throws Exception {
        // Checked before the try, so this DWLiveException reaches the caller as is, unlike
        // failures raised inside the try.
        if (url == null || url.length() == 0) {
            throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "url == null");
        }
            try {
                // Removes the previous socket's listeners and disconnects every registry socket
                // before a new one is made.
                release();
                this.url = url;
                final IO.Options options = new IO.Options();
                options.forceNew = true;
                options.reconnection = true;
                options.reconnectionAttempts = retryLimit;
                options.timeout = CONNECT_TIMEOUT;
                options.transports = new String[]{"websocket"};
                // The all-event listener passes only each event's name to onMessage, not its
                // arguments.
                socket = SocketRegistry.createSocket(url, options, new Emitter.AllEventListener() {
                    @Override
                    public void call(String event) {
                        ELog.i(TAG, "RECEIVE EVENT:" + event);
                        onMessage(event);
                    }
                });
                // createSocket returns null for an empty or unparsable url; that case is then
                // rethrown below as a RuntimeException.
                if (socket == null) {
                    throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "CONNECT_SERVICE_FAILED");
                }
                // Listeners and onInit run before connect() so the events of this first attempt
                // already have handlers, and on() calls made in onInit attach to the new socket.
                registerEventListeners();
                onInit();
                socket.connect();
            }catch (Exception e){
                // Every failure, including the DWLiveException above, becomes a RuntimeException
                // carrying only the message; the original exception is not attached as its cause.
                throw new RuntimeException(e.getMessage());
            }
    }

    /**
     * 发送
     */
    public void emitNoBuffer(String event, Object... args) {
        // Sends only while connected; otherwise the event is dropped after a debug log and not
        // queued here.
        if (socket != null && socket.connected()) {
            socket.emitNoBuffer(event, args);
        } else {
            ELog.d(TAG, "emitNoBuffer pusher offline please wait....");
        }
    }

    public void emit(String event, Object... args) {
        if (socket != null && socket.connected()) {
            socket.emit(event, args);
        } else {
            Log.d(TAG, "emit pusher offline please wait...");
        }
    }

    /**
     * Before the first connect() there is no socket, so the listener is only logged and never
     * attached.
     */
    public void on(String event, Emitter.Listener listener) {
        if (socket != null) {
            socket.on(event, listener);
        } else {
            ELog.d(TAG, "on pusher mSocket is null");
        }
    }

    /**
     * Does nothing before the first connect().
     */
    public void off(String event) {
        if (socket != null) {
            socket.off(event);
        }
    }

    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Forwards the socket's lifecycle events to the abstract callbacks.
     */
    private void registerEventListeners() {
        // once rather than on: onConnect fires only for the first connect event this socket emits.
        socket.once("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_CONNECT");
                onConnect();
            }
        });

        socket.on("connecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_CONNECTING");
                onConnecting();
            }
        });

        socket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_DISCONNECT" + Arrays.toString(args));
                onDisconnect();
            }
        });

        socket.on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_CONNECT_TIMEOUT" + Arrays.toString(args));
                onConnectTimeout();
            }
        });

        socket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_CONNECT_ERROR:" + Arrays.toString(args));
                onConnectError();
            }
        });

        socket.on("reconnecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECTING");
                onReconnecting();
            }
        });

        socket.on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT");
                onReconnect();
            }
        });

        socket.on("reconnect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT_ERROR");
                onReconnectError();
            }
        });

        socket.on("reconnect_failed", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT_FAILED");
                onReconnectFailed();
            }
        });

        socket.on("reconnect_attempt", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT_ATTEMPT");
                onReconnectAttempt();
            }
        });

        socket.on("error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_ERROR");
                onError();
            }
        });

    }

    /**
     * Called once per connect(), after the lifecycle listeners are registered and before the
     * connection opens.
     */
    public abstract void onInit();

    public abstract void onConnect();

    public abstract void onConnecting();

    public abstract void onConnectTimeout();

    public abstract void onConnectError();

    public abstract void onReconnecting();

    public abstract void onReconnect();

    public abstract void onReconnectError();

    public abstract void onReconnectFailed();

    public abstract void onReconnectAttempt();

    public abstract void onError();

    public abstract void onDisconnect();

    /**
     * Receives the event name from the all-event listener, not the event's payload.
     */
    public abstract void onMessage(String message);

    /**
     * 内存释放
     */
    public void release() {
        // off() with no argument removes every listener, so the released socket no longer reaches
        // these callbacks.
        if (socket != null) {
            socket.disconnect();
        }
        if (socket != null) {
            socket.off();
        }
        url = "";
        // Disconnects and forgets every socket in the shared static registry, not only this
        // client's.
        SocketRegistry.release();
        ELog.d(TAG,"release");
    }
}
