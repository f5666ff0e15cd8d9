/*
 * Shows one question page: the stem, its choice options or fill-in blanks, and an analysis panel
 * with video and audio playback. The presenter is created in onCreateView with the fragment
 * arguments and the fragment as its view, then drives the page through the AnswerContract setters.
 * User actions come back through the view callbacks this class implements and go to the presenter
 * as answers, scores or evaluation states. A drag past the bottom of the scroll view asks the
 * hosting QbankAnswerActivity to open its side panel, and some single-answer templates move to the
 * next page automatically after an answer.
 */
package com.evdanix.qbankbase.ui.answer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.qbankbase.bean.CCVideoXml;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.net.VideoApi;
import com.evdanix.qbankbase.utils.VideoParamsUtils;
import com.evdanix.qbankbase.utils.VoicePlayer;
import com.evdanix.qbankbase.utils.TimeUtils;
import com.evdanix.qbankbase.utils.ListUtils;
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;
import com.evdanix.qbankbase.ui.answer.presenter.QbankAnswerPresenter;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.playvideo.QbankVideoActivity;
import com.evdanix.qbankbase.view.QbankSelectLayout;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;
import com.evdanix.qbankbase.view.analyze.QbankHintPopupWindow;
import com.evdanix.qbankbase.view.titleview.QbankTiTitleDesTextView;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description:答题页
 */
public class QbankAnswerFragment extends QbankBaseFragment implements AnswerContract.AnswerView,
        QbankSelectLayout.AnswerFinalListener, QBankAnalyzeView.EventCallBack<Title.Point>,
        TianKongTextView.OnUserAnswerChangeListener {

    @Override
    public void onResume() {
        // The scroll view is disabled when the overscroll gesture opens the side panel, so it is
        // enabled again here when the page comes back.
        super.onResume();
        mQbankAnswerSv.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVoice();
    }

    /**
     * Stops playback only when the shared VoicePlayer is on this question's audio analysis, so
     * leaving this page never interrupts audio started by another page. The presenter null check
     * matters because setUserVisibleHint can run before onCreateView has created the presenter.
     */
    private void stopVoice() {
        if (mPresenter != null && VoicePlayer.getInstance().isCurrent(mPresenter.getTitle().getTitleAudioAnalyze())) {
            VoicePlayer.getInstance().stop();
            if (mQbankAnswerAnalyzeQav != null) {
                mQbankAnswerAnalyzeQav.stopVoicePlay();
                mQbankAnswerAnalyzeQav.hideVoiceLoading();
                mQbankAnswerAnalyzeQav.hideVoiceTimer();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On leaving the page, audio stops and the scroll resets to the top, so the question
        // starts at its stem when it is shown again.
        if (!isVisibleToUser) {
            stopVoice();
            if (mQbankAnswerSv != null && mQbankAnswerSv.getScrollY() != 0) {
                mQbankAnswerSv.scrollTo(0, 0);
            }
        }
    }

    private AnswerContract.Presenter mPresenter;
    private View view;
    private QbankTiTitleDesTextView mQbankAnswerTitledesQtv;
    private QbankTitleBodyTextView mQbankAnswerTitleBodyTdv;
    private QbankSelectLayout mQbankAnswerSelectQsl;
    private QBankAnalyzeView<Title.Point> mQbankAnswerAnalyzeQav;
    private TextView mQbankAnswerWatchAnalyzeBtn;
    private TextView mQbankAnswerQuestionTv;
    private PopupWindow mHintPop;
    private NestedScrollView mQbankAnswerSv;
    /**
     * Subscription of the pending video-analysis request, kept so onDestroyView can cancel it
     * before its callbacks touch views that no longer exist.
     */
    private Disposable mVideoDisposable;
    /**
     * Set on each move event from whether the content's bottom edge is inside the viewport.
     */
    private boolean isScrollBottom = false;//sv是否已经滑到底部
    /**
     * Raw Y of the first move event seen at the bottom; -1 means no overscroll gesture has
     * started.
     */
    private float startY = -1;//滑动起始点
    /**
     * Upward drag distance in pixels past the bottom needed to open the side panel.
     */
    private float maxOverScroll = 200;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qbank_answer, container, false);
        // initView has to run before initListener, because the listeners are attached to the views
        // it looks up. The presenter is created last so that every view and listener is ready when
        // it starts filling the page.
        initView();
        initListener();
        mPresenter = new QbankAnswerPresenter(this);
        mPresenter.init(getArguments());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mVideoDisposable != null) {
            mVideoDisposable.dispose();
            mVideoDisposable = null;
        }
        super.onDestroyView();
    }

    public void initView() {
        mQbankAnswerTitledesQtv = (QbankTiTitleDesTextView) view.findViewById(R.id.qbank_answer_titledes_qtv);
        mQbankAnswerTitleBodyTdv = (QbankTitleBodyTextView) view.findViewById(R.id.qbank_answer_title_body_tdv);
        mQbankAnswerSelectQsl = (QbankSelectLayout) view.findViewById(R.id.qbank_answer_select_qsl);
        mQbankAnswerAnalyzeQav = (QBankAnalyzeView<Title.Point>) view.findViewById(R.id.qbank_answer_analyze_qav);
        mQbankAnswerWatchAnalyzeBtn = (TextView) view.findViewById(R.id.qbank_answer_watch_analyze_btn);
        mQbankAnswerQuestionTv = (TextView) view.findViewById(R.id.qbank_answer_question_tv);
        mQbankAnswerSv = (NestedScrollView) view.findViewById(R.id.qbank_answer_sv);
    }


    public void initListener() {
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens the analysis only once.
        com.jakewharton.rxbinding2.view.RxView.clicks(mQbankAnswerWatchAnalyzeBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        mPresenter.onWatchAnalyzeClick();
                    }
                });
        com.jakewharton.rxbinding2.view.RxView.clicks(mQbankAnswerQuestionTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                    }
                });
        mQbankAnswerSelectQsl.setAnswerFinalLister(this);
        mQbankAnswerTitleBodyTdv.setOnUserAnswerChangeListener(this);
        mQbankAnswerAnalyzeQav.setEventCallBack(this);
        mQbankAnswerSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                View contentView = mQbankAnswerSv.getChildAt(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Bottom test, for example: content height 1500, viewport height 800 and
                        // scrollY 700 give 1500 <= 1500, so the view is at the bottom.
                        if (contentView.getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                            isScrollBottom = true;
                        } else {
                            isScrollBottom = false;
                        }
                        // The start point is recorded once, on the first move at the bottom, and
                        // cleared as soon as the content scrolls back up.
                        if (isScrollBottom && startY == -1) {
                            startY = event.getRawY();
                        } else if (!isScrollBottom) {
                            startY = -1;
                        }
                        // Continuing the example: startY 900 and a finger now at rawY 690 give 900
                        // - 690 = 210 > 200, so the side panel opens. The scroll view stays
                        // disabled until onResume, and the state is reset so a single drag fires
                        // only once.
                        if (startY != -1 && startY - event.getRawY() > maxOverScroll && mActivity instanceof QbankAnswerActivity) {
                            mQbankAnswerSv.setEnabled(false);
                            ((QbankAnswerActivity) mActivity).showSideslip();
                            isScrollBottom = false;
                            startY = -1;
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false lets the scroll view still handle the touch normally.
                return false; //只监听滑动状态，不消费事件
            }
        });
    }

    @Override
    public void setTitleTemplate(String temp, String pid) {
        mQbankAnswerTitledesQtv.setTemplate(temp, pid);
    }

    @Override
    public void setTianKongTitleDes(String body, List<Title.Option> tianKongOptions, List<Title.Answer> userTrainUserAnswers, List<Title.Answer> trainRecord, int titleId, boolean canEdite) {
        // The previous record is converted to an ArrayList before it reaches the fill-in view. The
        // other answers are passed on as they are.
        mQbankAnswerTitleBodyTdv.setTianKongTitle(body, tianKongOptions, userTrainUserAnswers, ListUtils.toArrayList(trainRecord), titleId, canEdite);
    }

    @Override
    public void setTitleDes(String titlebody) {
        mQbankAnswerTitleBodyTdv.setTitleBody(titlebody);
    }

    @Override
    public void setQuestionBtnVisibility(int visibility) {
        mQbankAnswerQuestionTv.setVisibility(visibility);
    }

    @Override
    public void setAnalyzeBtnVisibility(int visibility) {
        mQbankAnswerWatchAnalyzeBtn.setVisibility(visibility);
    }

    @Override
    public void setAnalyzeVisibility(int visibility) {
        mQbankAnswerAnalyzeQav.setVisibility(visibility);
    }

    @Override
    public void setAnalyzeData(Title title, int paperMode, int titleBelongRole, int type) {
        // The last argument is always false from this page.
        mQbankAnswerAnalyzeQav.showTitle(title, paperMode, titleBelongRole, type, false);
    }

    public void setWatchAnalyzeBtnVisibility(int visibility) {
        mQbankAnswerWatchAnalyzeBtn.setVisibility(visibility);
    }

    @Override
    public void setSelectUserOptions(List<Title.Answer> userTrainUserAnswers) {
        // The select layout takes an ArrayList, so the user's answers are copied into one first.
        mQbankAnswerSelectQsl.setUserAnswers((ArrayList) ListUtils.toArrayList(userTrainUserAnswers));
    }

    @Override
    public void setSelectOptions(List<Title.Option> options, int paperMode, boolean clickable) {
        // options is cast, not converted, so the presenter has to pass an ArrayList here.
        mQbankAnswerSelectQsl.setSelectOptions((ArrayList) options, paperMode, clickable);
    }

    @Override
    public void setSelectOptionsClickable(boolean clickable) {
        mQbankAnswerSelectQsl.setClickable(clickable);
    }


    public void goQuestion(Title title) {

    }

    @Override
    public void hideAll() {
        // Hides the whole page. It does nothing if the view has not been inflated yet.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAnsersFinal(ArrayList<Title.Answer> answers) {
        // Answers from the select layout are submitted only for templates 1, 2, 3 and 10.
        if (mPresenter.getTitle().getTitleTemplate() == 1
                || mPresenter.getTitle().getTitleTemplate() == 2
                || mPresenter.getTitle().getTitleTemplate() == 3
                || mPresenter.getTitle().getTitleTemplate() == 10) {
            mPresenter.submitAnswers(ListUtils.toArrayList(answers));
            if ((mPresenter.getTitle().getTitleTemplate() == 1
                    || mPresenter.getTitle().getTitleTemplate() == 3) && mActivity instanceof QbankAnswerActivity) {
                // The page index is captured when the answer is given, so nextPage gets the page
                // that was answered even if the user swipes during the delay.
                final int currentPage = ((QbankAnswerActivity) mActivity).getCurrentPage();
                // The 500 ms delay leaves the chosen option visible before the page turns.
                // bindToLifecycle drops the timer if the fragment's lifecycle ends first, and
                // observeOn moves the page change onto the main thread, because the timer emits on
                // a background scheduler.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                ((QbankAnswerActivity) mActivity).nextPage(currentPage);
                            }
                        });
            }

        }
    }

    @Override
    public void onUserAnswerChange(List<Title.Answer> userAnswers) {
        // Fill-in answers are submitted only for templates 7 and 8. Any other template ignores
        // changes from the body view.
        if (mPresenter.getTitle().getTitleTemplate() == 7 || mPresenter.getTitle().getTitleTemplate() == 8) {
            mPresenter.submitAnswers(ListUtils.toArrayList(userAnswers));
        }
    }

    /**
     * 点击视频解析
     */
    @Override
    public void onClickVideo() {
        showProgressDialog();
        // The request query is built from the question's video-analysis value. It runs on the io
        // scheduler, and its result is handled on the main thread.
        VideoApi.getInstance().get("api/mobile?" + VideoParamsUtils.getParams(mPresenter.getTitle().getTitleVideoAnalyze()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer(){

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mVideoDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Object value) {
                        // Each response is taken to be a CCVideoDataXml and is handled in
                        // showVideo.
                        showVideo((CCVideoDataXml) value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure closes the progress dialog and shows the no-network message.
                        dismissProgressDialog();
                        showToast(getString(R.string.qbank_no_network));
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    public void showVideo(@NonNull CCVideoDataXml value) {
                        dismissProgressDialog();
                        // Only the first entry of the returned list is used. Its getCopy() value
                        // becomes the video address, and the paper mode and state go along with it
                        // to the player screen. An empty or missing list shows the video-failure
                        // message.
                        if (value != null && value.getList() != null && value.getList().size() > 0) {
                            Intent intent = new Intent(mContext, QbankVideoActivity.class);
                            intent.putExtra("onLineUrl", ((CCVideoXml) value.getList().get(0)).getCopy());
                            intent.putExtra("QBANK_PAPER_MODE", mPresenter.getPaperMode());
                            intent.putExtra("QBANK_PAPER_STATE", mPresenter.getPaperState());
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.qbank_answer_analyze_video_fail));
                        }
                    }
                });
    }

    /**
     * 点击音频解析
     */
    @Override
    public void onClickVoice() {
        // The same audio-analysis control works as a toggle: it stops audio that is playing and
        // otherwise starts playback with listeners that keep the analysis view's state in step.
        if (VoicePlayer.getInstance().isPlaying(mPresenter.getTitle().getTitleAudioAnalyze())) {
            VoicePlayer.getInstance().stop();
            mQbankAnswerAnalyzeQav.stopVoicePlay();
        } else {
            VoicePlayer.getInstance().play(mPresenter.getTitle().getTitleAudioAnalyze(), new VoicePlayer.OnProgressListener() {
                @Override
                public void onProgress(int i, int max) {
                    mQbankAnswerAnalyzeQav.showVoiceTimer();
                    // The duration comes from the view tag, which onPrepared sets once the player
                    // is ready. Progress formatting depends on that step having run first.
                    int duration = (Integer) mQbankAnswerAnalyzeQav.getTag();
                    mQbankAnswerAnalyzeQav.setVoiceTime(TimeUtils.formatTime((long) duration, max));
                }
            }, new VoicePlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp, boolean isPreparing) {
                    // The callback first reports a preparing state, which shows the loading
                    // indicator. When preparation ends, loading is hidden, playback is shown as
                    // started and the media duration is saved in the tag for onProgress.
                    if (isPreparing) {
                        mQbankAnswerAnalyzeQav.showVoiceLoading();
                    } else {
                        mQbankAnswerAnalyzeQav.startVoicePlay();
                        mQbankAnswerAnalyzeQav.hideVoiceLoading();
                        mQbankAnswerAnalyzeQav.setTag(mp.getDuration());
                    }
                }
            }, new VoicePlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mQbankAnswerAnalyzeQav.stopVoicePlay();
                    mQbankAnswerAnalyzeQav.hideVoiceTimer();
                }
            }, new VoicePlayer.OnErrorListener() {
                @Override
                public void onError(MediaPlayer mp, int what, int extra) {
                    // A playback error resets every audio indicator, the same as stopVoice, and
                    // reports it as a network problem.
                    mQbankAnswerAnalyzeQav.stopVoicePlay();
                    mQbankAnswerAnalyzeQav.hideVoiceTimer();
                    mQbankAnswerAnalyzeQav.hideVoiceLoading();
                    showToast(getString(R.string.qbank_no_network));
                }
            });
        }
    }

    /**
     * 点击考点
     */
    @Override
    public void onClickPoint(Title.Point point) {

    }

    /**
     * 点击题目说明
     */
    @Override
    public void onClickHint() {
        // The hint popup is created on first use and reused after that. It is shown centred over
        // the activity's whole window.
        if (null == mHintPop) {
            mHintPop = new QbankHintPopupWindow(mActivity);
        }
        mHintPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onEvaluationChecked(int evaluate) {
        // The evaluation value is written straight onto the presenter's current title as its
        // state.
        mPresenter.getTitle().setTitleState(evaluate);
    }

    @Override
    public void onUserScore(double score) {
        // Only the page the user can see submits a score. Pages kept off screen by the pager
        // ignore the callback.
        if (getUserVisibleHint()) {
            mPresenter.submitScore(score);
        }
    }
}
