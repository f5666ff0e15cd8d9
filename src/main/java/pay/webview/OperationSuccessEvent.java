package pay.webview;

/**
 * Posted when an operation a service page asked for (an agreement signed, an insurance taken out)
 * has succeeded, so the screens showing the class can refresh.
 */
public class OperationSuccessEvent {
}
