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
        /** The goods or consulting menu of the room (set by the goods request: 0 none). */
        public int menuComplexType;
        /** The goods picture and how long it shows (seconds). */
        public String goodsUrl;
        public long douyinShowDuration;
        /** The class forum's questions are open, and when they close. */
        public boolean isShowQuiz;
        public long bBsCloseTime;
        /** The points guide is shown (the room's points task is not done yet). */
        public boolean ifShowJFGuide;
        /** The room's configuration: the online count's multiple and base, and its functions. */
        public double peopleCountMultiple;
        public int cardinal;
        public String function;
        /** The sharing prompts' times and the night mode's start. */
        public int shareTime;
        public int shareContinueTime;
        public int shareIntervalTime;
        public String nightTime;
        public int consultationType;
    }
}
