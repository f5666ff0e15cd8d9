/*
 * Groups a key-based data requester that reports through SingleSkuCallback and a view that shows
 * waits, messages and error codes.
 */
package app.mine.contract;

import listener.SingleSkuCallback;

public interface ShareContract {

    interface ShareRequester{
        void requestDataWithKey(String key, String value, SingleSkuCallback callback);
        void requestData(String key, SingleSkuCallback callback);
    }

    interface ShareView{
        void showErrorCode(int eCode);
        void showMessage(String message);
        void showWait();
        void hideWait();
    }

}
