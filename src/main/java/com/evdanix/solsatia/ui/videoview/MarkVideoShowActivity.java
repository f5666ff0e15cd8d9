/*
 * Plays one video passed in through the intent, with like, collect, comment and share buttons and
 * their counts. Setup runs in a fixed order inside initView(View, Bundle). The no-argument
 * initView reads the entity and binds the views. adjustVideoLayout sizes the player from the
 * entity's dimensions, initListener wires the clicks, and initCounts copies the like and collect
 * state and the counts; each step relies on fields set by the one before. Button actions go to
 * VideoActionPresenter. After setup, the like and collect icons and flags change only in the
 * onItemRange and onItemRemoved callbacks. Rotation is switched by hand through the fullscreen
 * button and the back key, and watch progress is reported on completion and when the activity
 * finishes.
 */
package com.evdanix.solsatia.ui.videoview;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.evdanix.duiavideomiddle.utils.EnvConfig;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.solsatia.core.utils.VideoUiUtils;
import com.evdanix.solsatia.core.utils.ScreenUtils2;
import com.evdanix.solsatia.core.view.DuiaFlowAnimView;
import com.evdanix.solsatia.core.view.MarkShortVideoView;
import com.evdanix.solsatia.dialog.RemarkBottomSheetDialogFragment;
import com.evdanix.solsatia.dialog.TwoBtTitleDialog;
import com.evdanix.solsatia.entity.JalbeRexEntity;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.helper.StatusBarUtil;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.ui.jalberex.adapter.RemarkAdapter;
import com.evdanix.solsatia.ui.jalberex.presenter.VideoActionPresenter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import duia.lorlevia.solsatia.R;

import app.telratro.contract.JalbeRexContract;
import state.CollectRefreshState;

public class MarkVideoShowActivity extends DActivity implements JalbeRexContract.JalbeRexItemActions {

    MarkShortVideoView videoView;
    DuiaFlowAnimView likeAnimView;
    DuiaFlowAnimView shareAnimView;
    DuiaFlowAnimView discussAnimView;
    DuiaFlowAnimView markAnimView;

    TextView shareCountText;
    TextView discussCountText;
    TextView likeCountText;
    TextView markCountText;
    JalbeRexEntity speakEntity;

    ImageView  markButton;

    ImageView fullScreenButton;
    ImageView likeButton;
    RemarkBottomSheetDialogFragment remarkDialog;
    ImageView discussButton;
    ImageView shareButton;
    ImageView backButton;
    RelativeLayout playerContainer;
    View topBar;
    View panelView;
    View animView;
    private VideoActionPresenter presenter;

    private TwoBtTitleDialog wifiDialog;
    /**
     * Like state, 0 meaning not liked; loaded in initCounts and flipped only in onItemRange.
     */
    int likeStatus = 0;

    /**
     * Collect state, 0 meaning not collected; the default 1 is replaced in initCounts and flipped
     * only in onItemRemoved.
     */
    int collectStatus = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tp_activity_mark_play_video;
    }

    @Override
    public void initDataBeforeView() {
    }


    @Override
    public void findView(View view, Bundle savedInstanceState) {
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initDataAfterView() {
        // updateSystemUi dereferences mImmersionBar, so it has to be assigned here before that
        // method first runs.
        mImmersionBar = ImmersionBar.with(this);
    }

    void initView() {
        // Keeps the display on while this window is shown, so the screen does not time out during
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A "jalberex" extra is required: later code dereferences speakEntity without a null check.
        speakEntity = (JalbeRexEntity) getIntent().getSerializableExtra("jalberex");
        presenter = new VideoActionPresenter(this,this);
        remarkDialog = new RemarkBottomSheetDialogFragment();
        videoView = (MarkShortVideoView) findViewById(R.id.mark_short_video);
        likeAnimView = (DuiaFlowAnimView) findViewById(R.id.df_like);
        topBar = findViewById(R.id.mark_v_t_bar);
        shareAnimView = (DuiaFlowAnimView) findViewById(R.id.df_share);
        discussAnimView = (DuiaFlowAnimView) findViewById(R.id.df_discuss);
        markButton = (ImageView) findViewById(R.id.iv_mark);
        markCountText = (TextView) findViewById(R.id.tv_mark);
        panelView = findViewById(R.id.panel_view);
        markAnimView = (DuiaFlowAnimView) findViewById(R.id.df_mark);
        fullScreenButton = (ImageView) findViewById(R.id.iv_full);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        likeButton = (ImageView) findViewById(R.id.iv_like);
        animView = findViewById(R.id.anim_view);
        discussButton = (ImageView) findViewById(R.id.iv_discuss);
        shareCountText = (TextView) findViewById(R.id.tv_share);
        discussCountText = (TextView) findViewById(R.id.tv_discuss);
        likeCountText = (TextView) findViewById(R.id.tv_like);
        backButton = (ImageView) findViewById(R.id.mark_iv_back);
        playerContainer = (RelativeLayout) findViewById(R.id.play_video_cl);
        // Playback starts as soon as the views are bound, using the cover image and id taken from
        // the entity.
        videoView.setFirstPicUrl(speakEntity.getLineTwoImage());
        videoView.setVideoId(speakEntity.getId());
        videoView.play();
        if (SmallVideoManager.getInstance().adapterImmersion) {
            StatusBarUtil.matchScreenHeight(topBar);
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        initView();
        adjustVideoLayout();
        initListener();
        initCounts();
    }

    @Override
    public void initListener() {
        fullScreenButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        discussButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        markButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        // Taps on the player: a single tap toggles between play and pause, and a double tap can
        // only like.
        videoView.setShortVideoListener(new MarkShortVideoView.ShortVideoListener() {
            @Override
            public void onPlayClick() {
                videoView.play();
            }

            @Override
            public void onPauseClick() {
                videoView.pause();
            }

            @Override
            public void onSingleClick() {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.play();
                }
            }

            @Override
            public void onDoubleClick() {
                // A double tap likes an unliked video but never unlikes it; when the video is
                // already liked it does nothing.
                if (likeStatus == 0){
                    checkNetwork();
                    CollectRefreshState.getInstance().needRefresh = true;
                    toggleLike();
                }
            }

            @Override
            public void onMobileNetwork() {
                // On mobile data it shows the data-usage dialog, whose right button resumes play,
                // and sets suppressNextClick on the player.
                showWifiDialog();
                videoView.suppressNextClick = true;
            }

            @Override
            public void onPlayCompleted() {
                // Reaching the end of playback is reported as 100 percent.
                presenter.reportWatchProgress(MarkVideoShowActivity.this.videoView.videoId, 100);
            }
        });


        // After a post or a loaded reply, the dialog passes back its adapter and the new total.
        // The list is refreshed and the comment count label updated.
        remarkDialog.setPublishListener(new RemarkBottomSheetDialogFragment.RemarkPublishListener() {
            @Override
            public void onRemarkPublished(int commentCount,RemarkAdapter adapter) {
                adapter.notifyDataSetChanged();
                discussCountText.setText(commentCount + "");
            }
        });

        remarkDialog.setReplyListener(new RemarkBottomSheetDialogFragment.RemarksLoadedListener() {
            @Override
            public void onRemarksLoaded(String commentId, String replyName,JalbeRexRemarkEntity.CommentsBean bean, int commentCount,RemarkAdapter adapter) {
                adapter.notifyDataSetChanged();
                discussCountText.setText(commentCount + "");
            }
        });


        remarkDialog.setActionListener(new RemarkBottomSheetDialogFragment.RemarkActionListener() {
            @Override
            public void onRemarkActionDone(String videoId, String beReplyId, int commentCount) {

            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.mark_iv_back) {
                handleBack();

            } else if (id == R.id.iv_full) {
                // Toggles on the requested orientation, with unspecified treated as portrait; any
                // other requested value leaves the screen as it is. Buttons are hidden before
                // going to landscape and shown again before returning to portrait.
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                        orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    hideActionButtons();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreenButton.setImageResource(R.drawable.tp_mark_full_screen_l);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    showActionButtons();
                    fullScreenButton.setImageResource(R.drawable.tp_mark_full_screen);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (id == R.id.iv_like) {
                // Every action marks CollectRefreshState for refresh and checks the network first.
                // checkNetwork only shows a toast, so the action still runs without a connection.
                CollectRefreshState.getInstance().needRefresh = true;
                checkNetwork();
                toggleLike();

            } else if (id == R.id.iv_discuss) {
                CollectRefreshState.getInstance().needRefresh = true;
                checkNetwork();
                remarkDialog.show(getSupportFragmentManager(),"remark");
                remarkDialog.setVideoId(speakEntity.getId());

            } else if (id == R.id.iv_share) {
                CollectRefreshState.getInstance().needRefresh = true;
                checkNetwork();
                VideoUiUtils.shareSpeak(MarkVideoShowActivity.this,speakEntity,null, presenter);

            } else if (id == R.id.iv_mark) {
                CollectRefreshState.getInstance().needRefresh = true;
                checkNetwork();
                toggleCollect();

            }
        }
    };

    /**
     * 切换收藏
     */
    private void toggleCollect() {
        // Sends the opposite of the current collect state and leaves collectStatus untouched until
        // onItemRemoved runs. The id must parse as an int, or parseInt throws
        // NumberFormatException.
        int collectStatusNew = (collectStatus == 0) ? 1 : 0;
        presenter.collectVideo(Integer.parseInt(speakEntity.getId()), collectStatusNew);
    }



    /**
     * In portrait, back closes the screen. In landscape it restores the buttons, icon and layout
     * and requests portrait, so a second back is needed to leave.
     */
    void handleBack() {
        if (VideoUiUtils.isPortrait(this)) {
            finish();
        } else {
            showActionButtons();
            fullScreenButton.setImageResource(R.drawable.tp_mark_full_screen);
            adjustVideoLayout();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-measures the player for the new screen size and reapplies the bar settings after each
        // rotation.
        super.onConfigurationChanged(newConfig);
        adjustVideoLayout();
        updateSystemUi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that landscape returns to portrait instead of finishing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground; onResume does not restart it.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hidden status bar and the top bar visibility are reapplied on every return to the
        // foreground.
        updateSystemUi();

    }


    /**
     * In landscape only the player stays visible: all four action buttons and their counts are
     * hidden.
     */
    void hideActionButtons() {
        shareCountText.setVisibility(View.GONE);
        discussCountText.setVisibility(View.GONE);
        likeCountText.setVisibility(View.GONE);
        markCountText.setVisibility(View.GONE);
        likeButton.setVisibility(View.GONE);
        discussButton.setVisibility(View.GONE);
        markButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
    }

    void showActionButtons() {
        shareCountText.setVisibility(View.VISIBLE);
        discussCountText.setVisibility(View.VISIBLE);
        likeCountText.setVisibility(View.VISIBLE);
        markCountText.setVisibility(View.VISIBLE);
        likeButton.setVisibility(View.VISIBLE);
        discussButton.setVisibility(View.VISIBLE);
        markButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Progress is reported and the player torn down only when the activity is finishing, not
        // on a plain stop such as switching apps.
        if (isFinishing()) {
            long position = videoView.getVideoView().currentPosition;
            // Positions of 500 or less are not reported. Progress is the share of duration in
            // percent, truncated: a position of 45000 with a duration of 60000 gives 75.0 and
            // reports 75.
            if (position > 500) {
                double progress = (((double) position / (double) videoView.getVideoView().duration) * 100);
                presenter.reportWatchProgress(speakEntity.getId(), (int) progress);
            }
            // The player is reset, then EnvConfig is reset and released with the base context.
            videoView.resetPlay();
            EnvConfig.reset();
            EnvConfig.release(getBaseContext());
        }
    }


    @Override
    public void onItemSelected(int commentCount) {
        // The incoming value is written to the share count label.
        shareCountText.setText(commentCount + "");
    }

    @Override
    public void onItemTitle(String title) {
        ToastUtils2.showMessage(title);
    }

    @Override
    public void onItemUrl(String msg) {
        ToastUtils2.showMessage(msg);
    }


    @Override
    public void onItemRemoved(int praiseStatus) {
        // collectStatus still holds the state from before the change. A value of 0 means the video
        // has just been collected, so the transition drawable and circle animation run; otherwise
        // the plain icon is restored.
        if (collectStatus == 0) {
            TransitionDrawable drawable = VideoUiUtils.getUnlikedDrawable(this);
            markButton.setImageDrawable(drawable);
            VideoUiUtils.animateCircleButton(markButton,markAnimView);
        } else {
            markButton.setImageResource(R.drawable.tp_mark_nol_video);
        }
        collectStatus = (collectStatus == 0) ? 1 : 0;
    }

    @Override
    public void onItemRange(int positionStart, int itemCount) {
        // itemCount becomes the shown like count. likeStatus 0 means the video has just been
        // liked, so the transition drawable is set, with the circle animation only in portrait.
        likeCountText.setText(itemCount + "");
        if (likeStatus == 0) {
            TransitionDrawable drawable = VideoUiUtils.getLikedDrawable(this);
            likeButton.setImageDrawable(drawable);
            if (VideoUiUtils.isPortrait(this)) {
                VideoUiUtils.animateCircleButton(likeButton,likeAnimView);
            }
        } else {
            likeButton.setImageResource(R.drawable.tp_mark_nol_like);
        }
        likeStatus = (likeStatus == 0) ? 1 : 0;
    }

    public void adjustVideoLayout() {
        // Starts as match-parent and centered; the branches below replace its width and height.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        int screenW = ScreenUtils2.getScreenWidth(this);
        int screenH = ScreenUtils2.getScreenHeight(this);
        int width;
        int height;
        // CC dimensions are used when both are positive; otherwise the Netease dimensions are
        // taken as they are.
        if (speakEntity != null && speakEntity.getCcVideoHeight() > 0 && speakEntity.getCcVideoWidth() > 0) {
            width = speakEntity.getCcVideoWidth();
            height = speakEntity.getCcVideoHeight();
        } else {
            width = speakEntity.getNeteaseVideoWidth();
            height = speakEntity.getNeteaseVideoHeight();
        }
        // Only landscape-shaped videos offer fullscreen. Mode 0 is wide and 1 is tall, as passed
        // to setOrientationInfo.
        if (width > height) {
            fullScreenButton.setVisibility(View.VISIBLE);
            videoView.setOrientationInfo(0, width, height);
        } else {
            fullScreenButton.setVisibility(View.GONE);
            videoView.setOrientationInfo(1, width, height);
        }
        // For orientation 1 the player keeps the ratio rotation:scale and fits inside the screen.
        // If the screen is relatively wider, height fills the screen; otherwise width does. E.g.
        // on a 1080x1920 screen (0.5625) with rotation 1 and scale 2 (0.5): width = 1920 / 2 * 1 =
        // 960 and height = 1920.
        if (videoView.getOrientation() == 1) {
            float offsetX = videoView.rotation;
            float offsetY = videoView.scale;

            if (screenW * 1.0 / screenH > offsetX / offsetY) {
                layoutParam.width = (int) (screenH / offsetY * offsetX);
                layoutParam.height = screenH;
            } else {
                layoutParam.width = screenW;
                layoutParam.height = (int) (screenW / offsetX * offsetY);
            }
        } else {
            // Width fills the screen and height follows scale over rotation, e.g. 1080 * 9 / 16
            // gives 607 after truncation.
            layoutParam.width = screenW;
            layoutParam.height = (int) (screenW * videoView.scale / videoView.rotation);
        }

        videoView.setLayoutParams(layoutParam);
        // In landscape the status bar height becomes left padding on the player and the back
        // button. The back button falls back to 5 when that height is 0 or less.
        if (!VideoUiUtils.isPortrait(this)) {
            videoView.setPadding(StatusBarUtil.getStatusBarHeight(), 0, 0, 0);
            backButton.setPadding((StatusBarUtil.getStatusBarHeight() > 0) ? StatusBarUtil.getStatusBarHeight() : 5, 5, 5, 5);
        } else {
            videoView.setPadding(0, 0, 0, 0);
            backButton.setPadding(5, 5, 5, 5);
        }
    }

    /**
     * Only warns; it returns nothing and does not stop the caller.
     */
    public void checkNetwork() {
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            ToastUtils2.showMessage("网络不给力，请检查网络设置");
        }
    }

    public void toggleLike() {
        // Sends the opposite of likeStatus; the local flag flips only when onItemRange runs.
        int likeNew = (likeStatus == 0) ? 1 : 0;
        presenter.praiseVideo(Integer.parseInt(speakEntity.getId()), likeNew);
    }


    void initCounts() {
        // Seeds both flags from the entity so the first toggle sends the right next state; a
        // status of 0 picks the plain icon, any other value the selected one.
        likeStatus = speakEntity.getPraiseStatus();
        collectStatus = speakEntity.getCollectStatus();
        markButton.setImageResource((speakEntity.getCollectStatus() == 0) ? R.drawable.tp_mark_nol_video : R.drawable.tp_mark_sel_video);
        likeButton.setImageResource((speakEntity.getPraiseStatus() == 0) ? R.drawable.tp_mark_nol_like : R.drawable.tp_mark_sel_like);
        likeCountText.setText(speakEntity.getPraiseBase() + "");
        discussCountText.setText(speakEntity.getReplyNum() + "");
        shareCountText.setText(speakEntity.getShareBase() + "");
    }

    public void showWifiDialog() {
        // Any earlier dialog is dismissed and dropped first, so repeated mobile-network events do
        // not stack dialogs.
        if (wifiDialog != null) {
            wifiDialog.dismiss();
            wifiDialog = null;
        }

        wifiDialog = TwoBtTitleDialog.newInstance(false, false,17);
        wifiDialog.setMaxLines(3);
        wifiDialog.setTitleText("当前为非wifi环境，继续播放会消耗手机浏量")
                .setRightClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.play();
                    }
                });
        // The isAdded guard keeps show from being called on a dialog fragment that is already
        // attached.
        if (!wifiDialog.isAdded()){
            wifiDialog.show(getSupportFragmentManager(), "NO_WIFI_DIALOG");
        }

    }


    void updateSystemUi() {
        // With immersion adaptation on, the top bar shows only in portrait. The status bar is
        // hidden in every case, and the layout does not fit system windows.
        if (SmallVideoManager.getInstance().adapterImmersion){
            topBar.setVisibility(VideoUiUtils.isPortrait(MarkVideoShowActivity.this) ? View.VISIBLE : View.GONE);
        }
        mImmersionBar
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

}
