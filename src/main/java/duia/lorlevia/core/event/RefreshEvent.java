package duia.lorlevia.core.event;

/** Posted when a push says the user's classes changed (moved, dropped out, rebuilt): pages that show them reload. */
public class RefreshEvent {
}
