// Stand-in for the CC (bokecc) SDK's own copy of socket.io (not served): the listener types of its
// sockets: one for an event's arguments, and one that hears the name of each event the socket receives.
package com.bokecc.socket.emitter;

public class Emitter {

    public interface Listener {
        void call(Object... args);
    }

    public interface AllEventListener {
        void call(String event);
    }
}
