package mainevent;

/** Asks the main screen to show the first-visit tip of the class tab. */
public class HomeTabClassTipEvent {
}
