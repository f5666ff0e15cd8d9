package exception;

import java.io.IOException;

/**
 * Plain IOException without detailed message.
 */

public class PlainIOException extends IOException {

}
