// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the view that shows the room's slides:
// the document page (system or X5 web view) and a cover picture over it. No document stream comes here.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DocView extends FrameLayout {
    public interface DocViewEventListener {
        void docLoadCompleteFailedWithIndex(int index);
    }

    public enum DocEvent {
        DOC_DP_LOAD_COMPLETE(0), DOC_DP_LOAD_ERROR(1), DOC_DP_PAGE_CHANGE_TIME_OUT(2), DOC_DP_IMAGE_OR_WHITEBOARD_COMPLETE(3),
        DOC_DP_IMAGE_PAGE_ERROR(4), DOC_DP_WHITEBOARD_ERROR(5), DOC_DP_ANIM_DOC_LOAD_COMPLETE(6), DOC_DP_ANIM_DOC_LOAD_ERROR(7),
        DOC_DP_ANIM_PAGE_COMPLETE(8), DOC_DP_ANIM_PAGE_TIMEOUT(9), DOC_DP_ANIM_STEP_COMPLETE(10), DOC_DP_ANIM_STEP_TIMEOUT(11);

        public final int value;

        DocEvent(int value) {
            this.value = value;
        }
    }

    public enum ScaleType {
        CENTER_INSIDE, FIT_XY, CROP_CENTER
    }

    private DocWebView systemWebView;
    private X5DocWebView x5DocWebView;
    private CoverView coverView;

    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWebView() {
        if (systemWebView == null) {
            systemWebView = new DocWebView(getContext(), getWidth(), getHeight());
            addView(systemWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addX5WebView() {
        if (x5DocWebView == null) {
            x5DocWebView = new X5DocWebView(getContext(), getWidth(), getHeight());
            addView(x5DocWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public DocWebView getSystemWebView() {
        return systemWebView;
    }

    public X5DocWebView getX5DocWebView() {
        return x5DocWebView;
    }

    public void addCoverView() {
        if (coverView == null) {
            coverView = new CoverView(getContext());
            coverView.setVisibility(GONE);
            addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the cover picture over the document, filling the view when fitXY. */
    public void enableCover(boolean fitXY) {
        addCoverView();
        coverView.setFitXY(fitXY);
        coverView.setVisibility(VISIBLE);
    }

    public CoverView getCoverImage() {
        return coverView;
    }

    /** The picture the document is drawn into (its cover view). */
    public CoverView getImageView() {
        addCoverView();
        return coverView;
    }

    public void release() {
        removeAllViews();
        systemWebView = null;
        x5DocWebView = null;
        coverView = null;
    }
}
