package callback;

import io.reactivex.disposables.Disposable;

/**
 * The screen that waits while a service (customer service, a share) is fetched: it shows and hides
 * its loading dialog and holds the request's subscription.
 */
public interface ServiceCallback {

    void onShareSubscribe(Disposable disposable);

    void showShareLoading();

    void hideShareLoading();
}
