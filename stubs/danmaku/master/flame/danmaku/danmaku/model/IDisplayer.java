// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the surface comments are drawn on; a plain
// marker here, no renderer.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
}
