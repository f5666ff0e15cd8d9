// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one comment that crosses the screen.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    public float textSize;
    public int borderColor;
    public int textShadowColor;
    public int textColor;
    public int padding;
    public int priority;
    public boolean isLive;
    /** The comment's type (1 scrolls right to left), as DanmakuFactory made it. */
    public int type;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
