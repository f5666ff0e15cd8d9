/*
 * Shows a bottom sheet that lists a course's downloadable courseware files. Each row has a button
 * that opens a finished file, shows a toast while a download runs, or passes the item to a
 * listener to start a download. A caller builds the sheet with create() and supplies data with
 * bindCourse() before showing it, and can later push a new course through updateCourse().
 * onActivityCreated() wires the cancel button and installs PdfAdapter, which reads the dialog's
 * downloadList field directly instead of holding its own list. Each row's label and click
 * behaviour depend only on the entity's own down state, URLs and file path.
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
import com.evdanix.downtool.duia.DownloadUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CoursePastDownPdfDialog extends BaseDialogHelper {

    /**
     * Created in onActivityCreated() and null before then, which is why updateCourse() checks it
     * before notifying.
     */
    public PdfAdapter adapter;

    /**
     * Receives rows that need a download: rows with a negative down state, and rows whose stored
     * URL is stale once the user taps through the update notice. Only bindCourse() sets it.
     */
    public DownloadActionListener actionListener;

    public CourseBean course;

    /**
     * Shared with the adapter, which reads this field on every bind and count, so replacing it and
     * notifying is enough to refresh the rows.
     */
    public List<CoursewareDownloadEntity> downloadList;

    /**
     * The back key cancels but outside touches do not, and the sheet is anchored to the bottom
     * with setWidth(1.0f).
     */
    public static CoursePastDownPdfDialog create() {
        CoursePastDownPdfDialog dialog = new CoursePastDownPdfDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(1.0f);
        return dialog;
    }

    public PdfAdapter getAdapter() {
        return adapter;
    }

    public CourseBean getCourse() {
        return course;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_courseware_download, container,false);
    }

    /**
     * Takes the row list from the new course. Before the view exists the adapter is null, so only
     * the fields change, and the adapter reads them once it is created.
     */
    public void updateCourse(CourseBean courseBean) {
        this.course = courseBean;
        downloadList = course.getBigClassDataList();
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before the dialog is shown, because the row clicks use course and actionListener
     * and the rows come from getBigClassDataList(). It returns this so it can be chained after
     * create().
     */
    public CoursePastDownPdfDialog bindCourse(CourseBean course, DownloadActionListener listener) {
        this.course = course;
        downloadList = course.getBigClassDataList();
        actionListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        // Cancel only dismisses the sheet and fires no listener callback.
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_cancel), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rcv_mid);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is assigned to the field in the same expression, so later updateCourse()
        // calls can notify it.
        recyclerView.setAdapter(adapter = new PdfAdapter());
    }

    public class PdfAdapter extends RecyclerView.Adapter<PdfViewHolder> {

        @NonNull
        @Override
        public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ai_dialog_item_coseware_download, parent, false);
            return new PdfViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {
            // A null entry binds nothing, so that row keeps the views from its previous binding.
            if (CommonUtils2.isNotEmpty(downloadList) && downloadList.get(position) != null) {

                final CoursewareDownloadEntity entity = downloadList.get(position);

                holder.sizeView.setText(entity.getFilesize());
                holder.nameView.setText(entity.getFilename());

                // The entity is captured as final, so the handler acts on the item bound at this
                // position.
                BindingClickHelper.subscribeClicks(holder.downloadView, new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A negative down state skips every check below and goes straight to the
                        // listener.
                        if (entity.getDownState() >= 0) {
                            //下载成功或正在下载
                            if (CommonUtils2.isSameString(entity.getDownUrl(),CommonUtils2.buildEncodedUrl(entity.getUrl()))) {
                                // The stored download URL equals the current encoded file URL, so
                                // the local copy is current. For example, if the status text is
                                // "已完成" (completed), an intent built from scheme code 61569 opens
                                // getDownFile() with source 2; any other status shows a
                                // "downloading" toast.
                                if ("已完成".equals(DownloadUtils.getShortStatusText(entity.getDownState()))) {
                                    Intent intent = SchemeHelper.createSchemeIntent(61569, null);
                                    intent.putExtra("fileName", entity.getFilename());
                                    intent.putExtra("source", 2);
                                    intent.putExtra("filePath",entity.getDownFile());
                                    getActivity().startActivity(intent);
                                } else {
                                    ToastUtils2.showMessage("下载中...");
                                }
                            } else {
                                // A URL mismatch means the file changed. The old record is deleted
                                // first, then a notice says the teacher updated the courseware and
                                // it must be cached again. Only the notice's button sends the
                                // entity to the listener for a fresh download.
                                CourseWareRecordHelper.delRecord(entity.getDownFile(), course.getClassId(), (int) entity.getId(),course.getChapterName(), course.getCourseName());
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

                // The animation is hidden before branching because rows are recycled, and only the
                // in-progress branch shows it again.
                holder.coverView.setVisibility(View.GONE);//隐藏下载中动画
                if (entity.getDownState() >= 0) {
                    // State 5 shows "查看" (view) and replaces the size with "已完成" (completed). Any
                    // other non-negative state shows "下载中" (downloading) with the animated cover,
                    // and a negative state shows "下载" (download).
                    if (entity.getDownState() == 5) {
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


                // Only the last row hides its divider. With 3 files, position 2 hides it while
                // positions 0 and 1 show it. Both branches set visibility because holders are
                // reused.
                int last = downloadList.size() - 1;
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
            // A null or empty list gives zero rows, so onBindViewHolder is never reached in that
            // case.
            return CommonUtils2.isNotEmpty(downloadList) ? downloadList.size() : 0;
        }


    }

    /**
     * Looks up the row's child views once for each inflated item layout.
     */
    class PdfViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public TextView downloadView;
        public SimpleDraweeView coverView;
        public View bottomLine;

        public PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            downloadView = itemView.findViewById(R.id.tv_download);
            coverView = itemView.findViewById(R.id.sdv_course_ware);
            bottomLine = itemView.findViewById(R.id.view_bottom);
        }
    }

    /**
     * Implemented by the host to start or restart the download of one entity from the bound
     * course.
     */
    public interface DownloadActionListener {
        void onItemAction(CourseBean course,CoursewareDownloadEntity entity);
    }
}
