package duia.lorlevia.core.webview.other;

/**
 * Posted when a WeChat payment has ended: the pay web screen shows the order's result page of the
 * type given (pay success or failure); no order id closes the screen.
 */
public class WXPayEvent {

    private final String urlType;
    private final String orderId;

    public WXPayEvent(String urlType, String orderId) {
        this.urlType = urlType;
        this.orderId = orderId;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getOrderId() {
        return orderId;
    }
}
