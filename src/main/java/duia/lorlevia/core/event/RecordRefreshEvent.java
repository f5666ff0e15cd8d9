package duia.lorlevia.core.event;

/** New watch records were stored: the schedule pages read the records and the study progress again. */
public class RecordRefreshEvent {
}
