package filter;

import app.data.DurationRecord;

/**
 * The one native contour drawer of the liveness screens: its handle (record.duration, 0 while
 * there is none).
 */
public class SnakeFilter {
    public static final class Holder {
        public static final SnakeFilter instance = new SnakeFilter();
    }

    public final DurationRecord record = new DurationRecord();
}
