/*
 * Holds the Bundle handed to the login screen in a process-wide singleton. Setting it also copies
 * the sku, scene, position, chatId and optionIds extras into a TongjiParamsEntity, which is saved
 * as JSON in shared preferences.
 */
package duia.lorlevia.login.core.helper;

import android.os.Bundle;
import android.util.Log;

import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.Gson;

import duia.lorlevia.login.core.model.TongjiParamsEntity;

/**
 * 描述: 跳转登录intent
 */
public class LoginIntentHelper {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile LoginIntentHelper mInstance;

    public Bundle mBundle;

    private LoginIntentHelper() {
    }

    public static LoginIntentHelper getInstance() {
        if (mInstance == null) {
            synchronized (LoginIntentHelper.class) {
                if (mInstance == null) {
                    mInstance = new LoginIntentHelper();
                }
            }
        }
        return mInstance;
    }

    public Bundle getBundle() {
        // With no bundle set, each call returns a new empty Bundle that is not stored, so changes
        // made to it are lost.
        if (mBundle == null) {
            return new Bundle();
        }
        return mBundle;
    }

    /**
     * The bundle must be non-null, since its extras are read right away. Missing keys give 0 for
     * sku and null for the strings.
     */
    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
        TongjiParamsEntity entity = new TongjiParamsEntity();
        entity.setSku(mBundle.getInt("sku"));
        entity.setScene(mBundle.getString("scene"));
        entity.setPosition(mBundle.getString("position"));
        entity.setChatId(mBundle.getString("chatId"));
        entity.setOptionIds(mBundle.getString("optionIds"));
        SharedPrefsHelper.setTongjiParams(new Gson().toJson(entity));

        // Reads the saved JSON back and logs it.
        String tongjiParmas = SharedPrefsHelper.getTongjiParams();
        Log.e("AAA","setBundle: "+tongjiParmas+"---"+new Gson().fromJson(tongjiParmas,TongjiParamsEntity.class).toString());
    }


}
