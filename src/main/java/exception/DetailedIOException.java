/*
 * An IOException whose single constructor passes its detail message up to IOException.
 */
package exception;

import java.io.IOException;

/**
 * IOException with detail message.
 */

public class DetailedIOException extends IOException {
    public DetailedIOException(final String detailMessage) {
        super(detailMessage);
    }
}
