/*
 * Defers loading until the fragment is first visible to the user and reports visibility changes
 * through the legacy user-visible hint. reset marks a lazy load as pending and turns view caching
 * on. onViewCreated and setUserVisibleHint each fire onLazyLoad once, at the first visible moment
 * after a view exists, and then onVisibilityChanged. With caching on, the first inflated root is
 * detached from any old parent and returned again, so the visibility logic runs only for a view
 * not seen before.
 */
package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {
    /**
     * Last visibility reported through onVisibilityChanged, so a hide is reported only after a
     * show.
     */
    private boolean vis;
    /**
     * True until onLazyLoad has run; reset sets it again in onCreate and onDestroy.
     */
    private boolean pendingLazyLoad;
    private boolean useCachedView;

    protected View rootView;

    //region ===============================生命周期==========================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh state: lazy load pending, no view, caching on.
        reset();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (useCachedView && rootView != null) {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With useCachedView the first view is returned again from onCreateView; otherwise a newly
        // inflated view replaces rootView.
        if (rootView != view) {
            rootView = view;
            // If setUserVisibleHint(true) ran earlier while rootView was null, it returned early,
            // so the first load happens here instead.
            if (getUserVisibleHint()) {
                if (pendingLazyLoad) {
                    onLazyLoad();
                    pendingLazyLoad = false;
                }
                onVisibilityChanged(true);
                vis = true;
            }
        }
        super.onViewCreated(useCachedView ? rootView : view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before a view exists are ignored here; onViewCreated reads the current
        // hint later.
        if (rootView == null) {
            return;
        }
        if (pendingLazyLoad && isVisibleToUser) {
            onLazyLoad();
            pendingLazyLoad = false;
        }
        // Each true hint reports visible again, even if already visible; false reports hidden only
        // once, guarded by vis.
        if (isVisibleToUser) {
            onVisibilityChanged(true);
            vis = true;
        } else if (vis) {
            vis = false;
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached root and rearms the lazy load for the next onCreate.
        reset();
    }
    // endregion

    /**
     * 获取视图ID
     */
    protected abstract int getLayoutId();

    /**
     * 重置指定成员变量
     */
    private void reset() {
        vis = false;
        pendingLazyLoad = true;
        rootView = null;
        this.useCachedView = true;
    }

    /**
     * 获取根视图
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 是否可见
     *
     * @return
     */
    protected boolean isVisibleToUser() {
        return vis;
    }

    /**
     * 可见性回调
     *
     * @param visible
     */
    protected void onVisibilityChanged(boolean visible) {
    }

    /**
     * 懒加载回调（首次可见时调用）
     */
    protected void onLazyLoad() {
    }

    /**
     * 查找View
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T FBIF(int viewId) {
        // Reads rootView, which is null before the first onViewCreated and after onDestroy, so a
        // call then throws NullPointerException.
        return (T) getRootView().findViewById(viewId);
    }

    /**
     * 设置是否使用上一次的View
     */
    protected void setUseCachedView(boolean useCachedView) {
        // onCreate and onDestroy set this back to true, so call it after onCreate; false makes
        // onCreateView inflate a new layout each time, which then replaces rootView.
        this.useCachedView = useCachedView;
    }
}
