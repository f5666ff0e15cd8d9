// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a set of comments, as a parser gives them.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.List;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    /** sortType: how the set orders its comments; this stand-in keeps them in the order added. */
    public Danmakus(int sortType) {
    }

    public boolean addItem(BaseDanmaku item) {
        return items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public List<BaseDanmaku> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }
}
