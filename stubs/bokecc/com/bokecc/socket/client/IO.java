// Stand-in for the CC (bokecc) SDK's own copy of socket.io (not served): opens a socket with its options.
// It hands on to the served socket.io client (io.socket).
package com.bokecc.socket.client;

import java.net.URISyntaxException;

public class IO {

    public static class Options {
        public boolean forceNew;
        public boolean reconnection = true;
        public int reconnectionAttempts;
        public long timeout = 20000;
        public String[] transports;
    }

    public static Socket socket(String url, Options opts) throws URISyntaxException {
        io.socket.client.IO.Options options = new io.socket.client.IO.Options();
        if (opts != null) {
            options.forceNew = opts.forceNew;
            options.reconnection = opts.reconnection;
            options.reconnectionAttempts = opts.reconnectionAttempts;
            options.timeout = opts.timeout;
            options.transports = opts.transports;
        }
        return new Socket(io.socket.client.IO.socket(url, options));
    }
}
