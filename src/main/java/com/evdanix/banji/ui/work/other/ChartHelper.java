/*
 * Turns a chapter's handed-in homework scores into a single line data set and shows it on a line
 * chart. When there are no scores, it shows the page's no-marks notice instead. buildChartData
 * makes the data that setupChart expects, and setupChart reads only the first data set.
 */
package com.evdanix.banji.ui.work.other;

import android.view.View;

import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.work.view.WorkView;
import com.evdanix.qbankbase.bean.exterior.QBankHomeWork;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import duia.lorlevia.core.model.Lesson;

/** The homework page's score chart: one point per handed-in paper of the chapter, in lesson order. */
public class ChartHelper {

    public static LineData buildChartData(ChapterBean chapter, Map<Integer, QBankHomeWork.HomeWorkPaper> papers) {
        List<Entry> points = new ArrayList<>();
        // With no paper map, the chapter gets an empty set and so shows the notice.
        if (papers != null) {
            for (Lesson lesson : chapter.getLessons()) {
                QBankHomeWork.HomeWorkPaper paper = papers.get(lesson.getId().intValue());
                if (paper != null && paper.getPaperState() == 100) {
                    // The x value is the count of points so far, so handed-in papers sit at 0, 1,
                    // 2 with no gaps: lessons scoring 80, none and 90 give (0, 80) and (1, 90).
                    points.add(new Entry(points.size(), (float) paper.getScore()));
                }
            }
        }
        return new LineData(new LineDataSet(points, chapter.getChapterName()));
    }

    public static void setupChart(LineChart chart, LineData data, Map<Integer, QBankHomeWork.HomeWorkPaper> papers,
                                  ChapterBean chapter, WorkView view) {
        // An empty set leaves the chart without data and shows the notice with its text instead.
        if (data.getDataSets().get(0).getEntries().isEmpty()) {
            view.showNoMarks(View.VISIBLE, "本部分还没有作业成绩");
            return;
        }
        view.showNoMarks(View.GONE, "");
        chart.setData(data);
    }
}
