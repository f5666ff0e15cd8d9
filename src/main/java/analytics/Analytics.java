package analytics;

/**
 * The liveness SDK's tracking state: the project its events are sent under and the name of the
 * last event built.
 */
public class Analytics {
    public static String project = "";
    public static String lastEvent = "";
    public static String event = "";

    private Analytics() {
    }
}
