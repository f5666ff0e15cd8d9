package event;

/** Posted when an exam has been chosen: the guide screen closes. */
public class FinishEvent {
}
