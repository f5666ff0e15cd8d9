// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the drawing handler's callback, told by the
// DanmakuView when it is prepared (after prepare(parser, context)), when a comment is shown and when drawing ends.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
