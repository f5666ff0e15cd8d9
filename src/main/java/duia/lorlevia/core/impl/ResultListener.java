package duia.lorlevia.core.impl;

/**
 * The answer of an older-core request, with the request code it was made under. A failed or
 * empty answer reaches onFail.
 */
public interface ResultListener<T> {
    void onSuccess(T data, int requestCode, boolean execute);

    void onFail(int requestCode, boolean execute);

    void onException(int requestCode, boolean execute);

    default void onFailure(int requestCode, boolean execute) {
        onFail(requestCode, execute);
    }

    default void onEmpty(int requestCode, boolean execute) {
        onFail(requestCode, execute);
    }
}
