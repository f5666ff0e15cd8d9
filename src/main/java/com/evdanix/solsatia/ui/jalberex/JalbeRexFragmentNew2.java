/*
 * Shows a vertical feed of short-video items in a RecyclerView inside a pull-to-refresh layout,
 * and acts as the view side of JalbeRexPresenter. The presenter loads data and calls back into
 * showSpeakList, appendSpeakList, setNoMoreData and the page-state methods. Item actions from
 * JalbeRexAdapter, such as like, collect, comment, share and full-screen, arrive through the
 * OnItemActionListener methods. The first list fetch waits until the fragment is both resumed and
 * visible to the user. Comment changes made in the shared remark dialog are copied into the row's
 * inline comment list, using the commentAdapter, replyPosition and videoId fields recorded when
 * the dialog was opened. EventBus subscriptions handle share requests, refresh requests and sticky
 * list or login-dialog events.
 */
package com.evdanix.solsatia.ui.jalberex;

import android.content.BroadcastReceiver;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.module_frame.solsatia.IFullScreenVideoViewGet;
import com.evdanix.module_frame.solsatia.JalbeRexExportHelper;
import com.evdanix.module_frame.solsatia.JalbeRexViewControlEvent;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.solsatia.core.event.TextPair;
import com.evdanix.solsatia.core.utils.CommentCache;
import com.evdanix.solsatia.core.utils.VideoLikeStore;
import com.evdanix.solsatia.core.utils.VideoViewManager;
import com.evdanix.solsatia.core.view.CustomLinearLayoutManager;
import com.evdanix.solsatia.core.view.EasyTransitionHelper;
import com.evdanix.solsatia.core.view.EasyTransitionOptions4View;
import com.evdanix.solsatia.core.view.FullScreenVideoView;
import com.evdanix.solsatia.core.view.ShortVideoView;
import com.evdanix.solsatia.core.view.VideoControlRecyclerView;
import com.evdanix.solsatia.dialog.ReceiveSuccessDialog;
import com.evdanix.solsatia.dialog.RemarkBottomSheetDialogFragment;
import com.evdanix.solsatia.dialog.TwoBtTitleDialog;
import com.evdanix.solsatia.entity.CategoryEntity;
import com.evdanix.solsatia.entity.ShiShouCollectRefresh;
import com.evdanix.solsatia.entity.JalbeRexEntity;
import com.evdanix.solsatia.entity.JalbeRexEntityPack;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.helper.LoginSchemeHelper;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.ui.jalberex.adapter.CommentListAdapter;
import com.evdanix.solsatia.ui.jalberex.adapter.RemarkAdapter;
import com.evdanix.solsatia.ui.jalberex.adapter.JalbeRexAdapter;
import com.evdanix.solsatia.ui.jalberex.presenter.JalbeRexPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import duia.lorlevia.solsatia.R;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.facade.UserInfoHelper;
import app.telratro.contract.JalbeRexContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the load-more switch off whenever searchPack is set; each place that re-enables load-more
 * checks it first.
 */
public class JalbeRexFragmentNew2 extends DFragment implements JalbeRexContract.JalbeRexView, JalbeRexAdapter.OnItemActionListener {
    /**
     * Labels of the two share platforms offered by shareEntity.
     */
    public static final String WECHAT_TITLE = "微信好友";
    public static final String MOMENTS_TITLE = "朋友圈";
    /**
     * A single dialog instance, created in initDataAfterView and reused for every item; its three
     * listeners are set once in initListener.
     */
    RemarkBottomSheetDialogFragment remarkDialog;
    TwoBtTitleDialog deleteDialog;
    /**
     * Taken from adapter.getData() in initDataAfterView; shareEntity checks positions against its
     * size and shareEvent searches it by id.
     */
    private List<JalbeRexEntity> entities;
    /**
     * Inline comment list of the row the remark dialog was last opened for, set by onItemClick and
     * onCommentLongClick; the dialog listeners write new, deleted and liked comments into it.
     */
    CommentListAdapter commentAdapter;
    String videoId;
    /**
     * Adapter position of that row, used by updateReplyCount and to find its view holder.
     */
    int replyPosition;

    private ProgressFrameLayout progressLayout;
    private VideoControlRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private FullScreenVideoView fullScreenView;
    /**
     * Told true when a full-screen transition starts and false when it ends or full screen is
     * exited.
     */
    JalbeRexContract.ShowStateListener viewListener;

    private JalbeRexAdapter adapter;
    private JalbeRexPresenter presenter;
    /**
     * Non-null when the arguments carry "searchList"; load-more is then forced off.
     */
    JalbeRexEntityPack searchPack;
    private CustomLinearLayoutManager layoutManager;
    private BroadcastReceiver receiver;
    private TwoBtTitleDialog confirmDialog;
    private View rootView;

    /**
     * The retry button on the error page calls refresh with true, while pull-to-refresh passes
     * false.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.refresh(true);
        }
    };

    /**
     * Never reset, so refreshList runs at most once for each fragment instance.
     */
    private boolean loadRequested = false;
    //标识当前是否对用户可见
    private boolean userVisible = false;
    //标识当前fragment是否resume
    private boolean resumed = false;

    /**
     * Called from both setUserVisibleHint and onResume, so whichever condition becomes true last
     * starts the fetch. For example, setUserVisibleHint(true) before onResume does nothing, and
     * the later onResume sets resumed and loads.
     */
    private void loadIfReady() {
        if (!loadRequested && userVisible && resumed) {
            loadRequested = true;
            presenter.refreshList();
        }
    }

    /**
     * Set by onEvent just before a refresh; the next showSpeakList skips its scrollBy(0, 0) once
     * and clears the flag.
     */
    private boolean refreshPending = false;

    /**
     * Returns the fragment's user-visible hint; no request state is consulted.
     */
    @Override
    public boolean isLoading() {
        return getUserVisibleHint();
    }


    /**
     * Guests are sent to login instead of collecting; the id is parsed with Integer.parseInt, so a
     * non-numeric id throws NumberFormatException.
     */
    @Override
    public void onCollectClick(JalbeRexEntity entity, int position) {
        if (SmallVideoManager.getInstance().isLogin()) {
            presenter.collectVideo(Integer.parseInt(entity.getId()), position);
        } else {
            LoginSchemeHelper.startLogin("other", "r_dspplzc_otherregister");
        }
    }

    /**
     * Updates the share count in the adapter data, then bumps the visible counter of the row in
     * place if it is on screen; an off-screen row (null holder) gets only the data update.
     */
    @Override
    public void onSearch(String searchKey, int categoryId, int position) {
        adapter.incrementShareCount(searchKey, categoryId);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof JalbeRexAdapter.ItemViewHolder) {
            JalbeRexAdapter.ItemViewHolder holder = (JalbeRexAdapter.ItemViewHolder) viewHolder;

            // Parses the shown text as a plain integer, so "12" becomes "13"; any other text
            // throws NumberFormatException.
            holder.shareView.setText("" + (1 + Integer.parseInt(holder.shareView.getText().toString())));
        }
    }

    @Override
    public void onVideoDetach(final JalbeRexAdapter.ItemViewHolder holder, String url, ShortVideoView view, final RelativeLayout container) {
        if (fullScreenView.getVisibility() == View.VISIBLE) {
            if (viewListener != null) {
                viewListener.show(false);
            }
            fullScreenView.exitFullScreen();
        } else {
            if (viewListener != null) {
                viewListener.show(true);
            }
            // Paired with allowShow in the end callback, so popups stay blocked for the whole
            // transition.
            PuwManager.getInstance().forbidShow();
            // Freezes list layout and scrolling while full screen; the holder registered here is
            // unregistered in the end callback.
            recyclerView.setLayoutFrozen(true);
            recyclerView.registerListener(holder);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.l0(false);
            if (getActivity() != null && getActivity() instanceof IFullScreenVideoViewGet) {
                ((IFullScreenVideoViewGet) getActivity()).hidenStatusBar();
            }
            // Fullscreen plus layout-stable flags hide the status bar and let content draw behind
            // it.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

            fullScreenView.setShortVideoView(view);

            // The transition is anchored on the row's tp_view_stance view.
            EasyTransitionOptions4View options = EasyTransitionOptions4View.create(null, holder.rootView.findViewById(R.id.tp_view_stance));

            EasyTransitionHelper.prepareEnter(fullScreenView, options);
            EasyTransitionHelper.setEndCallback(new EasyTransitionHelper.EndCallback() {
                @Override
                public void onEnd() {
                    if (viewListener != null) {
                        viewListener.show(false);
                    }
                    // After detaching, translation and scale are reset to identity, so leftover
                    // transition transforms are not carried back into the row.
                    fullScreenView.detachVideoView();

                    // Fills the row's container and is centred in it.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    fullScreenView.getShortVieoView().setTranslationX(0);
                    fullScreenView.getShortVieoView().setTranslationY(0);


                    fullScreenView.getShortVieoView().setScaleX(1.0f);
                    fullScreenView.getShortVieoView().setScaleY(1.0f);

                    fullScreenView.getShortVieoView().setShortVideoViewCorners(5);
                    fullScreenView.getShortVieoView().setFullscreenstate(false);
                    container.addView(fullScreenView.getShortVieoView(), layoutParams);
                    // Cleared so that a later transition does not run this callback again.
                    EasyTransitionHelper.clearEndCallback();


                    // Stops every other player before resuming the current one, so only one video
                    // plays.
                    recyclerView.getVideoControlHelper().stopOthersExceptCurrent();
                    recyclerView.getVideoControlHelper().continuePlay();
                    if (getActivity() != null && getActivity() instanceof IFullScreenVideoViewGet) {
                        ((IFullScreenVideoViewGet) getActivity()).showStatusBar();
                    }
                    recyclerView.unregisterListener(holder);
                    // Same rule as setLoadMoreEnabled: load-more comes back only when this is not
                    // a search list.
                    JalbeRexEntityPack entityPack = searchPack;
                    SmartRefreshLayout layout = refreshLayout;
                    if (entityPack != null) {
                        layout.setEnableLoadMore(false);
                        refreshLayout.l0(false);
                    } else {
                        layout.setEnableLoadMore(true);
                        refreshLayout.l0(true);
                    }
                    // Unfrozen only after the video view is back in its row.
                    recyclerView.setLayoutFrozen(false);
                    PuwManager.getInstance().allowShow();
                }
            });
        }
    }

    /**
     * Stops all playback before the presenter replaces the list.
     */
    @Override
    public void onRefreshStart() {
        recyclerView.getVideoControlHelper().stopAll();
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.j(refreshing);
    }

    /**
     * A reply to a user needs login; otherwise the row's comment adapter, position and video id
     * are stored for the dialog listeners before the dialog is shown. Reply sharing is shown only
     * when replyShareState is 1.
     */
    @Override
    public void onItemClick(JalbeRexEntity entity, int entityPosition, CommentListAdapter commentAdapter, boolean isUser) {
        if (isUser && !SmallVideoManager.getInstance().isLogin()) {
            LoginSchemeHelper.startLogin("other", "r_dspplzc_otherregister");
        } else {
            this.commentAdapter = commentAdapter;
            this.replyPosition = entityPosition;
            this.videoId = entity.getId() + "";
            remarkDialog.show(getFragmentManager(), "remark");
            remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
            if (isUser) {
                remarkDialog.replyToUser(entity.getId() + "", "", "", 0);
            } else {
                remarkDialog.setVideoId(entity.getId() + "");
            }
        }
    }


    /**
     * A null comment id means the callback in shareEntity counts the share for this position.
     */
    @Override
    public void onShareClick(JalbeRexEntity entity, int position) {
        shareEntity(entity, position, null);
    }

    @Override
    @Deprecated
    public void showCategories(List<CategoryEntity> entities) {
    }


    /**
     * The enabled argument is ignored while searchPack is set.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (searchPack != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.l0(false);
        } else {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * Opens the remark dialog for the comment's video with the same stored state as onItemClick,
     * but with no login check.
     */
    @Override
    public void onCommentLongClick(JalbeRexEntity entity, JalbeRexRemarkEntity.CommentsBean comment, final int entityPosition, RecyclerView container, CommentListAdapter adapter, final int commentPosition) {
        commentAdapter = adapter;
        replyPosition = entityPosition;
        this.videoId = comment.getVideoId() + "";
        remarkDialog.show(getFragmentManager(), "remark");
        remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
        remarkDialog.setVideoId(comment.getVideoId() + "");
    }

    /**
     * Reconfigures the shared deleteDialog's texts and listeners each time it is shown. The right
     * button passes the comment's video id, the current user id, the comment id and both positions
     * to presenter.submitComment; the left button only dismisses.
     */
    private void showDeleteCommentDialog(final JalbeRexRemarkEntity.CommentsBean comment, final RecyclerView recycler, final CommentListAdapter commentAdapter, final int position, final int commentPosition) {
        deleteDialog.setLeftActionText("取消");
        deleteDialog.setRightActionText("删除");
        deleteDialog.setTitleText("是否删除评论?");
        //关闭
        deleteDialog.setLeftClickListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        //确定
        deleteDialog.setRightClickListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitComment(String.valueOf(comment.getVideoId()), String.valueOf(SmallVideoManager.getInstance().getUserId()), comment.getId(), recycler, commentAdapter, position, commentPosition);
            }
        });

        deleteDialog.show(getFragmentManager(), "TAG_REMARK_DELETE_DIALOG");
    }

    /**
     * Playback resumes only when presenter.checkNeedRefresh() returns false; it is skipped if
     * presenter or recyclerView is null.
     */
    public void resumeRecyclerView() {
        if (presenter != null && !presenter.checkNeedRefresh()) {
            if (recyclerView != null) {
                Log.e(tag, "onResume rv");
                recyclerView.resume();
            }

        }
    }

    /**
     * Returns the number of loaded items, not a page index.
     */
    @Override
    public int getCurrentPage() {
        return adapter.getItemCount();
    }

    /**
     * The full-screen view is supplied by JalbeRexExportHelper for this context, bound to the
     * activity, and kept hidden until onVideoDetach shows it.
     */
    @Override
    public void findView(View rootView, Bundle savedInstanceState) {

        progressLayout = (ProgressFrameLayout) FBIF(R.id.jalberex_pfl);
        recyclerView = (VideoControlRecyclerView) FBIF(R.id.jalberex_rv);

        refreshLayout = (SmartRefreshLayout) FBIF(R.id.jalberex_refresh_srl);
        Log.e("TSpeakFragmentNew2", ">>>getClassName>>>>>>" + this.getContext().getClass().getName());
        fullScreenView = (FullScreenVideoView) JalbeRexExportHelper.getInstance().getFullScreenVideoView(this.getContext());
        fullScreenView.setActivity(getActivity());
        fullScreenView.setVisibility(View.GONE);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tp_fragment_jalberex_new2;
    }


    /**
     * operation is the change in count, +1 or -1. For example, a shown "5" with -1 becomes "4".
     * Rows not on screen are not touched here.
     */
    public void updateReplyCount(int operation, int entityPosition) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(entityPosition);
        if (viewHolder != null && viewHolder instanceof JalbeRexAdapter.ItemViewHolder) {
            JalbeRexAdapter.ItemViewHolder holder = (JalbeRexAdapter.ItemViewHolder) viewHolder;
            holder.commentCountView.setText("" + (operation + Integer.parseInt(holder.commentCountView.getText().toString())));
        }
    }

    /**
     * Uses presenter, created in initDataBeforeView, and creates the adapter and dialogs that
     * initListener later wires up.
     */
    @Override
    public void initDataAfterView() {
        remarkDialog = new RemarkBottomSheetDialogFragment();
        deleteDialog = TwoBtTitleDialog.newInstance(true, false, Gravity.CENTER);
        adapter = new JalbeRexAdapter(activity, recyclerView.getVideoControlHelper(), presenter, getFragmentManager());
        entities = adapter.getData();
        recyclerView.setAdapter(adapter);
        recyclerView.onDestroyHook();
        // Pushes the current visibility hint, because setUserVisibleHint may have run before
        // recyclerView existed and skipped it.
        recyclerView.setUserVisibleHint(getUserVisibleHint());

        // Adapter mode is set to 1 only when the search pack actually holds videos.
        if (presenter.searchPack != null) {
            presenter.setSearchData();
            if (searchPack != null && searchPack.getVideos().size() > 0) {
                adapter.setMode(1);
            }
        }
    }

    /**
     * Consumes only single-tap-up; every other callback returns false.
     */
    GestureDetector gestureDetector = new GestureDetector(AppContext.getApplication(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e2, MotionEvent e1, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * Requires non-null arguments; "id" defaults to 0, and both it and the optional search pack
     * are handed to the new presenter.
     */
    @Override
    public void initDataBeforeView() {

        searchPack = (JalbeRexEntityPack) getArguments().getSerializable("searchList");
        int categoryId = getArguments().getInt("id", 0);
        presenter = new JalbeRexPresenter(this, activity);
        presenter.categoryId = categoryId;
        presenter.searchPack = searchPack;
        layoutManager = new CustomLinearLayoutManager(activity);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initListener() {
        if (searchPack != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.l0(false);
        }

        // Load-more asks the presenter for the next batch; pull-to-refresh calls refresh(false).
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(false);
            }
        });

        adapter.setListener(JalbeRexFragmentNew2.this);

        // The new comment is read as element 0 of the CommentCache list for videoId, so the cache
        // must already hold it at the front. If the row had comments it is prepended; otherwise a
        // one-item list replaces them and the row's comment views are made visible. The row's
        // count then rises by one.
        remarkDialog.setPublishListener(new RemarkBottomSheetDialogFragment.RemarkPublishListener() {
            @Override
            public void onRemarkPublished(int count, RemarkAdapter remarkAdapter) {

                if (commentAdapter.getComments() != null && (CommentCache.getInstance().getComments(videoId) != null)) {
                    commentAdapter.getComments().add(0, (JalbeRexRemarkEntity.CommentsBean) CommentCache.getInstance().getComments(videoId).get(0));
                } else {
                    ArrayList<JalbeRexRemarkEntity.CommentsBean> list = new ArrayList<>();
                    list.add((JalbeRexRemarkEntity.CommentsBean) CommentCache.getInstance().getComments(videoId).get(0));
                    commentAdapter.setComments(list);
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(replyPosition);
                    if (viewHolder != null && viewHolder instanceof JalbeRexAdapter.ItemViewHolder) {
                        JalbeRexAdapter.ItemViewHolder holder = (JalbeRexAdapter.ItemViewHolder) viewHolder;
                        holder.commentList.setVisibility(View.VISIBLE);
                        holder.commentLayout.setVisibility(View.VISIBLE);
                    }
                }
                commentAdapter.notifyDataSetChanged();
                commentAdapter.ensureFooter();
                updateReplyCount(1, replyPosition);

            }
        });
        remarkDialog.setReplyListener(new RemarkBottomSheetDialogFragment.RemarksLoadedListener() {
            @Override
            public void onRemarksLoaded(String commentId, String videoId, JalbeRexRemarkEntity.CommentsBean item, int position, RemarkAdapter remarkAdapter) {
                //评论删除
                ArrayList<JalbeRexRemarkEntity.CommentsBean> commentsBeans = commentAdapter.getComments();
                // When the row has no comment list, only the count drops; the count also drops
                // when no id matches.
                if (commentsBeans != null) {
                    int removeIndex = -1;
                    for (int i = 0; i < commentsBeans.size(); i++) {
                        // The second argument (named videoId here) carries the deleted comment's
                        // id, so comment ids are matched against it; the last match wins.
                        if (commentsBeans.get(i).getId().equals(videoId)) {
                            removeIndex = i;
                        }
                    }
                    if (removeIndex != -1) {
                        commentAdapter.removeItemAt(removeIndex);

                        // If removal leaves the list empty or holding only the footer entry, the
                        // item passed in is added. For example, [A, footer] minus A leaves one
                        // footer item, so item is added.
                        if (commentAdapter.getItemCount() == 0 || commentAdapter.getItemCount() == 1 && "footer".equals(commentAdapter.getComments().get(0).getId())) {
                            commentAdapter.addComment(item);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                }
                updateReplyCount(-1, replyPosition);
            }
        });
        // Like status 1 adds one to praiseNum and any other status subtracts one; for example, 3
        // becomes 4 or 2. Every comment with the matching id is updated.
        remarkDialog.setActionListener(new RemarkBottomSheetDialogFragment.RemarkActionListener() {
            @Override
            public void onRemarkActionDone(String videoId, String commentId, int status) {
                ArrayList<JalbeRexRemarkEntity.CommentsBean> commentsBeans = commentAdapter.getComments();
                for (int i = 0; commentsBeans != null && i < commentsBeans.size(); i++) {
                    if (commentsBeans.get(i).getId().equals(commentId)) {
                        commentsBeans.get(i).setPraiseStatus(status);
                        JalbeRexRemarkEntity.CommentsBean itemBean = commentsBeans.get(i);
                        int num = commentsBeans.get(i).getPraiseNum();
                        itemBean.setPraiseNum(status==1?num+1:num-1);
                        commentAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

    }


    /**
     * Uses the layout manager built in initDataBeforeView.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        progressLayout.showContent();
    }


    public void setViewListener(JalbeRexContract.ShowStateListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Needs a network connection, otherwise a toast is shown and nothing else happens. Text and
     * base URL come from online config with built-in fallbacks. The image falls back from share
     * image to line-two image, then line-one image, then a string resource. The share link is
     * built from the base URL, entity id and comment id.
     */
    public void shareEntity(final JalbeRexEntity entity, final int entityPosition, final String commentId) {

        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            ToastUtils2.showMessage(getString(R.string.jalberex_net_error_tip));
            return;
        }
        String content = OnlineConfigFetcher.getInstance().getConfigValue(activity.getApplicationContext(), "smallvideo_v458_share_content");
        if (!CommonUtils2.isNotBlank(content)) {
            content = "颜值高的示例老师有话对你说，快来看看吧！";
        }
        String url = "https://videos.example/";
        String shareHost = OnlineConfigFetcher.getInstance().getConfigValue(activity.getApplicationContext(), "smallvideo_v458_share_host");
        // A non-blank configured host replaces the default base URL.
        if (CommonUtils2.isNotBlank(shareHost)) {
            url = shareHost;
        }

        List<SharePlatform> shareInfoEntities = new ArrayList<>();
        SharePlatform wechatEntity = new SharePlatform(WECHAT_TITLE, ShareConstants.WECHAT_ICON, Wechat.NAME, null);
        SharePlatform momentEntity = new SharePlatform(MOMENTS_TITLE, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null);
        shareInfoEntities.add(wechatEntity);
        shareInfoEntities.add(momentEntity);
        String shareImage = TextUtils.isEmpty(entity.getShareImage())
                ? (TextUtils.isEmpty(entity.getLineTwoImage()) ? (TextUtils.isEmpty(entity.getLineOneImage()) ? getActivity().getString(R.string.jalberex_share_picurl) : entity.getLineOneImage()) : entity.getLineTwoImage())
                : entity.getShareImage();
        final String finalContent = content;
        ShareUtils.showPlatformShare(getActivity(),
                new ShareBuilder().title(entity.getContent())
                        .contentText(content).imgUrl(shareImage)
                        .shareUrl(SmallVideoManager.getInstance().buildShareUrl(url, entity.getId(), commentId))
                        .platformsList(shareInfoEntities)
                        .launcherResId(R.drawable.tc_ic_launcher)
                        .shareContentCustomizeCallback(new ShareContentCallback() {
                            @Override
                            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                // Runs for every share, including comment shares.
                                ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                if (TextUtils.isEmpty(commentId)) {
                                    // Only item shares with a valid position update the share
                                    // count; shareEvent passes -1, so its shares skip this. The
                                    // same task call is repeated on a background thread about 3 s
                                    // later, or at once if the sleep is interrupted.
                                    if (entityPosition >= 0 && entityPosition < entities.size()) {
                                        presenter.updateShareCount(entity.getId(), SmallVideoManager.getInstance().getSkuId(), entityPosition);
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    Thread.sleep(3000);
                                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                                }
                                            }
                                        }.start();
                                        Platform.ShareParams sp = paramsToShare;
                                        // Moments shares show the configured content as both title
                                        // and text.
                                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                            sp.setTitle(finalContent);
                                            sp.setText(finalContent);
                                        }
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void showSpeakEmpty() {
        progressLayout.showEmpty();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Guests keep likes in VideoLikeStore, where 0 removes and anything else adds; the presenter
     * is told in every case.
     */
    @Override
    public void onPraiseChange(JalbeRexEntity entity, int parseStatus) {
        //如果是游客，更新本地点赞状态
        if (!SmallVideoManager.getInstance().isLogin()) {
            if (parseStatus == 0) {
                VideoLikeStore.getInstance().removeLike(getContext(), entity.getId());
            } else {
                VideoLikeStore.getInstance().addLike(getContext(), entity.getId());
            }
        }

        presenter.praiseVideo(Integer.parseInt(entity.getId()), parseStatus);
    }


    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment.
     */
    public void showLoginSuccessDialog() {
        ReceiveSuccessDialog.newInstance().show(getChildFragmentManager(), null);
    }


    /**
     * Handled actions remove the sticky event afterwards. Any other action returns early, so its
     * sticky event stays posted. autoRefresh starts after a 500 ms delay, once the scroll to the
     * top has begun.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(JalbeRexViewControlEvent event) {
        int action = event.action;
        if (action == JalbeRexViewControlEvent.JALBEREX_ACTION_NOTIFY_LIST) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh(500);
        } else if (action == JalbeRexViewControlEvent.JALBEREX_ACTION_SHOW_LOGIN_SUCCESS_DIALOG) {
            showLoginSuccessDialog();
        } else {
            return;
        }
        EventBusHelper.removeStickyEventOfClass(JalbeRexViewControlEvent.class);
    }

    public void resumeVideo() {
        if (recyclerView != null)
            recyclerView.getVideoControlHelper().continuePlay();
    }

    /**
     * Shows the content page and restores load-more unless searchPack is set.
     */
    @Override
    public void onRefreshEnd() {
        progressLayout.showContent();
        if (searchPack != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.l0(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onClick(View view) {


    }

    /**
     * The position argument doubles as like state: 0 removes the local comment like and any other
     * value adds it.
     */
    @Override
    public void onCommentClick(int id, JalbeRexRemarkEntity.CommentsBean item, int position) {
        presenter.updateScore(item.getId() + "", SmallVideoManager.getInstance().getUserId() + "", position);
        if (position == 0) {
            VideoLikeStore.getInstance().removeCommentLike(getContext(), item.getId() + "");
        } else {
            VideoLikeStore.getInstance().addCommentLike(getContext(), item.getId() + "");
        }
    }

    /**
     * Removes a deleted comment from the row's inline list, or hides the list and the row's
     * comment layout if it held one item or fewer. The item's top comment is cleared if it
     * matches, the comment is dropped from CommentCache, and the count falls by one. position must
     * be a valid index into the adapter data.
     */
    @Override
    public void bindAdapter(RecyclerView commentList, CommentListAdapter remarkAdapter, int commentPosition, int position, String commentId) {
        if (remarkAdapter.getComments().size() > 1) {
            remarkAdapter.remove(commentPosition);
        } else {
            commentList.setVisibility(View.GONE);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof JalbeRexAdapter.ItemViewHolder) {
                JalbeRexAdapter.ItemViewHolder holder = (JalbeRexAdapter.ItemViewHolder) viewHolder;
                holder.commentLayout.setVisibility(View.GONE);
            }

        }
        if (((JalbeRexEntity) adapter.getData().get(position)).getTopComment() != null &&
                ((JalbeRexEntity) adapter.getData().get(position)).getTopComment().getId().equals(commentId)) {
            ((JalbeRexEntity) adapter.getData().get(position)).setTopComment(null);
        }
        CommentCache.getInstance().removeComment(((JalbeRexEntity) adapter.getData().get(position)).getId(), commentId);

        updateReplyCount(-1, position);
    }

    @Override
    public void stopRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void showSpeakList(List<JalbeRexEntity> entities) {
        // Playback is stopped before the data is swapped, so no player stays tied to a replaced
        // item.
        recyclerView.getVideoControlHelper().stopAll();
        adapter.setData(entities);
        // scrollBy(0, 0) is issued unless the refresh came from onEvent, in which case it is
        // skipped once.
        if (!refreshPending) {
            recyclerView.scrollBy(0, 0);
        } else {
            refreshPending = false;
        }
        // scheduleIdle runs only for a non-empty list.
        if (CommonUtils2.isNotEmpty(entities)) {
            recyclerView.scheduleIdle();
        }

    }

    @Override
    public void setEmptyVisible(boolean show) {
        refreshLayout.l0(show);
    }

    @Override
    public void appendSpeakList(List<JalbeRexEntity> entities) {
        adapter.addData(entities);
    }


    @Override
    public void showSpeakError() {
        progressLayout.showLoading();
    }

    /**
     * Shows the error page, whose retry calls refresh(true), and turns load-more off.
     */
    @Override
    public void hideSpeakLoading() {
        progressLayout.showError(retryListener);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        refreshLayout.setNoMoreData(noMore);
    }


    /**
     * Records visibility for loadIfReady and forwards it to the list when it exists. The window
     * keeps the screen on while the fragment is visible and clears that when it is hidden. On
     * becoming visible, the refresh time is saved before checkNeedRefresh is called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        loadIfReady();


        if (recyclerView != null) {
            recyclerView.setUserVisibleHint(isVisibleToUser);
        }

        if (isVisibleToUser) {
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            if (presenter != null) {
                presenter.saveRefreshTime(SmallVideoManager.getInstance().getSkuId());
                presenter.checkNeedRefresh();
            }
        } else {
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }


    public void pauseVideo() {
        if (recyclerView != null)
            recyclerView.getVideoControlHelper().pauseAll();
    }

    /**
     * The presenter is destroyed after the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        Log.e(tag, "onDestroy");
    }


    /**
     * pair's first value is an entity id and the second is a comment id. The first matching loaded
     * entity is shared with position -1; an unknown id does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(final TextPair pair) {

        if (pair == null || TextUtils.isEmpty(pair.getFirst())) {
            return;
        }
        JalbeRexEntity entity = null;
        for (JalbeRexEntity en : entities) {
            if (pair.getFirst().equals(en.getId())) {
                entity = en;
                break;
            }
        }
        if (entity != null)
            shareEntity(entity, -1, pair.getSecond());
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. refreshPending is set
     * before the refresh so that showSpeakList can tell it came from here.
     */
    @Subscribe
    public void onEvent(ShiShouCollectRefresh event) {
        if (event.isRefresh()) {
            if (presenter != null) {
                refreshPending = true;
                presenter.refresh(false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * onStart/onStop and onPause/onResume form playback pairs: markResumed with pause,
     * suspendPlayback with the resumed flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            recyclerView.suspendPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Releases any globally held video view before this fragment is marked resumed.
        if (VideoViewManager.getInstance().getVideoView() != null) {
            VideoViewManager.getInstance().release();
        }
        resumed = true;
        loadIfReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (recyclerView != null) {
            recyclerView.markResumed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recyclerView != null) {
            recyclerView.pause();
        }
    }
}
