package callback;

/**
 * The outcome of a data request: the data with the caller's tag and whether it came from the
 * cache, or no data, or no network.
 */
public interface ResultCallback<T> {
    void successCallBack(T data, int tag, boolean isCache);

    void noDataCallBack(int tag, boolean isCache);

    void noNetCallBack(int tag, boolean isCache);
}
