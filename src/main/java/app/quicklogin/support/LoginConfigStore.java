/*
 * Keeps login configuration in the preference file "quick_login_sdk" and mirrors part of it in the
 * fields of one process-wide instance. The info strings, the uaid switch, the force flag and the
 * timestamp are written to both places. The string getters read the stored value first and fall
 * back to the field when it is empty, while the timestamp and force flag prefer the field once it
 * is set. needUpdateConfig combines the last update time, the expiry in minutes and the force flag
 * to decide when to refetch, and updateLastUpdateTime restarts the expiry window.
 */
package app.quicklogin.support;

import android.content.Context;
import android.text.TextUtils;

import cc.quicklogin.core.util.PreferenceStore;

import java.util.concurrent.TimeUnit;

public class LoginConfigStore extends PreferenceStore {

    private static volatile LoginConfigStore instance;
    /**
     * These are in-memory copies of the info strings. Their getters use them only when the stored
     * preference is null or empty.
     */
    private String cuInfo;
    private String ctInfo;
    private String cmInfo;
    private String cm1Info;
    private String cm2Info;
    private String ct1Info;
    private String ct2Info;
    private String ct3Info;
    private String operatorInfo;
    private String sconfigInfo;
    private String uaidSwitch;
    /**
     * Null until set in this process. While it is null, isForceUpdate reads the stored flag with a
     * false default.
     */
    private Boolean forceUpdateConfigInfo;
    /**
     * Null until updateLastUpdateTime runs in this process. Until then, getLastUpdateTime reads
     * the stored long instead.
     */
    private Long lastUpdateTime;

    /**
     * Private, so instances come only from getInstance.
     */
    private LoginConfigStore(Context context) {
        super(context, "quick_login_sdk");
    }

    /**
     * Double-checked creation, so only the first caller's context is used. The field is
     * volatile, so the unsynchronized first check sees only a fully constructed instance.
     */
    public static LoginConfigStore getInstance(Context c) {
        if (instance == null) {
            synchronized (LoginConfigStore.class) {
                if (instance == null) {
                    instance = new LoginConfigStore(c);
                }
            }
        }
        return instance;
    }

    public void setCuInfo(String cuInfo) {
        this.cuInfo = cuInfo;
        putString("cu_info", cuInfo);
    }

    public void setCtInfo(String ctInfo) {
        this.ctInfo = ctInfo;
        putString("ct_info", ctInfo);
    }

    public void setCmInfo(String cmInfo) {
        this.cmInfo = cmInfo;
        putString("cm_info", cmInfo);
    }

    public void setCm1Info(String cm1Info) {
        this.cm1Info = cm1Info;
        putString("cm1_info", cm1Info);
    }

    public void setCm2Info(String cm2Info) {
        this.cm2Info = cm2Info;
        putString("cm2_info", cm2Info);
    }

    public void setCt1Info(String ct1Info) {
        this.ct1Info = ct1Info;
        putString("ct1_info", ct1Info);
    }

    public void setCt2Info(String ct2Info) {
        this.ct2Info = ct2Info;
        putString("ct2_info", ct2Info);
    }

    public void setCt3Info(String ct3Info) {
        this.ct3Info = ct3Info;
        putString("ct3_info", ct3Info);
    }

    public void setOperatorInfo(String operatorInfo) {
        this.operatorInfo = operatorInfo;
        putString("operator_info", operatorInfo);
    }

    public void setSconfigInfo(String sconfigInfo) {
        this.sconfigInfo = sconfigInfo;
        // The key is spelled "sconfig_Info" with a capital I. getSconfigInfo uses the same
        // spelling, so the two must change together.
        putString("sconfig_Info", sconfigInfo);
    }

    public void setUaidSwitch(String s) {
        this.uaidSwitch = s;
        putString("uaid_switch", s);
    }

    /**
     * Unlike the info setters, the phone id, the client-valid value and the on-type are kept only
     * in preferences, with no field to fall back on.
     */
    public void setCmPhoneId(String cmPhoneId) {
        putString("cm_phone_id", cmPhoneId);
    }

    public void setClientValid(String clientValid) {
        putString("client_valid", clientValid);
    }

    public void setOnType(String onType) {
        putString("on_type", onType);
    }

    public String getSconfigInfo() {
        String temp = getString("sconfig_Info");
        if (TextUtils.isEmpty(temp)) temp = sconfigInfo;
        return temp;
    }

    public String getCmPhoneId() {
        return getString("cm_phone_id");
    }

    public String getClientValid() {
        return getString("client_valid");
    }

    public String getOnType() {
        // Returns "2" when nothing has been stored.
        return getString("on_type", "2");
    }

    public long getLastUpdateTime() {
        // Once updateLastUpdateTime has run, later calls return the field and ignore the stored
        // long.
        return lastUpdateTime != null ? lastUpdateTime : getLong("config_info_last_update_time");
    }

    public String getUaidSwitch() {
        String temp = getString("uaid_switch");
        if (TextUtils.isEmpty(temp)) temp = uaidSwitch;
        return temp;
    }

    public String getOperatorInfo() {
        String temp = getString("operator_info");
        if (TextUtils.isEmpty(temp)) temp = operatorInfo;
        return temp;
    }

    public String getCuInfo() {
        String temp = getString("cu_info");
        if (TextUtils.isEmpty(temp)) temp = cuInfo;
        return temp;
    }

    public String getCtInfo() {
        String temp = getString("ct_info");
        if (TextUtils.isEmpty(temp)) temp = ctInfo;
        return temp;
    }

    public String getCmInfo() {
        String temp = getString("cm_info");
        if (TextUtils.isEmpty(temp)) temp = cmInfo;
        return temp;
    }

    public String getCm1Info() {
        String temp = getString("cm1_info");
        if (TextUtils.isEmpty(temp)) temp = cm1Info;
        return temp;
    }

    public String getCm2Info() {
        String temp = getString("cm2_info");
        if (TextUtils.isEmpty(temp)) temp = cm2Info;
        return temp;
    }

    public String getCt1Info() {
        String temp = getString("ct1_info");
        if (TextUtils.isEmpty(temp)) temp = ct1Info;
        return temp;
    }

    public String getCt2Info() {
        String temp = getString("ct2_info");
        if (TextUtils.isEmpty(temp)) temp = ct2Info;
        return temp;
    }

    public String getCt3Info() {
        String temp = getString("ct3_info");
        if (TextUtils.isEmpty(temp)) temp = ct3Info;
        return temp;
    }

    public int getConfigInfoExp() {
        // Expiry in minutes, 10 by default. isConfigExpired converts it to milliseconds.
        return getInt("config_info_exp", 10);
    }

    public void setConfigInfoExp(int exp) {
        putInt("config_info_exp", exp);
    }

    public void setConfigVersion(int version) {
        putInt("config_version", version);
    }

    public int getConfigVersion() {
        // Defaults to 2 when unset.
        return getInt("config_version", 2);
    }

    public void setForceUpdateConfigInfo(boolean val) {
        forceUpdateConfigInfo = val;
        putBoolean("force_update_config_info", val);
    }

    public boolean isForceUpdate() {
        // A false set in this process overrides a stored true, because the field wins once it is
        // non-null.
        return forceUpdateConfigInfo != null ? forceUpdateConfigInfo : getBoolean("force_update_config_info", false);
    }

    public boolean isConfigInit() {
        return getBoolean("config_info_init", false);
    }

    public void setConfigInfoInit(boolean val) {
        putBoolean("config_info_init", val);
    }

    public boolean isConfigExpired() {
        long lastUpdateTime = getLastUpdateTime();
        long exp = TimeUnit.MINUTES.toMillis(getConfigInfoExp());
        long now = System.currentTimeMillis();
        // The test is strictly later than the end of the window. With lastUpdateTime 1,000,000 and
        // the default 10 minutes (600,000 ms), the config expires only when now exceeds 1,600,000;
        // at exactly 1,600,000 it is still fresh.
        return now > (lastUpdateTime + exp);
    }

    public boolean needUpdateConfig() {
        // Either condition triggers a refresh. This check does not clear the force flag; only
        // setForceUpdateConfigInfo changes it.
        return isConfigExpired() || isForceUpdate();
    }

    public void updateLastUpdateTime() {
        // Assigned first because putLong stores this same field. The field also lets
        // getLastUpdateTime return this time without reading preferences.
        this.lastUpdateTime = System.currentTimeMillis();
        putLong("config_info_last_update_time", lastUpdateTime);
    }
}
