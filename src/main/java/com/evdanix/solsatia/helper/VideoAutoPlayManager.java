/*
 * Chooses one item to play in a LinearLayoutManager list by measuring how much of each item's view
 * is on screen. Each child view carries its PlayControl as a tag. currentControl is the item
 * playing by list selection, and tempControl is a side item that continuePlay resumes first.
 * Controls registered through addControl are held weakly and used for bulk stop and pause.
 * setLayoutManager must be called before autoPlay or either scroll handler, since those
 * dereference the layout manager.
 */
package com.evdanix.solsatia.helper;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdanix.duiavideomiddle.utils.EnvConfig;
import com.evdanix.tool_core.helper.AppContext;

import duia.lorlevia.solsatia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoAutoPlayManager {

    private static final String TAG = "m";
    private LinearLayoutManager layoutManager;
    /**
     * Weak references keep registration from holding item views alive; cleared entries are
     * skipped, never removed.
     */
    private List<WeakReference<PlayControl>> controls = new ArrayList<>();
    private PlayControl currentControl;
    private PlayControl tempControl;
    /**
     * Above 66 percent counts as mostly visible and 33 or below as mostly hidden. In between is
     * neither, so a current item at 50 keeps playing but a new item at 50 is never started.
     */
    private static final int HIGH_VISIBLE_PERCENT = 66;
    private static final int LOW_VISIBLE_PERCENT = 33;

    private boolean isMostlyHidden(View view) {
        int percent = getVisibilityPercent(view);
        return percent <= LOW_VISIBLE_PERCENT;
    }

    private boolean isMostlyVisible(View view) {
        int percent = getVisibilityPercent(view);

        return percent > HIGH_VISIBLE_PERCENT;
    }

    private int getFirstVisiblePosition() {
        int first = -1;
        if (layoutManager != null) {
            first = layoutManager.findFirstVisibleItemPosition();
        }
        return first;
    }

    private int getLastVisiblePosition() {
        int last = -1;
        if (layoutManager != null) {
            last = layoutManager.findLastVisibleItemPosition();
        }
        return last;
    }

    private int getVisibleItemCount() {
        int count = getLastVisiblePosition() - getFirstVisiblePosition() + 1;
        return count > 0 ? count : 0;
    }

    private void stopOthers(PlayControl control) {
        Log.e(TAG, "stopOther");
        for (WeakReference<PlayControl> controlWeakReference : controls) {
            if (controlWeakReference.get() == null) {
                continue;
            }
            if (!controlWeakReference.get().equals(control)) {
                controlWeakReference.get().stop();
            }
        }
    }

    /**
     * True when the visible rect reaches outside 0 to the view height on either side, which
     * getVisibilityPercent treats as 0 percent.
     */
    private boolean isTopOrBottomCut(Rect visiRect, int fullHeight) {
        return visiRect.top < 0 || visiRect.bottom > fullHeight;
    }

    private boolean isBottomVisible(Rect visiRect, int fullHeight) {
        return visiRect.bottom > 0 && visiRect.bottom < fullHeight;
    }

    private boolean isTopCut(Rect visiRect) {
        return visiRect.top > 0;
    }

    /**
     * Duplicates are detected by equals against live referents only; a null control is ignored.
     */
    public void addControl(PlayControl control) {
        Log.e(TAG, "addControl");
        if (control == null) {
            return;
        }
        Iterator<WeakReference<PlayControl>> ite = controls.iterator();
        while (ite.hasNext()) {
            WeakReference<PlayControl> item = ite.next();
            if (control.equals(item.get())) {
                return;
            }
        }
        WeakReference<PlayControl> controlWeakReference = new WeakReference<>(control);
        controls.add(controlWeakReference);
        Log.e(TAG, "addControl success");
        Log.e(TAG, "control size = " + controls.size());

    }

    public void autoPlay() {
        Log.e(TAG, "autoPlay");
        // Every child must carry a PlayControl tag under jalberex_tag_key, or this throws. The
        // layout manager must already be set.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            PlayControl control = (PlayControl) view.getTag(R.string.jalberex_tag_key);
            // Children are scanned in layout order and the first mostly visible one wins, after
            // the previous current item is stopped.
            if (isMostlyVisible(control.getView())) {
                Log.e(TAG, "autoPlay softPlay");
                if (currentControl != null) {
                    currentControl.stop();
                }
                control.softPlay();
                currentControl = control;
                break;
            }
        }
    }

    /**
     * Dropping a mostly hidden current item lets the scroll handlers, or a later continuePlay,
     * select a new one.
     */
    public void checkCurrentView() {
        Log.e(TAG, "checkNowView");
        if (currentControl == null) {
            Log.e(TAG, "checkNowView==null");
            return;
        }
        if (isMostlyHidden(currentControl.getView())) {
            Log.e(TAG, "checkNowView stop");
            currentControl.stop();
            currentControl = null;
        }
    }

    /**
     * Priority is tempControl first, then autoPlay when there is no current item or it is mostly
     * hidden, and otherwise the current item resumes.
     */
    public void continuePlay() {
        Log.e(TAG, "continuePlay");
        if (tempControl != null) {
            Log.e(TAG, "continuePlay temp softPlay");

            tempControl.softPlay();
            return;
        }
        if (currentControl == null || isMostlyHidden(currentControl.getView())) {
            Log.e(TAG, "continuePlay auto softPlay");
            autoPlay();
            return;
        }
        Log.e(TAG, "continuePlay this softPlay");
        currentControl.softPlay();
    }

    /**
     * Stops the current item and forgets all registrations; tempControl is left as it is.
     */
    public void destroy() {
        Log.e(TAG, "destroy");
        if (currentControl != null) {
            currentControl.stop();
        }
        if (controls != null) {
            controls.clear();
        }
        currentControl = null;
        EnvConfig.release(AppContext.getApplication());
    }

    /**
     * Computed from the view's locally visible rect. With height 300: top 100 gives
     * (300-100)*100/300 = 66, which is not mostly visible; bottom 250 gives 83; a rect from 0 to
     * 300 gives 100.
     */
    public int getVisibilityPercent(View view) {

        Rect visiRect = new Rect();
        view.getLocalVisibleRect(visiRect);
        int height = view.getHeight();
        if (isTopOrBottomCut(visiRect, height)) {
            return 0;
        } else if (isTopCut(visiRect)) {
            return (height - visiRect.top) * 100 / height;
        } else if (isBottomVisible(visiRect, height)) {
            return visiRect.bottom * 100 / height;
        }
        return 100;

    }

    /**
     * Scans from the first child down. If the first mostly visible child is already current,
     * nothing changes; otherwise the old item is stopped and the new one soft-plays.
     */
    public void onScrollDown() {
        Log.e(TAG, "onScrollDown");
        checkCurrentView();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            PlayControl control = (PlayControl) view.getTag(R.string.jalberex_tag_key);
            if (isMostlyVisible(control.getView())) {
                if (control.equals(currentControl)) {
                    Log.e(TAG, "onScrollDown 同一个 return");
                    return;
                }
                Log.e(TAG, "onScrollDown softPlay");
                if (currentControl != null) {
                    currentControl.stop();
                }
                control.softPlay();
                currentControl = control;
                return;
            }
        }
    }

    /**
     * Same selection as onScrollDown, but scanning from the last child up, so the lowest mostly
     * visible item is preferred.
     */
    public void onScrollUp() {
        Log.e(TAG, "onScrollUp");
        checkCurrentView();
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            View view = layoutManager.getChildAt(i);
            PlayControl control = (PlayControl) view.getTag(R.string.jalberex_tag_key);
            if (isMostlyVisible(control.getView())) {
                if (control.equals(currentControl)) {
                    Log.e(TAG, "onScrollUp 同一个 return");
                    return;
                }
                Log.e(TAG, "onScrollUp softPlay");
                if (currentControl != null) {
                    currentControl.stop();
                }
                control.softPlay();
                currentControl = control;
                return;
            }
        }
    }

    /**
     * currentControl stays set, so continuePlay can resume it later.
     */
    public void pauseAll() {
        Log.e(TAG, "pauseAll");
        for (WeakReference<PlayControl> controlWeakReference : controls) {
            if (controlWeakReference.get() == null) {
                continue;
            }
            controlWeakReference.get().pause();
        }
    }

    /**
     * control must be non-null. The old item is stopped only when a different control is given,
     * and play runs even if the control is already current.
     */
    public void play(PlayControl control) {
        if (currentControl != null && !control.equals(currentControl)) {
            currentControl.stop();
        }
        currentControl = control;
        currentControl.play();
    }

    /**
     * Uses reset rather than stop, and leaves nothing current, so the next autoPlay or scroll
     * selects afresh.
     */
    public void resetCurrent() {
        if(currentControl != null){
            currentControl.reset();
        }
        currentControl = null;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void stopAll() {
        Log.e(TAG, "stopAll");
        for (WeakReference<PlayControl> controlWeakReference : controls) {
            if (controlWeakReference.get() == null) {
                continue;
            }
            controlWeakReference.get().stop();
        }
    }

    public void stopOthersExceptCurrent() {
        Log.e(TAG, "stopOther");
        for (WeakReference<PlayControl> controlWeakReference : controls) {
            if (controlWeakReference.get() == null) {
                continue;
            }
            if (!controlWeakReference.get().equals(currentControl)) {
                controlWeakReference.get().stop();
            }
        }
    }

    /**
     * The temp control is left playing when it is also the current one; in both cases continuePlay
     * stops preferring it.
     */
    public void stopTempControl() {
        if (tempControl != null && !tempControl.equals(currentControl)) {
            tempControl.stop();
        }
        tempControl = null;
    }

    /**
     * The current item is paused rather than stopped and stays current, so it can be resumed after
     * the temp control is stopped.
     */
    public void playTemp(PlayControl control) {
        if (currentControl != null && !currentControl.equals(control)) {
            currentControl.pause();
        }
        tempControl = control;
        control.softPlay();
    }

    /**
     * getView is the view whose visibility is measured. Automatic selection always starts items
     * with softPlay, and only the explicit play method calls play.
     */
    public interface PlayControl {
        View getView();

        void reset();

        void play();

        void stop();

        void softPlay();

        void pause();

        boolean isPlaying();
    }
}
