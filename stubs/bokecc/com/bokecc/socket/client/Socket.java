// Stand-in for the CC (bokecc) SDK's own copy of socket.io (not served): a socket on the served
// socket.io client (io.socket). Its all-event listener hears the name of each event the socket has a
// listener for (the served client tells no others).
package com.bokecc.socket.client;

import com.bokecc.socket.emitter.Emitter;

public class Socket extends Emitter {

    private final io.socket.client.Socket socket;
    private volatile AllEventListener allEventListener;

    Socket(io.socket.client.Socket socket) {
        this.socket = socket;
    }

    public void setAllEventListener(AllEventListener allEventListener) {
        this.allEventListener = allEventListener;
    }

    public Socket connect() {
        socket.connect();
        return this;
    }

    public boolean connected() {
        return socket.connected();
    }

    public Socket emit(String event, Object... args) {
        socket.emit(event, args);
        return this;
    }

    /** Sends at once when connected; the event is not kept for a later connection. */
    public Socket emitNoBuffer(String event, Object... args) {
        if (socket.connected()) {
            socket.emit(event, args);
        }
        return this;
    }

    public Socket on(final String event, final Listener listener) {
        socket.on(event, args -> {
            tellAll(event);
            listener.call(args);
        });
        return this;
    }

    public Socket once(final String event, final Listener listener) {
        socket.once(event, args -> {
            tellAll(event);
            listener.call(args);
        });
        return this;
    }

    public Socket off() {
        socket.off();
        return this;
    }

    public Socket off(String event) {
        socket.off(event);
        return this;
    }

    public Socket disconnect() {
        socket.disconnect();
        return this;
    }

    private void tellAll(String event) {
        AllEventListener listener = allEventListener;
        if (listener != null) {
            listener.call(event);
        }
    }
}
