package contract;

import callback.ScanQRCallback;

/**
 * The QR-code scanner screen (me/ScanQRCodeActivity), its presenter and model.
 */
public interface ScanQRContract {

    interface ScanView {
        /** The code was accepted; state is the kind of login it confirms (1 app login, 2 manager login). */
        void onScanSuccess(int state);

        void onScanFail(String message);

        void showWait();

        void hideWait();
    }

    interface Model {
        /** Asks the sign-on server about a scanned login token. */
        void scanQRCode(String qrId, ScanQRCallback callback);

        /** Asks the manager sign-on server about a scanned token with its return address. */
        void scanQRManager(String sign, String qrid, ScanQRCallback callback);
    }
}
