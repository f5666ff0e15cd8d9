package mvp;

/**
 * A presenter of the app's MVP screens; the screen calls onDestroy when it goes away.
 */
public interface Presenter {
    void onDestroy();
}
