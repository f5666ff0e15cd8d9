/*
 * Callback with two onValue overloads, one for any object and one for strings.
 */
package app.ssl;

public interface ValueCallback2 {
    void onValue(Object o);

    void onValue(String str);
}
