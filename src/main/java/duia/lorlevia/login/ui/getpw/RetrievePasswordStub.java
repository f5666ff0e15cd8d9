/*
 * Declares an empty class with no fields, methods or behavior.
 */
package duia.lorlevia.login.ui.getpw;

public class RetrievePasswordStub {
}
