/*
 * Receives the elapsed milliseconds that ImageTimingListener reports once a final image is set.
 */
package image.timing;

public interface TimingCallback {

    void onElapsed(long millis);
}
