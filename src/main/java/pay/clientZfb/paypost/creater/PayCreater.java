package pay.clientZfb.paypost.creater;

/**
 * The pay module's set-up, one per process: the environment its hosts are chosen by, the app type
 * and channel sent with every page, the key the login-free parameters are encrypted with, the
 * host's callback, and the state of the purchase under way (order, scene, book pay or book shop).
 */
public class PayCreater {

    private static final PayCreater instance = new PayCreater();

    public String api_env = "release";
    /** 0 is unset: the pages then send 1. */
    public int appType = 1;
    public String channal = "";
    public String deviceId = "";
    public String APPID = "YOUR_WECHAT_APP_ID";
    /** The DES key of the login-free parameters (the one the app's web pages are given as well). */
    public String EncryptKey = "YOUR_DES_KEY";
    /** A prefix that replaces the login-free host when set. */
    public String H5_Prefix = "";
    public int shareTypeId;
    public boolean isSSX;
    public boolean isSpecial;
    public String orderId = "";
    /** The host's side (login, token, user info, jumps); null until the host hands one in. */
    public CallBack callBack;

    private boolean bookPay;
    private boolean bookShop;
    private boolean clearCache;
    private String scene = "";
    private String sourcePosition = "";

    private PayCreater() {
    }

    public static PayCreater getInstance() {
        return instance;
    }

    public boolean isBookPay() {
        return bookPay;
    }

    public void setBookPay(boolean bookPay) {
        this.bookPay = bookPay;
    }

    public boolean isBookShop() {
        return bookShop;
    }

    public void setBookShop(boolean bookShop) {
        this.bookShop = bookShop;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene == null ? "" : scene;
    }

    public String getSourcePosition() {
        return sourcePosition;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId == null ? "" : orderId;
    }
}
