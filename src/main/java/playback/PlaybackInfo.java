package playback;

/**
 * A player's state as PlayerController.getStatus reports it: play state and position.
 */
public class PlaybackInfo {
    public int playState;
    public int position;
}
