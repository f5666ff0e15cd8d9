/*
 * Shows a class's homework as an expandable list. Each chapter is a group titled by its name, and
 * each of its lessons is a row with the lesson's name and its paper's state. The chapter list and
 * the paper map are held as given, so the owner changes them in place and then notifies the
 * adapter. A row finds its paper by the lesson's id narrowed to int. Tapping a row posts a
 * PaperClickEvent on the event bus with the lesson, its paper or null, and the chapter id.
 */
package com.evdanix.banji.ui.work.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.work.other.PaperClickEvent;
import com.evdanix.qbankbase.bean.exterior.QBankHomeWork;

import java.util.List;
import java.util.Map;

import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.model.Lesson;

/**
 * The homework page's list: a chapter per group, its lessons as rows with their paper's state (by lesson id);
 * a tapped row is posted as a PaperClickEvent.
 */
public class WorkAdapter extends BaseExpandableListAdapter {
    private final List<ChapterBean> chapters;
    /**
     * Papers keyed by lesson id as int; a lesson with no entry shows as having no homework and
     * posts a null paper when tapped.
     */
    private final Map<Integer, QBankHomeWork.HomeWorkPaper> papers;

    public WorkAdapter(List<ChapterBean> chapters, Map<Integer, QBankHomeWork.HomeWorkPaper> papers) {
        this.chapters = chapters;
        this.papers = papers;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    /** 0 for a group not listed (yet): the course centre opens its first group before its chapters come. */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards the position so an expanded group with no chapter behind it yet gives no rows
        // instead of failing on the list.
        return groupPosition < chapters.size() ? chapters.get(groupPosition).getLessons().size() : 0;
    }

    @Override
    public ChapterBean getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Lesson getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getLessons().get(childPosition);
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
        // Ids are positions, so the same id can name a different chapter or lesson once the list
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banji_work_chapter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_chapter_name)).setText(chapters.get(groupPosition).getChapterName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banji_work_lesson, parent, false);
        }
        // The chapter, lesson and paper are final so the listener posts the values of the bind
        // that set it; a recycled row gets a new listener on its next bind.
        final ChapterBean chapter = chapters.get(groupPosition);
        final Lesson lesson = chapter.getLessons().get(childPosition);
        final QBankHomeWork.HomeWorkPaper paper = papers.get(lesson.getId().intValue());
        ((TextView) convertView.findViewById(R.id.tv_lesson_name)).setText(lesson.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_paper_state)).setText(stateText(paper));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new PaperClickEvent(lesson, paper, chapter.getChapterId()));
            }
        });
        return convertView;
    }

    /**
     * Picks a row's state text. No paper gives "暂无作业"; state 100 shows the score rounded, so 87.6
     * gives "正确率88%"; state 0 gives "做作业"; any other state gives "继续做题".
     */
    private static String stateText(QBankHomeWork.HomeWorkPaper paper) {
        if (paper == null) {
            return "暂无作业";
        }
        if (paper.getPaperState() == 100) {
            return "正确率" + Math.round(paper.getScore()) + "%";
        }
        return paper.getPaperState() == 0 ? "做作业" : "继续做题";
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
