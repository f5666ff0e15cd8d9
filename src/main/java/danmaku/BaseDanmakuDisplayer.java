/*
 * Abstract displayer base that adds no code, so subclasses implement every interface method.
 */
package danmaku;

public abstract class BaseDanmakuDisplayer implements DanmakuDisplayer {
}
