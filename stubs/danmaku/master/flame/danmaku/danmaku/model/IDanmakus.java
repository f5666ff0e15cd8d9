// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a collection of comments to draw.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    void clear();
}
