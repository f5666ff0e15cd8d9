package homeevent;

/** Posted (sticky) when the home tab is tapped while it shows: the home screen scrolls back to its top. */
public class HomeTopClickEvent {
}
