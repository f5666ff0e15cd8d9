/*
 * Drives a document view that shows slides in a web view. It chooses between the X5 web view and
 * the system web view once, in prepare, and routes every later page, drawing, cache, layout and
 * style call to whichever one was chosen. The choice is kept in useX5, so prepare must run before
 * the other calls reach the right view; until then they target the system web view. docMode
 * decides which page-change path is honoured, and resetWebView reuses docUrl. Most methods first
 * offer the call to PatchProxy and skip their own body when the proxy reports it as handled.
 */
package com.bokecc.sdk.mobile.live.doc;

import android.graphics.Color;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.report.DocReporter;
import com.bokecc.sdk.mobile.live.widget.CoverView;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.bokecc.sdk.mobile.live.widget.DocWebView;
import com.bokecc.sdk.mobile.live.widget.X5DocWebView;

public class DocEngine {
    /**
     * Consulted by PatchProxy at the start of most methods; being static, it is shared by every
     * DocEngine.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "a";
    /**
     * Final and set only by the constructor. Methods check it for null and then do nothing;
     * prepare also logs an error.
     */
    private final DocView docView;
    /**
     * Set only in prepare: false for local replay, otherwise the engine's X5 setting. Every
     * routing branch reads it, so calls made before prepare go to the system web view.
     */
    private boolean useX5;
    /**
     * Starts in NORMAL_MODE, so changeFreePage returns false until setPageChangeMode switches the
     * mode.
     */
    private DWLive.DocModeType docMode = DWLive.DocModeType.NORMAL_MODE;
    /**
     * Written by prepare and setDocUrl; resetWebView does nothing while it is null or empty.
     */
    private String docUrl;
    private DWPlayScene playScene;

    /**
     * Accepts null; most methods then return early without effect.
     */
    public DocEngine(DocView docView) {
        this.docView = docView;
    }

    /**
     * Sets up the document view for a scene. It picks the web view type, loads the framework from
     * url with the given timeout and callback, and adds the cover view. A null scene fails at
     * scene.value in the report call.
     */
    public void prepare(DWPlayScene scene, String url, int timeOut, DocLoadCallback callback) {
        // When PatchProxy reports the call as supported, the body below is skipped; the same guard
        // opens most methods.
        if (PatchProxy.proxy(new Object[]{scene, url, new Integer(timeOut), callback}, this, changeQuickRedirect, false, 687, new Class[]{DWPlayScene.class, String.class, Integer.TYPE, DocLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.docView == null) {
            ELog.e(TAG, "DocEngine is not init");
            return;
        }
        ELog.i(TAG, "[prepare]  [scene=" + scene + ", url=" + url + ", timeOut=" + timeOut + "]");
        if (this.docView == null) {
            throw new IllegalStateException("DocView is not set");
        }
        // Kept so resetWebView can reload the same url later.
        this.docUrl = url;
        this.playScene = scene;
        // Local replay always uses the system web view, whatever the X5 setting; for example, a
        // LOCAL_REPLAY scene with X5 enabled still leaves useX5 false.
        if (scene == DWPlayScene.LOCAL_REPLAY) {
            this.useX5 = false;
        } else {
            this.useX5 = DWLiveEngine.getInstance().isEnableX5();
        }
        // Reports 1 when X5 was chosen and 0 otherwise.
        DocReporter.reportPrepare(scene.value, url, this.useX5 ? 1 : 0);
        if (this.useX5) {
            // The X5 view is added before it is fetched; if getX5DocWebView still returns null,
            // nothing is loaded and the callback is never set.
            this.docView.addX5WebView();
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                // Timeout and callback are set before loadDpFramework, so the load already runs
                // with them.
                x5DocWebView.setTimeOut(timeOut);
                x5DocWebView.setCallBack(callback);
                x5DocWebView.loadDpFramework(url);
            }
        } else {
            this.docView.addWebView();
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.setTimeOut(timeOut);
                systemWebView.setCallBack(callback);
                systemWebView.loadDpFramework(url);
            }
        }
        // Runs after the web view is added, because setLocalReplay looks up the view chosen by
        // useX5 and does nothing if it is absent.
        if (scene == DWPlayScene.LOCAL_REPLAY) {
            setLocalReplay();
        }
        // The cover view is added even when no web view was found.
        this.docView.addCoverView();
    }

    /**
     * Enables the cover with fitXY, then shows the image at coverPath on the cover view; if there
     * is no cover view, the path is ignored.
     */
    public void showCoverImage(String coverPath, boolean fitXY) {
        if (PatchProxy.proxy(new Object[]{coverPath, new Byte(fitXY ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 690, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.docView == null) {
            return;
        }
        this.docView.enableCover(fitXY);
        CoverView coverImage = this.docView.getCoverImage();
        if (coverImage != null) {
            coverImage.showCoverImage(coverPath, 1000, 600);
        }
    }

    /**
     * Same flow as showCoverImage, but it takes a url, calls showCover on the cover view, and
     * passes fullScreen to enableCover.
     */
    public void showCover(String coverUrl, boolean fullScreen) {
        if (PatchProxy.proxy(new Object[]{coverUrl, new Byte(fullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 689, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doShowCover]  [url=" + coverUrl + ", enableCover=" + fullScreen + "]");
        if (this.docView == null) {
            return;
        }
        this.docView.enableCover(fullScreen);
        CoverView coverImage = this.docView.getCoverImage();
        if (coverImage != null) {
            coverImage.showCover(coverUrl, 1000, 600);
        }
    }

    /**
     * Forwards a page change to the active web view unless the engine is in FREE_MODE; the report
     * is sent only after the mode and docView checks pass.
     */
    public void changePage(String jsonStr) {
        if (PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 688, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doPageChange]  [jsonStr=" + jsonStr + "]");
        // In FREE_MODE, page changes are taken through changeFreePage instead, so this path drops
        // them.
        if (this.docMode == DWLive.DocModeType.FREE_MODE) {
            return;
        }
        if (this.docView == null) {
            return;
        }
        DocReporter.reportPageChange(jsonStr);
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.changePage(jsonStr);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.changePage(jsonStr);
            }
        }
    }

    /**
     * Returns true once the json has been offered to a web view path, even when that web view is
     * null; returns false in NORMAL_MODE or with no docView. Unlike changePage, it reports before
     * any check, so ignored calls are still reported.
     */
    public boolean changeFreePage(String jsonStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 691, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ELog.i(TAG, "[doPageFreeChange]  [jsonStr=" + jsonStr + "]");
        DocReporter.reportFreePageChange(jsonStr);
        // Example: with the default NORMAL_MODE this returns false and nothing changes; after
        // setPageChangeMode(FREE_MODE), it forwards through the same web view changePage call that
        // changePage uses.
        if (this.docMode == DWLive.DocModeType.NORMAL_MODE) {
            return false;
        }
        if (this.docView == null) {
            return false;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.changePage(jsonStr);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.changePage(jsonStr);
            }
        }
        return true;
    }

    /**
     * Passes the animation string to the active web view, with no mode check and no report.
     */
    public void changeAnimation(String animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 692, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "doAnimation：" + animation);
        if (this.docView == null) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.animationChange(animation);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.animationChange(animation);
            }
        }
    }

    /**
     * Hands the drawing info to the active web view's cacheAndDraw, with no report.
     */
    public void cacheAndDraw(String cacheInfo) {
        if (PatchProxy.proxy(new Object[]{cacheInfo}, this, changeQuickRedirect, false, 693, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.docView == null) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.cacheAndDraw(cacheInfo);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.cacheAndDraw(cacheInfo);
            }
        }
    }

    /**
     * Forwards to cacheHistoryDraws on the active web view.
     */
    public void cacheHistory(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 694, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.docView == null) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.cacheHistoryDraws(info);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.cacheHistoryDraws(info);
            }
        }
    }

    /**
     * Forwards to cacheReloadDraws on the active web view.
     */
    public void reloadCachedDraws(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 695, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.docView == null) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.cacheReloadDraws(info);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.cacheReloadDraws(info);
            }
        }
    }

    /**
     * Clears draw info on the active web view only; the cover view is not touched.
     */
    public void clearDoc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doClearDoc]");
        if (this.docView == null) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.clearDrawInfo();
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.clearDrawInfo();
            }
        }
    }

    /**
     * Reloads the active web view from the stored docUrl; prepare or setDocUrl must have supplied
     * a non-empty url first.
     */
    public void resetWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doResetWebView]");
        if (this.docView == null) {
            return;
        }
        if (TextUtils.isEmpty(this.docUrl)) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.resetWebView(this.docUrl);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.resetWebView(this.docUrl);
            }
        }
    }

    /**
     * Reports the reset, then calls docLoadingReset on the active web view.
     */
    public void resetDpLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doResetDPLoading]");
        if (this.docView == null) {
            return;
        }
        DocReporter.reportResetDpLoading();
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.docLoadingReset();
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.docLoadingReset();
            }
        }
    }

    /**
     * Reports, then asks the active web view to resize through dpResize.
     */
    public void resizeDp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[resizeDP]");
        if (this.docView == null) {
            return;
        }
        DocReporter.reportResizeDp();
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.dpResize();
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.dpResize();
            }
        }
    }

    /**
     * Delegates all teardown to the DocView; engine fields such as useX5 and docUrl keep their
     * values.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[release]");
        if (this.docView == null) {
            return;
        }
        this.docView.release();
    }

    /**
     * Asks the active web view to run its load-error callback.
     */
    public void notifyDpLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "callbackDpLoadError?");
        if (this.docView == null) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.callbackDpLoadError();
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.callbackDpLoadError();
            }
        }
    }

    /**
     * Applies the fit-width flag to both the active web view and the cover view, after reporting
     * it as 1 or 0.
     */
    public void setDocFitWidth(boolean docFitWidth) {
        if (PatchProxy.proxy(new Object[]{new Byte(docFitWidth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 703, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[setDocFitWidth]  [docFitWidth=" + docFitWidth + "]");
        if (this.docView == null) {
            return;
        }
        DocReporter.reportDocFitWidth(docFitWidth ? 1 : 0);
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.setDocFitWidth(docFitWidth);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.setDocFitWidth(docFitWidth);
            }
        }
        CoverView coverImage = this.docView.getCoverImage();
        if (coverImage != null) {
            coverImage.setDocFitWidth(docFitWidth);
        }
    }

    /**
     * Maps the scale type onto the cover view's int codes and passes the enum itself to the active
     * web view.
     */
    public void setDocScaleType(DocView.ScaleType scaleType) {
        if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect, false, 702, new Class[]{DocView.ScaleType.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[setDocScaleType]  [scaleType=" + scaleType + "]");
        if (this.docView == null) {
            return;
        }
        if (scaleType != null) {
            DocReporter.reportScaleType(scaleType.toString());
        }
        CoverView coverImage = this.docView.getCoverImage();
        if (coverImage != null) {
            // FIT_XY gives 2, CROP_CENTER 3 and CENTER_INSIDE 1; a null or any other value leaves
            // the cover's type unchanged but still requests a layout.
            if (scaleType == DocView.ScaleType.FIT_XY) {
                coverImage.setScaleType(2);
            } else if (scaleType == DocView.ScaleType.CROP_CENTER) {
                coverImage.setScaleType(3);
            } else if (scaleType == DocView.ScaleType.CENTER_INSIDE) {
                coverImage.setScaleType(1);
            }
            coverImage.requestLayout();
        }
        // The web view receives scaleType as it is, null included.
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.setScaleType(scaleType);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.setScaleType(scaleType);
            }
        }
    }

    /**
     * Sets the background on both the cover view and the active web view.
     */
    public void setWebViewBackground(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 704, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doSetWebViewBackground]  [color=" + color + "]");
        if (this.docView == null) {
            return;
        }
        DocReporter.reportBackgroundColor(color);
        CoverView coverImage = this.docView.getCoverImage();
        if (coverImage != null) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
            // exception then reaches the caller and the web view's background is left unchanged;
            // the report has already been sent by then.
            coverImage.setBackgroundColor(Color.parseColor(color));
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.setBackgroundColor(color);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.setBackgroundColor(color);
            }
        }
    }

    /**
     * Reports 1 or 0, then toggles scrolling on the active web view.
     */
    public void enableScroll(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 701, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[enableScroll]  [enable=" + enable + "]");
        if (this.docView == null) {
            return;
        }
        DocReporter.reportScrollEnable(enable ? 1 : 0);
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.setScrollable(enable);
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.setScrollable(enable);
            }
        }
    }

    /**
     * Only stores the mode, which decides whether changePage or changeFreePage forwards later
     * calls. It has no docView check, so it works before prepare.
     */
    public void setPageChangeMode(DWLive.DocModeType pageChangeMode) {
        if (PatchProxy.proxy(new Object[]{pageChangeMode}, this, changeQuickRedirect, false, 705, new Class[]{DWLive.DocModeType.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[setPageChangeMode]  [mode=" + pageChangeMode + "]");
        this.docMode = pageChangeMode;
    }

    public String getDocUrl() {
        return this.docUrl;
    }

    /**
     * Lets resetWebView use a url without going through prepare.
     */
    public void setDocUrl(String url) {
        this.docUrl = url;
    }

    /**
     * True only when X5 was chosen in prepare, the X5 view exists and it returns a non-null
     * extension; false otherwise, including before prepare.
     */
    public boolean hasX5Extension() {
        X5DocWebView x5DocWebView;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.docView == null) {
            return false;
        }
        return this.useX5 && (x5DocWebView = this.docView.getX5DocWebView()) != null && x5DocWebView.getX5WebViewExtension() != null;
    }

    /**
     * Marks the active web view for local replay. prepare calls this for LOCAL_REPLAY scenes, and
     * since useX5 is false then, the call reaches the system web view.
     */
    public void setLocalReplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.docView == null) {
            return;
        }
        if (this.useX5) {
            X5DocWebView x5DocWebView = this.docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.setLocalReplay();
            }
        } else {
            DocWebView systemWebView = this.docView.getSystemWebView();
            if (systemWebView != null) {
                systemWebView.setLocalReplay();
            }
        }
    }
}
