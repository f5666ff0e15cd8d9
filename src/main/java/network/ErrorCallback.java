package network;

/**
 * Hands a failed request (its HTTP code, -1 when there was no answer) to the client's listener.
 */
public class ErrorCallback {
    public final NetworkClient client;
    private final NetworkClient.Listener listener;

    public ErrorCallback(NetworkClient client, NetworkClient.Listener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onError(int code, String body) {
        if (listener != null) {
            listener.onFailure(code, body);
        }
    }
}
