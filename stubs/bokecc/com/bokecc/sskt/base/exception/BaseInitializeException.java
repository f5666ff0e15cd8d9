// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the error a
// room call reports when its input is refused (e.g. an empty or too long chat message); unchecked, like the
// session's InitializeException.
package com.bokecc.sskt.base.exception;

public class BaseInitializeException extends RuntimeException {
    public BaseInitializeException(String message) {
        super(message);
    }
}
