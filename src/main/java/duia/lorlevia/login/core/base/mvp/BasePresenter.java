package duia.lorlevia.login.core.base.mvp;

/**
 * A presenter holds its view until the screen detaches it.
 */
public abstract class BasePresenter<V extends MvpView> {
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /** The view, or null once detached. */
    public V getView() {
        return view;
    }

    public void detach() {
        view = null;
    }
}
