package mainevent;

/** Asks the main screen, while home shows, to show the guide to the class tab. */
public class ShowClassGuideEvent {
}
