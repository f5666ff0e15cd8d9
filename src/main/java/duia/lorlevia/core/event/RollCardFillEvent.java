package duia.lorlevia.core.event;

/** The user filled in the student record (the roll card). */
public class RollCardFillEvent {
}
