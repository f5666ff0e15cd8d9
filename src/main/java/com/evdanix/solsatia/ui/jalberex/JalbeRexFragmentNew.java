/*
 * Shows a refreshable feed of short videos with a category strip, wiring list, comment-sheet,
 * share and full-screen actions to JalbeRexPresenter, which calls back into the view methods here
 * to fill, append, empty or error the list. Item actions from JalbeRexAdapter arrive at the
 * listener methods, which store the tapped item's comment adapter, feed position and video id in
 * fields. The comment sheet's listeners later read those fields to update that item. Full screen
 * borrows one shared FullScreenVideoView through a transition. Connectivity broadcasts and
 * EventBus events drive the mobile-data warning, refreshes and shares.
 */
package com.evdanix.solsatia.ui.jalberex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.evdanix.module_frame.solsatia.JalbeRexViewControlEvent;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.utils.CommonUtils2;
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
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.helper.LoginSchemeHelper;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.helper.StatusBarUtil;
import com.evdanix.solsatia.helper.JalbeRexExportImpl;
import com.evdanix.solsatia.ui.jalberex.adapter.CommentListAdapter;
import com.evdanix.solsatia.ui.jalberex.adapter.RemarkAdapter;
import com.evdanix.solsatia.ui.jalberex.adapter.JalbeRexAdapter;
import com.evdanix.solsatia.ui.jalberex.adapter.JalbeRexGroupAdapter;
import com.evdanix.solsatia.ui.jalberex.presenter.JalbeRexPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import duia.lorlevia.solsatia.R;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.facade.UserInfoHelper;

import app.telratro.contract.JalbeRexContract;

/**
 * Feed fragment for short videos. It wires the refreshable video list, the category strip, the
 * comment sheet, full-screen playback, sharing and the mobile-data warning to JalbeRexPresenter.
 */
public class JalbeRexFragmentNew extends DFragment implements JalbeRexContract.JalbeRexView, JalbeRexAdapter.OnItemActionListener {

    /**
     * Titles for the two share targets built in shareEntity; the platform names paired with them
     * come from the ShareSDK WeChat classes.
     */
    public static final String WECHAT_SHARE_TITLE = "微信好友";
    public static final String MOMENTS_SHARE_TITLE = "朋友圈";

    /**
     * Runs on the main thread and handles only the no-wifi action; any other action hits the
     * default branch and is ignored. The sticky form of this event type is handled separately in
     * onStickyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JalbeRexViewControlEvent e) {
        switch (e.action) {
            case JalbeRexViewControlEvent.JALBEREX_ACTION_SHOW_NO_WIFI_DIALOG: {
                showNoWifiDialog();
            }
            break;
            default:
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. skipScrollFlag is set
     * before the refresh so the next showSpeakList skips its scrollBy call. Nothing happens before
     * the presenter exists.
     */
    @Subscribe
    public void onEvent(ShiShouCollectRefresh refresh) {
        if (refresh.isRefresh() && presenter != null) {
            skipScrollFlag = true;
            presenter.refresh(false);
        }
    }

    /**
     * Taken from JalbeRexExportImpl in findView; its visibility is how onVideoDetach and the
     * no-wifi dialog decide whether playback is currently full screen.
     */
    private FullScreenVideoView fullScreenView;

    /**
     * Created on the first registerNetworkReceiver call and reused after that; unregistered in
     * onDestroy.
     */
    private BroadcastReceiver networkReceiver;

    /**
     * Comment sheet created in initDataAfterView; the publish, reply and action listeners set in
     * initListener work on remarkAdapter, currentVideoId and currentPosition.
     */
    RemarkBottomSheetDialogFragment remarkDialog;
    TwoBtTitleDialog deleteCommentDialog;

    private List<JalbeRexEntity> entityList;
    /**
     * Comment adapter of the feed item last opened through onItemClick or onCommentLongClick.
     * Together with currentVideoId and currentPosition it tells the sheet listeners which item to
     * update, so all three must be set before the sheet is shown.
     */
    CommentListAdapter remarkAdapter;
    String currentVideoId;
    int currentPosition;
    RecyclerView groupRecyclerView;
    /**
     * Starts with the single id-0 entry added in initView; showCategories hands the fetched list
     * to categoryAdapter.
     */
    List<CategoryEntity> categoryList;
    JalbeRexGroupAdapter categoryAdapter;

    private ProgressFrameLayout progressLayout;
    public VideoControlRecyclerView videoRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private JalbeRexAdapter feedAdapter;
    private CustomLinearLayoutManager layoutManager;
    private View topBarView;
    private TwoBtTitleDialog noWifiDialog;
    /**
     * Tag under which noWifiDialog is added to the child fragment manager.
     */
    private final String noWifiDialogTag = "NO_WIFI_DIALOG";

    private JalbeRexPresenter presenter;

    /**
     * Set in initView to 50 dp converted to pixels.
     */
    int groupItemHeight = 0;

    /**
     * Retry from the error state calls refresh with true, while the event-driven refresh passes
     * false.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.refresh(true);
        }
    };

    /**
     * One-shot flag set by the collect-refresh event and cleared by the next showSpeakList, which
     * then leaves the list where it is.
     */
    private boolean skipScrollFlag = false;


    @Override
    public void onClick(View v) {

    }

    /**
     * The hint is forwarded to the list, and the screen is kept awake only while the feed is
     * visible. On becoming visible, the refresh time is saved for the current sku id and the
     * presenter checks whether a refresh is due. Before the view or presenter exist, the null
     * checks skip these steps.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (videoRecyclerView != null) {
            videoRecyclerView.setUserVisibleHint(isVisibleToUser);
        }

        if (isVisibleToUser) {
            if (activity != null) {
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            if (presenter != null) {
                presenter.saveRefreshTime(SmallVideoManager.getInstance().getSkuId());
                presenter.checkNeedRefresh();
            }

        } else {
            if (activity != null) {
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Only tap-up is reported as consumed; down, scroll and fling return false, so the detector
     * claims none of those gestures.
     */
    GestureDetector gestureDetector = new GestureDetector(AppContext.getApplication(), new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
            return false;
        }
    });

    /**
     * The lookups need the inflated tp_fragment_jalberex_new layout.
     */
    @Override
    public void findView(View v, Bundle savedInstanceState) {
        progressLayout = FBIF(R.id.jalberex_pfl);
        groupRecyclerView = FBIF(R.id.jalberex_group_rv);
        videoRecyclerView = FBIF(R.id.jalberex_rv);
        refreshLayout = FBIF(R.id.jalberex_refresh_srl);
        topBarView = FBIF(R.id.v_t_bar);
        // The full-screen view is a shared instance from JalbeRexExportImpl. It is attached to this
        // activity and kept hidden until a video enters full screen.
        fullScreenView = JalbeRexExportImpl.fullScreenVideo;
        // Attaching happens on every view creation, so the shared view follows whichever activity
        // hosts this fragment.
        fullScreenView.attachTo(getActivity());
        fullScreenView.setVisibility(View.GONE);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tp_fragment_jalberex_new;
    }

    @Override
    public void initDataAfterView() {
        StatusBarUtil.matchScreenHeight(topBarView);
        // The dialogs and the feed adapter are built after the view because the adapter needs the
        // list's video control helper. initListener attaches listeners to feedAdapter and
        // remarkDialog, so it depends on this method having run first.
        remarkDialog = new RemarkBottomSheetDialogFragment();
        deleteCommentDialog = TwoBtTitleDialog.newInstance(true, false, Gravity.CENTER);
        feedAdapter = new JalbeRexAdapter(activity, videoRecyclerView.getVideoControlHelper(), presenter, getFragmentManager());
        // Holds the list returned by the adapter's getData; shareEvent searches it and onShare
        // bounds-checks against its size.
        entityList = feedAdapter.getData();
        videoRecyclerView.setAdapter(feedAdapter);
        videoRecyclerView.onDestroyHook();
        // Re-applies the current hint because setUserVisibleHint may have run before
        // videoRecyclerView existed, when its null check skipped the forwarding.
        videoRecyclerView.setUserVisibleHint(this.getUserVisibleHint());
        // First load of the feed.
        presenter.refreshList();

        // The receiver is registered on each view setup and unregistered only in onDestroy.
        registerNetworkReceiver();
    }

    @Override
    public void initDataBeforeView() {
        // The presenter is created before the view so that initDataAfterView can pass it to the
        // adapter and the listeners can call it.
        presenter = new JalbeRexPresenter(this, activity);
        layoutManager = new CustomLinearLayoutManager(activity);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initListener() {
        // Load-more pages through presenter.loadMore. Pull-to-refresh reloads the categories
        // first, and showCategories then triggers the actual list refresh.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCategories();
            }
        });
        feedAdapter.setListener(this);
        // The new comment is read as the first entry that CommentCache holds for currentVideoId.
        // With no cache entry nothing is inserted, but the adapter is still notified and the count
        // still rises by one. If the adapter had no list yet, a one-item list is created and the
        // item's comment views are made visible; otherwise the comment goes to index 0.
        // ensureFooter runs after every change.
        remarkDialog.setPublishListener(new RemarkBottomSheetDialogFragment.RemarkPublishListener() {
            @Override
            public void onRemarkPublished(int score, RemarkAdapter userTempAdapter) {
                if (CommentCache.getInstance().getComments(currentVideoId) == null) {
                    // Nothing is cached for this video, so there is no comment to insert.
                } else if (remarkAdapter.getComments() == null) {
                    ArrayList<JalbeRexRemarkEntity.CommentsBean> list = new ArrayList<>();
                    list.add(CommentCache.getInstance().getComments(currentVideoId).get(0));
                    remarkAdapter.setComments(list);

                    RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(currentPosition);
                    if (holder != null && holder instanceof JalbeRexAdapter.ItemViewHolder) {
                        JalbeRexAdapter.ItemViewHolder ivh = (JalbeRexAdapter.ItemViewHolder) holder;
                        ivh.commentList.setVisibility(View.VISIBLE);
                        ivh.commentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    remarkAdapter.getComments().add(0, CommentCache.getInstance().getComments(currentVideoId).get(0));
                }
                remarkAdapter.notifyDataSetChanged();
                remarkAdapter.ensureFooter();
                updateCommentCountAt(1, currentPosition);
            }
        });

        // Removal path: finds the entry whose id equals replyContent. The loop does not break, so
        // with duplicate ids the last match wins. After the removal, replyBean is added if the
        // list became empty or only the "footer" entry remains. updateCommentCountAt(-1) sits
        // outside the match check and runs on every call.
        remarkDialog.setReplyListener(new RemarkBottomSheetDialogFragment.RemarksLoadedListener() {
            @Override
            public void onRemarksLoaded(String replyId, String replyContent, JalbeRexRemarkEntity.CommentsBean replyBean, int score, RemarkAdapter remarkAdapter) {
                ArrayList<JalbeRexRemarkEntity.CommentsBean> list = JalbeRexFragmentNew.this.remarkAdapter.getComments();
                if (list != null) {
                    int targetPosition = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(replyContent)) {
                            targetPosition = i;
                        }
                    }
                    if (targetPosition != -1) {

                        JalbeRexFragmentNew.this.remarkAdapter.removeItemAt(targetPosition);
                        if (JalbeRexFragmentNew.this.remarkAdapter.getItemCount() == 0) {
                            JalbeRexFragmentNew.this.remarkAdapter.addComment(replyBean);
                        } else {
                            if (JalbeRexFragmentNew.this.remarkAdapter.getItemCount() == 1 && "footer".equals(JalbeRexFragmentNew.this.remarkAdapter.getComments().get(0).getId())) {
                                JalbeRexFragmentNew.this.remarkAdapter.addComment(replyBean);
                            }
                        }
                        JalbeRexFragmentNew.this.remarkAdapter.notifyDataSetChanged();
                    }
                }
                updateCommentCountAt(-1, currentPosition);
            }
        });

        remarkDialog.setActionListener(new RemarkBottomSheetDialogFragment.RemarkActionListener() {
            @Override
            public void onRemarkActionDone(String actionId, String removeContent, int status) {
                // Praise toggle: each comment whose id equals removeContent gets the new status,
                // and its praise count moves by one. For example, 5 becomes 6 when status is 1 and
                // becomes 4 for any other status. The adapter is notified once per match.
                ArrayList<JalbeRexRemarkEntity.CommentsBean> list = remarkAdapter.getComments();
                for (int i = 0; i < list.size(); i++) {
                    JalbeRexRemarkEntity.CommentsBean bean = list.get(i);
                    if (bean.getId().equals(removeContent)) {
                        bean.setPraiseStatus(status);
                        bean = list.get(i);
                        int praiseNum = list.get(i).getPraiseNum();
                        bean.setPraiseNum(status == 1 ? praiseNum + 1 : praiseNum - 1);
                        remarkAdapter.notifyDataSetChanged();
                    }

                }

            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The strip is horizontal and holds only the id-0 entry until categories arrive. Selecting
        // a group stores the adapter position in presenter.categoryId and reloads the categories,
        // whose callback refreshes the feed.
        groupItemHeight = CommonUtils2.dpToPx((float) (50));
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryList = new ArrayList<>();
        CategoryEntity categoryEntity = new CategoryEntity();
        categoryEntity.setName("全部");
        categoryEntity.setId(0);
        categoryList.add(categoryEntity);
        categoryAdapter = new JalbeRexGroupAdapter(categoryList);
        groupRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setGroupSelectListener(new JalbeRexGroupAdapter.GroupSelectListener() {
            @Override
            public void onGroupSelected(int position) {
                presenter.categoryId = position;
                presenter.loadCategories();
            }
        });

        // layoutManager was created in initDataBeforeView.
        videoRecyclerView.setLayoutManager(layoutManager);
        progressLayout.o();
    }


    /**
     * Adds value to the number shown on a visible feed item, so "12" with -1 becomes "11". An item
     * that is off screen has no view holder and stays unchanged. The text must parse as an
     * integer, or parseInt throws.
     */
    public void updateCommentCountAt(int value, int currentPosition) {
        RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder != null && holder instanceof JalbeRexAdapter.ItemViewHolder) {
            JalbeRexAdapter.ItemViewHolder ivh = (JalbeRexAdapter.ItemViewHolder) holder;
            ivh.commentCountView.setText(Integer.parseInt(ivh.commentCountView.getText().toString()) + value + "");
        }
    }

    /**
     * Only CONNECTIVITY_ACTION is added to the filter, and that action is what reaches
     * checkWifiAndNotify. Without an attached activity, nothing is registered.
     */
    public void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                    } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        checkWifiAndNotify();
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        if (activity != null) {
            activity.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * The warning appears only when playback on mobile data has not already been allowed, the feed
     * is visible, and a network is up that is not wifi; with no network at all, nothing happens.
     * Playback is paused before the dialog opens, so no data is used while it waits.
     */
    private void checkWifiAndNotify() {
        if (ShortVideoView.allowPlayWithoutWifi) {
            return;
        }

        if (!getUserVisibleHint()) {
            return;
        }

        if (!NetworkUtils2.isWifiConnected(AppContext.getApplication())
                && NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            videoRecyclerView.getVideoControlHelper().pauseAll();
            showNoWifiDialog();
        }
    }

    /**
     * The empty and error states turn load-more off, and hideSpeakLoading turns it back on.
     */
    @Override
    public void showSpeakEmpty() {
        progressLayout.q();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showSpeakError() {
        // The error state receives retryClickListener, which calls refresh(true).
        progressLayout.showError(retryClickListener);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showSpeakError2() {
        progressLayout.I();
    }

    @Override
    public void hideSpeakLoading() {
        progressLayout.o();
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * The current video is released before the data is swapped, because the visible holders are
     * about to rebind. Unless the one-shot flag was set, a zero-distance scrollBy is issued; the
     * flag is consumed here either way. scheduleIdle runs only for a non-empty list.
     */
    @Override
    public void showSpeakList(List<JalbeRexEntity> list) {
        videoRecyclerView.getVideoControlHelper().releaseCurrent();
        feedAdapter.setData(list);
        if (!skipScrollFlag) {
            videoRecyclerView.scrollBy(0, 0);
        } else {
            skipScrollFlag = false;
        }

        if (CommonUtils2.isNotEmpty(list)) {
            videoRecyclerView.scheduleIdle();
        }
    }

    @Override
    public void setEmptyVisible(boolean empty) {
        refreshLayout.l0(empty);
    }

    @Override
    public void appendSpeakList(List<JalbeRexEntity> list) {
        // Appending leaves the current video playing, unlike showSpeakList.
        feedAdapter.addData(list);
    }

    @Override
    public void stopRefresh(boolean status) {
        refreshLayout.finishRefresh(status);
    }

    /**
     * Opening the sheet in input mode (sheetOn) needs login; otherwise the login flow starts and
     * the method returns. The adapter, position and id are stored before the sheet shows, so the
     * sheet listeners update this item. With sheetOn, replyToUser gets the video id with empty
     * reply fields and 0; otherwise only the video id is set.
     */
    @Override
    public void onItemClick(JalbeRexEntity entity, int position, CommentListAdapter adapter, boolean sheetOn) {

        if (sheetOn && !SmallVideoManager.getInstance().isLogin()) {
            LoginSchemeHelper.startLogin("other", "r_dspplzc_otherregister");
            return;
        }

        remarkAdapter = adapter;
        currentPosition = position;
        currentVideoId = entity.getId() + "";
        remarkDialog.show(getFragmentManager(), "remark");
        remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
        if (sheetOn) {
            remarkDialog.replyToUser(entity.getId() + "", "", "", 0);
        } else {
            remarkDialog.setVideoId(entity.getId() + "");
        }
    }

    /**
     * The score is sent to the presenter and mirrored in VideoLikeStore: status 0 removes the
     * local comment like, and any other status adds it.
     */
    @Override
    public void onCommentClick(int position, JalbeRexRemarkEntity.CommentsBean commentsBean, int status) {
        presenter.updateScore(commentsBean.getId() + "", SmallVideoManager.getInstance().getUserId() + "", status);
        VideoLikeStore instance = VideoLikeStore.getInstance();
        if (status == 0)
            instance.removeCommentLike(getContext(), commentsBean.getId() + "");
        else
            instance.addCommentLike(getContext(), commentsBean.getId() + "");
    }

    /**
     * Here position carries the like state: 0 removes the local like, and any other value adds it.
     * Only logged-out users keep that local record. praiseVideo always runs with the id parsed as
     * an int, so a non-numeric id throws.
     */
    @Override
    public void onPraiseChange(JalbeRexEntity entity, int position) {
        if (!SmallVideoManager.getInstance().isLogin()) {
            VideoLikeStore instance = VideoLikeStore.getInstance();
            Context cxt = getContext();
            String id = entity.getId();
            if (position == 0) instance.removeLike(cxt, id);
            else instance.addLike(cxt, id);
        }
        presenter.praiseVideo(Integer.parseInt(entity.getId()), position);
    }

    /**
     * The visibility argument is used as the feed position for later count updates. Unlike
     * onItemClick, there is no login check, and the sheet opens with only the pressed comment's
     * video id.
     */
    @Override
    public void onCommentLongClick(JalbeRexEntity entity, JalbeRexRemarkEntity.CommentsBean commentsBean, int visibility, RecyclerView commentRecyclerView, CommentListAdapter adapter, int itemPosition) {
        remarkAdapter = adapter;
        currentPosition = visibility;
        currentVideoId = commentsBean.getVideoId() + "";
        remarkDialog.show(getFragmentManager(), "remark");
        remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
        remarkDialog.setVideoId(commentsBean.getVideoId() + "");

    }

    @Override
    public void onShareClick(JalbeRexEntity entity, int visibility) {
        // A null comment id makes this a share of the video itself, with visibility acting as the
        // entity position.
        shareEntity(entity, visibility, null);
    }


    @Override
    public void onCollectClick(JalbeRexEntity entity, int position) {
        // Logged-out users are sent to login instead of collecting.
        if (!SmallVideoManager.getInstance().isLogin()) {
            LoginSchemeHelper.startLogin("other", "r_dspplzc_otherregister");
            return;
        }
        presenter.collectVideo(Integer.parseInt(entity.getId()), position);
    }

    /**
     * Bumps the stored share count through the adapter and adds one to the visible share text, so
     * "7" becomes "8". The text update is skipped when the item is off screen.
     */
    @Override
    public void onSearch(String searchKey, int searchStatus, int position) {
        feedAdapter.incrementShareCount(searchKey, searchStatus);
        RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof JalbeRexAdapter.ItemViewHolder) {
            JalbeRexAdapter.ItemViewHolder ivh = (JalbeRexAdapter.ItemViewHolder) holder;
            ivh.shareView.setText("" + (Integer.parseInt(ivh.shareView.getText().toString()) + 1));
        }

    }

    /**
     * Called after a comment is deleted. If other comments remain, only the row at position is
     * removed; if it was the last one, the comment list and the item's comment layout are hidden.
     * visibility indexes feedAdapter's data and must lie inside it.
     */
    @Override
    public void bindAdapter(RecyclerView recyclerView, CommentListAdapter commentListAdapter, int position, int visibility, String commendId) {
        if (commentListAdapter.getComments().size() > 1) {
            commentListAdapter.remove(position);
        } else {
            recyclerView.setVisibility(View.GONE);
            RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(visibility);
            if (holder != null && holder instanceof JalbeRexAdapter.ItemViewHolder) {
                JalbeRexAdapter.ItemViewHolder ivh = (JalbeRexAdapter.ItemViewHolder) holder;
                ivh.commentLayout.setVisibility(View.GONE);
            }

        }
        // The item's top comment is cleared when it is the deleted one. The comment then leaves
        // CommentCache, and the count drops by one.
        if (feedAdapter.getData().get(visibility).getTopComment() != null
                && feedAdapter.getData().get(visibility).getTopComment().getId().equals(commendId)) {//刪除的是置頂留言
            feedAdapter.getData().get(visibility).setTopComment(null);
        }
        CommentCache.getInstance().removeComment(feedAdapter.getData().get(visibility).getId(), commendId);
        updateCommentCountAt(-1, visibility);
    }

    @Override
    public int getCurrentPage() {
        // Returns the number of loaded feed items.
        return feedAdapter.getItemCount();
    }

    @Override
    public void setNoMoreData(boolean b) {
        refreshLayout.setNoMoreData(b);
    }

    @Override
    public void setLoadMoreEnabled(boolean b) {
        refreshLayout.setEnableLoadMore(b);
    }

    @Override
    public void setRefreshing(boolean b) {
        refreshLayout.j(b);
    }

    /**
     * The selected category is kept if the new list contains its id; otherwise it falls back to id
     * 1. For example, selection 3 with ids {1, 2} becomes 1. The feed then refreshes and the strip
     * shows the chosen selection. A null list only finishes the pull-to-refresh.
     */
    @Override
    public void showCategories(List<CategoryEntity> list) {
        if (list != null) {
            boolean contains = false;
            for (CategoryEntity entity : list) {
                if (entity.getId() == presenter.categoryId) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                presenter.categoryId = 1;
            }
            presenter.refresh(false);
            categoryAdapter.setCategoriesAndSelection(list, presenter.categoryId);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefreshStart() {
        // Stops the current video before a refresh replaces the items.
        videoRecyclerView.getVideoControlHelper().releaseCurrent();
    }

    @Override
    public boolean isLoading() {
        // Reports the fragment's visible hint.
        return getUserVisibleHint();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered and the presenter destroyed only after the superclass
        // teardown.
        super.onDestroy();
        unregisterNetworkReceiver();
        if (presenter != null) {
            presenter.destroy();
        }
        Log.e(tag, "onDestroy");
    }

    @Override
    public void onStart() {
        // onStart marks the list resumed, onPause suspends playback and onStop pauses it; each is
        // skipped before the list exists.
        super.onStart();
        if (videoRecyclerView != null) {
            videoRecyclerView.markResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoRecyclerView != null) {
            videoRecyclerView.suspendPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any video held by VideoViewManager is released first. The presenter is then asked
        // whether a refresh is due, and the list resumes only when the answer is false.
        if(VideoViewManager.getInstance().getVideoView()!=null){
            VideoViewManager.getInstance().release();
        }
        if (!presenter.checkNeedRefresh() && videoRecyclerView != null) {
            Log.e(tag, "onResume rv");
            videoRecyclerView.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (videoRecyclerView != null) {
            videoRecyclerView.pause();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void unregisterNetworkReceiver() {
        // Both the receiver and the activity must be present; the receiver reference is kept
        // afterwards.
        if (networkReceiver != null && activity != null) {
            activity.unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Toggles full screen for a feed item. When the full-screen view is already showing, the
     * method only exits. Otherwise it blocks popups, freezes the list layout, registers the holder
     * with the list, turns off load-more and hides the status bar. It then hands the item's
     * ShortVideoView to the full-screen view and prepares a transition from the item's placeholder
     * view.
     */
    @Override
    public void onVideoDetach(final JalbeRexAdapter.ItemViewHolder holder, String videoId, final ShortVideoView
            shortVideoView, final RelativeLayout viewGroup) {

        if (fullScreenView.getVisibility() == View.VISIBLE) {
            fullScreenView.exitFullScreen();
        } else {
            PuwManager.getInstance().forbidShow();
            videoRecyclerView.setLayoutFrozen(true);
            videoRecyclerView.registerListener(holder);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.l0(false);
            ((IFullScreenVideoViewGet) getActivity()).hidenStatusBar();
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // hide status bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
            fullScreenView.setShortVideoView(shortVideoView);
            EasyTransitionOptions4View enterOptions = EasyTransitionOptions4View.create(
                    null,
                    holder.rootView.findViewById(R.id.tp_view_stance));

            EasyTransitionHelper.prepareEnter(fullScreenView, enterOptions);
            EasyTransitionHelper.setEndCallback(new EasyTransitionHelper.EndCallback() {
                // Runs when the transition back ends. clearVideo runs first, then the player's
                // transforms are reset to identity and its corners and fullscreen state restored.
                // It is re-added, centred and filling viewGroup. The callback clears itself so it
                // fires only once, and then playback resumes and the list, refresh layout and
                // popups are re-enabled.
                @Override
                public void onEnd() {
                    fullScreenView.clearVideo();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    fullScreenView.getShortVieoView().setTranslationX(0);
                    fullScreenView.getShortVieoView().setTranslationY(0);
                    fullScreenView.getShortVieoView().setScaleX(1);
                    fullScreenView.getShortVieoView().setScaleY(1);
                    fullScreenView.getShortVieoView().setShortVideoViewCorners(5);
                    fullScreenView.getShortVieoView().setFullscreenstate(false);
                    viewGroup.addView(fullScreenView.getShortVieoView(), params);
                    EasyTransitionHelper.clearEndCallback();
                    videoRecyclerView.getVideoControlHelper().resumeCurrent();
                    videoRecyclerView.getVideoControlHelper().playCurrent();
                    ((IFullScreenVideoViewGet) getActivity()).showStatusBar();
                    videoRecyclerView.unregisterListener(holder);
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.l0(true);
                    videoRecyclerView.setLayoutFrozen(false);
                    PuwManager.getInstance().allowShow();
                }
            });
        }
    }

    /**
     * Needs a network; otherwise a toast is shown and the method returns. The share text and host
     * come from online config, with built-in defaults when blank. The image falls back from the
     * share image to the line-two image, then the line-one image, then a string resource. A null
     * or empty commentId shares the video; otherwise buildShareUrl also receives the comment id.
     */
    public void shareEntity(JalbeRexEntity entity, final int entityPosition, final String commentId) {
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            ToastUtils2.showMessage(getString(R.string.jalberex_net_error_tip));
            return;
        }
        String smallvideo_v458_share_content = OnlineConfigFetcher.getInstance().getConfigValue(activity.getApplicationContext(), "smallvideo_v458_share_content");
        if (!CommonUtils2.isNotBlank(smallvideo_v458_share_content)) {
            smallvideo_v458_share_content = "颜值高的小鹿老师有话对你说，快来看看吧！";
        }
        String smallvideo_v458_share_host = OnlineConfigFetcher.getInstance().getConfigValue(activity.getApplicationContext(), "smallvideo_v458_share_host");
        if (!CommonUtils2.isNotBlank(smallvideo_v458_share_host)) {
            smallvideo_v458_share_host = "https://share.example/";
        }
        List<SharePlatform> platforms = new ArrayList<>();
        platforms.add(new SharePlatform(WECHAT_SHARE_TITLE, ShareConstants.WECHAT_FRIENDS_ICON, Wechat.NAME, null));
        platforms.add(new SharePlatform(MOMENTS_SHARE_TITLE, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
        final String shareUrl = SmallVideoManager.getInstance().buildShareUrl(smallvideo_v458_share_host, entity.getId(), commentId);
        String shareImage;
        if (TextUtils.isEmpty(entity.getShareImage())) {
            if (TextUtils.isEmpty(entity.getLineTwoImage())) {
                if (TextUtils.isEmpty(entity.getLineOneImage())) {
                    shareImage = getActivity().getString(R.string.jalberex_share_picurl);
                } else {
                    shareImage = entity.getLineOneImage();
                }
            } else {
                shareImage = entity.getLineTwoImage();
            }
        } else {
            shareImage = entity.getShareImage();
        }
        final String shareTitle = entity.getContent();

        final String finalSmallvideo_v458_share_content = smallvideo_v458_share_content;
        ShareUtils.showPlatformShare(getActivity(), new ShareBuilder()
                .title(shareTitle)
                .contentText(finalSmallvideo_v458_share_content)
                .imgUrl(shareImage)
                .shareUrl(shareUrl)
                .platformsList(platforms)
                .launcherResId(R.drawable.tc_ic_launcher)
                .shareContentCustomizeCallback(new ShareContentCallback() {
                    // Every share reports task progress through completeTasks. Only a video share
                    // with an entity position inside entityList does more: it updates the share
                    // count, sends a second report from a background thread after 3000 ms (also
                    // sent if the sleep is interrupted), and gives Moments the config text as both
                    // title and text. shareEvent passes -1, so its shares skip all of that.
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams sp) {
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                        if (TextUtils.isEmpty(commentId)) {
                            if (entityPosition >= 0 && entityPosition < entityList.size()) {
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
                                if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                    sp.setTitle(finalSmallvideo_v458_share_content);
                                    sp.setText(finalSmallvideo_v458_share_content);
                                }
                            }
                        }
                    }
                }));

    }

    /**
     * Because delivery is sticky, an event posted before registration still arrives. The
     * notify-list action scrolls to the top and auto-refreshes after a 500 ms delay; the
     * login-success action shows ReceiveSuccessDialog. Only handled actions remove the sticky
     * event of this class; any other action returns and leaves it in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(JalbeRexViewControlEvent event) {
        if (event.action == JalbeRexViewControlEvent.JALBEREX_ACTION_NOTIFY_LIST) {

            videoRecyclerView.smoothScrollToPosition(0);

            refreshLayout.autoRefresh(500);
        } else if (event.action == JalbeRexViewControlEvent.JALBEREX_ACTION_SHOW_LOGIN_SUCCESS_DIALOG) {
            showReceiveSuccessDialog();
        } else {
            return;
        }
        EventBusHelper.removeStickyEventOfClass(JalbeRexViewControlEvent.class);
    }


    /**
     * Reuses the single deleteCommentDialog and resets its texts and listeners on every call.
     * Cancel only dismisses the dialog; delete passes the comment, list view, adapter and both
     * positions to presenter.deleteComment.
     */
    private void showDeleteCommentDialog(final JalbeRexRemarkEntity.CommentsBean commentsBean, final RecyclerView rv, final CommentListAdapter adapter, final int itemPosition, final int position) {
        deleteCommentDialog.setLeftActionText("取消");
        deleteCommentDialog.setRightActionText("删除");
        deleteCommentDialog.setTitleText("是否删除评论?");
        deleteCommentDialog.setLeftClickListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                deleteCommentDialog.dismiss();
            }
        });
        deleteCommentDialog.setRightClickListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteComment(commentsBean.getVideoId() + "", SmallVideoManager.getInstance().getUserId() + "", commentsBean.getId(), rv, adapter, itemPosition, position);
            }
        });
        deleteCommentDialog.show(getFragmentManager(), "TAG_REMARK_DELETE_DIALOG");
    }

    private boolean isFullScreenVisible() {
        // Full-screen state is read from the shared view's visibility.
        return fullScreenView.getVisibility() == View.VISIBLE;
    }

    public void showReceiveSuccessDialog() {
        ReceiveSuccessDialog dialog = ReceiveSuccessDialog.newInstance();
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Any earlier dialog is dismissed and dropped, so only one warning is showing at a time.
     * Confirming sets the static allowPlayWithoutWifi, which checkWifiAndNotify reads, and
     * restarts playback where it was: the full-screen player if that view is visible, otherwise
     * the list's current video.
     */
    public void showNoWifiDialog() {

        if (noWifiDialog != null) {
            noWifiDialog.dismiss();
            noWifiDialog = null;
        }

        noWifiDialog = TwoBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                .setMaxLines(3)
                .setTitleText("当前为非wifi环境，继续播放会消耗手机浏量")
                .setRightClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean fullscreen = isFullScreenVisible();
                        ShortVideoView.allowPlayWithoutWifi = true;
                        if (fullscreen) {
                            fullScreenView.getShortVieoView().startPlayback();
                        } else {
                            videoRecyclerView.getVideoControlHelper().playCurrent();
                        }
                    }
                });
        if (!noWifiDialog.isAdded()) {
            noWifiDialog.show(getChildFragmentManager(), noWifiDialogTag);
        }
    }

    /**
     * Shares a video by id from a TextPair, where first is the video id and second the comment id.
     * An empty id returns early, and an id not found in entityList is ignored. Position -1 keeps
     * the share-count steps in onShare from running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(TextPair pair) {
        if (pair == null || TextUtils.isEmpty(pair.getFirst())) {
            return;
        }
        JalbeRexEntity targetEntity = null;

        for (JalbeRexEntity entity : entityList) {
            if (pair.getFirst().equals(entity.getId())) {
                targetEntity = entity;
                break;
            }
        }

        if (targetEntity != null) {
            shareEntity(targetEntity, -1, pair.getSecond());
        }
    }

}
