/*
 * Fragment counterpart of the activity base. It inflates the subclass layout once, always wraps it
 * in a StatusManager layout, and keeps the root view across view recreations. onViewCreated, which
 * subclasses cannot override, creates the view model, binds its state and toast LiveData to the
 * view lifecycle and runs the contract hooks. States show or hide a loading dialog built on the
 * attached activity, or switch between the content, empty and error views.
 */
package com.evdanix.qbank.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import status.OnRetryListener;
import app.state.status.StatusManager;

import com.evdanix.qbank.R;
import com.evdanix.qbank.view.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class QbankBaseFragment extends RxFragment implements QbankBaseContract, OnRetryListener {
    /**
     * Set only in wrapWithStatusLayout, which always runs because useStatusLayout returns true.
     */
    protected StatusManager statusLayout;
    private Dialog progressDialog;
    /**
     * Cached across onCreateView calls, so the same view object comes back after the fragment's
     * view is destroyed.
     */
    public View rootView;
    // ViewModel
    protected QbankBaseViewModel viewModel;
    /**
     * Set in onAttach and used as the context for the loading dialog and toasts, so those need the
     * fragment to be attached.
     */
    public androidx.fragment.app.FragmentActivity activity;
    protected String tag;

    /**
     * @return 内容视图（本身 or 包裹有状态视图）
     */
    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            throw new IllegalStateException("getLayoutId() 必须调用,且返回正常的布局ID");
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View contentView = inflater.inflate(layoutId, container, false);
        if (useStatusLayout()) {
            return wrapWithStatusLayout(contentView);
        }
        contentView.setVisibility(View.VISIBLE);
        return contentView;
    }


    private void observeViewModel() {
        if (viewModel != null) {
            viewModel.stateLiveData.observe(getViewLifecycleOwner(), QbankBaseFragment.this::handleLoadingState);
            viewModel.toastLiveData.observe(getViewLifecycleOwner(), QbankBaseFragment.this::handleToastState);
        }
    }

    private View wrapWithStatusLayout(View contentView) {
        // Built from the content view's context; otherwise the same as the activity's wrapping,
        // including the default empty and error layouts.
        statusLayout = StatusManager.Companion.createBuilder(contentView.getContext())
                .withContentView(contentView)
                .withEmptyLayout(getEmptyLayoutId() == 0 ? R.layout.nqbank_fragment_not_data : getEmptyLayoutId())
                .withErrorLayout(getErrorLayoutId() == 0 ? R.layout.nqbank_fragment_net_error_data : getErrorLayoutId())
                .withRetryViewId(R.id.qbank_status_retry)
                .withRetryListener(this)
                .build();
        return statusLayout.requireStatusLayout();
    }

    /**
     * Private and constant, so subclasses cannot opt out of the status layout.
     */
    private boolean useStatusLayout() {
        return true;
    }


    // 处理加载状态显示
    private void handleLoadingState(Integer state) {
        // States are not reset after they are handled, so a new observer bound in onViewCreated
        // receives the last value again; a stored progress state, for example, reopens the dialog.
        switch (state) {
            case QbankBaseViewModel.STATE_SHOW_PROGRESS:
                // 显示进度条
                showProgressDialog();
                break;
            case QbankBaseViewModel.STATE_SHOW_CANCELABLE_PROGRESS:
                // 显示可取消的进度条
                showCancelableProgressDialog();
                break;
            case QbankBaseViewModel.STATE_DISMISS_PROGRESS:
                // 隐藏进度条
                dismissProgressDialog();
                break;
            case QbankBaseViewModel.STATE_SHOW_CONTENT:
                // 显示正常内容
                if (statusLayout != null) {
                    statusLayout.showContent();
                }
                break;
            case QbankBaseViewModel.STATE_SHOW_EMPTY:
                // 显示空数据
                if (statusLayout != null) {
                    statusLayout.showEmpty();
                }
                break;
            case QbankBaseViewModel.STATE_SHOW_ERROR:
                // 显示错误
                if (statusLayout != null) {
                    statusLayout.showError();
                }
                break;
        }

    }

    // 处理Toast消息显示
    private void handleToastState(String message) {
        // The message is not reset either, so it is shown again when the view is recreated and
        // observed anew.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);

        }
    }

    protected int getEmptyLayoutId() {
        return 0;
    }

    protected int getErrorLayoutId() {
        return 0;
    }

    public void showProgressDialog() {
        showLoadingDialog(false);
    }

    //===================加载对话框=====================
    public void showCancelableProgressDialog() {
        showLoadingDialog(true);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * The key listener swallows only HOME and SEARCH, so back cancels the dialog only when
     * cancelable is true.
     */
    public void showLoadingDialog(boolean cancelable) {
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 屏蔽Home键和搜索键
                    return true; // 已处理
                }
                return false;
            }
        };
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Needs onAttach to have run, because activity is the dialog's context.
        progressDialog = new LoadingDialog(activity, R.style.qbank_LoadingDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is not a FragmentActivity.
        this.activity = (androidx.fragment.app.FragmentActivity) activity;
        String simpleName = getClass().getSimpleName();
        this.tag = TextUtils.isEmpty(simpleName) ? "QbankBaseActivity" : simpleName;

    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call with a positive layout id; later calls reuse rootView.
        if (rootView == null && getLayoutId() > 0) {
            rootView = createContentView(inflater, container);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissed on detach so the dialog does not outlive its host's window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These hooks run on every onViewCreated, including when a cached root view is returned
        // again. observeViewModel binds to the view lifecycle, so earlier observers are removed.
        viewModel = createViewModel();
        observeViewModel();
        // The hooks then run in the same order as in the activity: initData2, initView,
        // initListener, loadData.
        initData2(savedInstanceState);
        initView(view);
        initListener();
        loadData();
    }


    @Override
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
