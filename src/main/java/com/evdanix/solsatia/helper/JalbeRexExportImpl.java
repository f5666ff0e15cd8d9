/*
 * Implements JalbeRexExportInterface by forwarding each call to a static helper. Display flags go
 * into SmallVideoManager's static fields, teacher-head lookups go to TeacherHeadCache, and red-dot
 * requests go to RedDotRequestHelper. The pager, the main fragment and two full-screen video views
 * are kept in static fields, so they are created once per process and shared by every instance of
 * this class. startTSVideo and stopTSVideo only act after getJalbeRexFragment has created the
 * fragment.
 */
package com.evdanix.solsatia.helper;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.module_frame.solsatia.SmallVideoCallback;
import com.evdanix.module_frame.solsatia.TSVideoUpadateCallBacks;
import com.evdanix.module_frame.solsatia.JalbeRexExportInterface;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.solsatia.core.view.FullScreenVideoView;
import com.evdanix.solsatia.ui.jalberex.TelratroCollectFragment;
import com.evdanix.solsatia.ui.jalberex.JalbeRexFragmentNew2;
import com.evdanix.solsatia.ui.jalberex.JalbeRexViewPager;
import com.tencent.mars.xlog.Log;

public class JalbeRexExportImpl implements JalbeRexExportInterface {

    /**
     * Created lazily by getJalbeRexFragment and reused afterwards; startTSVideo and stopTSVideo do
     * nothing until it exists.
     */
    static JalbeRexFragmentNew2 jalbeRexFragment;
    static JalbeRexViewPager jalbeRexViewPager;
    /**
     * One view serves contexts whose class name contains SearchTspActivity and the other serves
     * all remaining contexts; both are built on the application context and held statically.
     */
    public static FullScreenVideoView fullScreenVideo, searchFullScreenVideo;

    @Override
    public void RealTimeRefresh(boolean isRealTimeRefresh) {
        // Flags written here are static fields of SmallVideoManager, so they apply process-wide
        // and the last call wins for every screen.
        SmallVideoManager.realTimeRefresh = isRealTimeRefresh;
    }

    @Override
    public void getTiktokTeacherHead(int catId, TSVideoUpadateCallBacks smTjCallBacks) {
        TeacherHeadCache.Companion.fetchTeacherHead(catId, smTjCallBacks);

    }

    @Override
    public boolean ifShowGifForTeacherImage(String tsid) {

        return TeacherHeadCache.Companion.isTeacherImageMissing(tsid);
    }

    @Override
    public void reTagTeacherImageClick(String tsid) {

        TeacherHeadCache.Companion.saveTeacherImage(tsid);
    }

    @Override
    public String getFragmentClassName() {
        // The class name is taken from the cached pager, so this call also creates the pager that
        // getJalbeRexViewPager later returns.
        if (jalbeRexViewPager == null) {
            jalbeRexViewPager = new JalbeRexViewPager();
        }
        return jalbeRexViewPager.getClass().getName();
    }

    @Override
    public Fragment getJalbeRexViewPager() {
        if (jalbeRexViewPager == null) {
            jalbeRexViewPager = new JalbeRexViewPager();
        }
        return jalbeRexViewPager;
    }

    @Override
    public Fragment getTSCollectFragment(long skuid) {
        // Builds a new fragment on every call, unlike the cached pager and fragment; skuid travels
        // under the argument key uid.
        Fragment fragment = new TelratroCollectFragment();
        Bundle b = new Bundle();
        b.putLong("uid", skuid);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public Fragment getJalbeRexFragment() {
        if (jalbeRexFragment == null) {
            jalbeRexFragment = new JalbeRexFragmentNew2();
        }
        return jalbeRexFragment;
    }


    @Override
    public void isSmallVideoShow(boolean isShow) {
        SmallVideoManager.smallVideoShow = isShow;
    }

    @Override
    public void isShowBackIcon(boolean isShow) {
        SmallVideoManager.showBackIcon = isShow;
    }

    @Override
    public void isShowSearchIcon(boolean isShow) {
        SmallVideoManager.showSearchIcon = isShow;

    }

    @Override
    public void isAdapterImmersion(boolean isAdapter) {
        SmallVideoManager.adapterImmersion = isAdapter;
    }

    @Override
    public void needToGoods(boolean is) {
        SmallVideoManager.needToGoods = is;
    }

    @Override
    public void initSmallVideo(SmallVideoCallback callback) {
        SmallVideoManager.getInstance().setCallback(callback);
    }

    @Override
    public void onClickBackListener(View.OnClickListener backListener) {
        SmallVideoManager.getInstance().setBackListener(backListener);
    }

    @Override
    public void initTbTrade(Application app) {
        SingleSkuCallback.Companion obj = SingleSkuCallback.Companion;
        obj.initTbTrade(app);
    }

    @Override
    public void clearJalbeRexData() {
        JalbeRexDataClearer.clearJalbeRexCache();
    }

    @Override
    public FrameLayout getFullScreenVideoView(Context mContext) {
        try {
            Log.e("师说", "getFullScreenVideoView" + mContext.getClass().getName());
            // The view is chosen by the caller's class name, while mContext is never used to build
            // it. For example, a context class ending in SearchTspActivity gets
            // searchFullScreenVideo, and any other context gets fullScreenVideo.
            if (mContext.getClass().getName().contains("SearchTspActivity")) {
                if (searchFullScreenVideo == null) {
                    searchFullScreenVideo = new FullScreenVideoView(AppContext.getApplication());
                }
                return searchFullScreenVideo;
            } else {
                if (fullScreenVideo == null) {
                    fullScreenVideo = new FullScreenVideoView(AppContext.getApplication());
                }
                return fullScreenVideo;
            }
        } catch (Exception e) {
            // Any failure, such as a null mContext whose getClass throws, falls back to the shared
            // non-search view.
            if (fullScreenVideo == null) {
                fullScreenVideo = new FullScreenVideoView(AppContext.getApplication());
            }
            return fullScreenVideo;
        }
    }

    @Override
    public void startTSVideo() {
        if (jalbeRexFragment != null) {
            // Playback is toggled through the fragment's user-visible hint rather than by a direct
            // call.
            jalbeRexFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void stopTSVideo() {
        if (jalbeRexFragment != null) {
            jalbeRexFragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void exitAnimate(FrameLayout fullView) {
        if (fullView != null) {
            try {
                // The cast fails for any FrameLayout not made by getFullScreenVideoView; that
                // exception is only printed.
                FullScreenVideoView videoView = (FullScreenVideoView) fullView;
                videoView.exitFullScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshRedRot(int lastTime, long catId, MVPModelCallbacks<NumResultEntity> callback) {
        // RedDotRequestHelper keys the stored request time by category id, so the get and save
        // calls below must pass the same catId.
        RedDotRequestHelper.fetchRedRot(lastTime, catId, callback);
    }

    @Override
    public long getLastRequestTime(int catId) {
        return RedDotRequestHelper.getLastRequestTime(catId);
    }

    @Override
    public void saveLastRequestTime(int catId, long time) {
        RedDotRequestHelper.saveLastRequestTime(catId, time);
    }
}
