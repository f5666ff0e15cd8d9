/*
 * Shows a bottom sheet of a course's courseware files. Each row's state comes from a map of
 * download tasks keyed by entity id, not from the entities themselves. bindData() must supply the
 * course, task map and listener before showing; onActivityCreated() wires cancel and builds
 * DownloadAdapter with that map. The host pushes new task snapshots with
 * getAdapter().updateTasks(), which swaps the adapter's map and redraws every row. Rows with no
 * task go to the listener, and so do rows whose task URL is stale once the user confirms the
 * notice.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.CoursewareDownloadEntity;
import com.evdanix.cyleria.hepler.CourseWareRecordHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

/**
 * 课件下载DialogFragment
 */
public class CoursewareDownloadDialog extends BaseDialogHelper {

    /**
     * Null until onActivityCreated(), so calling updateTasks() through getAdapter() works only
     * after the view is created.
     */
    public DownloadAdapter adapter;

    public DownloadActionListener actionListener;

    /**
     * Handed to the adapter at creation. Later updateTasks() calls change only the adapter's own
     * reference, not this field.
     */
    public Map<Long, TextDownBean> taskMap;

    public CourseBean course;

    public List<CoursewareDownloadEntity> downloadList;

    /**
     * The back key cancels but outside touches do not, and the sheet sits at the bottom with
     * setWidth(1.0f).
     */
    public static CoursewareDownloadDialog create() {
        CoursewareDownloadDialog dialog = new CoursewareDownloadDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(1.0f);
        return dialog;
    }

    public DownloadAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_courseware_download, container, false);
    }

    /**
     * Reads the rows from the course and stores the map and listener. Returns this so it can be
     * chained after create().
     */
    public CoursewareDownloadDialog bindData(CourseBean course, Map<Long, TextDownBean> taskMap, DownloadActionListener listener) {
        this.course = course;
        downloadList = course.getBigClassDataList();
        this.taskMap = taskMap;
        actionListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();

        BindingClickHelper.subscribeClicks(root.findViewById(R.id.tv_cancel), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = root.findViewById(R.id.rcv_mid);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes the map as it is at this moment; later changes must go through
        // updateTasks().
        recyclerView.setAdapter(adapter = new DownloadAdapter(taskMap));
    }

    public class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

        /**
         * Shadows the dialog's taskMap, and every bind and click reads this one.
         */
        Map<Long, TextDownBean> taskMap;

        public DownloadAdapter(Map<Long, TextDownBean> taskMap) {
            this.taskMap = taskMap;
        }

        @NonNull
        @Override
        public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ai_dialog_item_coseware_download, parent, false);
            return new DownloadViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
            if (CommonUtils2.isNotEmpty(downloadList) && downloadList.get(position) != null) {

                final CoursewareDownloadEntity entity = downloadList.get(position);
                holder.sizeView.setText(entity.getFilesize());
                holder.nameView.setText(entity.getFilename());
                // Looks up the task by the entity id boxed as a Long, matching the map's key type.
                // With no entry, the click goes to the listener and the row is labelled "下载"
                // (download).
                final TextDownBean bean = taskMap.get(new Long(entity.getId()));
                BindingClickHelper.subscribeClicks(holder.downloadView, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean was captured at bind time, so a click uses the task from the
                        // last bind until the rows are rebound.
                        if (bean != null) {
                            // When the task URL equals the current encoded file URL, state 1 opens
                            // the map's file path with the intent from scheme code 61569 and
                            // source 2. Any other state shows a "downloading" toast.
                            if (bean.getDownUrl().equals(CommonUtils2.buildEncodedUrl(entity.getUrl()))) {
                                // Down state 1 is treated as finished both here and in the row label
                                // below.
                                if (bean.getDownState() == 1) {
                                    Intent intent = SchemeHelper.createSchemeIntent(61569, null);
                                    intent.putExtra("fileName", entity.getFilename());
                                    intent.putExtra("source", 2);
                                    intent.putExtra("filePath",taskMap.get(new Long(entity.getId())).getFilePath());
                                    getActivity().startActivity(intent);
                                } else {
                                    ToastUtils2.showMessage("下载中...");
                                }
                            } else {
                                // For a stale task, the record for the old file path is deleted
                                // through the CourseWareRecordHelper instance. Then the update
                                // notice is shown, and its button sends the entity to the listener
                                // for a new download.
                                CourseWareRecordHelper.getInstance().delRecord(taskMap.get(new Long(entity.getId())).getFilePath(), course.getClassId(), (int) entity.getId(), course.getChapterName(), course.getCourseName());
                                OneBtTitleDialog.newInstance(false, false, Gravity.CENTER).setActionText("知道了").setTitle("老师更新了课件内容，需要重新缓存").setActionListener(
                                        new Callbacks.ClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                actionListener.onItemAction(course, entity);
                                            }
                                        }
                                ).show(getChildFragmentManager(), null);
                            }
                        } else {
                            actionListener.onItemAction(course, entity);
                        }
                    }
                });

                // Reset for recycled rows; only a task in a state other than 1 shows the animated
                // cover again.
                holder.coverView.setVisibility(View.GONE);//隐藏下载中动画
                if (bean != null) {
                    if (bean.getDownState() == 1) {
                        holder.downloadView.setText("查看");
                        holder.sizeView.setText("已完成");
                    } else {
                        holder.downloadView.setText("下载中");
                        holder.coverView.setVisibility(View.VISIBLE);
                        FrescoHelper.setResourceImage(holder.coverView, R.drawable.ai_v522_item_kejian_downing);
                    }
                } else {
                    holder.downloadView.setText("下载");
                }

                // Only the last row hides its divider. With 4 files, only position 3 hides it.
                final int last = downloadList.size() - 1;
                View bottomLine = holder.bottomLine;
                if (position == last) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return CommonUtils2.isNotEmpty(downloadList) ? downloadList.size() : 0;
        }

        /**
         * Replaces the map and rebinds every row, so labels and click handlers pick up the new
         * task states.
         */
        public void updateTasks(Map<Long, TextDownBean> tasks) {
            taskMap = tasks;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's child views once for each inflated item layout.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public TextView downloadView;
        public SimpleDraweeView coverView;
        public View bottomLine;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            downloadView = itemView.findViewById(R.id.tv_download);
            coverView = itemView.findViewById(R.id.sdv_course_ware);
            bottomLine = itemView.findViewById(R.id.view_bottom);
        }
    }

    /**
     * Implemented by the host to start a download for one entity of the bound course.
     */
    public interface DownloadActionListener {
        void onItemAction(CourseBean course,CoursewareDownloadEntity entity);
    }
}
