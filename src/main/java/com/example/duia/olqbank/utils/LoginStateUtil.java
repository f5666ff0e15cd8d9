package com.example.duia.olqbank.utils;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;

/** Whether a user is signed in to the bank (its user id is set). */
public final class LoginStateUtil {
    private LoginStateUtil() {
    }

    public static boolean isLogin(Context context) {
        return CourseConfig.getUserId() != -1;
    }
}
