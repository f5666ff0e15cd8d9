package network;

import java.util.Map;

/**
 * One request of the liveness SDK: method (1 POST with form parameters, else GET), address,
 * parameters, headers, and who hears its end.
 */
public class NetworkRequest {
    public static final int METHOD_POST = 1;

    public final NetworkClient client;
    public final int method;
    public final String url;
    public final ResponseCallback responseCallback;
    public final ErrorCallback errorCallback;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public NetworkRequest(NetworkClient client, int method, String url, ResponseCallback responseCallback,
                          ErrorCallback errorCallback, Map<String, String> params, Map<String, String> headers) {
        this.client = client;
        this.method = method;
        this.url = url;
        this.responseCallback = responseCallback;
        this.errorCallback = errorCallback;
        this.params = params;
        this.headers = headers;
    }
}
