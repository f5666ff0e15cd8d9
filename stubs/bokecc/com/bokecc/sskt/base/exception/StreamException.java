// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a stream call refused (no room
// joined, no stream, a stream created twice).
package com.bokecc.sskt.base.exception;

public class StreamException extends Exception {
    public StreamException(String message) {
        super(message);
    }
}
