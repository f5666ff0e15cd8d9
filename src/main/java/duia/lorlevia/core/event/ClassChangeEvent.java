package duia.lorlevia.core.event;

/** Posted with RefreshEvent when a push says the user's class changed: an open class page closes or reloads. */
public class ClassChangeEvent {
}
