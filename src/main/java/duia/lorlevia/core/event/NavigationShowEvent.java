package duia.lorlevia.core.event;

/** The screen's navigation bar was shown or hidden: pages sized to the screen measure again. */
public class NavigationShowEvent {
}
