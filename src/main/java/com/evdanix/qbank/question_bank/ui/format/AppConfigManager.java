package com.evdanix.qbank.question_bank.ui.format;

import android.content.Context;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Users;
import com.evdanix.qbank.question_bank.ui.model.LibModel;

/**
 * The old question bank's configuration: the app name its host gives it and the user it works for
 * (the program's signed-in user; a guest, user type "2", when nobody is signed in).
 */
public final class AppConfigManager {
    private static AppConfigManager instance;
    private String appName;

    private AppConfigManager() {
    }

    public static synchronized AppConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigManager();
            AppEnv.init(context);
        }
        return instance;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** The look of the host app named by {@link #setAppName}. */
    public LibModel getLibModel() {
        return new LibModel(appName);
    }

    public LibModel getConfig() {
        return getLibModel();
    }

    public Users getUserInfo() {
        Users user = AppEnv.getUser();
        if (user == null) {
            user = new Users();
            user.setUserType("2");
        }
        return user;
    }
}
