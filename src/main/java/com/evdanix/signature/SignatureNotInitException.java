package com.evdanix.signature;

/**
 * Thrown when a request is signed before SignatureUtils.init has set the token.
 */
public class SignatureNotInitException extends RuntimeException {
    public SignatureNotInitException(String message) {
        super(message);
    }
}
