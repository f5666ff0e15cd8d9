/*
 * Unchecked exception that carries only a message and no cause.
 */
package exception2;

public class ConfigException extends RuntimeException {

  public ConfigException(String message) {
    super(message);
  }
}
