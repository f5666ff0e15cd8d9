/*
 * Builds the bridge once, on the first getInstance call. The constructor loads the module, then
 * registers the login receiver, then hands on the host callback, in that order. Each public method
 * checks impl before forwarding, so every method can be called whether or not the module loaded.
 */
package com.evdanix.module_frame.solsatia;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.solsatia.core.receiver.LoginSuccessReceiver;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * The way into the short-video module: a singleton that loads the module's implementation
 * (com.evdanix.solsatia.helper.JalbeRexExportImpl) by name and hands every call on to it. When the
 * module is not there, calls do nothing, getters return null, 0 or false, and the class name of
 * the tab is null (MainActivity then shows its default fragment).
 */
public class JalbeRexExportHelper {
    /**
     * Loaded through its public no-argument constructor. It must implement
     * JalbeRexExportInterface; otherwise the cast fails, the failure is caught, and impl stays
     * null.
     */
    private static final String IMPL = "com.evdanix.solsatia.helper.JalbeRexExportImpl";
    /** The host's answers about the exam and the user, loaded by name like the module. */
    private static final String HOST_CALLBACK = "com.evdanix.module_frame.solsatia.HostSmallVideoCallback";
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile JalbeRexExportHelper instance;
    /**
     * Assigned only in the constructor, so after a failed load it stays null for the life of the
     * singleton, and later calls never retry the load.
     */
    private JalbeRexExportInterface impl;

    private JalbeRexExportHelper() {
        // Catching Throwable covers a missing class, a missing constructor, a failed cast and
        // linkage errors alike.
        try {
            impl = (JalbeRexExportInterface) Class.forName(IMPL).getConstructor().newInstance();
        } catch (Throwable e) {
            android.util.Log.e("JalbeRexExportHelper", "short-video module not available: " + e);
            // Returning here means no receiver is registered and no callback is sent when the
            // module is absent.
            return;
        }
        // The module hears of a login (its "log in to study" dialog) through the login's local broadcast.
        Application app = AppContext.getApplication();
        // The action is the package name plus ".loginSuccess", so a package a.b listens for
        // "a.b.loginSuccess"; the sender must use the same string.
        LocalBroadcastManager.getInstance(app).registerReceiver(new LoginSuccessReceiver(),
                new IntentFilter(app.getPackageName() + ".loginSuccess"));
        // A failure here is only logged: impl stays set and the module stays usable, and
        // initSmallVideo can still hand it a callback later.
        try {
            impl.initSmallVideo((SmallVideoCallback) Class.forName(HOST_CALLBACK).getConstructor().newInstance());
        } catch (Throwable e) {
            android.util.Log.e("JalbeRexExportHelper", "no host callback for the short videos: " + e);
        }
    }

    /**
     * The first call pays for the reflection and the receiver registration; later calls return the
     * same helper without locking.
     */
    public static JalbeRexExportHelper getInstance() {
        if (instance == null) {
            synchronized (JalbeRexExportHelper.class) {
                if (instance == null) {
                    instance = new JalbeRexExportHelper();
                }
            }
        }
        return instance;
    }

    public void RealTimeRefresh(boolean isRealTimeRefresh) {
        if (impl != null) impl.RealTimeRefresh(isRealTimeRefresh);
    }

    public void getTiktokTeacherHead(int catId, TSVideoUpadateCallBacks callBacks) {
        if (impl != null) impl.getTiktokTeacherHead(catId, callBacks);
    }

    public boolean ifShowGifForTeacherImage(String tsid) {
        // False when the module is absent.
        return impl != null && impl.ifShowGifForTeacherImage(tsid);
    }

    public void reTagTeacherImageClick(String tsid) {
        if (impl != null) impl.reTagTeacherImageClick(tsid);
    }

    public String getFragmentClassName() {
        return impl == null ? null : impl.getFragmentClassName();
    }

    public Fragment getJalbeRexViewPager() {
        return impl == null ? null : impl.getJalbeRexViewPager();
    }

    public Fragment getTSCollectFragment(long skuid) {
        return impl == null ? null : impl.getTSCollectFragment(skuid);
    }

    public Fragment getJalbeRexFragment() {
        return impl == null ? null : impl.getJalbeRexFragment();
    }

    public void isSmallVideoShow(boolean isShow) {
        if (impl != null) impl.isSmallVideoShow(isShow);
    }

    public void isShowBackIcon(boolean isShow) {
        if (impl != null) impl.isShowBackIcon(isShow);
    }

    public void isShowSearchIcon(boolean isShow) {
        if (impl != null) impl.isShowSearchIcon(isShow);
    }

    public void isAdapterImmersion(boolean isAdapter) {
        if (impl != null) impl.isAdapterImmersion(isAdapter);
    }

    public void needToGoods(boolean is) {
        if (impl != null) impl.needToGoods(is);
    }

    public void initSmallVideo(SmallVideoCallback callback) {
        // Sends the module another callback, besides the HostSmallVideoCallback the constructor
        // already sent.
        if (impl != null) impl.initSmallVideo(callback);
    }

    public void onClickBackListener(View.OnClickListener backListener) {
        if (impl != null) impl.onClickBackListener(backListener);
    }

    public void initTbTrade(Application app) {
        if (impl != null) impl.initTbTrade(app);
    }

    public void clearJalbeRexData() {
        if (impl != null) impl.clearJalbeRexData();
    }

    public FrameLayout getFullScreenVideoView(Context context) {
        return impl == null ? null : impl.getFullScreenVideoView(context);
    }

    public void startTSVideo() {
        if (impl != null) impl.startTSVideo();
    }

    public void stopTSVideo() {
        if (impl != null) impl.stopTSVideo();
    }

    public void exitAnimate(FrameLayout fullView) {
        if (impl != null) impl.exitAnimate(fullView);
    }

    public void refreshRedRot(int lastTime, long catId, MVPModelCallbacks<NumResultEntity> callback) {
        // When the module is absent the callback is never invoked, so a caller waiting on it gets
        // no answer at all, not even a failure.
        if (impl != null) impl.refreshRedRot(lastTime, catId, callback);
    }

    public long getLastRequestTime(int catId) {
        // 0 when the module is absent.
        return impl == null ? 0 : impl.getLastRequestTime(catId);
    }

    public void saveLastRequestTime(int catId, long time) {
        if (impl != null) impl.saveLastRequestTime(catId, time);
    }
}
