/*
 * IllegalArgumentException subtype whose constructors pass message and cause through unchanged;
 * the no-argument form leaves both null.
 */
package exception2;

public class InvalidArgumentException extends IllegalArgumentException {

  public InvalidArgumentException() {
    // Do nothing
  }

  public InvalidArgumentException(String message) {
    super(message);
  }

  public InvalidArgumentException(String message, Throwable cause) {
    super(message, cause);
  }

  public InvalidArgumentException(Throwable cause) {
    super(cause);
  }
}
