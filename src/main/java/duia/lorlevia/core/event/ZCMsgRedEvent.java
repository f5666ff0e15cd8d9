package duia.lorlevia.core.event;

/** A customer service (Sobot) message came in: the class tab's red dot is read again. */
public class ZCMsgRedEvent {
}
