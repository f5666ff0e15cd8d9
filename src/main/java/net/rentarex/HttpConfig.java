package net.rentarex;

/**
 * The request methods an HttpRequest names.
 */
public class HttpConfig {
    public enum Method {
        GET, POST
    }
}
