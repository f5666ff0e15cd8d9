/*
 * Callbacks QBankHttpObserver uses to show and dismiss a progress dialog and to report failed
 * requests.
 */
package qbank.http;

public interface QBankProgressView {


    void showProgressDialog();

    void dismissProgressDialog();

    void showToast(String message);

    /**
     * 请求失败的回调
     */
    void onRequestFailed();
}
