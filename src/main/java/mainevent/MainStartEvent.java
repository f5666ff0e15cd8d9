package mainevent;

/** Posted (sticky) when the main screen starts. */
public class MainStartEvent {
}
