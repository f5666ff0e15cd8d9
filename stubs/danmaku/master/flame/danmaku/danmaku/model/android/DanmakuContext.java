// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the settings of a DanmakuView and its
// comment factory. The view reads the speed factor, text scale, lines and maximum.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/**
 * The view reads only scaleTextSize, scrollSpeedFactor, maximumVisible and cacheStufferProxy from
 * these settings; the library also applies the frame rate, style, duplicate merging, line limits
 * and overlap prevention.
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int frameInterval = 16;
    public int style;
    public float styleValue;
    public boolean duplicateMerging;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public BaseCacheStuffer cacheStuffer;
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlapping = new HashMap<>();
    public int maximumVisible = -1;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setFrameUpateRate(int interval) {
        frameInterval = interval;
        return this;
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        this.styleValue = values.length > 0 ? values[0] : 0f;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) {
            maximumLines.putAll(lines);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlapping.clear();
        if (pairs != null) {
            overlapping.putAll(pairs);
        }
        return this;
    }

    public DanmakuContext setMaximumVisibleSizeInScreen(int max) {
        maximumVisible = max;
        return this;
    }
}
