package callback;

/**
 * Answer of a request that may be served from a cache: the data with the caller's request code,
 * or no data, or no network. isCache tells an answer from the cache from one of the network.
 */
public interface ResultCallback<T> {

    void successCallBack(T data, int code, boolean isCache);

    void noDataCallBack(int code, boolean isCache);

    void noNetCallBack(int code, boolean isCache);
}
