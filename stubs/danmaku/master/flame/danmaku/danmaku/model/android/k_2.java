// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the shrunk name of the cache stuffer that
// draws spanned text (SpannedCacheStuffer), handed to DanmakuContext.F(stuffer, proxy).
package master.flame.danmaku.danmaku.model.android;

public class k_2 extends BaseCacheStuffer {
}
