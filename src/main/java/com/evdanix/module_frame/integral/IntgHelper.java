package com.evdanix.module_frame.integral;

import android.content.Context;

/**
 * What the points module asks of the app: the app registers its IntgCallBack here, and the
 * module's screens reach the app's sku data, screens and mini programs through it.
 */
public class IntgHelper {
    private static volatile IntgHelper instance;
    private IntgCallBack intgCallBack;

    public static IntgHelper getInstance() {
        if (instance == null) {
            synchronized (IntgHelper.class) {
                if (instance == null) {
                    instance = new IntgHelper();
                }
            }
        }
        return instance;
    }

    /** The registered one, else the app's side written here (AppIntgCallBack). */
    public IntgCallBack getIntgCallBack() {
        if (intgCallBack == null) {
            intgCallBack = new AppIntgCallBack();
        }
        return intgCallBack;
    }

    public void setIntgCallBack(IntgCallBack intgCallBack) {
        this.intgCallBack = intgCallBack;
    }

    /** The app's side of the points module. */
    public interface IntgCallBack {
        void UpdateUserState();

        boolean ableSkuById(int skuId);

        void changeSku(int skuId);

        int getAdPosition();

        int getMenuId(int skuId);

        long getSkuId();

        String getSkuName(int skuId);

        /** Ids of tasks to hide, comma separated ("3,7"); blank for none. */
        String getUselessTaskIds();

        String getWxAppId();

        void goStudy();

        boolean isContainGkt();

        boolean isContainSP();

        boolean isContainTK();

        void jumpDuiaStudyRoomProgram(Context context);

        void jumpIntegralCenterNewActivity(boolean isSplitScreen);

        void jumpIntegralTkPkProgram(Context context);

        void jumpToChangeNickActivity(Context context);

        void jumpToUserInfoActivity(Context context);

        void jumpWXProgram(Context context, String wxPath);

        void setHomeTab(int tab);

        void showHomeContent();
    }
}
