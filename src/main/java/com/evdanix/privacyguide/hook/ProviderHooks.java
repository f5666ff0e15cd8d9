/*
 * Hook methods that the annotations weave into three third-party ContentProvider classes. Each
 * target's own call or onCreate body runs only after the user has agreed to the privacy policy
 * held by PrivacyGuide. Every invocation re-checks the shared privacyConfig. When the check
 * passes, Origin.call() runs the original body; otherwise the hook returns a value without running
 * it.
 */
package com.evdanix.privacyguide.hook;

import android.os.Bundle;

import com.evdanix.privacyguide.PrivacyGuide;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * <pre>
 * ProviderHooks.java
 * 拦截三方SDK中ContentProvider的调用
 */
class ProviderHooks {

    /**
     * 极光推送数据SDK
     */
    @Insert("call")
    @TargetClass(value = "cn.jpush.android.service.DataProvider", scope = Scope.SELF)
    public Bundle interceptDataProviderCall(String method, String arg, Bundle extras) {
        // privacyConfig is null-checked first, so a PrivacyGuide that was never configured blocks
        // the call as if the policy were not agreed.
        if (PrivacyGuide.getInstance().privacyConfig != null && PrivacyGuide.getInstance().privacyConfig.policy.isAgreed()){
            return (Bundle) Origin.call();
        }else{
            return null;
        }
    }

    /**
     * 极光推送数据SDK
     */
    @Insert("call")
    @TargetClass(value = "cn.jpush.android.service.DownloadProvider", scope = Scope.SELF)
    public Bundle interceptDownloadProviderCall(String method, String arg, Bundle extras) {
        if (PrivacyGuide.getInstance().privacyConfig != null && PrivacyGuide.getInstance().privacyConfig.policy.isAgreed()){
            return (Bundle) Origin.call();
        }else{
            return null;
        }
    }

    /**
     * mob
     */
    @Insert("onCreate")
    @TargetClass(value = "com.mob.MobProvider", scope = Scope.SELF)
    public boolean interceptMobProviderCreate() {
        if (PrivacyGuide.getInstance().privacyConfig != null && PrivacyGuide.getInstance().privacyConfig.policy.isAgreed()){
            return (Boolean) Origin.call();
        }else{
            // Returning false from onCreate reports that the provider did not start, and its own
            // body never runs.
            return false;
        }
    }

    public ProviderHooks() {}
}
