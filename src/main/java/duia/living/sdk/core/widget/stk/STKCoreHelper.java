package duia.living.sdk.core.widget.stk;

/**
 * The in-class quiz's clock: when the lesson's playing started (the quiz times its questions from
 * it).
 */
public class STKCoreHelper {
    private static final STKCoreHelper INSTANCE = new STKCoreHelper();

    private long startPlayTime;

    public static STKCoreHelper getInstance() {
        return INSTANCE;
    }

    public void setStartPlayTime() {
        startPlayTime = System.currentTimeMillis();
    }
}
