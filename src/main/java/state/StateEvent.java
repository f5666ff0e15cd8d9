package state;

/**
 * Posted on the EventBus when a tips dialog shows (1) or is dismissed (2).
 */
public class StateEvent {
    public final int state;

    public StateEvent(int state) {
        this.state = state;
    }
}
