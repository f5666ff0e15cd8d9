/*
 * A list adapter with two modes fixed by type: 1 lists courses, and any other value lists teacher
 * dialogues. getCount, getItem and getView all branch on that same field, so counts and indexes
 * match. Every row uses one layout with a chapter header, a top line, an item name and a
 * download-state label coloured by its state code. Course rows show the header at each chapter
 * change, while dialogue rows show it only on the first row.
 */
package com.evdanix.cyleria.ui.addofflinecache.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.downtool.duia.DownloadUtils;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存适配器
 */

public class OfflineCacheAdapter extends BaseAdapter {

    private Context context;
    private List<CourseBean> courses;
    /**
     * There is no setter for type, so setCourses only matters when the adapter was built in course
     * mode.
     */
    private int type;//1课程，否则课件
    private List<TeacherDialogueBean> dialogues;

    public OfflineCacheAdapter(Context context, int type, List<CourseBean> courses, List<TeacherDialogueBean> dialogues) {
        this.context = context;
        this.courses = courses;
        this.type = type;
        this.dialogues = dialogues;
    }

    /**
     * Returns a new empty list when courses is null. That list is not stored, so changes to it
     * never reach the adapter.
     */
    public List<CourseBean> getCourses() {
        return courses == null ? new ArrayList<>() : courses;
    }

    /**
     * Only replaces the reference; the list view is not notified here.
     */
    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
    }

    @Override
    public int getCount() {
        if (type == 1) {
            return CommonUtils2.isNotEmpty(courses) ? courses.size() : 0;
        } else {
            return CommonUtils2.isNotEmpty(dialogues) ? dialogues.size() : 0;
        }
    }

    @Override
    public Object getItem(int i) {
        if (type == 1) {
            return courses.get(i);
        } else {
            return dialogues.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item when the data changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder2 holder;
        if (null == convertView) {
            // The row is inflated without a parent, so the root layout parameters from the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.ai_item_addoffline_cache, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // Course mode reads from courses and dialogue mode from dialogues, matching getCount.
        if (type == 1) {
            //课程
            CourseBean courseBean = courses.get(position);
            // A null course hides the row instead of binding it; a non-null item shows a reused
            // hidden row again.
            if (courseBean == null) {
                convertView.setVisibility(View.GONE);
                return convertView;
            }
            convertView.setVisibility(View.VISIBLE);
            // A header appears where the chapterId differs from the previous row. For chapter ids
            // 3, 3, 5, rows 0 and 2 get headers. A null previous course also hides it.
            if (position > 0) {
                CourseBean pre = courses.get(position - 1);
                if (pre != null && courseBean.getChapterId() != pre.getChapterId()) {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.chapterLayout.setVisibility(View.VISIBLE);

                } else {
                    // Rows without a chapter header hide the top line as well.
                    holder.topLine.setVisibility(View.GONE);
                    holder.chapterLayout.setVisibility(View.GONE);
                }

            } else {
                // The first row always shows its chapter header, without a top line.
                holder.topLine.setVisibility(View.GONE);
                holder.chapterLayout.setVisibility(View.VISIBLE);

            }

            holder.chapterName.setText(courseBean.getChapterName());
            holder.courseName.setText(courseBean.getCourseName());
            String downStatus = DownloadUtils.getStatusText(courseBean.getDown_state());
            if (TextUtils.isEmpty(downStatus)) {
                holder.downloadState.setTextColor(ContextCompat.getColor(context, R.color.cl_666666));
            } else {
                holder.downloadState.setTextColor(ContextCompat.getColor(context, R.color.cl_19ae66));
            }
            int color = 0;
            // The final text colour comes from the state code and replaces the one picked above.
            // 200 is green and 300 is orange; 0, 100 and any other code are grey.
            switch (courseBean.getDown_state()) {
                case 100:
                case 0:
                    color = ContextCompat.getColor(context, R.color.cl_666666);
                    break;
                case 200:
                    color = ContextCompat.getColor(context, R.color.cl_19ae66);
                    break;
                case 300:
                    color = ContextCompat.getColor(context, R.color.cl_ff8b1a);
                    break;
                default:
                    color = ContextCompat.getColor(context, R.color.cl_666666);
                    break;
            }
            holder.downloadState.setTextColor(color);
            holder.downloadState.setText(downStatus);
        } else {
            //课件
            TeacherDialogueBean teacherDialogueBean = dialogues.get(position);

            // All dialogues sit under one heading, which is shown only on the first row.
            if (position == 0) {
                holder.topLine.setVisibility(View.GONE);
                holder.chapterLayout.setVisibility(View.VISIBLE);
            } else {
                // As in the course branch, rows without the header hide the top line as well.
                holder.topLine.setVisibility(View.GONE);
                holder.chapterLayout.setVisibility(View.GONE);
            }
            // Every dialogue row gets the same chapter text, but it is visible only where
            // chapterLayout is shown.
            holder.chapterName.setText("佳课有约");
            holder.courseName.setText(teacherDialogueBean.getName());
            int statu = teacherDialogueBean.getDownState();
            String downStatus = DownloadUtils.getStatusText(statu);
            if (TextUtils.isEmpty(downStatus)) {
                holder.downloadState.setTextColor(ContextCompat.getColor(context, R.color.cl_666666));
            } else {
                holder.downloadState.setTextColor(ContextCompat.getColor(context, R.color.cl_19ae66));
            }
            int color = 0;
            switch (statu) {
                case 100:
                case 0:
                    color = ContextCompat.getColor(context, R.color.cl_666666);
                    break;
                case 200:
                    color = ContextCompat.getColor(context, R.color.cl_19ae66);
                    break;
                case 300:
                    color = ContextCompat.getColor(context, R.color.cl_ff8b1a);
                    break;
                default:
                    color = ContextCompat.getColor(context, R.color.cl_666666);
                    break;
            }
            holder.downloadState.setTextColor(color);
            holder.downloadState.setText(downStatus);
        }


        return convertView;
    }

    /**
     * Holds a row's subviews. They are found once when the row is inflated and kept as the view's
     * tag for reuse.
     */
    class ViewHolder2 {

        public LinearLayout chapterLayout;  // 课程/课件
        public TextView chapterName;//章节
        public TextView courseName; // 视频名称
        public TextView downloadState;// 下载状态
        public View topLine;//上边距
        private RelativeLayout contentLayout;//主布局

        public ViewHolder2(View view) {
            chapterLayout = (LinearLayout) view.findViewById(R.id.ll_chapter_layout);
            chapterName = (TextView) view.findViewById(R.id.tv_chapter_name);
            courseName = (TextView) view.findViewById(R.id.tv_course_name);
            downloadState = (TextView) view.findViewById(R.id.tv_download_state);
            topLine = view.findViewById(R.id.top_line);
            contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }
}
