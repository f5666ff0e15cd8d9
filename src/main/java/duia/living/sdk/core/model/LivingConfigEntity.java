/*
 * Carries the live room's configuration as two lists, general settings (the function list with the
 * online count's multiple and base) and consulting settings (sharing prompt times and night
 * start), plus a consulting type. Every part is a plain bean of getters and setters with no logic
 * of its own.
 */
package duia.living.sdk.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room's configuration for a sku and room type (LivingRestApi.getLivingConfig): the room's
 * functions with the online count's multiple and base, the consulting prompts' times and the
 * consulting type.
 */
public class LivingConfigEntity implements Serializable {

    /**
     * Public and read directly, unlike the other fields, which go through accessors.
     */
    public int consultationType;
    /**
     * Both lists start empty, so a fresh instance answers its getters with an empty list rather
     * than null; the setters do no checks, so they can still store null.
     */
    private List<AppLiveConfigsBean> appLiveConfigs = new ArrayList<>();
    private List<AppLiveConsultConfigsBean> appLiveConsultConfigs = new ArrayList<>();

    /**
     * Hands out the held list itself, not a copy, so changes made through it alter this entity.
     */
    public List<AppLiveConfigsBean> getAppLiveConfigs() {
        return appLiveConfigs;
    }

    public void setAppLiveConfigs(List<AppLiveConfigsBean> appLiveConfigs) {
        this.appLiveConfigs = appLiveConfigs;
    }

    public List<AppLiveConsultConfigsBean> getAppLiveConsultConfigs() {
        return appLiveConsultConfigs;
    }

    public void setAppLiveConsultConfigs(List<AppLiveConsultConfigsBean> appLiveConsultConfigs) {
        this.appLiveConsultConfigs = appLiveConsultConfigs;
    }

    /** The room's functions (a comma list: share, night, gift, score, consult, quiz, ...). */
    public static class AppLiveConfigsBean implements Serializable {
        /**
         * Holds the same data as DataBean's function and cardinal fields; multiple there is named
         * peopleCountMultiple.
         */
        private String function;
        private double multiple;
        private int cardinal;

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public double getMultiple() {
            return multiple;
        }

        public void setMultiple(double multiple) {
            this.multiple = multiple;
        }

        public int getCardinal() {
            return cardinal;
        }

        public void setCardinal(int cardinal) {
            this.cardinal = cardinal;
        }
    }

    /** When the room prompts for sharing, and from when night mode applies. */
    public static class AppLiveConsultConfigsBean implements Serializable {
        /**
         * Plain ints with no unit given here; DataBean keeps fields of the same names.
         */
        private int shareTime;
        private int shareContinueTime;
        private int shareIntervalTime;
        private String nightTime;

        public int getShareTime() {
            return shareTime;
        }

        public void setShareTime(int shareTime) {
            this.shareTime = shareTime;
        }

        public int getShareContinueTime() {
            return shareContinueTime;
        }

        public void setShareContinueTime(int shareContinueTime) {
            this.shareContinueTime = shareContinueTime;
        }

        public int getShareIntervalTime() {
            return shareIntervalTime;
        }

        public void setShareIntervalTime(int shareIntervalTime) {
            this.shareIntervalTime = shareIntervalTime;
        }

        public String getNightTime() {
            return nightTime;
        }

        public void setNightTime(String nightTime) {
            this.nightTime = nightTime;
        }
    }
}
