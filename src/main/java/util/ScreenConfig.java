package util;

/**
 * The screen settings a liveness renderer is built with.
 */
public class ScreenConfig {
}
