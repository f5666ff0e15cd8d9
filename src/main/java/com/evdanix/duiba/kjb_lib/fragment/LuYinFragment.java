/*
 * A press-and-hold voice recorder screen. The user records a clip, plays it back and can discard
 * it, and the outcome goes out through LuYinListener. A touch on the record button asks for the
 * microphone permission and then starts an AudioRecorder. A background thread then advances
 * recodeTime in 0.2 s steps and posts messages to recordingHandler, which updates the level dialog
 * and enforces the time limits. VoiceStop keeps or drops the clip, and the views switch between
 * the record layout and the playback layout. Playback uses a MediaPlayer and a one-second Timer
 * whose ticks serverHandler shows as a countdown.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.utils.AudioFileUtils;
import com.evdanix.duiba.kjb_lib.utils.AudioRecorder;
import com.evdanix.duiba.kjb_lib.entity.LuYin;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Click tracing hooks wrap onClick. The record button uses a touch listener instead of a click
 * listener because recording lasts only as long as the finger stays down.
 */
@NBSInstrumented
public class LuYinFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private LinearLayout voiceLl;
    private Button recordBt;
    private LinearLayout voicePlayLl;
    private TextView playBt;
    private TextView voiceTimeTx;
    /**
     * Upper limit for one recording, in seconds, because recodeTime grows by 0.2 every 200 ms
     * sleep.
     */
    private int MAX_TIME = 120;

    /**
     * Shortest recording that is kept, in seconds. VoiceStop drops anything shorter.
     */
    private int MIX_TIME = 1;

    private int RECORD_NO = 0;
    private int RECORD_ING = 1;
    private int RECODE_ED = 2;

    /**
     * Holds RECORD_NO, RECORD_ING or RECODE_ED, and -1 after onDestroy. The timing thread loops
     * only while it equals RECORD_ING, so any other value ends that thread.
     */
    private int RECODE_STATE = 0;

    /**
     * Elapsed recording seconds. The timing thread writes it and the main-thread handlers and
     * VoiceStop read it.
     */
    private float recodeTime = 0.0f;
    private double voiceValue = 0.0;
    private Dialog dialog;
    private ImageButton dialogImage;
    private TextView dialogTv;
    /**
     * Length of the kept clip in whole seconds. It is both the playback countdown's starting value
     * and the text restored after playback.
     */
    private int voiceTime;

    private MediaPlayer media;
    private boolean playState = false;
    /**
     * Seconds left in the playback countdown. The timer thread decrements it and never takes it
     * below 0.
     */
    private int timerVoiceTime;
    //删除的语音布局
    private LinearLayout btRepeat;
    /**
     * 录音器
     */
    private AudioRecorder recorder;
    //当前语音的实体
    private LuYin luYin;
    private LuYinListener luYinListener;

    private Thread timeThread;

    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL. The permission callback checks it, so a late
     * grant does not start recording after release.
     */
    private boolean recordTouchDown = false;

    /**
     * Runs on its own thread while recording. Every 200 ms it samples the recorder amplitude into
     * voiceValue and posts message 17. Once recodeTime reaches MAX_TIME it posts message 16 on
     * each pass instead of sleeping.
     */
    private Runnable ImageThread = new Runnable() {
        public void run() {
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                // With MAX_TIME 120, this branch starts after about 600 sleeps of 200 ms. A
                // MAX_TIME of 0 disables the limit.
                if (recodeTime >= MAX_TIME && MAX_TIME != 0) {
                    recordingHandler.sendEmptyMessage(16);
                } else {
                    try {
                        Thread.sleep(200);
                        // Float steps of 0.2 make recodeTime approximate, so the 120-second limit
                        // is met only after the sum reaches or passes 120.0.
                        recodeTime += 0.2;
                        if (RECODE_STATE == RECORD_ING) {
                            voiceValue = recorder.getAmplitude();
                            recordingHandler.sendEmptyMessage(17);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };
    /**
     * Created without an explicit Looper, so it binds to the thread that builds the fragment.
     * Messages from the timing thread are therefore handled there, where views may be touched.
     */
    private Handler recordingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 16://时间超时
                    // Stops the recording only when elapsed time is under 1 s or strictly above
                    // MAX_TIME. Otherwise the message has no effect.
                    if (recodeTime < 1.0) {
                        VoiceStop();
                    } else if (recodeTime > MAX_TIME) {
                        VoiceStop();
                    }
                    break;
                case 17://dialog更改效果
                    // Elapsed time is truncated for display, so 3.8 s shows as "3S".
                    dialogTv.setText(((int) recodeTime) + "S");
                    setDialogImage();
                    break;

                default:
                    break;
            }
        }
    };
    private Timer playVoiceTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before initOpration wires listeners to them. setLuYin also needs them,
        // so it is usable only after this has run.
        view = inflater.inflate(R.layout.kjb_lib_fragment_luyin, container, false);
        initView();
        initOpration();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Stops playback when the fragment pauses and resets the button icon, the duration text and
     * the countdown. The player itself is kept until releseMedia.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (media != null) {
            if (media.isPlaying()) {
                media.stop();
                playBt.setBackgroundResource(R.drawable.kjb_lib_speek_play);
                voiceTimeTx.setText(voiceTime + "″");
                cancelPlayVoiceTimer();
                playState = false;
            }
        }
    }

    /**
     * Does the same playback stop as onPause, but only when the fragment becomes hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (media != null) {
                if (media.isPlaying()) {
                    media.stop();
                    playBt.setBackgroundResource(R.drawable.kjb_lib_speek_play);
                    voiceTimeTx.setText(voiceTime + "″");
                    cancelPlayVoiceTimer();
                    playState = false;
                }
            }
        }
    }

    /**
     * Frees the player and timer and stops any live recording. It also closes the level dialog so
     * it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releseMedia();
        cancelPlayVoiceTimer();
        if (RECODE_STATE == RECORD_ING && recorder != null) {
            recorder.stopRecord();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Setting -1 ends the timing thread's loop, and VoiceStop no longer acts because the state
        // is not RECORD_ING.
        RECODE_STATE = -1;
    }

    private void initView() {
        voiceLl = (LinearLayout) view.findViewById(R.id.voice_ll);
        recordBt = (Button) view.findViewById(R.id.bt_recorder);
        voicePlayLl = (LinearLayout) view.findViewById(R.id.voice_play_ll);
        playBt = (TextView) view.findViewById(R.id.bt_play);
        voiceTimeTx = (TextView) view.findViewById(R.id.voice_time_tx);
        btRepeat = (LinearLayout) view.findViewById(R.id.bt_repeat_layout);

    }

    private void initOpration() {
        playBt.setOnClickListener(this);
        btRepeat.setOnClickListener(this);
        // Down asks for the permission and may start recording. Dragging more than 100 px above
        // the button, or lifting or cancelling the touch, stops it. VoiceStop acts only once per
        // recording, so a drag-off followed by a lift ends it once.
        recordBt.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The permission request answers asynchronously. Recording starts only
                        // if the finger is still down when it is granted.
                        recordTouchDown = true;
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        rxPermissions.request("android.permission.RECORD_AUDIO")
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                                        if (!aBoolean) {
                                            showToast(context.getString(R.string.kjb_lib_request_record_audio_permision));
                                        } else if (recordTouchDown) {
                                            VoiceStart();
                                        }
                                    }
                                });

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // getY is relative to the button, so a negative value means the finger is
                        // above its top edge.
                        if (event.getY() < -100) {
                            VoiceStop();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        recordTouchDown = false;
                        VoiceStop();
                        break;
                }
                // Returning false leaves the event unconsumed for the button's own handling.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Play toggles playback of the current clip, and the repeat layout discards it.
        if (i == R.id.bt_play) {//录音播放按钮
            playVedio();
        } else if (i == R.id.bt_repeat_layout) {
            ClickRepeatBt();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 删除语音的按钮
     */
    public void ClickRepeatBt() {
        // Discards the current clip. It stops any playback and countdown, resets the icons and the
        // text to 0″, and shows the record layout again. It then tells the listener there is no
        // recording.
        recordBt.setBackgroundResource(R.drawable.kjb_lib_speek_v_a);
        playBt.setBackgroundResource(R.drawable.kjb_lib_speek_play);
        cancelPlayVoiceTimer();
        voiceTimeTx.setText("0″");
        if (media != null && media.isPlaying()) {
            media.stop();
        }
        playState = false;
        voicePlayLl.setVisibility(View.GONE);
        voiceLl.setVisibility(View.VISIBLE);
        luYin = null;
        if (luYinListener != null) {
            luYinListener.luYinListenrt(false, null);
        }

    }

    /**
     * 录音开始
     */
    private void VoiceStart() {
        // A second start while already recording acts as a stop instead.
        if (RECODE_STATE != RECORD_ING) {
            recordBt.setBackgroundResource(R.drawable.kjb_lib_speekt_v_a);
            luYin = new LuYin();
            // The file name is the current epoch milliseconds with an .aac suffix inside the app's
            // voice directory. Two recordings in the same millisecond would get the same name.
            String path = AudioFileUtils.getVoiceDir(context) + System.currentTimeMillis() + ".aac";//录音文件路径
            luYin.setLuYinSavePath(path);
            recorder = new AudioRecorder(path, context);//录音录制
            // The state must be RECORD_ING before the thread starts, or its loop would exit at
            // once. The dialog must exist before message 17 writes to dialogTv.
            RECODE_STATE = RECORD_ING;
            showVoiceDialog();
            recorder.startRecord();
            myThread();
        } else {
            VoiceStop();
        }
    }

    /**
     * 录音结束
     */
    private void VoiceStop() {
        // Only a live recording is finished. Later calls in the same gesture do nothing.
        if (RECODE_STATE == RECORD_ING) {
            recordBt.setBackgroundResource(R.drawable.kjb_lib_speek_v_a);
            RECODE_STATE = RECODE_ED;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (recorder != null) {
                recorder.stopRecord();
            }
            voiceValue = 0.0;
            // Anything under MIX_TIME (1 s) is dropped. The recorder has still written a file, but
            // luYin is cleared and the listener is not told.
            if (recodeTime < MIX_TIME) {
                luYin = null;
                Toast.makeText(context, context.getString(R.string.kjb_lib_text_time_short_record), Toast.LENGTH_SHORT).show();
            } else {
                if (recodeTime > MAX_TIME) {
                    Toast.makeText(context, getString(R.string.kjb_lib_text_time_max_two_minute), Toast.LENGTH_SHORT).show();
                }
                voicePlayLl.setVisibility(View.VISIBLE);
                voiceLl.setVisibility(View.GONE);
                // Truncates the duration, so 5.8 s of recording is stored and shown as 5″.
                voiceTime = (int) recodeTime;
                voiceTimeTx.setText(String.valueOf(voiceTime) + "″");
                luYin.setLuYinDurationn(voiceTime);
                if (luYinListener != null) {
                    luYinListener.luYinListenrt(true, luYin);
                }
            }
        }
    }

    /**
     * A new thread is made for every recording. Each one exits when RECODE_STATE leaves
     * RECORD_ING.
     */
    private void myThread() {
        timeThread = new Thread(ImageThread);
        timeThread.start();
    }

    /*******************************
     * 录音功能
     *******************************/
    private void showVoiceDialog() {
        // A new full-screen, untitled dialog is built for every recording, and dialogImage and
        // dialogTv are re-pointed to its views.
        dialog = new Dialog(activity, R.style.kjb_lib_DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.kjb_lib_talk_layout);
        dialogImage = (ImageButton) dialog.findViewById(R.id.talk_log);
        dialogTv = (TextView) dialog.findViewById(R.id.talk_tv);
        dialog.show();
    }

    /**
     * 检测话筒等级
     */
    private void setDialogImage() {
        // The icon is hidden below an amplitude of 200. Above that, higher amplitudes choose
        // higher level pictures, so 5000 selects the third.
        if (voiceValue < 200.0) {
            dialogImage.setVisibility(View.INVISIBLE);
        } else {
            dialogImage.setVisibility(View.VISIBLE);
        }
        // A value exactly on a boundary such as 1600, or at 28000 and above, matches no branch and
        // keeps the image already shown.
        if (voiceValue > 200.0 && voiceValue < 1600) {
            dialogImage.setImageResource(R.drawable.kjb_lib_voipic1_v_1);
        } else if (voiceValue > 1600 && voiceValue < 3200) {
            dialogImage.setImageResource(R.drawable.kjb_lib_voipic2_v_1);
        } else if (voiceValue > 3200 && voiceValue < 7000) {
            dialogImage.setImageResource(R.drawable.kjb_lib_voipic3_v_1);
        } else if (voiceValue > 7000 && voiceValue < 10000) {
            dialogImage.setImageResource(R.drawable.kjb_lib_voipic4_v_1);
        } else if (voiceValue > 10000 && voiceValue < 14000) {
            dialogImage.setImageResource(R.drawable.kjb_lib_voipic5_v_1);
        } else if (voiceValue > 14000 && voiceValue < 20000) {
            dialogImage.setImageResource(R.drawable.kjb_lib_voipic6_v_1);
        } else if (voiceValue > 20000 && voiceValue < 28000) {
            dialogImage.setImageResource(R.drawable.kjb_lib_voipic7_v_1);
        }
    }

    /**
     * 录音播放
     */
    private void playVedio() {
        // Does nothing when no clip is present. Otherwise it toggles between starting and stopping
        // playback.
        if (luYin != null) {
            if (!playState) {//还没播放 准备播放 修改状态 显示暂停图片
                // Any earlier player is released before a fresh one is built for each play. If
                // setDataSource throws, the icon change below is skipped and the button still
                // shows play.
                releseMedia();
                media = new MediaPlayer();
                media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                File file = new File(luYin.getLuYinSavePath());
                try {
                    media.setDataSource(file.getAbsolutePath());
                    media.prepareAsync();
                    playBt.setBackgroundResource(R.drawable.kjb_lib_speek_stop);
                    media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            // Starts the countdown once playback begins. With voiceTime 3 the
                            // ticks at 1, 2 and 3 s carry 2, 1 and 0, and serverHandler ignores
                            // the 0.
                            playVoiceTimer = new Timer(true);
                            timerVoiceTime = voiceTime;
                            TimerTask mTimerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    Message msg = Message.obtain();
                                    msg.what = 2222;
                                    if (timerVoiceTime > 0) {
                                        timerVoiceTime--;
                                    }
                                    msg.obj = timerVoiceTime;
                                    serverHandler.sendMessage(msg);
                                }
                            };
                            playVoiceTimer.schedule(mTimerTask, 1000, 1000);
                            // playState turns true only after preparation finishes. Until then,
                            // another tap takes the start branch again and replaces the player.
                            playState = true;
                        }
                    });
                    media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // At natural end the countdown stops and the text goes back to the
                            // full duration.
                            cancelPlayVoiceTimer();
                            if (media != null) {
                                if (playState) {
                                    playState = false;
                                }
                                playBt.setBackgroundResource(R.drawable.kjb_lib_speek_play);
                                voiceTimeTx.setText(voiceTime + "″");
                            }

                        }
                    });
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {//正在播放  按钮变成暂停按钮点击暂停
                // A tap during playback stops it rather than pausing it, so the next tap prepares
                // and plays again from the start.
                if (media != null) {
                    if (media.isPlaying()) {
                        media.stop();
                        cancelPlayVoiceTimer();
                        playBt.setBackgroundResource(R.drawable.kjb_lib_speek_play);
                        voiceTimeTx.setText(voiceTime + "″");
                    }
                }
                playState = false;
            }
        }
    }

    /**
     * Shows the countdown values sent by the playback timer. A value of 0 is skipped, so the last
     * shown value stays until completion resets the text.
     */
    private Handler serverHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2222:
                    int time = (int) msg.obj;
                    if (time == 0) {
                        return;
                    }
                    voiceTimeTx.setText(time + "″");
                    break;
            }
        }

        ;
    };

    public void setLuYinListener(LuYinListener luYinListener) {
        this.luYinListener = luYinListener;
    }

    public LuYin getLuYin() {
        return luYin;
    }

    /**
     * Loads a clip supplied from outside, or clears it when given null. It switches the layout,
     * sets voiceTime from the entity's stored duration and notifies the listener. The state
     * becomes RECODE_ED either way, so it must not be called in the middle of a recording.
     */
    public void setLuYin(LuYin luYin) {
        this.luYin = luYin;
        if (luYin == null) {
            voicePlayLl.setVisibility(View.GONE);
            voiceLl.setVisibility(View.VISIBLE);
            voiceTime = 0;
            if (luYinListener != null) {
                luYinListener.luYinListenrt(false, null);
            }
        } else {
            voicePlayLl.setVisibility(View.VISIBLE);
            voiceLl.setVisibility(View.GONE);
            voiceTime = luYin.getLuYinDurationn();
            if (luYinListener != null) {
                luYinListener.luYinListenrt(true, luYin);
            }
        }
        RECODE_STATE = RECODE_ED;
        voiceTimeTx.setText(String.valueOf(voiceTime) + "″");
    }

    /**
     * 停止录音播放的倒计时
     */
    private void cancelPlayVoiceTimer() {
        // Cancelling and nulling the timer lets repeated calls from stop, completion, pause and
        // delete pass harmlessly.
        if (playVoiceTimer != null) {
            playVoiceTimer.cancel();
            playVoiceTimer = null;
        }
    }

    /**
     * Frees the player's native resources. Setting media to null keeps later isPlaying calls off a
     * released player.
     */
    private void releseMedia() {
        if (media != null) {
            if (media.isPlaying()) {
                media.stop();
            }
            media.release();
            media = null;
        }
    }

    /**
     * Receives true with the entity after a clip is kept or supplied. It receives false with null
     * after a discard or when setLuYin is given null.
     */
    public interface LuYinListener {
        void luYinListenrt(boolean have, LuYin luYin);
    }
}
