package pay.webview;

/** What the pay presenter asks of the goods page it serves. */
public interface PurchaseCallback {

    /** A shared purchase went through: the page reloads its state. */
    void sharePurchaseReload();

    void onRefreshUi();

    /** The page goes on to the order confirmation. */
    void goConfirmRoute();
}
