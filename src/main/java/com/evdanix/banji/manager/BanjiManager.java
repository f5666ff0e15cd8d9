package com.evdanix.banji.manager;

import com.evdanix.lorlevia.utils.TitleRightUtil;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.TimerManager;

import java.util.List;

import duia.lorlevia.core.dao.SyteTroEntityDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.impl.ClassChangeListener;

/**
 * The older class module's manager: the open-class reminders that a subscription adds and a cancel
 * removes (tool_core's TimerManager), their resync from the subscriptions stored in the core
 * database, and the class pages' class-change listener.
 */
public class BanjiManager {
    private static volatile BanjiManager instance;
    private ClassChangeListener classChangeListener;

    private BanjiManager() {
    }

    public static BanjiManager getInstance() {
        if (instance == null) {
            synchronized (BanjiManager.class) {
                if (instance == null) {
                    instance = new BanjiManager();
                }
            }
        }
        return instance;
    }

    public void add(TimeMangerEntity entity) {
        TimerManager.getInstance().addTimer(entity);
    }

    public void remove(TimeMangerEntity entity) {
        TimerManager.getInstance().removeTimer(entity);
    }

    /** Schedules a reminder for each open class subscribed on this device. */
    public void sync() {
        List<SyteTroEntity> subscribed = DatabaseHelper.getInstance().getDaoSession().getSyteTroEntityDao()
                .queryBuilder().where(SyteTroEntityDao.Properties.IsSub.eq(true)).list();
        TimerManager.getInstance().addTimers(TitleRightUtil.changeData(subscribed));
    }

    public void setClassChangeListener(ClassChangeListener listener) {
        classChangeListener = listener;
    }

    /** Drops the shared manager; the next getInstance makes a new one. */
    public void release() {
        classChangeListener = null;
        instance = null;
    }
}
