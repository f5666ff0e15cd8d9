/*
 * Obtains a cellular network and reuses it while it stays available. One lazily created instance
 * keeps the ConnectivityManager from the first Context given. acquireNetwork returns the
 * remembered network or replaces any earlier callback with a new request for an internet-capable
 * cellular network. That callback stores the network and sets the lost flag that the next call
 * reads, and unbind unregisters it. extractHost and resolveIpv4 turn a URL into a host and then
 * into a packed int.
 */
package duia.cmic.sso.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkRouter {

    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully constructed
     * object.
     */
    private static volatile NetworkRouter instance;

    /** 转mobile流量 */
    static ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Set by onLost and cleared by onAvailable; while true, acquireNetwork ignores boundNetwork
     * and makes a new request.
     */
    private boolean networkLost;

    private Network boundNetwork;

    /**
     * Later calls return the existing instance and ignore their context.
     */
    public static NetworkRouter getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkRouter.class) {
                if (instance == null) {
                    instance = new NetworkRouter(context);
                }
            }
        }
        return instance;
    }

    // 计算 ip 的 int 位
    static int resolveIpv4(String hostIP) {
        InetAddress addr;
        try {
            addr = InetAddress.getByName(hostIP);

        } catch (UnknownHostException e) {
            return -1;
        }
        byte[] addrBuf = addr.getAddress();
        return ((addrBuf[3] & 0xff) << 24)
                | ((addrBuf[2] & 0xff) << 16)
                | ((addrBuf[1] & 0xff) << 8)
                | (addrBuf[0] & 0xff);
    }

    static String extractHost(String url) {
        int pos = url.indexOf("://");
        if (pos > 0) {
            url = url.substring(pos + 3);
        }
        pos = url.indexOf(':');
        if (pos >= 0) {
            url = url.substring(0, pos);
        }
        pos = url.indexOf('/');
        if (pos >= 0) {
            url = url.substring(0, pos);
        }
        pos = url.indexOf('?');
        if (pos >= 0) {
            url = url.substring(0, pos);
        }
        return url;
    }

    public void unbind() {
        try {
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                boundNetwork = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void acquireNetwork(final NetworkReadyListener listener) {
        // Reuse path: the listener is called at once, on the caller's thread, with the remembered
        // network if it was not lost and still reports available.
        if(boundNetwork != null && !networkLost) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(boundNetwork);
            if (networkInfo != null && networkInfo.isAvailable()) {
                listener.onNetworkAvailable(boundNetwork);
                return;
            }
        }

        // Only one callback is kept registered: the old one is unregistered before a new request
        // replaces it.
        if (networkCallback != null) {
            try {
                // 清除旧的
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
                networkCallback = null;
            }
            Logger.log("HttpUtils", "clear: ");
        }
        NetworkRequest req  = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                boundNetwork = network;
                networkLost = false;
                listener.onNetworkAvailable(network);
            }

            @Override
            public void onLost(Network network) {
                networkLost = true;
            }
        };
        connectivityManager.requestNetwork(req, networkCallback);
    }

    private NetworkRouter(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    public interface NetworkReadyListener {
        void onNetworkAvailable(Network network);
    }
}
