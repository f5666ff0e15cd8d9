// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): makes comments by type (1 scrolls right to
// left, 4 bottom, 5 top, 6 left to right, 7 special); null for an unknown type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                BaseDanmaku danmaku = new BaseDanmaku();
                danmaku.type = type;
                return danmaku;
            default:
                return null;
        }
    }
}
