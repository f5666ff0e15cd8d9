package event;

/** Posted (sticky) when the lock state of the course videos changes; the new state is in VideoLockState. */
public class VideoLockChangedEvent {
}
