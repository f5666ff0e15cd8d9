/*
 * Extends WorkAdapter to reuse its chapter-to-lesson grouping (getGroup and getChild) and
 * overrides only the row views. A group row shows the chapter name and, when it applies, a buy
 * row. A child row builds a state text from the lesson's type and state, adds the watched share
 * from the records map, and labels the courseware from textDownMap. Taps do nothing here: they
 * post a ScheduleItemEvent with the tapped view's id, and the subscriber decides by that id. The
 * three maps are held, not copied, so changes made to them show on the next notifyDataSetChanged.
 */
package com.evdanix.banji.ui.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.schedule.other.ScheduleItemEvent;
import com.evdanix.banji.ui.work.adapter.WorkAdapter;
import com.evdanix.textdown.TextDownBean;

import java.util.List;
import java.util.Map;

import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.VideoRecordingBean;

/**
 * The class's schedule: a chapter per group (with its buy row when it is not bought), its lessons as children (time or
 * state, watched share, courseware state). A tap posts a ScheduleItemEvent with the view tapped.
 */
public class ScheduleAdapter extends WorkAdapter {
    private final Map<Long, TextDownBean> textDownMap;
    private final Map<Integer, VideoRecordingBean> records;
    private final boolean isSitInOnLesson;

    public ScheduleAdapter(List<ChapterBean> chapters, Map<Long, TextDownBean> textDownMap,
                           Map<Integer, VideoRecordingBean> records, boolean isSitInOnLesson) {
        // The chapters go to WorkAdapter, which serves getGroup and getChild.
        super(chapters, null);
        this.textDownMap = textDownMap;
        this.records = records;
        this.isSitInOnLesson = isSitInOnLesson;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banji_schedule_chapter, parent, false);
        final ChapterBean chapter = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.tv_chapter_name)).setText(chapter.getChapterName());
        View needBuy = view.findViewById(R.id.rl_need_buy);
        // Shown only for a chapter with getBuy 0 in the user's own class; a class sat in on never
        // shows it.
        needBuy.setVisibility(chapter.getBuy() == 0 && !isSitInOnLesson ? View.VISIBLE : View.GONE);
        // The listener is set even when the row is hidden, since GONE views take no taps. The
        // event carries the chapter and no lesson.
        needBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new ScheduleItemEvent(v.getId(), chapter, null));
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banji_schedule_lesson, parent, false);
        final Lesson lesson = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv_course_name)).setText(lesson.getCourseName());
        String state;
        // A type 99 lesson reads as video whatever its state. Other lessons get a label for state
        // 1 or 2, and any other state shows start-end time.
        if (lesson.getType() == 99) {
            state = "视频";
        } else if (lesson.getState() == 1) {
            state = "去上课";
        } else if (lesson.getState() == 2) {
            state = "回放";
        } else {
            state = lesson.getStartTime() + "-" + lesson.getEndTime();
        }
        // The records map has Integer keys while lesson ids are Long, hence intValue. A null id
        // skips the lookup.
        VideoRecordingBean record = lesson.getId() == null ? null : records.get(lesson.getId().intValue());
        // A zero length is skipped, which avoids dividing by zero.
        if (record != null && record.getVideoLength() > 0) {
            // maxProgress times 100 over the length, capped at 100. For example, 300 of 600 gives
            // 50, while 900 of 600 gives 150, which is shown as 100.
            state += " " + Math.min(100, record.getMaxProgress() * 100 / record.getVideoLength()) + "%";
        }
        ((TextView) view.findViewById(R.id.tv_course_state)).setText(state);
        // textDownMap uses Long keys, so the id is used as is. No row, down state 1, and any other
        // state each pick one of the three labels.
        TextDownBean down = textDownMap.get(lesson.getId());
        ((TextView) view.findViewById(R.id.tv_course_textbook)).setText(
                down == null ? "课件" : down.getDownState() == 1 ? "查看课件" : "下载中");
        // One listener serves three areas of the row; the view id in the event tells the
        // subscriber which one was tapped.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new ScheduleItemEvent(v.getId(), null, lesson));
            }
        };
        view.findViewById(R.id.rl_content_layout).setOnClickListener(click);
        view.findViewById(R.id.ll_right).setOnClickListener(click);
        view.findViewById(R.id.ll_course_textbook).setOnClickListener(click);
        return view;
    }
}
