// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a set of comments, as a parser gives them.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.List;

public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public boolean addItem(BaseDanmaku item) {
        return items.add(item);
    }

    public List<BaseDanmaku> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }
}
