/*
 * Stores a day/night choice as an int under skin_type in the qbank-setting SPUtils store. It
 * applies the choice through AppCompatDelegate.setDefaultNightMode, where 0 means day
 * (MODE_NIGHT_NO) and any nonzero value means night. The singleton keeps the application context
 * of the first caller.
 */
package com.evdanix.qbank.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.SPUtils;

public class SkinManager {

    //这里直接持有application的context
    private static Context appContext;
    private static SkinManager instance = null;
    private String[] skinNames = new String[]{"日间", "夜间"};

    public SkinManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private Context getAppContext() {
        return this.appContext;
    }

    public static SkinManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(context);
                }
            }
        }
        return instance;
    }


    private void saveSkinType(int skinType) {
        SPUtils.getInstance("qbank-setting").put("skin_type", skinType);
    }

    /**
     * Stored value 0 maps to the day name and 1 to the night name; the value is used directly as
     * the array index.
     */
    public String getSkinName() {
        return skinNames[getSkinType()];
    }

    public int getSkinType() {
        return SPUtils.getInstance("qbank-setting").getInt("skin_type", 0);
    }

    public void applyCurrentSkin() {
        int skinType = getSkinType();
        applySkin(skinType);
    }

    public void applyDaySkin() {
        applySkin(0);
    }

    public void applyNightSkin() {
        applySkin(1);
    }

    /**
     * 保存并应用皮肤类型，超出范围时使用日间
     *
     * @param skinType
     */
    public void applySkin(int skinType) {
        // Only values at or above the name count are reset, so 2 becomes 0. The value is saved
        // before the night mode is set.
        if (skinType >= skinNames.length) {
            skinType = 0;
        }
        saveSkinType(skinType);
        //通过AppCompatDelegate实现切换
        int mode = skinType == 0 ?
                AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public void toggleSkin() {
        applySkin(getSkinType() == 0 ? 1 : 0);
    }
}
