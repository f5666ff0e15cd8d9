/*
 * Binds one chapter's course list into lesson rows. Each bind reads the current chapter, the
 * play-record map and the courseware map, so the update methods swap these and call
 * notifyDataSetChanged to redraw. Taps become TormeVelEvent posts carrying the course, chapter,
 * action and this adapter's list type, for whichever subscriber handles them. The mode from
 * setMode decides whether binding the first row reports the list as visible.
 */
package com.evdanix.cyleria.ui.tormevel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelEvent;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A course chapter's lessons (chapter type 1): each row shows the lesson, how much of its video the
 * student has watched (the play records, keyed by course id) and whether its courseware is
 * downloaded (keyed by course id). A tap on the row plays the lesson (action 0), a tap on the
 * courseware line downloads or opens it (action 1).
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.LessonHolder> {

    /** Told when the list is first shown to the student (mode 1). */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private ChapterBean chapter;
    private Map<Integer, VideoRecordingBean> records;
    private Map<Long, TextDownBean> textDownMap;
    private final int type;
    /** 1 the page's first showing, 2 a later one. */
    private int mode;
    private VisibilityListener visibilityListener;

    public ChapterAdapter(ChapterBean chapter, Map<Integer, VideoRecordingBean> records,
                          Map<Long, TextDownBean> textDownMap, int type) {
        this.chapter = chapter;
        // Null maps are replaced by empty ones so the lookups in onBindViewHolder need no null
        // check.
        this.records = records == null ? new HashMap<Integer, VideoRecordingBean>() : records;
        this.textDownMap = textDownMap == null ? new HashMap<Long, TextDownBean>() : textDownMap;
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setChapter(ChapterBean chapter) {
        this.chapter = chapter;
        notifyDataSetChanged();
    }

    /**
     * A null map keeps the previous records, but the list is still redrawn.
     */
    public void updateRecords(Map<Integer, VideoRecordingBean> records) {
        if (records != null) {
            this.records = records;
        }
        notifyDataSetChanged();
    }

    public void updateTextDownMap(Map<Long, TextDownBean> textDownMap) {
        if (textDownMap != null) {
            this.textDownMap = textDownMap;
        }
        notifyDataSetChanged();
    }

    /**
     * The chapter is swapped before the two updates. Each update calls notifyDataSetChanged, so
     * the list redraws twice, both times with the new chapter.
     */
    public void updateData(Map<Integer, VideoRecordingBean> records, Map<Long, TextDownBean> textDownMap, ChapterBean chapter) {
        this.chapter = chapter;
        updateTextDownMap(textDownMap);
        updateRecords(records);
    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no chapter or its course list is null. onBindViewHolder relies
        // on this, because it reads the list without a null check.
        return chapter == null || chapter.getCourseList() == null ? 0 : chapter.getCourseList().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lesson_layout_work2, parent, false));
    }

    @Override
    public void onBindViewHolder(LessonHolder holder, int position) {
        final CourseBean course = chapter.getCourseList().get(position);
        holder.lessonName.setText(course.getCourseName());
        if (CommonUtils2.isNotBlank(course.getCourseDate())) {
            holder.lessonTime.setVisibility(View.VISIBLE);
            holder.lessonTime.setText(DateUtils.formatMonthDaySlash(
                    DateUtils.parseDateToMillis(course.getCourseDate(), "yyyy-MM-dd"))
                    + "·" + course.getCourseStartTime() + "-" + course.getCourseEndTime());
        } else {
            // INVISIBLE rather than GONE keeps the time's space in the row, so rows with and
            // without a time line up alike.
            holder.lessonTime.setVisibility(View.INVISIBLE);
        }
        VideoRecordingBean record = records.get(course.getCourseId());
        if (record != null && record.getVideoLength() > 0) {
            // Multiplying before dividing keeps whole percents. For example, maxProgress 450 of
            // videoLength 600 gives 45000 / 600 = 75, so "已学75%". A progress of 700 would give
            // 116, which is capped to 100. A length of zero or less falls to 未学习, which also
            // avoids dividing by zero.
            holder.progressText.setText("已学" + Math.min(100, record.getMaxProgress() * 100 / record.getVideoLength()) + "%");
        } else {
            holder.progressText.setText("未学习");
        }
        // The courseware map has Long keys, so the course id is widened to long first; a lookup
        // with a boxed Integer would never equal a Long key.
        TextDownBean text = textDownMap.get((long) course.getCourseId());
        if (CommonUtils2.isNotBlank(course.getPdfUrl())) {
            holder.classType.setVisibility(View.VISIBLE);
            // No cached entry shows plain 课件, a down state of 1 counts as downloaded, and any
            // other state shows as still downloading.
            holder.classType.setText(text == null ? "课件" : text.getDownState() == 1 ? "课件已下载" : "课件下载中");
        } else {
            holder.classType.setVisibility(View.GONE);
        }
        // Listeners are subscribed again on every bind because holders are reused for other
        // lessons, so the captured course is always this row's.
        BindingClickHelper.subscribeClicks(holder.itemView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.postSticky(new TormeVelEvent(course, chapter, 0, type));
            }
        });
        BindingClickHelper.subscribeClicks(holder.classType, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.postSticky(new TormeVelEvent(course, chapter, 1, type));
            }
        });
        // Only binding row 0 in mode 1 reports visibility. It reports again each time row 0 is
        // rebound, for example after any notifyDataSetChanged while mode stays 1.
        if (position == 0 && mode == 1 && visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    static class LessonHolder extends RecyclerView.ViewHolder {
        final TextView lessonName;
        final TextView lessonTime;
        final TextView progressText;
        final TextView classType;

        LessonHolder(View itemView) {
            super(itemView);
            lessonName = itemView.findViewById(R.id.tv_lesson_name);
            lessonTime = itemView.findViewById(R.id.tv_lesson_time);
            progressText = itemView.findViewById(R.id.tv_progress);
            classType = itemView.findViewById(R.id.tv_class_type);
        }
    }
}
