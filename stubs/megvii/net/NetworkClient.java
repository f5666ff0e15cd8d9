// Stand-in for the Megvii liveness SDK's upload client (not served): it uploads a check's data to
// the Face++ service, which can't be had here, so an upload reports failure to its listener.
package net;

import android.content.Context;

public class NetworkClient {
    public static final int ERR_NO_SERVICE = -1;

    private static final NetworkClient INSTANCE = new NetworkClient();

    public interface UploadListener {
        void onUploadResult(int code, String message);
    }

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public void uploadDelta(Context context, String host, String bizToken, int type, byte[] data, int netType, UploadListener listener) {
        if (listener != null) {
            listener.onUploadResult(ERR_NO_SERVICE, "the liveness service is not reachable");
        }
    }
}
