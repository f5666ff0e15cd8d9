// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a room call made before the SDK is
// started or the room joined.
package com.bokecc.sskt.exception;

public class InitializeException extends RuntimeException {
    public InitializeException(String message) {
        super(message);
    }
}
