package event;

/** Posted (sticky) by the question bank's receiver: the screens showing its data reload. */
public class RefreshEvent {
}
