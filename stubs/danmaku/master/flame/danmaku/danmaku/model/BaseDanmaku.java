// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one comment that crosses the screen.
// The one-letter fields and G(time) are the shrunk names the code writes: c text, l text size, m text colour,
// j shadow colour.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence c;
    public float l;
    public int m;
    public int j;
    public int g;
    public int n;
    public int o;
    public boolean z;
    /** The comment's type (1 scrolls right to left), as DanmakuFactory made it. */
    public int type;
    private long time;

    public void G(long time) {
        this.time = time;
    }

    public void setTime(long time) {
        G(time);
    }

    public long getTime() {
        return time;
    }
}
