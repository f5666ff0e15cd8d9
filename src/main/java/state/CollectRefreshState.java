package state;

/**
 * Whether the user's collections changed while the collection list was open (a video screen sets
 * needRefresh when the user collects or uncollects), so the list asks the feed to reload when it
 * closes.
 */
public class CollectRefreshState {
    private static final CollectRefreshState INSTANCE = new CollectRefreshState();

    public boolean needRefresh;

    public static CollectRefreshState getInstance() {
        return INSTANCE;
    }

    public boolean isFlag() {
        return needRefresh;
    }

    public void setFlag(boolean flag) {
        needRefresh = flag;
    }
}
