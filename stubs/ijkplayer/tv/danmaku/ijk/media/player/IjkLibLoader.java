// Stand-in for ijkplayer (bilibili, not served): no native decoder here; the player hands each call on to
// Android's own MediaPlayer.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
