// Stand-in for the XiaoNeng (Ntalker) customer-service SDK (not served): no XiaoNeng server can be reached here, so
// init and login report failure; a chat opens the chat window the app hands in (the SDK fills it: the consult's
// group and that no agent can be reached) and reports failure.
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    /** The result code given when the XiaoNeng server can't be reached. */
    public static final int ERROR_NO_SERVER = -1;
    private static final Ntalker INSTANCE = new Ntalker();
    private XNSDKListener listener;

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String appKey, String appSecret) {
        return ERROR_NO_SERVER;
    }

    public int login(String userId, String userName, int userLevel) {
        return ERROR_NO_SERVER;
    }

    public int logout() {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String kfUid, String kfName,
                         ChatParamsBody params, Class<?> chatActivity) {
        if (chatActivity != null) {
            watchChatWindows(context, chatActivity);
            Intent intent = new Intent(context, chatActivity);
            intent.putExtra("groupName", groupName);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return ERROR_NO_SERVER;
    }

    private final java.util.Set<Class<?>> chatWindows = new java.util.HashSet<>();

    /** Fills each chat window of the given class when it is created, as the SDK's own chat page does. */
    private void watchChatWindows(Context context, Class<?> chatActivity) {
        if (!chatWindows.isEmpty()) {
            chatWindows.add(chatActivity);
            return;
        }
        chatWindows.add(chatActivity);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle saved) {
                if (!chatWindows.contains(activity.getClass())) {
                    return;
                }
                LinearLayout page = new LinearLayout(activity);
                page.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(activity);
                title.setText(activity.getIntent().getStringExtra("groupName"));
                title.setTextSize(18);
                title.setGravity(Gravity.CENTER);
                title.setPadding(0, 24, 0, 24);
                TextView state = new TextView(activity);
                state.setText("客服连接失败：无法连接小能服务器");
                state.setGravity(Gravity.CENTER);
                page.addView(title);
                page.addView(state);
                activity.setContentView(page);
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
