/*
 * Drives LivenessDetector's result handlers directly, with a recording callback, to check which
 * results reach the host. An init result of 1000 leaves the callback in place, the first detect
 * result is passed on and clears it, and a later one is dropped. A failed init result is passed
 * on, and the error after it is not.
 */
package app.liveness2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import liveness.core.DetectConfig;
import liveness.core.LivenessCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ErrorType;

/**
 * The liveness SDK's result rule: a passed init keeps the host's callback for the one detect
 * result that follows, a failed init ends the check, and no later result reaches the host.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessDetectorTest {

    /**
     * Records each callback as a short string, so the whole sequence can be compared in one
     * assertion.
     */
    private static final class Heard implements LivenessCallback {
        final List<String> results = new ArrayList<>();

        @Override
        public void onInitResult(int resultCode, String message) {
            results.add("init " + resultCode);
        }

        @Override
        public void onDetectFinish(int resultCode, String message, String requestId) {
            results.add("finish " + resultCode + " " + requestId);
        }

        @Override
        public void onVideoSaved(String videoPath) {
            results.add("video " + videoPath);
        }
    }

    @Test
    public void passedInitKeepsTheCallbackForOneResultAndAFailedInitDropsIt() {
        LivenessDetector detector = new LivenessDetector();
        DetectConfig config = new DetectConfig();
        config.setHost("http://127.0.0.1:1");
        config.setBizToken("biz-1");
        detector.config = config;
        Heard heard = new Heard();
        detector.callback = heard;

        // A passed init must leave the callback set for the detect result that follows.
        detector.handleInitResult(1000, "");
        assertSame(heard, detector.callback);
        detector.handleDetectResult(ErrorType.LIVENESS_FAILURE, "req-1", "");
        assertNull(detector.callback);
        // This second result finds no callback, so no finish or video entry is recorded for req-2.
        detector.handleDetectResult(ErrorType.LIVENESS_FAILURE, "req-2", "/v.mp4");

        detector.callback = heard;
        // A failed init (1002) is reported, and the network error after it must not be.
        detector.handleInitResult(1002, "ILLEGAL_PARAMETER:{x}");
        detector.handleResult(ErrorType.NETWORK_ERROR);

        List<String> expected = new ArrayList<>();
        expected.add("init 1000");
        expected.add("finish " + ErrorType.LIVENESS_FAILURE.type + " req-1");
        expected.add("init 1002");
        assertEquals(expected, heard.results);
    }
}
