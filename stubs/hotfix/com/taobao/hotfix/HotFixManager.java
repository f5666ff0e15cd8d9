// Stand-in for the Taobao (Alibaba Bailian) hot-fix SDK (not served): no patch server can be reached here, so no
// patch is ever loaded.
package com.taobao.hotfix;

import android.content.Context;

public class HotFixManager {
    private static final HotFixManager INSTANCE = new HotFixManager();

    public static HotFixManager getInstance() {
        return INSTANCE;
    }

    public HotFixManager setContext(Context context) {
        return this;
    }

    public HotFixManager setAppVersion(String appVersion) {
        return this;
    }

    public HotFixManager setAppId(String appId) {
        return this;
    }

    public HotFixManager setAesKey(String aesKey) {
        return this;
    }

    public HotFixManager setSupportHotpatch(boolean support) {
        return this;
    }

    public HotFixManager setEnableDebug(boolean enable) {
        return this;
    }

    /** The listener would hear of patch loads; none happen. */
    public HotFixManager setPatchLoadStatusStub(Object listener) {
        return this;
    }

    public void initialize() {
    }
}
