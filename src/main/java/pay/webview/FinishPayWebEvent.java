package pay.webview;

/**
 * Posted when a payment has ended: the goods page that started it loads the page given (the
 * order's result or list) in place of the pay step.
 */
public class FinishPayWebEvent {

    private final String url;

    public FinishPayWebEvent(String url) {
        this.url = url;
    }

    /** The page to load. */
    public String getUrl() {
        return url;
    }
}
