package duia.lorlevia.core.helper;

import com.evdanix.notice.dao.DaoMaster;
import com.evdanix.notice.dao.DaoSession;
import com.evdanix.notice.utils.JpushDbHelper;

/** The older core's database session for the push messages: the store that the push receiver writes (JpushDbHelper). */
public class AppDbManager {
    private static final AppDbManager INSTANCE = new AppDbManager();
    private DaoSession daoSession;

    public static AppDbManager getInstance() {
        return INSTANCE;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(JpushDbHelper.getInstance().getDao(AppContextHolder.getContext()).getDatabase()).newSession();
        }
        return daoSession;
    }
}
