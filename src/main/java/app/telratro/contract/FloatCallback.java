/*
 * Single-method callback that receives one boxed Float, which may be null.
 */
package app.telratro.contract;

public interface FloatCallback {
    void onFloatValue(Float key);
}
