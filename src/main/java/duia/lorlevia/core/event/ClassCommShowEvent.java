package duia.lorlevia.core.event;

/** The class tab's free-class page shows again: it re-reads the current sku's functions. */
public class ClassCommShowEvent {
}
