package engine;

import app.data.DurationRecord;

/**
 * The renderer's native contour drawer: its handle (durationRecord.duration, 0 while there is
 * none).
 */
public class SnakeEngine {
    public static final class Holder {
        public static final SnakeEngine INSTANCE = new SnakeEngine();
    }

    public final DurationRecord durationRecord = new DurationRecord();
}
