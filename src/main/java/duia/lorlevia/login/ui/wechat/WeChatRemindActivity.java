/*
 * Screen that plays a looping intro video on a SurfaceView and lets the user turn study reminders
 * on or off through WechatLoginPresenter. Video start waits for two events that can come in either
 * order. preparePlayer runs on a background thread and then posts back to set setupDone, and
 * surfaceCreated sets surfaceReady. Whichever comes last calls prepareWhenReady, which starts
 * prepareAsync once, and onPrepared then marks the player prepared and starts it. onPause and
 * surfaceCreated share pausedWhilePlaying to resume playback instead of preparing again, and the
 * presenter drives the button and dialogs through the RemindView methods.
 */
package duia.lorlevia.login.ui.wechat;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.view.TwoBtContentDialog;

public class WeChatRemindActivity extends DActivity implements WeChatRemindContract.RemindView, SurfaceHolder.Callback {

    /**
     * Read from online config under "wechat_remind_tip" in initDataAfterView.
     */
    String remindTip;

    SurfaceView videoView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;

    private TitleView titleView;
    private TextView remindButton;
    private ProgressDialog progressDialog;

    private WechatLoginPresenter presenter;
    private boolean remindEnabled = false;
    /**
     * Set by onPause when a prepared player is paused; surfaceCreated clears it and restarts
     * playback.
     */
    private boolean pausedWhilePlaying = false;

    private String pendingTip;
    private boolean surfaceReady = false;
    private boolean setupDone = false;
    /**
     * Guards prepareWhenReady so prepareAsync is requested at most once for this player.
     */
    private boolean prepareStarted = false;
    /**
     * True only after onPrepared, and read by onPause, surfaceCreated and onDestroy to decide
     * whether pause, seekTo and stop may be called.
     */
    private boolean prepared = false;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.wechat_remind_title_view);
        remindButton = (TextView) FBIA(R.id.tv_wechat_btn);
        videoView = (SurfaceView) FBIA(R.id.fl_wechat_video);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is 10.4/16 of the screen height and width is 10.4/16 of that height; a 1600 px
        // screen gives height 1040 and width 676.
        int height = (int) (DensityUtils.getScreenHeight(getApplicationContext()) * 10.4 / 16);
        layoutParams.height = height;

        int width = (int) (height * 10.4 / 16);
        layoutParams.width = width;
        // 0 is ConstraintLayout's parent id, so constraining both sides to it centers the video
        // horizontally.
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        videoView.setLayoutParams(layoutParams);

        surfaceHolder = videoView.getHolder();
        // The callback is registered before preparation starts, so surface events can set
        // surfaceReady.
        surfaceHolder.addCallback(this);
        // preparePlayer uses the player created in initDataBeforeView, so that must already have
        // run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                preparePlayer();
            }
        }).start();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_wechat_remind;
    }

    @Override
    public void initDataAfterView() {
        remindTip = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "wechat_remind_tip");
    }

    @Override
    public void initDataBeforeView() {
        presenter = new WechatLoginPresenter(this);
        // The single player for this screen; it is released only in onDestroy.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cl_f8f8f8)
                .navigationBarEnable(false)
                .fullScreen(false)
                .init();
    }

    @Override
    public void initListener() {
        // Clicks on the button are delivered to this activity's onClick.
        BindingClickHelper.subscribeClicks(remindButton, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView
                .setBgRes(R.color.cl_f8f8f8)
                .setMiddleTextRes(getString(R.string.str_duia_d_me_wechat_remind), R.color.cl_333333)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    public void preparePlayer() {
        // Stream type and data source must be in place before prepareAsync, which is why setupDone
        // is raised only after these steps.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // If the data source fails only a log entry is written; prepare will then fail and is
            // logged too.
            mediaPlayer.setDataSource(
                    getApplicationContext(),
                    Uri.parse("http://video.example/remind/intro.mp4")
            );
        } catch (Exception e) {
            Log.e("WeChatRemindActivity", "e1:" + e.toString());
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Marks the player usable for pause, seek and stop before playback starts.
                mediaPlayer.start();
            }
        });

        // restart on completion so the video loops
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        // The callback runs on the main thread, where the surface callbacks also run, so setupDone
        // and surfaceReady are only read and written on that thread.
        BindingClickHelper.runInMainThread(1, new BindingClickHelper.MainThreadCallback() {
            @Override
            public void mianThreadCallBack(int callStation) {
                videoView.setVisibility(View.VISIBLE);
                setupDone = true;
                prepareWhenReady();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_wechat_btn) {
            // The presenter decides what a tap leads to.
            presenter.syncAndRoute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (mediaPlayer != null) {
            // stop is called only on a prepared player; release always frees it.
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unprepared players are left alone, so the flag is never set before onPrepared.
        if (mediaPlayer != null && prepared) {
            // The flag is set only once the player has been prepared and started, so
            // surfaceCreated skips prepare and calls start instead.
            pausedWhilePlaying = true;
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User data is synced again on every resume.
        presenter.syncUserData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onStop.
        EventBusHelper.registerIfNotRegistered(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void showProgressDialog() {
        // One dialog instance is reused for every show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
        }
        progressDialog.setDismissible(false);
        progressDialog.show(getSupportFragmentManager(), "progressDialog");
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void updateRemindState(boolean status) {
        // Stored so toggleRemind can flip it.
        remindEnabled = status;
        if (status) {
            // Enabling also calls completeTasks for the current user.
            ReuseCoreApi.completeTasks(LoginUserInfoHelper.getInstance().getUserId(), 5, 0);
        }
        // The label switches between the off and on texts to match the new state.
        remindButton.setText(status ? "关闭学习提醒" : "开启学习提醒");
    }

    @Override
    public void toggleRemind() {
        // Flips only the local state and label; no request is made here.
        updateRemindState(!remindEnabled);
    }

    @Override
    public void showFollowDialog() {
        TwoBtTitleDialog.create(false, false, Gravity.CENTER)
                .setLine(2)
                .setActionLeft("取消")
                .setActionRight("去关注")
                .setTitle("关注示例公众号后即可开通\n学习提醒")
                .setRightListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        WeChatFollowHelper.INSTANCE.openFollowPage();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showCloseConfirmDialog() {
        TwoBtContentDialog.getInstance(false, false, Gravity.CENTER)
                .setActionRightTv("取消")
                .setActionLeftTv("关闭")
                .setContentTv("关闭后示例公众号将不再为\n您推送学习消息提醒")
                .setOnLeftClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left action passes STATUS_OFF to the presenter's service check.
                        presenter.checkServiceStatus(WeChatRemindContract.STATUS_OFF);
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            surfaceReady = true;
            // On first creation the player is prepared asynchronously once setup has finished;
            // after a pause it is already prepared and is only restarted.
            if (!pausedWhilePlaying) {
                // prepareWhenReady still does nothing until setupDone is set and no prepare has
                // been started yet.
                prepareWhenReady();
            }
        } catch (Exception e) {
            Log.e("WeChatRemindActivity", "e2:" + e.toString());
        }
        // The display is attached even before prepare has finished.
        mediaPlayer.setDisplay(holder);
        if (prepared) {
            // On a recreated surface the prepared player seeks to where it already is.
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
        }
        // The pause flag is consumed here, so a later surface recreation without a pause does not
        // call start again.
        if (pausedWhilePlaying) {
            pausedWhilePlaying = false;
            mediaPlayer.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // prepareWhenReady then waits for the next surfaceCreated.
        surfaceReady = false;
    }

    private void prepareWhenReady() {
        // All three checks must pass; prepareWhenReady is called from both the setup callback and
        // surfaceCreated, and whichever runs second starts the prepare.
        if (!setupDone || !surfaceReady || prepareStarted) {
            return;
        }
        // Set before the call, so a prepareAsync that throws is only logged and is not retried.
        prepareStarted = true;
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("WeChatRemindActivity", "e2:" + e.toString());
        }
    }

}
