// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the cache stuffer that draws spanned text,
// handed to DanmakuContext.setCacheStuffer(stuffer, proxy).
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
