package callback;

/**
 * Results of the QR-code model (me/model/ScanQRModel): requestCode 0 is success, anything else a refusal.
 */
public interface ScanQRCallback {
    void successCallBack(Object o, int requestCode, boolean isHttpResult);

    void noDataCallBack(int requestCode);

    void noNetCallBack(int requestCode);
}
