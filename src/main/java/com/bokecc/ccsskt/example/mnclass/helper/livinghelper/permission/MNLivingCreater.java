/*
 * Keeps an api_env setting and one static instance registered by init. init also runs the CC
 * initializer with the application. getInstance returns null until init has been called. Instances
 * are built through LivingBuilder, whose api_env defaults to release unless setApi_env changes it.
 */
package com.bokecc.ccsskt.example.mnclass.helper.livinghelper.permission;

import android.app.Application;

import com.bokecc.ccsskt.example.CCMNInitializer;

public class MNLivingCreater {
    public String api_env = "release";
    private static MNLivingCreater instance;


    public static synchronized MNLivingCreater getInstance() {
        return instance;
    }

    /**
     * The given instance is stored before the CC initializer runs.
     */
    public static void init(Application application, MNLivingCreater instance) {
        MNLivingCreater.instance = instance;
        initLiving(application);
    }

    private static void initLiving(Application application) {
        CCMNInitializer.initCCMN(application);

    }

    public MNLivingCreater(LivingBuilder builder) {
        this.api_env = builder.api_env;
    }


    public static class LivingBuilder extends MNBuilder {
        public String api_env = "release";

        @Override
        public MNBuilder setApi_env(String api_env) {
            this.api_env = api_env;
            return this;
        }
        @Override
        public MNLivingCreater build() {
            return new MNLivingCreater(this);
        }
    }
}
