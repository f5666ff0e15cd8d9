// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): an error of a class service
// request.
package com.bokecc.sskt.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
