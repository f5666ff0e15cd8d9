package duia.living.sdk.core.helper.jump;

/**
 * Holds the lesson of the open live or replay screen (LivingVodBean, as
 * LivingVodHelper receives it) and the room's state that the screen's parts share.
 */
public class LVDataTransfer {

    private static final LVDataTransfer INSTANCE = new LVDataTransfer();

    private LivingVodBean lvData = new LivingVodBean();
    private final DataBean dataBean = new DataBean();

    public static LVDataTransfer getInstance() {
        return INSTANCE;
    }

    public LivingVodBean getLvData() {
        return lvData;
    }

    public void setLvData(LivingVodBean lvData) {
        this.lvData = lvData;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    /** The room's shared state. */
    public static class DataBean {
        /** The dark (skin) style of the room's toasts and dialogs. */
        public boolean isSkinStatus;
        /** The screen lock: 1 locked, 2 unlocked. */
        public int screenLockState;
        /** The lesson shows its picture at 16:9 (a "zmgx" lesson) rather than 16:10. */
        public boolean ifZMGX;
    }
}
