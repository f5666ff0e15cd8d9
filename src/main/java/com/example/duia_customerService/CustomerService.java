package com.example.duia_customerService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.facade.AppInfoHelper;

/**
 * The robot customer service: set up for an exam (sku) with the app's jumps (login, H5 pages,
 * mini programs), then opened from a numbered entry of the app with the place and scene it is
 * opened from.
 */
public class CustomerService {

    public static int skuId;
    public static String position;
    public static String scene;
    public static JumCallBack jumCallBack;

    private CustomerService() {
    }

    /** What the chat hands back to the app. */
    public interface JumCallBack {
        void login(Bundle bundle);

        void jumH5(Context context, String url);

        void jumMiniProgram(Context context, String path, int eventNumber);

        void jumStudyMiniProgram(Context context, String path, String miniName);
    }

    public static void init(int skuId, JumCallBack callBack) {
        CustomerService.skuId = skuId;
        CustomerService.jumCallBack = callBack;
    }

    public static int getSkuId() {
        return skuId;
    }

    public static int getAppId() {
        return AppInfoHelper.getAppType2();
    }

    public static JumCallBack getJumCallBack() {
        return jumCallBack;
    }

    /** The chat opens from an entry once it is set up for an exam. */
    public static boolean isUpStat(int entNumber) {
        return entNumber > 0 && jumCallBack != null;
    }

    public static void startCustomerServiceActivity(Context context, int entNumber, String position, String scene,
                                                    String title) {
        CustomerService.position = position;
        CustomerService.scene = scene;
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("entNumber", entNumber);
        intent.putExtra("position", position);
        intent.putExtra("scene", scene);
        if (title != null && !title.isEmpty()) {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
