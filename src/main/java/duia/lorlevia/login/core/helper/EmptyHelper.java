/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package duia.lorlevia.login.core.helper;

public final class EmptyHelper {
}
