/*
 * Entry Activity for WeChat callbacks, built on the share library's WechatHandlerActivity. A
 * request from WeChat brings the app up at its launcher screen. A show-message request displays
 * the text of an app-extend payload as a toast. The lifecycle overrides report each stage to the
 * tracing and monitoring agent around the framework super calls.
 */
package com.evdanix.kj.kjb.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class WXEntryActivity extends WechatHandlerActivity implements TraceFieldInterface {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Uses the package's own launcher intent, so the app opens at its normal entry Activity
        // rather than at this one.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }


    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only WXAppExtendObject payloads are shown; a null message, a null media object or any
        // other media type is ignored.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast toast = Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT);
            // makeText returns a Toast, so this test is false and the toast is displayed through
            // VdsAgent.showToast.
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Tracing starts only after super.onCreate has run, so framework setup is not included in
        // the trace.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle state) {
        // The post-create event is recorded before the superclass finishes its post-create work.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(state);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The monitor is told the Activity started before super.onStart runs, and onStop below
        // reports the stop in the same order.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
