package duia.lorlevia.core.event;

/** The VIP class page closes (the class was left for another, e.g. its upgrade page opened). */
public class CloseVipClassEvent {
}
