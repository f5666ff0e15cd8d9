/*
 * Creates socket.io sockets and keeps each one in a static list so that release() can disconnect
 * them all at once. Both public methods are synchronized on the class, so creation and release
 * never interleave.
 */
package com.bokecc.sdk.mobile.live.socket.connection;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.socket.client.IO;
import com.bokecc.socket.client.Socket;
import com.bokecc.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SocketRegistry {

    /**
     * Holds every socket created since the last release.
     */
    private static final List<Socket> sockets = new ArrayList<Socket>();

    public synchronized static Socket createSocket(String url, IO.Options opt, Emitter.AllEventListener allEventListener) {
        try {
            // An empty or null url yields null, as does a NullPointerException or a malformed URI
            // below, so callers must check for null.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            Socket socket = IO.socket(url, opt);
            if (allEventListener != null) {
                socket.setAllEventListener(allEventListener);
            }
            sockets.add(socket);
            return socket;
        } catch (NullPointerException e) {
            Log.e(SocketRegistry.class.getName(), e.getLocalizedMessage());
        } catch (URISyntaxException e) {
            Log.e(SocketRegistry.class.getName(), e.getLocalizedMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called only from the synchronized release(), which guards the shared list.
     */
    private static void disconnectAll() {
        Iterator<Socket> iterator = sockets.iterator();
        while (iterator.hasNext()) {
            iterator.next().disconnect();
            // Removing through the iterator empties the list while walking it without a
            // ConcurrentModificationException.
            iterator.remove();
        }
    }

    public synchronized static void release() {
        disconnectAll();
    }

}
