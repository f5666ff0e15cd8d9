package network;

/**
 * Hands a good answer of a request to the client's listener.
 */
public class ResponseCallback {
    public final NetworkClient client;
    private final NetworkClient.Listener listener;

    public ResponseCallback(NetworkClient client, NetworkClient.Listener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onResponse(String body) {
        if (listener != null) {
            listener.onSuccess(body);
        }
    }
}
