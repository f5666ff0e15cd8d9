package mvp;

/**
 * A model of the app's MVP screens; onDestroy cancels its requests still running.
 */
public interface ModelContract {
    void onDestroy();
}
