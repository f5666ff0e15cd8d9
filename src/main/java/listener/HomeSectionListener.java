package listener;

import io.reactivex.disposables.Disposable;

/** A screen that shows a loading state while a request it started (a share, a live lookup) runs. */
public interface HomeSectionListener {

    void showShareLoading();

    void hideShareLoading();

    /** The request has started; the screen may keep it to cancel it. */
    void onShareSubscribe(Disposable d);
}
