package listener;

/**
 * The answer of a request made for one sku: its data, an empty or refused answer, or a network
 * error, each with the sku id asked for.
 */
public interface SingleSkuCallback<T> {
    void onSuccess(int skuId, T data);

    void onFailure(int skuId);

    void onError(int skuId);
}
