package duia.lorlevia.core.event;

/** The class's lesson list changed (e.g. a lesson was bought): the schedule pages ask it again. */
public class CourseListRefreshEvent {
}
