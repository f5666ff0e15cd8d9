package com.evdanix.module_frame.mock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evdanix.tool_core.helper.ApiUrls;

import app.facade.AppInfoHelper;

/**
 * The mock-exam module's link to the app: its backend hosts and environment, the two mock screens
 * it opens by name, and the app's side (live and replay rooms, shares, courseware records) given
 * by the app through setMockCallBack.
 */
public class MockHelper {

    private static final String ORDER_ACTIVITY = "com.evdanix.mock.view.MockExamOrderActivity";
    private static final String HISTORY_ACTIVITY = "com.evdanix.mock.view.MockExamActivity";

    private static final MockHelper INSTANCE = new MockHelper();

    private MockCallBack mockCallBack;

    public static MockHelper getInstance() {
        return INSTANCE;
    }

    public void setMockCallBack(MockCallBack mockCallBack) {
        this.mockCallBack = mockCallBack;
    }

    public MockCallBack getMockCallBack() {
        return mockCallBack;
    }

    /** The classes API host the mock requests go to. */
    public String getMockHost() {
        return ApiUrls.getKetangApiUrl();
    }

    public String getAIHost() {
        return ApiUrls.getAiUrl();
    }

    /** "release", "test" or "rd", after the app's environment. */
    public String getApi_env() {
        int env = AppInfoHelper.getEnvironment2();
        return env == ApiUrls.ENV_TEST ? "test" : env == ApiUrls.ENV_RDTEST ? "rd" : "release";
    }

    /** The mock contest page of the exam skuId. */
    public void jumpToMockExamOrder(Context context, int classId, int skuId) {
        start(context, ORDER_ACTIVITY, classId, skuId);
    }

    /** The past mock exams of the exam skuId (of the class classId, or the user's with 0). */
    public void jumpToMockExamHistory(Context context, int classId, int skuId) {
        start(context, HISTORY_ACTIVITY, classId, skuId);
    }

    private static void start(Context context, String activity, int classId, int skuId) {
        Intent intent = new Intent().setClassName(context, activity)
                .putExtra("classId", classId)
                .putExtra("skuId", skuId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
