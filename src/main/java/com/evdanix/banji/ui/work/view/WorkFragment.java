/*
 * Shows a class's homework as chapters with their papers in an expandable list, optionally topped
 * by a score line chart for one chosen chapter and a floating bar that slides in once the list is
 * scrolled past the header. WorkPresenter supplies the data through callbacks: cached chapters
 * arrive in setListDBData, network chapters in setListData, and the paper map in setPaperData.
 * These fill chapterBeanList and beanMap, which the adapter and the chart read, and refreshChapter
 * redraws the list after each change. Paper taps arrive as PaperClickEvent on the main thread and,
 * by paper state, open an answer dialog or start the paper through QuestionHelper.
 */
package com.evdanix.banji.ui.work.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.work.adapter.WorkAdapter;
import com.evdanix.banji.ui.work.presenter.WorkPresenter;
import com.evdanix.banji.ui.work.other.ChartHelper;
import com.evdanix.banji.ui.work.other.PaperClickEvent;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.qbankbase.bean.exterior.QBankHomeWork;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.WorkSeeAnswerDialog;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.helper.QuestionHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.PromptView;
import duia.lorlevia.core.view.wheelview.BottomDialog;
import com.evdanix.tool_core.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class WorkFragment extends DFragment implements WorkView {

    private ExpandableListView elv_work;
    private WorkPresenter workPresenter;
    /**
     * Filled in place by setListData and setListDBData, and handed to WorkAdapter in initView, so
     * it is cleared and refilled rather than reassigned.
     */
    private List<ChapterBean> chapterBeanList = new ArrayList<>();
    /**
     * Papers keyed by Integer, shared with WorkAdapter and the chart; setPaperData clears and
     * refills this same instance instead of replacing it.
     */
    Map<Integer, QBankHomeWork.HomeWorkPaper> beanMap = new HashMap<>();
    /**
     * When false, initHeadView never runs, so the chart, chapter label, no-marks text and chapter
     * picker fields stay null and the scroll listener is never set.
     */
    private boolean isShowTopChart = false;

    /**
     * 显示悬浮标签的临界高度
     */
    final int scrollYTag = StringUtils2.dp2px(231.0F);
    /**
     * True while the hide animation runs; the bar stays VISIBLE until the animation ends, so this
     * keeps repeated scroll events from starting a second hide.
     */
    private boolean isStartHide = false;
    private PromptView pv_select_chapter;
    private RelativeLayout rl_lineChart_layout;
    private TextView tv_chapter_num;
    private BottomDialog bottomDialog;
    private TextView tv_no_marks;
    private FrameLayout fl_chart_layout;

    /**
     * One-based position among chapters with getBuy() == 1, not a chapter order; the wheel stores
     * index + 1 here and getBoughtChapter is given this value minus one.
     */
    private int selectChapterNum = 1;
    private RelativeLayout rl_select_chapter;
    private WorkAdapter workAdapter;
    /**
     * Makes the presenter-chosen group expand only once from setListData, so later network reloads
     * keep the user's expansion.
     */
    private boolean isExpand = false;
    private LinearLayout ll_top_layout;
    private int classId;
    private SimpleDraweeView sdv_downShow;
    /**
     * Lets onResume skip the first resume, whose paper load comes from the chapter callbacks
     * instead.
     */
    private boolean isFirst_paper = true;
    private boolean isFirst_chapter = true;
    /**
     * Set when the cache had no chapters or on a retry, so setListData also loads papers after
     * network chapters arrive.
     */
    private boolean isReload = false;
    private int skuId;
    private int ClassScheduleId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_work;
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            isShowTopChart = getArguments().getBoolean("isShowTopChart");
            classId = getArguments().getInt("classId");
            ClassScheduleId = getArguments().getInt("ClassScheduleId");
            skuId = getArguments().getInt("skuId");
        }
        // The presenter gets this fragment twice, as its view callback and as a second argument
        // whose role its constructor defines.
        workPresenter = new WorkPresenter(this, this);

    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        elv_work = FBIF(R.id.elv_work);

        ll_top_layout = FBIF(R.id.ll_top_layout);
        sdv_downShow = FBIF(R.id.sdv_downShow);
        initStateView(R.id.loading_layout);
    }

    @Override
    public void initDataAfterView() {
        // rl_lineChart_layout is assigned in initHeadView, so this needs initView to have run
        // first whenever isShowTopChart is true.
        if (isShowTopChart) {
            rl_lineChart_layout.setVisibility(View.VISIBLE);
        }
        // Cached chapters are requested before the network request, so the list can fill from the
        // database first and then be replaced by setListData.
        workPresenter.loadDbChapters(classId);
        workPresenter.loadChapters(classId, UserHelper2.getInstance().getUserId());
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        View headView = LayoutInflater.from(AppContextHelper.getContext()).inflate(R.layout.view_work_headview, null);
        // The header is always added, but its child views are looked up only when the chart is
        // shown.
        elv_work.addHeaderView(headView);
        if (isShowTopChart) {
            initHeadView(headView);
        }

        workAdapter = new WorkAdapter(chapterBeanList, beanMap);
        elv_work.setAdapter(workAdapter);

        // The floating bar starts hidden; the scroll listener reveals it later.
        ll_top_layout.setVisibility(View.GONE);
        ImageHelper.loadImage(sdv_downShow, R.drawable.v3_0_work_showdown);
    }

    private void initHeadView(View headView) {
        pv_select_chapter = (PromptView) headView.findViewById(R.id.pv_select_chapter);
        rl_lineChart_layout = (RelativeLayout) headView.findViewById(R.id.rl_lineChart_layout);
        tv_chapter_num = (TextView) headView.findViewById(R.id.tv_chapter_num);
        tv_no_marks = (TextView) headView.findViewById(R.id.tv_no_marks);
        fl_chart_layout = (FrameLayout) headView.findViewById(R.id.fl_chart_layout);
        rl_select_chapter = (RelativeLayout) headView.findViewById(R.id.rl_select_chapter);
        rl_select_chapter.setBackground(StringUtils2.getShapeBackground(5, 1, R.color.cl_dcdcdc, R.color.cl_ffffff));
        tv_chapter_num = (TextView) headView.findViewById(R.id.tv_chapter_num);
        tv_chapter_num.setText(getString(R.string.work_di) + selectChapterNum + getString(R.string.work_bufen));

        ClickHelper.setClickListener(rl_select_chapter, this);
        // ll_top_layout lives in the fragment layout, not the header, but its click listener is
        // only set here, so without the chart it never responds.
        ClickHelper.setClickListener(ll_top_layout, this);
        //控制悬浮层的显示 和隐藏
        elv_work.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header view, so -getTop() is how far the header has scrolled
                // up; once it reaches scrollYTag (231 dp) the bar slides in, and below that it
                // slides out.
                if (isShowTopChart) {
                    if (firstVisibleItem == 0) {
                        View itemView = elv_work.getChildAt(0);
                        //从隐藏悬浮层到显示
                        if (itemView != null && (-itemView.getTop() >= scrollYTag) && ll_top_layout.getVisibility() == View.GONE) {
                            ll_top_layout.setVisibility(View.VISIBLE);
                            showTopLayout(ll_top_layout);
                        }
                        //从显示悬浮层到隐藏
                        else if (itemView != null && (-itemView.getTop() < scrollYTag) && ll_top_layout.getVisibility() == View.VISIBLE && !isStartHide) {
                            isStartHide = true;
                            hideTopLayout(ll_top_layout);
                        }
                    }
                    //滚动越过头部时显示悬浮层
                    else if (firstVisibleItem > 0 && ll_top_layout.getVisibility() == View.GONE) {
                        ll_top_layout.setVisibility(View.VISIBLE);
                        showTopLayout(ll_top_layout);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        int id = v.getId();
        if (id == R.id.ll_top_layout) {
            if (elv_work != null) {
                // Selection 0 is the header, so tapping the bar jumps back to the top, and the
                // scroll listener then hides the bar.
                elv_work.setSelection(0);
            }
        } else if (id == R.id.rl_select_chapter) {
            pv_select_chapter.dismiss();
            showSelectDialog();
        }
        NBSEventTraceEngine.onClickEventExit();

    }


    /**
     * 显示出来
     *
     * @param v
     */
    public void showTopLayout(final View v) {
        // Slides the bar down from 50 dp above its place to rest over 500 ms; the caller sets it
        // VISIBLE first so the motion can be seen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", -StringUtils2.dp2px(50.0F), 0.0F);
        animator.setDuration(500).start();

    }

    /**
     * 隐藏悬浮层
     *
     * @param v
     */
    public void hideTopLayout(final View v) {
        // Only on animation end does the view become GONE and isStartHide reset, which lets the
        // scroll listener show it again.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", 0.0F, -StringUtils2.dp2px(50.0F));
        animator.setDuration(500).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
                isStartHide = false;
            }
        });
    }

    /**
     * 展示选择章节dialog
     */
    public void showSelectDialog() {
        View view = LayoutInflater.from(AppContextHelper.getContext()).inflate(R.layout.dialog_work_select_chapter, null);
        WheelView wheel_view = (WheelView) view.findViewById(R.id.wheel_view);
        // Only chapters with getBuy() == 1 are listed, so a wheel position is looked up among the
        // bought chapters (getBoughtChapter).
        ArrayList chapterList = getNumbers();
        if (StringUtils2.isNotEmpty(chapterList)) {
            // The wheel opens on the current choice; with selectChapterNum 3 it starts on the
            // third bought chapter.
            wheel_view.setItems(chapterList, selectChapterNum - 1);
        }
        wheel_view.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String text) {
                // Written on every wheel move, so the choice persists even if the dialog is
                // cancelled, and the next opening starts on it.
                selectChapterNum = index + 1;
            }
        });
        RelativeLayout iv_cancel_layout = (RelativeLayout) view.findViewById(R.id.iv_cancel_layout);
        RelativeLayout iv_ok_layout = (RelativeLayout) view.findViewById(R.id.iv_ok_layout);
        ClickHelper.setClickListener(iv_cancel_layout, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                bottomDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();

            }
        });
        ClickHelper.setClickListener(iv_ok_layout, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The label shows getChapterOrder(), not the wheel position, so the third bought
                // chapter can be labelled with a different number.
                ChapterBean selectedChapter = getBoughtChapter(selectChapterNum - 1);
                tv_chapter_num.setText(getString(R.string.work_di) + selectedChapter.getChapterOrder() + getString(R.string.work_bufen));
                bottomDialog.dismiss();
                setChartData(selectedChapter, beanMap);

                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A new dialog is built only when none is showing; otherwise the freshly inflated view and
        // its listeners are dropped.
        if ((bottomDialog == null) || (!bottomDialog.isShowing())) {
            bottomDialog = new BottomDialog(getContext(), R.style.SelectChapterDialog);
            bottomDialog.setContentView(view);
            if (StringUtils2.isNotEmpty(chapterList)) {
                bottomDialog.show();
            } else {
                ToastHelper2.showToast("数据异常!");
            }

        }

    }

    /**
     * Walks the list counting only bought chapters and returns the one whose count equals
     * position; with buy flags [0, 1, 1] and position 1 it returns the third entry. With fewer
     * bought chapters than that, it falls back to the entry at the raw list index.
     */
    private ChapterBean getBoughtChapter(int position) {
        int count = 0;
        for (ChapterBean bean : chapterBeanList) {
            if (bean.getBuy() == 1) {
                if (count == position) {
                    return bean;
                }
                count++;
            }
        }
        return chapterBeanList.get(position);
    }

    /**
     * Holds the names of bought chapters in list order, which is the order getBoughtChapter counts
     * in, so wheel index and chapter stay aligned.
     */
    private ArrayList getNumbers() {
        ArrayList chapter = new ArrayList();
        if (StringUtils2.isNotEmpty(chapterBeanList)) {
            for (int i = 0; i < chapterBeanList.size(); i++) {
                if (chapterBeanList.get(i).getBuy() == 1) {
                    chapter.add(chapterBeanList.get(i).getChapterName());
                }
            }
        }
        return chapter;
    }


    /**
     * Runs on the main thread because it shows dialogs and starts screens; priority 1 orders it
     * ahead of lower-priority subscribers for the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onItemClick(PaperClickEvent paperClickEvent) {
        if ((paperClickEvent != null) && (paperClickEvent.getPaper() != null)) {
            QBankHomeWork.HomeWorkPaper userPaper = paperClickEvent.getPaper();
            // State 100 opens the answer dialog at 80% width; state 0 goes through the lesson
            // checks in jumpToPaper; states 2 and 4 reopen the paper by its user paper id; any
            // other state does nothing.
            if (userPaper.getPaperState() == 100) {
                ResumeHelper.saveLastPaper(classId, paperClickEvent.getChapterId());
                WorkSeeAnswerDialog workSeeAnswerDialog = WorkSeeAnswerDialog.getInstance();
                workSeeAnswerDialog.setContext(getActivity()).setPaperId(userPaper.getPaperId()).setUserPaperId(userPaper.getUserPaperId()).setClassId(classId);
                workSeeAnswerDialog.setWidth(0.8f);
                workSeeAnswerDialog.show(getChildFragmentManager(), null);

            } else {
                if (userPaper.getPaperState() == 0) {
                    jumpToPaper(paperClickEvent);
                } else if ((userPaper.getPaperState() == 2) || (userPaper.getPaperState() == 4)) {
                    ResumeHelper.saveLastPaper(classId, paperClickEvent.getChapterId());
                    QuestionHelper.startPaper(getActivity(), userPaper.getUserPaperId(), classId);
                }
            }
        } else {
            ToastHelper2.showMessage("老师未上传试卷！");
        }
    }

    @Override
    public void setListData(List<ChapterBean> chapterBeanDatalist) {
        if (StringUtils2.isNotEmpty(chapterBeanDatalist)) {
            // 20 is a state code defined by DFragment's state view, set once data is present.
            setStateView(20);
            chapterBeanList.clear();
            chapterBeanList.addAll(chapterBeanDatalist);
            if (isFirst_chapter && isShowTopChart) {
                // Runs only on the first network load with the chart shown, so a later reload does
                // not overwrite a label the user picked.
                tv_chapter_num.setText(getString(R.string.work_di) + getBoughtChapter(selectChapterNum - 1).getChapterOrder() + getString(R.string.work_bufen));
                isFirst_chapter = false;
            }
            refreshChapter();
            if (!isExpand) {
                elv_work.expandGroup(workPresenter.getChapterGroupIndex(classId, chapterBeanDatalist));
                isExpand = true;
            }

        }
        if (isReload) {
            if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                workPresenter.loadPapers(ClassScheduleId, classId, skuId);
            } else {
                setPaperData(null);
            }
        }

    }

    @Override
    public void setListDBData(List<ChapterBean> chapterBeanDatalist) {
        if (StringUtils2.isNotEmpty(chapterBeanDatalist)) {
            setStateView(20);
            chapterBeanList.clear();
            chapterBeanList.addAll(chapterBeanDatalist);
            // Papers are fetched only once cached chapters exist; with an empty cache that step
            // waits for setListData through isReload.
            if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                workPresenter.loadPapers(ClassScheduleId, classId, skuId);
            } else {
                setPaperData(null);
            }

            refreshChapter();
            if (StringUtils2.isNotEmpty(chapterBeanDatalist)) {
                elv_work.expandGroup(workPresenter.getChapterGroupIndex(classId, chapterBeanDatalist));
                isExpand = true;
            }
        } else {
            /**本地没有数据，标记重新加载；无网络时显示无网状态*/
            isReload = true;
            if (!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
                // 40 is another DFragment state code, set only when the cache is empty and there
                // is no network.
                setStateView(40);
            }
        }
    }

    @Override
    public void setPaperData(Map<Integer, QBankHomeWork.HomeWorkPaper> beanMap) {
        // Cleared even for a null or empty argument, so a failed or offline load leaves no papers
        // from before.
        this.beanMap.clear();
        if (beanMap != null && beanMap.size() > 0) {
            this.beanMap.putAll(beanMap);
        }
        if (StringUtils2.isNotEmpty(chapterBeanList)) {
            if (isShowTopChart) {
                // The chart follows the chapter chosen in the picker; on first load that is the
                // first bought chapter.
                setChartData(getBoughtChapter(selectChapterNum - 1), beanMap);
            }
        }
        refreshChapter();
    }

    public void setChartData(ChapterBean chapterBean, Map<Integer, QBankHomeWork.HomeWorkPaper> beanMap) {
        // Each call drops the old chart and adds a new LineChart 170 dp high, with a negative 15
        // dp right margin that lets it reach past the right padding.
        fl_chart_layout.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils2.dp2px(170.0F));
        layoutParams.rightMargin = -StringUtils2.dp2px(15.0F);
        LineChart mLineChart = new LineChart(getContext());
        fl_chart_layout.addView(mLineChart, layoutParams);
        ChartHelper.setupChart(mLineChart, ChartHelper.buildChartData(chapterBean, beanMap), beanMap, chapterBean, this);
        refreshChapter();
    }

    @Override
    public void showNoMarks(int visibility, String text) {
        tv_no_marks.setVisibility(visibility);
        tv_no_marks.setText(text);
    }

    /**
     * 刷新Adapter(折叠item)
     */
    public void refreshChapter() {
        // Group 0 is toggled twice, so its state does not change: collapsed becomes expanded then
        // collapsed again, and expanded becomes collapsed then expanded. This forces the list to
        // rebuild its child rows after notifyDataSetChanged.
        if (StringUtils2.isNotEmpty(chapterBeanList)) {
            if (elv_work != null) {
                workAdapter.notifyDataSetChanged();
                if (!elv_work.isGroupExpanded(0)) {
                    elv_work.expandGroup(0);
                    elv_work.collapseGroup(0);
                } else {
                    elv_work.collapseGroup(0);
                    elv_work.expandGroup(0);
                }
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter when the fragment leaves its activity.
        workPresenter.release();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first reloads papers, so returning from a paper shows its new
        // state.
        if (!isFirst_paper) {
            workPresenter.loadPapers(ClassScheduleId, classId, skuId);
        }
        isFirst_paper = false;
    }


    @Override
    public void RequestInterfaceAgain() {
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            if (isShowTopChart) {
                rl_lineChart_layout.setVisibility(View.VISIBLE);
            }
            // Marks a reload so that, once setListData receives the chapters, papers are fetched
            // too; offline it does nothing.
            isReload = true;
            workPresenter.loadChapters(classId, UserHelper2.getInstance().getUserId());
        }

    }

    private void jumpToPaper(PaperClickEvent paperClickEvent) {
        Lesson lesson = paperClickEvent.getLesson();
        QBankHomeWork.HomeWorkPaper paper = paperClickEvent.getPaper();
        // Lesson type 99 starts the paper with no other check; other lessons need useWork and
        // saveWork both equal to "1", or a no-paper message is shown.
        if (lesson.getType() == 99) {
            ResumeHelper.saveLastPaper(classId, paperClickEvent.getChapterId());
            QuestionHelper.startPaper(getActivity(), paper.getPaperId(), classId);
        } else {
            if (StringUtils2.isNotEmpty(lesson.getUseWork()) && lesson.getUseWork().equals("1")) {
                if (StringUtils2.isNotEmpty(lesson.getSaveWork()) && lesson.getSaveWork().equals("1")) {
                    // Blocks homework until the live class ends unless homeworkTime is "1": state
                    // 1 with homeworkTime "0" shows the toast, while state 2, or any state with
                    // homeworkTime "1", starts the paper.
                    if ((lesson.getState() != 2) && (!StringUtils2.isNotEmpty(lesson.getHomeworkTime()) || !lesson.getHomeworkTime().equals("1"))) {
                        ToastHelper2.showToast("直播课结束后才能做作业哦");
                    } else {
                        ResumeHelper.saveLastPaper(classId, paperClickEvent.getChapterId());
                        QuestionHelper.startPaper(getActivity(), paper.getPaperId(), classId);
                    }
                } else {
                    ToastHelper2.showMessage("老师未上传试卷！");
                }

            } else {
                ToastHelper2.showMessage("老师未上传试卷！");


            }

        }
    }


}
