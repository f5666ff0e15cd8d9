// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): BaseCacheStuffer, the hook (Proxy) through which
// a comment's extra resources are prepared before it is drawn and released after.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
