/*
 * The methods the reflected module object must provide. JalbeRexExportHelper casts that object to
 * this type and forwards each method one to one, so a new method here needs a matching forwarder
 * there and an implementation in the module.
 */
package com.evdanix.module_frame.solsatia;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * What the short-video module (com.evdanix.solsatia.helper.JalbeRexExportImpl) offers the host.
 */
public interface JalbeRexExportInterface {
    void RealTimeRefresh(boolean isRealTimeRefresh);

    void getTiktokTeacherHead(int catId, TSVideoUpadateCallBacks smTjCallBacks);

    boolean ifShowGifForTeacherImage(String tsid);

    void reTagTeacherImageClick(String tsid);

    String getFragmentClassName();

    Fragment getJalbeRexViewPager();

    Fragment getTSCollectFragment(long skuid);

    Fragment getJalbeRexFragment();

    void isSmallVideoShow(boolean isShow);

    void isShowBackIcon(boolean isShow);

    void isShowSearchIcon(boolean isShow);

    void isAdapterImmersion(boolean isAdapter);

    void needToGoods(boolean is);

    void initSmallVideo(SmallVideoCallback callback);

    void onClickBackListener(View.OnClickListener backListener);

    void initTbTrade(Application app);

    void clearJalbeRexData();

    FrameLayout getFullScreenVideoView(Context mContext);

    void startTSVideo();

    void stopTSVideo();

    void exitAnimate(FrameLayout fullView);

    /**
     * The answer arrives only through the callback, as a NumResultEntity.
     */
    void refreshRedRot(int lastTime, long catId, MVPModelCallbacks<NumResultEntity> callback);

    long getLastRequestTime(int catId);

    void saveLastRequestTime(int catId, long time);
}
