package com.evdanix.notice.utils;

import android.content.Context;

import com.evdanix.notice.dao.DaoMaster;
import com.evdanix.notice.dao.JpushMessageEntityDao;
import com.evdanix.notice.model.JpushMessageEntity;

/** The store of push messages (jpush_message.db) the receiver writes and the notice screens read. */
public class JpushDbHelper {
    private static final String DB_NAME = "jpush_message.db";
    private static volatile JpushDbHelper instance;
    private JpushMessageEntityDao dao;

    private JpushDbHelper() {
    }

    public static JpushDbHelper getInstance() {
        if (instance == null) {
            synchronized (JpushDbHelper.class) {
                if (instance == null) {
                    instance = new JpushDbHelper();
                }
            }
        }
        return instance;
    }

    public synchronized JpushMessageEntityDao getDao(Context context) {
        if (dao == null) {
            dao = new DaoMaster(new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME).getWritableDb())
                    .newSession().getJpushMessageEntityDao();
        }
        return dao;
    }

    /**
     * The message a tapped notification stands for, marked as seen; what it opens is decided from it. Null when
     * it is no longer stored.
     */
    public JpushMessageEntity getJumpIntent(Context context, long id) {
        JpushMessageEntityDao messages = getDao(context);
        JpushMessageEntity entity = messages.load(id);
        if (entity != null && !entity.getIsShow()) {
            entity.setIsShow(true);
            messages.update(entity);
        }
        return entity;
    }
}
