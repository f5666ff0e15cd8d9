package com.evdanix.living_sdk.living.ui.control.click;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.impl.DuiaSDKAllImpl;
import com.evdanix.living_sdk.living.ui.control.impl.DuiaSDKNoPPTImpl;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

/**
 * Chooses the room's control bar from what the lesson removes ("All", "removePPT", "removeMack",
 * or both joined by '&'): with slides and mic (DuiaSDKAllImpl), without slides (DuiaSDKNoPPTImpl),
 * without mic (slides switch only) or with neither; and lays the video and the slides' small
 * window out for the screen's orientation.
 */
public class DuiaChooseInterface {

    private final boolean removePPT;
    private final boolean removeMack;

    public DuiaChooseInterface(String choose) {
        String choices = choose == null ? "" : choose;
        removePPT = choices.contains("removePPT");
        removeMack = choices.contains("removeMack");
    }

    public DuiaSDKControlView.DuiaSDKControlInterface produceImpl(Activity activity,
            DuiaPlayerInterface.IPlayerComponentInterface expand, CustomGSPPT gsppt, String liveId) {
        if (!removePPT && !removeMack) {
            return new DuiaSDKAllImpl(activity, expand, gsppt, liveId);
        }
        if (removePPT && !removeMack) {
            return new DuiaSDKNoPPTImpl(activity, expand, liveId, gsppt);
        }
        if (!removePPT) {
            return new NoMackImpl(new DuiaSDKAllImpl(activity, expand, gsppt, liveId));
        }
        return new NoneImpl(new DuiaSDKNoPPTImpl(activity, expand, liveId, gsppt));
    }

    /**
     * Lays the room out: in portrait the video takes the screen's width and 10/16 of it in height
     * and the slides' small window shows below it (when the lesson has slides); in landscape the
     * video fills the screen and the small window is hidden.
     */
    public void configureImpl(Activity activity, int orientation, View video, CustomGSPPT gsppt,
            String funcString, int extraHeight, ViewGroup allViewGroup) {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = video.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = width * 10 / 16 + extraHeight;
                video.setLayoutParams(lp);
            }
            if (gsppt != null) {
                boolean noSlides = removePPT || (funcString != null && funcString.contains("zmgx"));
                gsppt.setVisibility(noSlides ? View.GONE : View.VISIBLE);
            }
        } else {
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                video.setLayoutParams(lp);
            }
            if (gsppt != null) {
                gsppt.setVisibility(View.GONE);
            }
        }
        if (allViewGroup != null) {
            allViewGroup.requestLayout();
        }
    }

    /** The bar without the mic: back, slides switch, full screen. */
    private static class NoMackImpl implements DuiaSDKControlView.DuiaSDKMackInterface {
        private final DuiaSDKAllImpl all;

        NoMackImpl(DuiaSDKAllImpl all) {
            this.all = all;
        }

        @Override
        public void btnFinish() {
            all.btnFinish();
        }

        @Override
        public void btnFullScreen(View view) {
            all.btnFullScreen(view);
        }

        @Override
        public void btnChangeStatus(View view) {
            all.btnChangeStatus(view);
        }
    }

    /** The bar with neither slides nor mic: back and full screen. */
    private static class NoneImpl implements DuiaSDKControlView.DuiaSDKControlInterface {
        private final DuiaSDKNoPPTImpl noPPT;

        NoneImpl(DuiaSDKNoPPTImpl noPPT) {
            this.noPPT = noPPT;
        }

        @Override
        public void btnFinish() {
            noPPT.btnFinish();
        }

        @Override
        public void btnFullScreen(View view) {
            noPPT.btnFullScreen(view);
        }
    }
}
