/*
 * Shows the analysis for each sub-question of a material question as an expandable list. Each data
 * title is a group with a numbered header and an arrow, and its single child is a
 * QBankAnalyzeView. Expanding a group collapses the others and selects it. Audio is stopped
 * through the shared AudioPlayerManager when a group collapses, the fragment pauses, or it is
 * reported not visible. Callbacks from the child view fetch video data and open
 * QbankVideoActivity, toggle audio playback with a timer, show a hint popup, and write the
 * evaluation level and score back onto the sub-question's Title.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.qbankbase.bean.CCVideoXml;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.api.ApiClient;
import com.evdanix.qbankbase.utils.AudioPlayerManager;
import com.evdanix.qbankbase.utils.ParamUtils;
import com.evdanix.qbankbase.utils.TimeFormatUtils;
import com.evdanix.qbankbase.ui.playvideo.QbankVideoActivity;
import com.evdanix.qbankbase.view.analyze.AnalyzeHintPopup;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QbankSlideMaterialAnalyzeFragment extends QbankSlideBaseFragment {
    private View mView;
    private ExpandableListView mMaterialAnalyzeElv;
    /**
     * Created on the first hint tap and reused for later taps.
     */
    private PopupWindow mHintPop;

    @Override
    public void onPause() {
        super.onPause();
        // Audio is stopped on pause so it does not keep playing after the page leaves the screen.
        stopVoice();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to not-visible stops audio; becoming visible starts nothing.
        if (!isVisibleToUser)
            stopVoice();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_slide_material_answer_analyze, null);
        mMaterialAnalyzeElv = (ExpandableListView) mView.findViewById(R.id.qbank_slide_material_analyze_elv);
        initView();
        return mView;
    }


    private void initView() {
        // Groups come from the answer title's data titles, and every group has exactly one child.
        mMaterialAnalyzeElv.setAdapter(new MaterialAdapter(getAnswerTitle().getDataTitles(), mContext));
        mMaterialAnalyzeElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                closeOtherGroup(groupPosition);
                // Selecting the group moves the list so the newly expanded group is in view.
                mMaterialAnalyzeElv.setSelectedGroup(groupPosition);
            }
        });
        // The expand listener is already set here, so opening the first group also runs
        // closeOtherGroup. The collapse listener is added only afterward.
        mMaterialAnalyzeElv.expandGroup(0);
        mMaterialAnalyzeElv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                stopVoice();
            }
        });
    }


    private void closeOtherGroup(int position) {

        // The bound comes from getCount(), the number of visible list rows, which is headers plus
        // expanded children. For example, with 3 groups and group 1 just expanded there are 4
        // rows, so i runs from 0 to 2 and collapses groups 0 and 2.
        for (int i = 0; i < mMaterialAnalyzeElv.getCount() - 1; i++) {
            if (i != position) {
                mMaterialAnalyzeElv.collapseGroup(i);
            }
        }
    }

    private void stopVoice() {
        // Stops the single shared player, whatever it is currently playing.
        AudioPlayerManager.getInstance().stop();
    }


    public class MaterialAdapter extends BaseExpandableListAdapter {

        private List<Title> titles;
        private Context context;

        public MaterialAdapter(List<Title> titleList, Context context) {
            titles = titleList;
            this.context = context;
        }


        @Override
        public int getGroupCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has one child: the analysis view for that sub-question.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child is the same Title as its group, since the single child shows that title's
            // analysis.
            return titles.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            HeaderHolder holder;
            // Row views are reused via convertView, with the holder stored as the view's tag so
            // findViewById runs only on inflation.
            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_header, parent, false);
                holder.titleView = ((TextView) convertView.findViewById(R.id.qbank_material_answer_header_tv));
                holder.arrowView = ((ImageView) convertView.findViewById(R.id.qbank_material_answer_exp_iv));
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }

            // The header joins the one-based group number and the title type name with a separator
            // character; group 0 reads "1" followed by the separator and the name.
            holder.titleView.setText((groupPosition + 1) + "、" + titles.get(groupPosition).getTitleTypeName());
            // The arrow image swaps with the expanded state, so headers must be rebound after each
            // expand or collapse.
            if (isExpanded) {
                holder.arrowView.setImageResource(R.drawable.qbank_material_list_close);
            } else {
                holder.arrowView.setImageResource(R.drawable.qbank_material_list_open);
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            AnalyzeHolder holder;
            if (convertView == null) {
                holder = new AnalyzeHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_analyze_item, parent, false);
                holder.analyzeView = ((QBankAnalyzeView<Title.Point>) convertView.findViewById(R.id.qbank_slide_material_analyze_item_qav));
                convertView.setTag(holder);
            } else {
                holder = (AnalyzeHolder) convertView.getTag();
            }
            // A recycled child view may still hold the previous group's callback and voice state.
            // Both are cleared before showTitle, so none of that group's audio UI or events carry
            // over.
            holder.analyzeView.setEventCallBack(null);
            holder.analyzeView.hideVoiceTimer();
            holder.analyzeView.stopVoicePlay();
            holder.analyzeView.hideVoiceLoading();
            holder.analyzeView.showTitle(titles.get(groupPosition), getPaperState(), getPaperMode(), getPaperSource(), true);
            // A final copy is needed so the anonymous callbacks below can reach the holder.
            final AnalyzeHolder finalHolder = holder;
            holder.analyzeView.setEventCallBack(new QBankAnalyzeView.EventCallBack<Title.Point>() {
                @Override
                public void onClickPoint(Title.Point point) {

                }

                @Override
                public void onClickVideo() {
                    // The progress dialog stays up during the request. It runs on the io scheduler
                    // and is handled on the main thread, and success, error and completion all
                    // dismiss the dialog.
                    showProgressDialog();

                    ApiClient.getService().getVideoData("api/mobile?" + ParamUtils.buildVideoParams(titles.get(groupPosition).getTitleVideoAnalyze()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<CCVideoDataXml>() {
                                @Override
                                public void accept(@NonNull CCVideoDataXml ccVideoDataXml) throws Exception {
                                    dismissProgressDialog();
                                    Intent intent = new Intent(context, QbankVideoActivity.class);
                                    // Only the first entry of the returned list is used; its copy
                                    // value is passed on as the video URL extra.
                                    intent.putExtra("onLineUrl", ((CCVideoXml) ccVideoDataXml.getList().get(0)).getCopy());
                                    startActivity(intent);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable throwable) throws Exception {
                                    dismissProgressDialog();
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    dismissProgressDialog();
                                }
                            });
                }

                @Override
                public void onClickVoice() {
                    // Tapping voice toggles playback. If the shared player is already playing this
                    // title's analysis audio, it stops and the view is reset; otherwise playback
                    // of that audio starts.
                    if (AudioPlayerManager.getInstance().isPlaying(titles.get(groupPosition).getTitleAudioAnalyze())) {
                        AudioPlayerManager.getInstance().stop();
                        finalHolder.analyzeView.stopVoicePlay();
                        finalHolder.analyzeView.hideVoiceTimer();
                    } else {
                        // The tag is cleared so onProgress skips the timer text until onPrepared
                        // stores the new duration.
                        finalHolder.analyzeView.setTag(null);
                        AudioPlayerManager.getInstance().play(titles.get(groupPosition).getTitleAudioAnalyze(), new AudioPlayerManager.AudioProgressListener() {
                            @Override
                            public void onProgress(int total, int current) {
                                finalHolder.analyzeView.showVoiceTimer();
                                // the view's tag holds the voice duration set when playback was prepared
                                Object tag = finalHolder.analyzeView.getTag();
                                if (!(tag instanceof Integer)) {
                                    return;
                                }
                                int voiceDuration = (int) tag;
                                // The timer text is built from the stored duration and the current
                                // progress reported by the player.
                                finalHolder.analyzeView.setVoiceTime(TimeFormatUtils.formatVoiceTime((long) voiceDuration, current));
                            }
                        }, new AudioPlayerManager.AudioPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp, boolean config) {
                                // When config is true, only the loading indicator is shown.
                                // Otherwise playback UI starts, loading hides, and the player's
                                // duration is stored for the timer.
                                if (config) {
                                    finalHolder.analyzeView.showVoiceLoading();
                                } else {
                                    finalHolder.analyzeView.startVoicePlay();
                                    finalHolder.analyzeView.hideVoiceLoading();
                                    finalHolder.analyzeView.setTag(mp.getDuration());
                                }
                            }
                        }, new AudioPlayerManager.AudioCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // On completion the view returns to its idle state: no loading, no
                                // play state, no timer.
                                finalHolder.analyzeView.hideVoiceLoading();
                                finalHolder.analyzeView.stopVoicePlay();
                                finalHolder.analyzeView.hideVoiceTimer();
                            }
                        }, new AudioPlayerManager.AudioErrorListener() {
                            @Override
                            public void onError(MediaPlayer mp, int what, int extra) {
                                finalHolder.analyzeView.hideVoiceLoading();
                                finalHolder.analyzeView.stopVoicePlay();
                                finalHolder.analyzeView.hideVoiceTimer();
                                // Any playback error is reported to the user with the no-network
                                // message.
                                showToast(getString(R.string.qbank_no_network));
                            }
                        });
                    }

                }

                @Override
                public void onClickHint() {
                    if (mHintPop == null) {
                        mHintPop = new AnalyzeHintPopup(mActivity);
                    }
                    // The popup is centred on the activity's decor view.
                    mHintPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }

                @Override
                public void onEvaluationChecked(int level) {
                    // The chosen evaluation level is stored on that group's own Title, not on the
                    // parent answer title.
                    titles.get(groupPosition).setTitleState(level);
                }

                @Override
                public void onUserScore(double score) {
                    // The score the user enters is stored on the same sub-question Title.
                    titles.get(groupPosition).setUserScore(score);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable, so taps are handled inside the analysis view rather
            // than as list selections.
            return false;
        }

        class HeaderHolder {
            public TextView titleView;
            public ImageView arrowView;
        }

        class AnalyzeHolder {
            public QBankAnalyzeView<Title.Point> analyzeView;
        }

    }
}
