// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the settings of a DanmakuView under their
// shrunk names (h create, U frame interval, K style, O duplicate merging, N0 scroll speed factor, M0 text scale,
// F cache stuffer and its proxy, I0 maximum lines per type, y overlapping per type, J maximum comments on screen,
// A the comment factory). The view reads the speed factor, text scale, lines and maximum.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory A = new DanmakuFactory();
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

    public static DanmakuContext h() {
        return new DanmakuContext();
    }

    public DanmakuContext U(int interval) {
        frameInterval = interval;
        return this;
    }

    public DanmakuContext K(int style, float... values) {
        this.style = style;
        this.styleValue = values.length > 0 ? values[0] : 0f;
        return this;
    }

    public DanmakuContext O(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext N0(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext M0(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext F(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext I0(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) {
            maximumLines.putAll(lines);
        }
        return this;
    }

    public DanmakuContext y(Map<Integer, Boolean> pairs) {
        overlapping.clear();
        if (pairs != null) {
            overlapping.putAll(pairs);
        }
        return this;
    }

    public DanmakuContext J(int max) {
        maximumVisible = max;
        return this;
    }
}
