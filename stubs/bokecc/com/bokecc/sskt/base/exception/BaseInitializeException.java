// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the error a
// room call reports when its input is refused (e.g. an empty or too long chat message).
package com.bokecc.sskt.base.exception;

public class BaseInitializeException extends Exception {
    public BaseInitializeException(String message) {
        super(message);
    }
}
