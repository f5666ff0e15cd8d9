/*
 * Lays out one chapter's courses as a RecyclerView list. The list has a buy row first when the
 * chapter isn't bought, then one row per course, then a footer. For each course row,
 * onBindViewHolder fills in the name, lock and time, then bindCourseStatus turns the course's
 * status fields into a display state drawn by bindHomeworkState or showAnalysisState. A tap either
 * posts a sticky TormeVelEvent carrying the course, the chapter and the adapter's type, or fetches
 * report or AI info through QbankTransferHelper and opens a WorkReportDialog. Progress rings
 * animate only after startProgressAnimation has set the shared animating flag and rebound every
 * row.
 */
package com.evdanix.cyleria.ui.tormevel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.WorkReportDialog;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelEvent;
import com.evdanix.cyleria.view.AiReportCircularProgressView;
import com.evdanix.qbank_transfer.Callback2;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.bean.AiInfoEntity;
import com.evdanix.qbank_transfer.bean.ReportPopEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterLessonAdapter extends RecyclerView.Adapter<ChapterLessonAdapter.LessonViewHolder> {
    /**
     * Source of every row; it may be null, in which case the list has no rows and binding stops
     * early.
     */
    private ChapterBean chapter;
    /**
     * Passed unchanged into each TormeVelEvent this adapter posts.
     */
    private int type;
    /**
     * Toast text shown when either network fetch started from a course's ring fails.
     */
    private String loadErrorMessage = "获取数据异常，请稍后再试";

    public ChapterLessonAdapter(ChapterBean chapter, int type) {
        this.chapter = chapter;
        this.type = type;
    }

    /**
     * Taken from the parent in onCreateViewHolder and cast to AppCompatActivity when a dialog
     * opens, so the list must be hosted in an AppCompatActivity; it stays null until the first
     * holder is created.
     */
    Context context;
    /**
     * Starts false, so playProgressAnimation does nothing; startProgressAnimation sets it and
     * nothing here clears it.
     */
    boolean animating = false;

    /**
     * 根据规则格式化正确率
     */
    private String formatAccuracy(double accuracy) {

        // Rounds to a whole percent but keeps the ends apart: anything above 0 shows at least 1
        // and anything below 100 shows at most 99, e.g. 0.4 gives "1", 72.5 gives "73", 98.6 gives
        // "99" and 120 gives "100". NaN fails every comparison and falls through to the empty
        // string.
        if (accuracy <= 0) {
            return "0";
        } else if ((accuracy > 0) && (accuracy < 1.5)) {
            return "1";
        } else if ((accuracy >= 1.5) && (accuracy < 98.5)) {
            return Math.round(accuracy) + "";
        } else if ((accuracy >= 98.5) && (accuracy < 100)) {
            return "99";
        } else if (accuracy >= 100) {
            return "100";
        } else {
            return "";
        }
    }

    /**
     * 显示解析状态
     */
    private void showAnalysisState(double progress, ChapterLessonAdapter.LessonViewHolder lessonViewHolder) {
        // Yellow ring with brown text. The ring animates to the truncated value while the label is
        // rounded, so 87.9 fills the ring to 87 but the label reads 88%.
        lessonViewHolder.reportProgress.setBackColor(R.color.cl_f3ecd4);
        lessonViewHolder.reportProgress.setProgColor(R.color.cl_cb982a);
        lessonViewHolder.classType.setText("作业解析");
        lessonViewHolder.progressText.setTextColor(0xFF604830);
        lessonViewHolder.progressText.setText("正确率\n" + formatAccuracy(progress) + "%");
        playProgressAnimation(lessonViewHolder.reportProgress, (int) progress);
        lessonViewHolder.waveLayout.setBackgroundResource(R.drawable.ai_schedule_circle_progress_yellow);
    }

    /**
     * 播放进度条动画
     */
    private void playProgressAnimation(AiReportCircularProgressView reportProgress, int progress) {
        // While the flag is false the ring isn't touched at all.
        if (animating) {
            reportProgress.animateProgress(progress, 500L);
        }
    }

    /**
     * 根据作业状态显示作业状态
     */
    private void bindHomeworkState(int homeworkStatus, double progress, ChapterLessonAdapter.LessonViewHolder lessonViewHolder) {
        // Made visible first because holders are recycled and the -2 branch below hides it again.
        lessonViewHolder.playLayout.setVisibility(View.VISIBLE);
        // Status codes: 100 shows the accuracy, 2 or 0 the continue state, -2 not uploaded, and
        // any other value (such as -1) the gray not-started state.
        if (homeworkStatus == 100) {
            lessonViewHolder.reportProgress.setBackColor(R.color.cl_f3ecd4);
            lessonViewHolder.reportProgress.setProgColor(R.color.cl_cb982a);
            showAnalysisState(progress, lessonViewHolder);
        } else if ((homeworkStatus == 2) || (homeworkStatus == 0)) {
            lessonViewHolder.classType.setText("继续作业");
            lessonViewHolder.progressText.setTextColor(0xFF604830);
            lessonViewHolder.progressText.setText("继续");
            lessonViewHolder.reportProgress.setBackColor(R.color.cl_f3ecd4);
            playProgressAnimation(lessonViewHolder.reportProgress, 0);
            lessonViewHolder.waveLayout.setBackgroundResource(R.drawable.ai_schedule_circle_progress_yellow);
        } else {
            // Only the not-uploaded state hides the play button.
            if (homeworkStatus == -2) {
                lessonViewHolder.progressText.setText("未上传");
                lessonViewHolder.classType.setText("未上传");
                lessonViewHolder.playLayout.setVisibility(View.GONE);
            } else {
                lessonViewHolder.progressText.setText("未做题");
                lessonViewHolder.classType.setText("开始作业");
            }
            lessonViewHolder.reportProgress.setBackColor(R.color.cl_f8f8f8);
            lessonViewHolder.progressText.setTextColor(0xFF999999);
            playProgressAnimation(lessonViewHolder.reportProgress, 0);
            lessonViewHolder.waveLayout.setBackgroundResource(R.drawable.ai_schedule_round_progress_gray);
        }
    }

    private void bindCourseStatus(LessonViewHolder viewHolder, CourseBean course) {
        // A homework status of 0 ends here in the not-uploaded state, before any field is parsed.
        if (course.getHomeworkStatus() == 0) {
            bindHomeworkState(-2, 0, viewHolder);
            return;
        }
        // -1 marks a blank accuracy so the branches below can fall back to 0.
        int accuracy = -1;
        int doTestPaperStatus = 0;
        // A parse failure is only logged: values parsed before it are kept and the rest stay at
        // their defaults. For example, an accuracy of "87" with an unparsable paper status leaves
        // 87 and status 0. A null paper status also lands here, since Integer.parseInt rejects
        // null.
        try {
            if (CommonUtils2.isNotBlank(course.getAccuracy())) {
                accuracy = Integer.parseInt(course.getAccuracy());
            }
            doTestPaperStatus = Integer.parseInt(course.getDoTestPaperStatus());
        } catch (Exception e) {
            Log.e("duan", "作业正确率转换异常-" + course.getChapterName() + "-" + course.getCourseName() + "-" + course.getAccuracy());
        }
        // AI courses with exam points and a paper id show the accuracy when homework status is 3
        // and the continue state otherwise. With points but no paper id they show not started, and
        // without points they show not uploaded.
        if (course.getAiStatus() == 1) {
            if (course.getExamPointsNum() > 0) {
                viewHolder.examPointText.setVisibility(View.VISIBLE);
                viewHolder.examPointText.setText(course.getExamPointsNum() + "考点");
                if (CommonUtils2.isNotBlank(course.getDoTestPaperId())) {
                    if (course.getHomeworkStatus() == 3) {
                        if (accuracy != -1) {
                            showAnalysisState(accuracy, viewHolder);
                        } else {
                            showAnalysisState(0, viewHolder);
                        }
                    } else {
                        bindHomeworkState(2, 0, viewHolder);
                    }
                } else {
                    bindHomeworkState(-1, 0, viewHolder);
                }
            } else {
                bindHomeworkState(-2, 0, viewHolder);
            }
        } else {
            // Other courses with a test paper pass the parsed paper status straight through, e.g.
            // status "100" with accuracy "87" shows 87%; without a paper they show not uploaded.
            if (CommonUtils2.isNotBlank(course.getTestPaperId())) {
                if (accuracy != -1) {
                    bindHomeworkState(doTestPaperStatus, accuracy, viewHolder);
                } else {
                    bindHomeworkState(doTestPaperStatus, 0, viewHolder);
                }
            } else {
                bindHomeworkState(-2, 0, viewHolder);
            }
        }
    }

    /**
     * Sets the flag and rebinds every row so the animateProgress calls in binding now run.
     */
    public void startProgressAnimation() {
        animating = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty or missing course list yields no rows at all, not even the footer or the buy
        // row.
        if (chapter == null || !CommonUtils2.isNotEmpty(chapter.getCourseList())) {
            return 0;
        }
        // A bought chapter adds a footer; an unbought one adds a buy row and a footer, so 3
        // courses give 4 or 5 rows.
        return chapter.isChapterIsBuy() ? chapter.getCourseList().size() + 1 : chapter.getCourseList().size() + 2;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it doesn't stay with a course when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer (type 1). An unbought chapter's first row is its buy row
        // (type 2). Every other row is a course (type 0).
        if (chapter != null &&
                CommonUtils2.isNotEmpty(
                        chapter.getCourseList()) &&
                position == getItemCount() - 1) {
            return 1;
        }
        if (chapter != null && !chapter.isChapterIsBuy() && position == 0) {
            return 2;
        }
        return 0;
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Footer rows use the one-argument holder; binding returns early for the footer, so its
        // course views are never read.
        if (viewType == 1) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lesson_footer_layout, parent, false);
            return new LessonViewHolder(footerView);
        }
        if (viewType == 2) {
            View buyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lesson_buy_layout, parent, false);
            // The two-argument holder looks up only buyLayout, leaving every course view null.
            return new LessonViewHolder(buyView, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lesson_layout_work2, parent, false);
        return new LessonViewHolder(view);
    }

    public CourseBean getCourse(int position) {
        // Tells from the row count whether a buy row leads the list. When rows equal courses plus
        // one there is none; otherwise the index shifts by one, e.g. an unbought chapter with 3
        // courses maps row 1 to course 0. Callers must pass a course row, since the footer
        // position lies past the list's end.
        return getItemCount() - 1 ==
                chapter.getCourseList().size() ?
                chapter.getCourseList().get(position) :
                chapter.getCourseList().get(position - 1);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (getItemViewType(position) == 1) {
            return;
        }
        if (chapter == null) {
            return;
        }
        // The buy row of an unbought chapter. Its holder comes from the two-argument constructor,
        // which sets buyLayout.
        if (getItemViewType(position) == 2) {
            // Tapping the buy row posts a sticky event with the whole chapter and code 4.
            BindingClickHelper.subscribeClicksThrottled(holder.buyLayout, new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHelper.postSticky(
                            new TormeVelEvent(chapter, 4, type));
                }
            });
            return;
        }
        final CourseBean course = getCourse(position);
        // The lock shows only when courseUnlock is exactly "1".
        if (CommonUtils2.isNotBlank(course.getCourseUnlock())
                && "1".equals(course.getCourseUnlock())) {
            holder.saleLockView.setVisibility(View.VISIBLE);
        } else {
            holder.saleLockView.setVisibility(View.GONE);
        }
        holder.lessonName.setText(course.getCourseName());
        if (CommonUtils2.isNotBlank(course.getCourseDate())) {
            holder.lessonTime.setVisibility(View.VISIBLE);
            // The course date in month/day form, followed by the start and end times. A blank date
            // uses INVISIBLE rather than GONE, so the row keeps its space.
            holder.lessonTime.setText(DateUtils.formatMonthDaySlash(
                    DateUtils.parseDateToMillis(course.getCourseDate(), "yyyy-MM-dd"))
                    + "·" + course.getCourseStartTime() + "-" + course.getCourseEndTime());
        } else {
            holder.lessonTime.setVisibility(View.INVISIBLE);
        }
        // These resets run before bindCourseStatus because the holder may still show a previous
        // course's state; the exam point text is hidden here and only bindCourseStatus shows it
        // again.
        playProgressAnimation(holder.reportProgress, 0);
        holder.playLayout.setBackgroundResource(R.drawable.ai_shape_radius_19_cyleria_list);
        holder.classType.setTextColor(CommonUtils2.getColorValue(R.color.cl_604830));
        holder.examPointText.setVisibility(View.GONE);
        bindCourseStatus(holder, course);
        BindingClickHelper.subscribeClicks(holder.waveLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Ring taps do nothing for homework status 0, the not-uploaded case.
                if (course.getHomeworkStatus() == 0) {
                    return;
                }
                // A paper status of "100" fetches the report by paper id and opens the report
                // dialog. Otherwise the exam point ids, with spaces stripped, fetch AI info for
                // the info dialog. With no ids, the course dialog opens without any request.
                if (course.getDoTestPaperStatus() != null && course.getDoTestPaperStatus().equals("100")) {
                    QbankTransferHelper.getInstance().fetchReportPop(course.getDoTestPaperId(), new Callback2<ReportPopEntity>() {
                        @Override
                        public void onSuccess(ReportPopEntity data) {
                            FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                            WorkReportDialog.Factory.createDefault().openReportDialog(course.getCourseName(), data, course.getAiStatus(), manager, "");
                        }

                        @Override
                        public void onError() {
                            ToastUtils2.showMessage(loadErrorMessage);
                        }
                    });
                } else {
                    String examPointIds = TormeVelHelper.getExamPointIds(course.getExamPoints()).replaceAll(" ", "");
                    if (CommonUtils2.isNotBlank(examPointIds)) {
                        QbankTransferHelper.getInstance().fetchAiInfoList(examPointIds, new Callback2<ArrayList<AiInfoEntity>>() {
                            @Override
                            public void onSuccess(ArrayList<AiInfoEntity> data) {
                                FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                                WorkReportDialog.Factory.createDefault().openAiInfoDialog(course.getCourseName(), data, course.getAiStatus(), manager, "");
                            }

                            @Override
                            public void onError() {
                                ToastUtils2.showMessage(loadErrorMessage);
                            }
                        });
                    } else {
                        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                        WorkReportDialog.Factory.createDefault().openCourseDialog(course.getCourseName(), course.getAiStatus(), manager, "");
                    }
                }
            }
        });
        BindingClickHelper.subscribeClicks(holder.playLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The play button and the content area post the same sticky event with code 2.
                EventBusHelper.postSticky(new TormeVelEvent(course, chapter, 2, type));
            }
        });
        BindingClickHelper.subscribeClicks(holder.contentLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.postSticky(new TormeVelEvent(course, chapter, 2, type));
            }
        });
    }

    /**
     * Serves both row shapes: the one-argument constructor finds the course views, the
     * two-argument one finds only buyLayout.
     */
    class LessonViewHolder extends RecyclerView.ViewHolder {
        TextView lessonName;
        TextView classType;
        View saleLockView;
        TextView lessonTime;
        TextView progressText;
        TextView examPointText;
        AiReportCircularProgressView reportProgress;
        RelativeLayout playLayout;
        RelativeLayout contentLayout;
        FrameLayout waveLayout;
        private RelativeLayout buyLayout;

        public LessonViewHolder(View itemView) {
            super(itemView);
            lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            classType = (TextView) itemView.findViewById(R.id.tv_class_type);
            saleLockView = itemView.findViewById(R.id.view_sale_lock);
            lessonTime = (TextView) itemView.findViewById(R.id.tv_lesson_time);
            playLayout = itemView.findViewById(R.id.rl_play);
            contentLayout = itemView.findViewById(R.id.rl_content_layout);
            reportProgress = (AiReportCircularProgressView) itemView.findViewById(R.id.ai_report_progress);
            progressText = (TextView) itemView.findViewById(R.id.tv_progress);
            examPointText = (TextView) itemView.findViewById(R.id.tv_exam_point);
            waveLayout = itemView.findViewById(R.id.rl_wave);
        }

        public LessonViewHolder(View itemView, int type) {
            super(itemView);
            this.buyLayout = itemView.findViewById(R.id.rl_buy);
        }
    }

    /**
     * Replaces the chapter and rebinds every row; updateChapter does the same.
     */
    public void setChapter(ChapterBean chapter) {
        this.chapter = chapter;
        notifyDataSetChanged();
    }

    public void updateChapter(ChapterBean chapter) {
        this.chapter = chapter;
        notifyDataSetChanged();
    }

}
