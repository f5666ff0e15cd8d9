package duia.lorlevia.core.event;

/** Asks the older main screen (main/MainContentFragment) to select its class tab. */
public class ClassTabEvent {
}
