package com.evdanix.qbank_transfer.init;

import com.evdanix.qbank_transfer.Callback2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the host app's QbankInitConfig (ids, ad positions, switches, the VIP refresh). Until the
 * host sets one, the question bank runs with everything off: no ids, position 0, no robot, AI or
 * GHS, and a VIP refresh that reports no change. Reached as getInstance().getConfig(), get(),
 * getConfigCa().getHttpHelper() and, from Java, Companion.getConfig().getApi().
 */
public class QbankConfigHolder {
    public static final QbankConfigHolder instance = new QbankConfigHolder();
    public static final Companion Companion = new Companion();

    private QbankInitConfig config = new NoHostConfig();

    public static QbankConfigHolder getInstance() {
        return instance;
    }

    public static QbankConfigHolder get() {
        return instance;
    }

    public static QbankConfigHolder getConfigCa() {
        return instance;
    }

    public QbankInitConfig getConfig() {
        return config;
    }

    public void setConfig(QbankInitConfig config) {
        this.config = config;
    }

    public QbankInitConfig getApi() {
        return config;
    }

    public QbankInitConfig getHttpHelper() {
        return config;
    }

    public static final class Companion {
        public QbankConfigHolder getInstance() {
            return instance;
        }

        public QbankConfigHolder getConfig() {
            return instance;
        }
    }

    private static class NoHostConfig implements QbankInitConfig {
        @NotNull
        @Override
        public String getWxAppId() {
            return "";
        }

        @NotNull
        @Override
        public String getSpeechAppId() {
            return "";
        }

        @Override
        public int getBannerPosition() {
            return 0;
        }

        @Override
        public int getMockRankPosterviewPosition() {
            return 0;
        }

        @Override
        public void refreshVipState(@NotNull Callback2<Boolean> callback2) {
            callback2.onSuccess(false);
        }

        @Override
        public boolean isShowRobot() {
            return false;
        }

        @Override
        public int getReportBannerPosition() {
            return 0;
        }

        @Override
        public boolean isShowAi() {
            return false;
        }

        @Override
        public boolean isShowGHS() {
            return false;
        }
    }
}
