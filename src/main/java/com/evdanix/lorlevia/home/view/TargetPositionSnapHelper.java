/*
 * A snap helper for LinearLayoutManager lists that snaps only while the first visible item is the
 * one at targetPosition and the list's last item is not fully visible. It then aligns either that
 * item or the next one with the list's start edge, depending on how much of the first item is
 * shown; in every other position, no snap happens. Other layout managers get LinearSnapHelper's
 * usual centering.
 */
package com.evdanix.lorlevia.home.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class TargetPositionSnapHelper extends LinearSnapHelper {

    /**
     * The adapter position at which snapping applies; a change takes effect at the next snap.
     */
    private int targetPosition;

    /**
     * Created lazily on first use and kept, so one helper instance serves one layout manager.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public TargetPositionSnapHelper(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the view starts after the padded start edge; the scroll then moves it back
        // by that amount.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findTargetSnapView(RecyclerView.LayoutManager layoutManager,
                                OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItem =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1;
            // The NO_POSITION check keeps an empty or unlaid-out list from snapping, even when
            // targetPosition equals NO_POSITION.
            if (firstVisibleItemPosition == targetPosition && !isLastItem
                    && firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                View child = layoutManager.findViewByPosition(firstVisibleItemPosition);
                // For example, with no padding, an item 300 px wide whose end sits at 180 is at
                // least half shown, so it becomes the snap view; the distance is 180 - 300 = -120,
                // scrolling back 120. With its end at 100, the next item, starting at 100, is
                // chosen instead, and the list scrolls forward 100.
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                        && helper.getDecoratedEnd(child) > 0) {
                    // Checks if the first item is at least half visible.
                    return child;
                } else {
                    if (((LinearLayoutManager) layoutManager)
                            .findLastCompletelyVisibleItemPosition() ==
                            layoutManager.getItemCount() - 1) {
                        return null;
                    } else
                        // Return the next item
                        return layoutManager.findViewByPosition(firstVisibleItemPosition + 1);
                }
            }
            // Any other first item, or a fully visible last item, means no snap.
            return null;

        } else {
            return super.findSnapView(layoutManager);
        }
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Each axis the manager cannot scroll gets 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            final OrientationHelper helper = getHorizontalHelper(layoutManager);
            final int distance = distanceToStart(targetView, helper);
            out[0] = distance;
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            final OrientationHelper helper = getVerticalHelper(layoutManager);
            final int distance = distanceToStart(targetView, helper);
            out[1] = distance;
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            OrientationHelper helper;

            // The helper follows the scroll direction; a manager that scrolls in neither direction
            // uses the vertical one.
            if (layoutManager.canScrollHorizontally()) {
                helper = getHorizontalHelper(layoutManager);
            } else {
                helper = getVerticalHelper(layoutManager);
            }
            return findTargetSnapView(layoutManager, helper);
        } else {
            return super.findSnapView(layoutManager);
        }

    }

    public int getTargetPosition() {
        return targetPosition;
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }
}
