/*
 * Backs a ListView of downloaded courseware records (TextDownBean), showing a chapter header on
 * rows that carry a chapter title and a check icon while in edit mode. Selection is kept on each
 * bean as 1 or 0. enterEditMode, exitEditMode, resetStatus and selectAll rewrite that flag on
 * every bean and then refresh. deleteSelected removes the beans flagged 1 from the list, the
 * database and the disk. The list handed in is held by reference and changed in place, so the
 * caller's list shrinks with each deletion.
 */
package com.evdanix.duia_offline.ui.offlinecache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CachedCourseAdapter extends BaseAdapter {
    private Context context;
    private List<TextDownBean> beans;
    private boolean selectAllFlag = false;
    /**
     * While true, rows show the check icon; setEditMode changes it without notifying, unlike
     * enterEditMode and exitEditMode.
     */
    private boolean editMode;

    public CachedCourseAdapter(List<TextDownBean> beans) {
        this.beans = beans;
        // The application context is used only to inflate rows.
        this.context = AppContext.getApplication();
    }

    /**
     * Clears every selection on the way out so the next entry starts with nothing checked; returns
     * the same list object it holds, or null if none was set.
     */
    public List<TextDownBean> exitEditMode() {
        editMode = false;
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                TextDownBean textDownBean = beans.get(i);
                textDownBean.setSelected(0);
            }
        }
        notifyDataSetChanged();
        return beans;
    }

    public List<TextDownBean> deleteSelected() {
        List<TextDownBean> delList = new ArrayList<>();
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                // A row counts as chosen only when its flag is exactly 1.
                if (beans.get(i).getSelected() == 1) {
                    delList.add(beans.get(i));
                    // When a deleted row carries the chapter header, the header moves to the next
                    // row, built from that row's own chapter name and id. Example: with rows A
                    // (header), B and C and both A and B selected, A gives B a header, then B, now
                    // carrying it, passes it to C, so C shows the header after the delete.
                    if (CommonUtils2.isNotBlank(beans.get(i).getChapterTitle()) && beans.size() > i + 1) {
                        beans.get(i + 1).setChapterTitle(beans.get(i + 1).getChapterName());
                        beans.get(i + 1).setChapterTitleId(beans.get(i + 1).getChapterId());
                    }
                }
            }

            // Deletion runs only after the scan, so the header shifts above read the list before
            // any row is removed.
            for (int j = 0; j < delList.size(); j++) {
                // The DAO is fetched on the first deletion and kept in the beanDao field for later
                // calls.
                if (beanDao == null) {
                    beanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
                }

                beanDao.delete(delList.get(j));

                //删除本地文件
                FileUtils3.deleteFile(delList.get(j).getFilePath());
                // Also deletes the companion path that FileUtils2.getRelatedPath derives from the
                // record's file path.
                FileUtils3.deleteFile(FileUtils2.getRelatedPath(delList.get(j).getFilePath()));
            }
            // Removes the collected beans in one pass after both loops, so the indices used during
            // the scan stay valid.
            beans.removeAll(delList);

            // With nothing flagged, nothing is deleted and only a short toast is shown.
            if (delList.size() == 0) {
                ToastUtils2.showShortText("请选择需要删除的内容！");
            }
            notifyDataSetChanged();
        }
        return beans;
    }

    /**
     * Builds a new list with null entries dropped; an unset list yields an empty list rather than
     * null.
     */
    public List<TextDownBean> getNonNullBeans() {
        List<TextDownBean> list = new ArrayList<>();
        if (beans != null) {
            for (TextDownBean bean :
                    beans) {
                if (bean != null)
                    list.add(bean);
            }
        }
        return list;
    }

    TextDownBeanDao beanDao = null;

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isAllChecked() {
        return false;
    }

    /**
     * Chooses between the content and the empty-download state using only the held list; isError
     * is not read.
     */
    public void updateEmptyView(ProgressFrameLayout layout, boolean isError) {
        if (beans != null && beans.size() > 0) {
            layout.showContent();
        } else {
            layout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
        }
        notifyDataSetChanged();
    }

    /**
     * Flags every bean as 1 and refreshes but leaves editMode as it is, so the checks appear only
     * if edit mode is already on.
     */
    public List<TextDownBean> selectAll() {
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                TextDownBean textDownBean = beans.get(i);
                textDownBean.setSelected(1);
            }
        }
        notifyDataSetChanged();
        return beans;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are not asked for any row.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CachedCourseViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so layout_ attributes on the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_addoffline_cache, null);
            viewHolder = new CachedCourseViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CachedCourseViewHolder) convertView.getTag();
        }

        final TextDownBean textDownBean = beans.get(position);
        // The state text is hidden on every bind, whether the view is new or recycled.
        viewHolder.stateText.setVisibility(View.GONE);

        if (textDownBean != null) {
            // Only rows with a non-blank chapter title show the header; the first row hides its
            // top divider so the list does not open with a line.
            if (CommonUtils2.isNotBlank(textDownBean.getChapterTitle())) {
                viewHolder.chapterLayout.setVisibility(View.VISIBLE);
                if (position == 0) {
                    viewHolder.topLine.setVisibility(View.GONE);
                } else {
                    viewHolder.topLine.setVisibility(View.VISIBLE);
                }
                viewHolder.chapterNameText.setText(textDownBean.getChapterTitle());
            } else {
                viewHolder.chapterLayout.setVisibility(View.GONE);
            }

            if (editMode) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
                viewHolder.checkIcon.setImageResource(textDownBean.getSelected() == 1 ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }

            viewHolder.courseNameText.setText(textDownBean.getCourseName());
        }
        // The courseware icon is set even when the bean at this position is null.
        viewHolder.kjIcon.setImageResource(R.drawable.offline_cache_courseware);

        return convertView;
    }

    /**
     * Swaps the list reference without refreshing, so the caller must call notifyDataSetChanged.
     */
    public void setBeans(List<TextDownBean> beans) {
        this.beans = beans;
    }

    public void setEditMode(boolean state) {
        this.editMode = state;
    }

    /**
     * Turns on edit mode with every selection cleared and refreshes.
     */
    public List<TextDownBean> enterEditMode() {
        editMode = true;
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                TextDownBean textDownBean = beans.get(i);
                textDownBean.setSelected(0);
            }
        }
        notifyDataSetChanged();
        return beans;
    }

    /**
     * Clears every selection and refreshes without touching editMode.
     */
    public List<TextDownBean> resetStatus() {
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                TextDownBean textDownBean = beans.get(i);
                textDownBean.setSelected(0);
            }
        }
        notifyDataSetChanged();
        return beans;
    }

    /**
     * Cached in the row's tag so the findViewById lookups run once per inflated row.
     */
    class CachedCourseViewHolder {
        public ImageView checkIcon;
        public ImageView kjIcon;
        public TextView chapterNameText;
        public TextView courseNameText;
        public TextView stateText;
        public LinearLayout chapterLayout;
        private View topLine;

        public CachedCourseViewHolder(View convertView) {
            this.courseNameText = (TextView) convertView.findViewById(R.id.tv_course_name);
            this.stateText = (TextView) convertView.findViewById(R.id.tv_download_state);
            this.chapterNameText = (TextView) convertView.findViewById(R.id.tv_chapter_name);
            this.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            this.kjIcon = (ImageView) convertView.findViewById(R.id.icon_kj);
            this.chapterLayout = (LinearLayout) convertView.findViewById(R.id.ll_chapter_layout);
            this.topLine = (View) convertView.findViewById(R.id.top_line);
        }

    }
}
