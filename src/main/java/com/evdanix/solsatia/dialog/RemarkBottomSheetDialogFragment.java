/*
 * Shows the comments of one video in a bottom sheet and lets the user delete, like, reply to and
 * post comments. onCreateView restores the video id, sizes the sheet and calls initView. initView
 * binds the views and then calls initDataAfterView, which rebuilds the presenter, wires the
 * adapter, the delete and input dialogs and the paging scroll listener, and requests page 1. The
 * presenter answers through the AppDataView callbacks, which update the views and pass results to
 * the optional listeners. The adapter is built on the list from presenter.getComments2(), `page`
 * holds the next page to fetch, and a BehaviorSubject carries fragment lifecycle events so Rx
 * streams can be bound to this fragment.
 */
package com.evdanix.solsatia.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.solsatia.core.utils.VideoLikeStore;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.helper.LoginSchemeHelper;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.ui.jalberex.adapter.RemarkAdapter;
import com.evdanix.solsatia.ui.jalberex.presenter.RemarkPresenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import duia.lorlevia.solsatia.R;

import io.reactivex.Observable;

import app.telratro.contract.AppDataContract;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 设置评论和发表评论的界面
 */
public class RemarkBottomSheetDialogFragment extends BottomSheetDialogFragment implements AppDataContract.AppDataView, LifecycleProvider<FragmentEvent> {

    /**
     * The input tag is used with the child fragment manager in initDataAfterView and with
     * getFragmentManager() in replyToUser.
     */
    private static final String TAG_DELETE_REMARK_DIALOG = "TAG_REMARK_DELETE_DIALOG";
    private static final String TAG_INPUT_REMARK_DIALOG = "INPUT_REMARK_DIALOG";

    private RemarkAdapter adapter;
    /**
     * Set in onActivityCreated from the view's parent, so it is null before then.
     */
    BottomSheetBehavior behavior;
    /**
     * Optional callbacks, each null-checked before use: replyListener in onAppSubmit,
     * publishListener in onAppUpdated, actionListener in onAppChanged.
     */
    RemarksLoadedListener replyListener;
    RemarkPublishListener publishListener;
    RemarkActionListener actionListener;

    /**
     * Comes from setVideoId or from saved state. presenter is created only in setVideoId, so one
     * of these must have happened before the view is built.
     */
    private String videoId;
    private RemarkPresenter presenter;
    private TextView remarksCountView;

    private TextView noRemarkView;
    private ImageView closeView;

    /**
     * The next 1-based page to request. resetRemarks sets it back to 1, and onAppSelected raises
     * it only when a fetch returned at least one remark.
     */
    private int page = 1;
    /**
     * A fetch returning fewer than this marks the end of the list. For example, 10 results keep
     * the footer at PullUpToLoad and 7 results set it to LoadFinish.
     */
    private int pageSize = 10;
    private ProgressFrameLayout progressLayout;
    /**
     * Applied to the adapter in initDataAfterView, or at once by setShowReplyShare, and kept
     * across recreation by onSaveInstanceState.
     */
    private boolean showReplyShare = false;
    /**
     * Each lifecycle override pushes its FragmentEvent here. Because a BehaviorSubject keeps its
     * latest value, a late subscriber sees the current state at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    private TextView inputRemarkView;

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Needs the views found by initView. Wires every listener, then issues the first page request.
     */
    private void initDataAfterView() {
        // setVideoId with the same id makes a fresh presenter and clears paging, so a restored or
        // preset id always starts from page 1.
        if (!TextUtils.isEmpty(videoId)) {
            setVideoId(videoId);
        }

        // Built once and reused for every delete request.
        final TwoBtTitleDialog dialog = TwoBtTitleDialog.newInstance(true, false, Gravity.CENTER);
        dialog.setLeftActionText("取消");
        dialog.setRightActionText("删除");
        dialog.setTitleText("是否删除评论?");
        dialog.setLeftClickListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightClickListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Reads selectedRemarkId, which onRemarkClick sets just before showing this
                // dialog, so the action targets the last remark tapped.
                presenter.loadAppData(videoId, String.valueOf(SmallVideoManager.getInstance().getUserId()), selectedRemarkId);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Needs presenter to exist; it is created by setVideoId.
        adapter = new RemarkAdapter(getContext(), presenter.getComments2());
        recyclerView.setAdapter(adapter);
        // setShowReplyShare may have run before the adapter existed, so the stored flag is applied
        // here.
        adapter.setShareEnabled(showReplyShare);
        adapter.notifyDataSetChanged();
        adapter.setListener(new RemarkAdapter.RemarkListener() {
            @Override
            public void onRemarkClick(String commentId) {
                selectedRemarkId = commentId;
                dialog.show(getFragmentManager(), TAG_DELETE_REMARK_DIALOG);
            }

            @Override
            public void onPraiseClick(String commentId, int state, int position) {
                // Passes the comment id, the current user id, the requested state and the row
                // position on to the presenter.
                presenter.loadAppPage(commentId, String.valueOf(SmallVideoManager.getInstance().getUserId()), state, position);
            }

            @Override
            public void onReplyClick(String id, String replyName, String replyId, int type, String sourceTag, String sourceId) {
                // Users who are not logged in are sent to login instead of the input dialog; the
                // placeholder click below follows the same rule.
                if (SmallVideoManager.getInstance().isLogin()) {
                    inputDialog.setReplyInfo(replyId, replyName, type, sourceTag, sourceId);
                    inputDialog.show(getChildFragmentManager(), TAG_INPUT_REMARK_DIALOG);
                } else {
                    LoginSchemeHelper.startLogin("other","r_dspplzc_otherregister");
                }
            }
        });

        inputDialog.setSendListener(new InputRemarkDialog.OnSendListener() {
            @Override
            public void onSend(String content, String replyName, String replayId, int replayType, String sourceTag, String sourceId) {
                inputRemarkView.setText("");
                // Clears the reply target so the next send is a top-level remark unless a reply is
                // chosen again. This send still uses the values passed into onSend.
                inputDialog.setReplyInfo("", "", 0, sourceTag, sourceId);
                // The sixth argument is 0 when replayId is empty (a new remark) and 1 when
                // replying, so "" gives 0.
                presenter.saveCollect(videoId, content, replyName, replayId, replayType, TextUtils.isEmpty(replayId) ? 0 : 1,
                        sourceTag, sourceId);
            }

        });
        inputDialog.setSubmitListener(new InputRemarkDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String input) {
                // Mirrors the unsent draft into the placeholder; onSend clears it again.
                inputRemarkView.setText(input);
            }
        });
        BindingClickHelper.subscribeClicksThrottled(inputRemarkView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                if (SmallVideoManager.getInstance().isLogin()) {
                    inputDialog.show(getChildFragmentManager(), TAG_INPUT_REMARK_DIALOG);
                } else {
                    LoginSchemeHelper.startLogin("other","r_dspplzc_otherregister");
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only when scrolling stops, so one fling leads to at most one check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取到屏幕最后一个Item的position
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // When the list is empty, findLastVisibleItemPosition returns -1 and
                    // getItemCount() - 1 is also -1. The count > 0 test stops that match from
                    // triggering a load.
                    if (lastVisibleItemPosition == adapter.getItemCount() - 1 && adapter.getItemCount() > 0) {
                        //Loading
                        adapter.setLoadState(RefreshState.Loading);
                        adapter.setHasFooter(true);
                        // Requests the current page, which the previous onAppSelected already
                        // advanced.
                        loadRemarks();
                    }
                }
            }
        });
        // Shows 0 until a callback reports a real count.
        remarksCountView.setText(getString(R.string.jalberex_remarks_count, 0));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the close icon 90 degrees over 200 ms. dismiss runs in onAnimationEnd,
                // so the sheet closes only after the rotation ends.
                ObjectAnimator animator = ObjectAnimator.ofFloat(closeView, "rotation", 0, 90);
                AnimatorSet set = new AnimatorSet();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                set.setDuration(200);
                set.play(animator);
                set.start();
            }
        });
        // The first request; page is 1 here after setVideoId reset it.
        presenter.loadAppItem(videoId, String.valueOf(SmallVideoManager.getInstance().getUserId()), page);
    }

    /**
     * Shows the loading state before wiring and requesting data.
     */
    private void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_remarks);
        remarksCountView = (TextView) view.findViewById(R.id.tv_remarks_count);
        noRemarkView = (TextView) view.findViewById(R.id.tv_no_remark);
        closeView = (ImageView) view.findViewById(R.id.iv_close_remark_dialog);
        inputRemarkView = (TextView) view.findViewById(R.id.tv_input_remark);
        progressLayout = (ProgressFrameLayout) view.findViewById(R.id.pfl_remark);
        progressLayout.showLoading();
        initDataAfterView();
    }

    /**
     * Called only from setVideoId. Clears the presenter's list and restarts paging at 1.
     */
    private void resetRemarks() {
        page = 1;
        presenter.getComments2().clear();
    }

    private void loadRemarks() {
        presenter.loadAppItem(videoId, String.valueOf(SmallVideoManager.getInstance().getUserId()), page);
    }

    public void setShowReplyShare(boolean showReplyShare) {
        this.showReplyShare = showReplyShare;
        if (adapter != null) {
            adapter.setShareEnabled(showReplyShare);
        }
    }

    /**
     * Every call makes a new presenter, passing this fragment as both arguments, and resets paging
     * before storing the id.
     */
    public void setVideoId(String videoId) {
        presenter = new RemarkPresenter(this, this);
        resetRemarks();
        this.videoId = videoId;
    }

    /**
     * Treats remarksCount as the number of remarks just fetched. An empty list on page 1 shows the
     * empty view; otherwise the footer shows whether more can load.
     */
    @Override
    public void onAppSelected(int remarksCount) {
        if (presenter.getComments2().size() == 0 && page == 1) {
            recyclerView.setVisibility(View.GONE);
            noRemarkView.setVisibility(View.VISIBLE);
            remarksCountView.setText(getString(R.string.jalberex_remarks_count, 0));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noRemarkView.setVisibility(View.GONE);
            if (remarksCount < pageSize) {
                adapter.setHasFooter(true);
                adapter.setLoadState(RefreshState.LoadFinish);
            } else {
                adapter.setHasFooter(true);
                adapter.setLoadState(RefreshState.PullUpToLoad);
            }
            adapter.notifyDataSetChanged();
        }

        // Page advances only on a non-empty fetch. For example, if page 2 returns 0, page stays 2
        // and the next scroll asks for page 2 again.
        if (remarksCount > 0) {
            page++;
        }

    }

    private InputRemarkDialog inputDialog = InputRemarkDialog.newInstance();
    private RecyclerView recyclerView;
    private String selectedRemarkId;

    /**
     * Updates the total shown and hands the replyListener the presenter's findFirstOtherComment()
     * result and the adapter. A total of 0 switches to the empty view.
     */
    @Override
    public void onAppSubmit(int position, String remarkId, String type, int remarksCount) {
        adapter.notifyDataSetChanged();
        remarksCountView.setText(getString(R.string.jalberex_remarks_count, remarksCount));
        if (replyListener != null) {
            replyListener.onRemarksLoaded(remarkId, type, presenter.findFirstOtherComment(), remarksCount, adapter);
        }
        if (remarksCount == 0) {
            noRemarkView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * Hides the progress layout and shows the new total.
     */
    @Override
    public void onAppRemoved(int remarksCount) {
        progressLayout.setVisibility(View.INVISIBLE);
        remarksCountView.setText(getString(R.string.jalberex_remarks_count, remarksCount));
        adapter.notifyDataSetChanged();
    }

    /**
     * Tells publishListener first, then shows the list scrolled to the top with the new total.
     */
    @Override
    public void onAppUpdated(int remarksCount) {
        if (publishListener != null) {
            publishListener.onRemarkPublished(remarksCount, adapter);
        }
        recyclerView.setVisibility(View.VISIBLE);
        noRemarkView.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
        remarksCountView.setText(getString(R.string.jalberex_remarks_count, remarksCount));
        // Uses the total count as the number of rows to refresh, starting at row 0.
        adapter.notifyItemRangeChanged(0, remarksCount);
        Toast.makeText(getContext(), "发表评论成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppChanged(int position, String objId, int state) {
        // Only users who are not logged in keep likes in the local VideoLikeStore. State 1 adds a
        // like, 0 removes one, and any other state only refreshes the row.
        if (!SmallVideoManager.getInstance().isLogin()) {
            if (state == 1) {
                VideoLikeStore.getInstance().addCommentLike(getContext(), objId);
            } else if (state == 0) {
                VideoLikeStore.getInstance().removeCommentLike(getContext(), objId + "");
            }
        }
        adapter.notifyItemChanged(position);
        if (actionListener != null) {
            actionListener.onRemarkActionDone(videoId, objId, state);
        }
    }

    @NonNull
    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() gives callers a read-only view, so they cannot push events.
        return lifecycleSubject.hide();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // The view's parent is the sheet container the behavior is attached to.
            behavior = BottomSheetBehavior.from((View) getView().getParent());
            // Peek height equals the 450dp view height set in onCreateView, so the collapsed sheet
            // shows the whole view. For example, density 2.0 gives 900 px.
            behavior.setPeekHeight((int) (450f * getContext().getResources().getDisplayMetrics().density));

        }
    }

    /**
     * Creation events are pushed after super and teardown events before super, so streams ending
     * at an event are disposed before the framework tears that stage down.
     */
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tp_dialog_bottom_sheet_remark, container, false);
        // Restores the id before initView, which needs it.
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("videoId");
            showReplyShare = savedInstanceState.getBoolean("isShowReplyShare", false);
        }
        // Fixed 450dp height; the cast drops any fractional pixel.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (450f * getContext().getResources()
                .getDisplayMetrics().density));
        view.setLayoutParams(params);
        // SOFT_INPUT_ADJUST_NOTHING on both the activity and the dialog window keeps the keyboard
        // from resizing or panning the sheet.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initView(view);
        return view;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @CallSuper
    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys are written only with a non-empty id. Otherwise the restore in onCreateView
        // leaves the defaults.
        if (!TextUtils.isEmpty(videoId)) {
            outState.putString("videoId", videoId);
            outState.putBoolean("isShowReplyShare", showReplyShare);
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns if the fragment is already added, and adds only when no fragment holds the tag.
        // commitAllowingStateLoss lets show run after state was saved without throwing.
        if (isAdded()) return;
        if (manager.findFragmentByTag(tag) == null) {
            FragmentTransaction ft = manager.beginTransaction();
            // Runs any queued transactions on this manager before the add is committed.
            manager.executePendingTransactions();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAppCleared() {
        // A failure on page 1 replaces the content with a retry prompt that reloads the current
        // page. Later pages only show a toast.
        if (page == 1)
            progressLayout.showError("评论加载失败,点击重试!", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressLayout.showLoading();
                    presenter.loadAppItem(videoId, String.valueOf(SmallVideoManager.getInstance().getUserId()), page);
                }
            });
        else
            ToastUtils2.showShortText("加载评论失败,请重试!");
    }

    // 回复特定用户
    public void replyToUser(final String videoId, final String replyName, final String replyId, final int replyType) {
        // Makes a new presenter and resets paging before the reply input opens.
        setVideoId(videoId);
        if (inputDialog != null) {
            // Opens the input dialog 500 ms later on the main thread. inputDialog is checked again
            // inside because the Runnable runs later.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(inputDialog != null) {
                        Log.e("RemarkBottom", "(onRelyUser:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> setReply2User 3");
                        inputDialog.setReplyInfo(replyName, replyId, replyType, "", "");
                        inputDialog.show(getFragmentManager(), TAG_INPUT_REMARK_DIALOG);
                    }
                }
            }, 500l);
        }
    }

    // 回复的评论刷新评论列表的监听器
    public interface RemarksLoadedListener {
        /**
         * Called only from onAppSubmit.
         */
        void onRemarksLoaded(String sourceId, String type, JalbeRexRemarkEntity.CommentsBean topComment, int remarksCount, RemarkAdapter adapter);
    }

    public interface RemarkPublishListener {
        /**
         * Called only from onAppUpdated.
         */
        void onRemarkPublished(int remarksCount, RemarkAdapter adapter);
    }

    public interface RemarkActionListener {
        /**
         * Called only from onAppChanged, after the row is refreshed.
         */
        void onRemarkActionDone(String videoId, String remarkObjId, int state);
    }

    /**
     * A null listener turns the callback off.
     */
    public void setReplyListener(RemarksLoadedListener listener) {
        this.replyListener = listener;
    }

    public void setActionListener(RemarkActionListener listener) {
        this.actionListener = listener;
    }

    public void setPublishListener(RemarkPublishListener listener) {
        this.publishListener = listener;
    }
}
