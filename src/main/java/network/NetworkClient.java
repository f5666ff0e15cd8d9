package network;

/**
 * The liveness SDK's HTTP client: the requests it builds (NetworkRequest) are run by
 * request.RequestQueue, which hands the answer to the request's ResponseCallback or ErrorCallback,
 * and those to the client's Listener.
 */
public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    /** Who hears the end of a request: the body of a good answer, or the HTTP code (-1: none). */
    public interface Listener {
        void onSuccess(String body);

        void onFailure(int code, String body);
    }

    public static NetworkClient getInstance() {
        return INSTANCE;
    }
}
