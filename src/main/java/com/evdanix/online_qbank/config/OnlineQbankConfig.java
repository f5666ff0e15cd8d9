package com.evdanix.online_qbank.config;

import android.content.Context;

import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.UserInfo_DB;
import com.lidroid.xutils.exception.DbException;

/**
 * The old online question bank's settings as the host app sets them: the server environment
 * (1 test, 2 rdtest, 3 release) and, once a user is signed in, the user and the course (sku) the
 * bank's screens show; those go to {@link CourseConfig}, which the screens read.
 */
public final class OnlineQbankConfig {
    public static final int ENV_TEST = 1;
    public static final int ENV_RDTEST = 2;
    public static final int ENV_RELEASE = 3;

    private static int env = ENV_RELEASE;

    private OnlineQbankConfig() {
    }

    public static void setEnv(int environment) {
        env = environment;
    }

    public static void setEnvironment(int environment) {
        setEnv(environment);
    }

    public static int getEnv() {
        return env;
    }

    public static void init(Context context, int userId, String appKey, int skuId, String skuName) {
        CourseConfig.init(context);
        CourseConfig.setUserId(userId);
        CourseConfig.setAppKey(appKey);
        CourseConfig course = CourseConfig.getInstance();
        CourseConfig.setCourse(skuId, skuName, course.getSubjectCode(), course.getSubjectName());
        // the bank's record of this user, which its homework and answer screens read; not a VIP unless stored so
        try {
            Users user = UserInfo_DB.getDB(context).findById(Users.class, userId);
            if (user == null) {
                user = new Users();
                user.setId(userId);
                user.setVip("0");
                UserInfo_DB.getDB(context).save(user);
            }
            CourseConfig.setUser(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
