/*
 * Shows the analysis page for one question in the slide answer flow, and connects the analysis
 * view's callbacks to title state, audio playback and a video lookup. In material mode (template
 * 4), getNowTitle picks the sub-title at mMaterialTitleIndex. That index is restored from the
 * saved bundle and changed by EventBus messages. In every other template, getNowTitle returns the
 * answer title itself. The EventBus subscription exists only between onStart and onStop, and only
 * in material mode. This page's analysis audio stops on pause, when the page stops being visible,
 * and before switching sub-titles.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.a.QbankConfig;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.c.ApiClient;
import com.evdanix.qbankbase.d.AudioPlayerManager;
import com.evdanix.qbankbase.d.DefaultSetting;
import com.evdanix.qbankbase.d.ListUtils;
import com.evdanix.qbankbase.d.ParamUtils;
import com.evdanix.qbankbase.d.QbankNoteManager;
import com.evdanix.qbankbase.d.TimeFormatUtils;
import com.evdanix.qbankbase.ui.playvideo.QbankVideoActivity;
import com.evdanix.qbankbase.view.QbankFeedbackDialog;
import com.evdanix.qbankbase.view.analyze.AnalyzeHintPopup;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class QbankSlideAnalyzeFragment extends QbankSlideBaseFragment implements View.OnClickListener {

    //材料存储索引key
    public static String TITLE_INDEX_SAVE_KEY = "TITLE_INDEX_SAVE_KEY";
    //材料当前索引
    private int mMaterialTitleIndex = 0;
    //控件
    private View mView;
    /**
     * The view's tag also carries the audio duration: it is cleared before each play, set once the
     * player is prepared, and read by the progress listener.
     */
    private QBankAnalyzeView<Title.Point> mAnalyzeView;
    private TextView mQuestionBtn;
    /**
     * Shown only for paper source 12, when the paper state is 100 and the login id is positive;
     * see initPaperStateView.
     */
    private SimpleDraweeView mLiaoYiLiaoSdv;
    //提示view
    private PopupWindow mHintPop;
    //视频解析请求
    private Disposable mVideoDisposable;

    @Override
    public void onStart() {
        super.onStart();
        //材料模式下，注册更新解析position eventbus
        if (getAnswerTitle().getTitleTemplate() == 4) {
            // Registration is paired with unregistration in onStop under the same template check,
            // so the answer title's template must not change between onStart and onStop.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVoicePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getAnswerTitle().getTitleTemplate() == 4) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The video lookup may still be in flight; disposing it stops its callbacks from touching
        // this destroyed view or starting the video activity.
        if (mVideoDisposable != null) {
            mVideoDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Audio is stopped only when the player is currently on this title's analysis audio, so audio
     * started elsewhere keeps running.
     */
    private void stopVoicePlayer() {
        if (AudioPlayerManager.getInstance().isCurrent(getNowTitle().getTitleAudioAnalyze())) {
            AudioPlayerManager.getInstance().stop();
        }
    }

    //材料模式下的现在试题
    private Title getNowTitle() {
        // For example, with template 4 and index 2 this returns the third entry of
        // getDataTitles(); the index must be a valid position in that list.
        if (getAnswerTitle().getTitleTemplate() == 4) {
            return getAnswerTitle().getDataTitles().get(mMaterialTitleIndex);
        } else {
            return getAnswerTitle();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Audio also stops when the page is hidden from the user, not only in onPause.
        if (!isVisibleToUser) {
            stopVoicePlayer();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //处理recreate后的index
        if (savedInstanceState != null) {
            // Restores the sub-title index before initData draws the view, so a recreated page
            // shows the same sub-title; it defaults to 0.
            mMaterialTitleIndex = savedInstanceState.getInt(TITLE_INDEX_SAVE_KEY, 0);
        }
        mView = inflater.inflate(R.layout.fragment_slide_analyze, null);
        mAnalyzeView = (QBankAnalyzeView) mView.findViewById(R.id.qbank_slide_analyze_qav);
        mQuestionBtn = (TextView) mView.findViewById(R.id.qbank_slide_question_tv);
        mLiaoYiLiaoSdv = (SimpleDraweeView) mView.findViewById(R.id.qbank_slide_liaoyiliao_sdv);
        // initView sets button visibility and registers callbacks, then initData fills the
        // analysis view with the current title.
        initView();
        initData();
        return mView;
    }


    /**
     * 保存Recreate时的材料索引
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current sub-title index so onCreateView can restore it after recreation.
        outState.putSerializable(TITLE_INDEX_SAVE_KEY, mMaterialTitleIndex);
    }

    private void initView() {
        initTemplateView();
        initPaperStateView();
        initPaperModeView();
        // Each callback acts on getNowTitle(), so in material mode it follows whichever sub-title
        // is selected.
        mAnalyzeView.setEventCallBack(new QBankAnalyzeView.Callback2<Title.Point>() {
            @Override
            public void onUserScore(double score) {
                // Scores are recorded only when the paper state is 4; in other states this
                // callback changes nothing.
                if (getPaperState() == 4) {
                    // The value -9999 maps to state 2 with score 0; any other value sets state
                    // -100 and keeps the score, e.g. 3.5 gives state -100 and score 3.5.
                    if (score == -9999) {
                        getNowTitle().setTitleState(2);
                        getNowTitle().setUserScore(0);
                    } else {
                        getNowTitle().setTitleState(-100);
                        getNowTitle().setUserScore(score);
                    }
                }
            }

            @Override
            public void onEvaluationChecked(int state) {
                // Unlike onUserScore, the state is stored as given, whatever the paper state.
                getNowTitle().setTitleState(state);
            }

            // Point clicks are received but have no effect here.
            @Override
            public void onClickPoint(Title.Point point) {

            }

            @Override
            public void onClickHint() {
                // The popup is created once and reused on later clicks. It is centered on the
                // activity's decor view and shifted down by 50dp converted to pixels.
                if (mHintPop == null) {
                    mHintPop = new AnalyzeHintPopup(mContext);
                }
                mHintPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, DensityUtils.dip2px(mContext, 50));
            }

            @Override
            public void onClickVoice() {
                // The voice button toggles: if this title's audio is playing it stops; otherwise
                // playback starts with four listeners that update the analysis view.
                if (AudioPlayerManager.getInstance().isPlaying(getNowTitle().getTitleAudioAnalyze())) {
                    stopVoicePlayer();
                } else {
                    // Clears a duration left over from an earlier playback, so progress updates
                    // are ignored until the new player is prepared.
                    mAnalyzeView.setTag(null);
                    AudioPlayerManager.getInstance().play(getNowTitle().getTitleAudioAnalyze(), new AudioPlayerManager.OnProgressListener() {
                        @Override
                        public void onProgress(int progress, int currentPosition) {
                            // This runs before onPrepareStateChanged has set the tag; if the tag
                            // is still unset, the update is skipped.
                            Object tag = mAnalyzeView.getTag();
                            if (!(tag instanceof Integer)) {
                                return;
                            }
                            mAnalyzeView.showVoiceTime();
                            //tag中保存的是音频总时长
                            int duration = (Integer) tag;
                            // For example, a tag of 90000 and a position of 30000 pass 90000L and
                            // 30000 to formatVoiceTime; MediaPlayer reports both in milliseconds.
                            mAnalyzeView.setVoiceTime(TimeFormatUtils.formatVoiceTime(Long.valueOf(duration), currentPosition));
                        }
                    }, new AudioPlayerManager.OnPreparedListener() {
                        @Override
                        public void onPrepareStateChanged(MediaPlayer player, boolean preparing) {
                            // While preparing, the loading indicator shows. Once prepared, the
                            // animation starts, loading hides, and the duration is stored in the
                            // tag for onProgress.
                            if (preparing) {
                                mAnalyzeView.showVoiceLoading();
                            } else {
                                mAnalyzeView.startVoiceAnim();
                                mAnalyzeView.hideVoiceLoading();
                                mAnalyzeView.setTag(Integer.valueOf(player.getDuration()));
                            }
                        }
                    }, new AudioPlayerManager.OnCompleteListener() {
                        @Override
                        public void onComplete(MediaPlayer player) {
                            // Completion stops the animation and resets the time display.
                            mAnalyzeView.stopVoiceAnim();
                            mAnalyzeView.resetVoiceTime();
                        }
                    }, new AudioPlayerManager.OnErrorListener() {
                        @Override
                        public void onError(MediaPlayer player, int what, int extra) {
                            // Errors additionally hide the loading indicator and show the
                            // no-network message.
                            mAnalyzeView.stopVoiceAnim();
                            mAnalyzeView.resetVoiceTime();
                            mAnalyzeView.hideVoiceLoading();
                            showToast(getString(R.string.qbank_no_network));
                        }
                    });
                }
            }

            @Override
            public void onClickVideo() {
                // The dialog shown here is dismissed in each of the success, error and completion
                // callbacks below.
                showProgressDialog();
                // Queries the video service with parameters built from the title's video analysis
                // field. The request runs on the io scheduler, and results arrive on the main
                // thread. The Disposable is kept so onDestroyView can cancel it.
                mVideoDisposable = ApiClient.getInstance()
                        .requestVideo("api/mobile?" + ParamUtils.buildQuery(getNowTitle().getTitleVideoAnalyze()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CCVideoDataXml>() {
                            @Override
                            public void accept(@NonNull CCVideoDataXml ccVideoDataXml) throws Exception {
                                dismissProgressDialog();
                                // Only the first list entry is used, and its copy value becomes
                                // the onLineUrl extra. A null result or an empty list shows the
                                // video failure message instead.
                                if (ccVideoDataXml != null && ccVideoDataXml.getList() != null && ccVideoDataXml.getList().size() > 0) {
                                    Intent intent = new Intent(mContext, QbankVideoActivity.class);
                                    intent.putExtra("onLineUrl", ccVideoDataXml.getList().get(0).getCopy());
                                    intent.putExtra("QBANK_PAPER_MODE", getPaperMode());
                                    intent.putExtra("QBANK_PAPER_STATE", getPaperState());
                                    // Before opening the video screen, this title's own audio is
                                    // stopped, while any other current audio is only paused.
                                    if (AudioPlayerManager.getInstance().isCurrent(getNowTitle().getTitleAudioAnalyze())) {
                                        AudioPlayerManager.getInstance().stop();
                                    } else {
                                        AudioPlayerManager.getInstance().pause();
                                    }
                                    startActivity(intent);
                                } else {
                                    showToast(getString(R.string.qbank_answer_analyze_video_fail));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                dismissProgressDialog();
                                showToast(getString(R.string.qbank_no_network));
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                dismissProgressDialog();
                            }
                        });
            }
        });
        // Both views route to onClick, which tells them apart by view id.
        mQuestionBtn.setOnClickListener(this);
        mLiaoYiLiaoSdv.setOnClickListener(this);
    }

    private void initData() {
        // Also called after a sub-title switch, to redraw the analysis for the new current title.
        mAnalyzeView.showTitle(getNowTitle(), getPaperState(), getPaperMode(), getPaperSource(), false);
    }

    private void initTemplateView() {

    }

    private void initPaperStateView() {
        // Source 12 controls only the liaoyiliao view, and other sources only the question button.
        // Each branch leaves the other view as the layout set it.
        if (getPaperSource() == 12) {
            if (getPaperState() == 100) {
                mLiaoYiLiaoSdv.setVisibility(View.VISIBLE);
            } else {
                mLiaoYiLiaoSdv.setVisibility(View.GONE);
            }
            // A login id of zero or less hides the view even in state 100, overriding the check
            // above.
            if (ListUtils.getLoginId() <= 0) {
                mLiaoYiLiaoSdv.setVisibility(View.GONE);
            }
        } else {
            // The question button needs all three: state 100, the IS_SHOW_QUESTION_BUTTON setting
            // enabled, and a sku code other than 755. Any failed condition hides it.
            if (getPaperState() == 100
                    && DefaultSetting.IS_SHOW_QUESTION_BUTTON.isEnabled() && QbankConfig.getInstance().getSkuCode() != 755) {
                mQuestionBtn.setVisibility(View.VISIBLE);
            } else {
                mQuestionBtn.setVisibility(View.GONE);
            }
        }
    }

    private void initPaperModeView() {

    }

    /**
     * 材料模式须用到-切换试题后，解析页面更换对应的解析内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCailiaoTitle(EventMsg<Integer> obj) {
        // Other event codes are ignored. Audio is stopped before the index moves, because
        // stopVoicePlayer checks against the current sub-title's audio.
        if (obj.eventCode == EventMsg.SLIDE_ANALYZE_MSG_CODE) {
            stopVoicePlayer();
            mMaterialTitleIndex = obj.obj;
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.qbank_slide_question_tv) {
            MobclickAgent.onEvent(mContext, "qbank_answer_questions");
            QbankFeedbackDialog qbankFeedbackDialog = new QbankFeedbackDialog(mContext);
            // The dialog gets the current title, which is the sub-title in material mode, together
            // with the parent answer title's description.
            qbankFeedbackDialog.show(QbankSlideAnalyzeFragment.this, getNowTitle(), getAnswerTitle().getTitleDes());
        } else if (id == R.id.qbank_slide_liaoyiliao_sdv) {
            // The topic id comes from the qbank-setting preferences and defaults to 0 when unset.
            // The stored note for the current title id is passed along.
            long topicId = SharedPrefUtils.getLong(mContext, "qbank-setting", "QBANK_TOPIC_ID", 0L);
            String noteStr = QbankNoteManager.getInstance().getNote(getNowTitle().getTitleId());
            ListUtils.openLiaoYiLiaoWithTopicId(mContext, topicId, getNowTitle().getTitleId(), noteStr);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
