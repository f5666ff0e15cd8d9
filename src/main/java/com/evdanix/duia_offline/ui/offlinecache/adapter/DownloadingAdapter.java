/*
 * Backs the list of courseware downloads, one row per TextDownTaskInfo showing its name, state
 * text, size and a progress bar. Each bind attaches a ProgressListener that updates the row live.
 * That listener checks the position stored in the progress bar's tag, so a recycled view ignores
 * updates for a task it no longer shows. In edit mode a tap toggles the task's selected flag and
 * posts sticky DownloadingEventBean codes; otherwise a tap asks TextDownManager to toggle the
 * task. Selection is stored on the tasks themselves, and refreshData carries it over a reload by
 * task id.
 */
package com.evdanix.duia_offline.ui.offlinecache.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.downtool.duia.DownloadUtils;
import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.listener.ProgressListener;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter extends BaseAdapter {
    private Context context;
    private List<TextDownTaskInfo> dataList;
    /**
     * setEditMode changes this and refreshes the list in the same call.
     */
    private boolean editMode = false;
    /**
     * Scratch list rebuilt on each select tap; only its size is compared with the data size.
     */
    List<TextDownTaskInfo> selectedList = new ArrayList<>();

    /**
     * Holds dataList by reference; refreshData and removeItem change that same list object.
     */
    public DownloadingAdapter(Context context, TextDownManager downManager, List<TextDownTaskInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Clears every flag without notifying, so the caller must refresh for the icons to change.
     */
    public void unselectAll() {
        if (dataList != null) {
            for (TextDownTaskInfo data : dataList)
                data.setSelected(false);
        }
    }

    public List<TextDownTaskInfo> getDatas() {
        return dataList;
    }

    /**
     * Collects the selected tasks into a new list, in list order.
     */
    public List<TextDownTaskInfo> getSelected() {
        List<TextDownTaskInfo> infos = new ArrayList<>();

        if (dataList != null) {
            for (TextDownTaskInfo data : dataList)
                if (data.isSelected())
                    infos.add(data);
        }

        return infos;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DownloadingViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row's layout parameters apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_offline_downloading, parent, false);
            viewHolder = new DownloadingViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DownloadingViewHolder) convertView.getTag();
        }

        final TextDownTaskInfo downTaskInfo = dataList.get(position);

        if (editMode) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.checkIcon.setImageResource(downTaskInfo.isSelected() ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }

        // Each bind hands the task a fresh listener that captures this holder and this position.
        downTaskInfo.setListener(new ProgressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The tag holds the position this view last showed, since getView sets it at its
                // end; a mismatch means the view now shows another row and the update is dropped.
                if (((Integer) viewHolder.progressBar.getTag()) == position) {
                    viewHolder.stateText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cl_ff8b1a));
                    viewHolder.stateIcon.setImageResource(R.drawable.offline_cache_pause);
                }
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onProgress(long current, long total) {
                if (((Integer) viewHolder.progressBar.getTag()) == position) {
                    // Example: 5242880 of 20971520 bytes gives 25 percent and the text 5.0M/20.0M;
                    // a total of zero or less keeps progress at 0.
                    int progress = 0;
                    if (total > 0)
                        progress = (int) (current / (double) total * 100);

                    // The pattern #0.0 always prints one decimal and at least one integer digit,
                    // so 0 bytes shows as 0.0M.
                    NumberFormat format = new DecimalFormat("#0.0");
                    double cM = current / 1024.0 / 1024.0;
                    double tM = total / 1024.0 / 1024.0;
                    viewHolder.sizeText.setText(format.format(cM) + "M/" + format.format(tM) + "M");

                    viewHolder.progressBar.setProgress(progress);
                    viewHolder.stateIcon.setImageResource(R.drawable.offline_cache_download);
                }
            }
        });

        BindingClickHelper.bindClicks(viewHolder.rootView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (downTaskInfo.isSelected()) {
                        downTaskInfo.setSelected(false);
                        // Deselecting always posts code 6.
                        EventBusHelper.postSticky(new DownloadingEventBean(6));
                    } else {
                        downTaskInfo.setSelected(true);
                        // Rebuilds the selected set from scratch and posts code 7 only when every
                        // task is now selected; a select that leaves others unchecked posts
                        // nothing.
                        selectedList.clear();
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).isSelected()) {
                                selectedList.add(dataList.get(i));
                            }
                        }
                        if (selectedList.size() == dataList.size()) {
                            EventBusHelper.postSticky(new DownloadingEventBean(7));
                        }
                    }

                    // Only this row's icon is updated, with no refresh of the whole list.
                    viewHolder.checkIcon.setImageResource(downTaskInfo.isSelected() ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
                } else {
                    // Outside edit mode a tap needs a manager instance and a network; without a
                    // network it only shows a toast and leaves the task untouched.
                    if (TextDownManager.getInstance() != null) {
                        if (!NetworkUtils2.isNetworkAvailable(context)) {
                            ToastUtils2.showMessage("当前网络不可用");
                            return;
                        }
                        TextDownManager.getInstance().toggleTask(downTaskInfo);
                        // Sticky code 10 follows each toggle.
                        EventBusHelper.postSticky(new DownloadingEventBean(10));
                    }
                }
            }
        });

        viewHolder.nameText.setText(downTaskInfo.getCourseName());
        //按下载状态设置文字颜色和图标
        if (0 == downTaskInfo.getState()) {
            viewHolder.stateText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cl_666666));
            viewHolder.stateIcon.setImageResource(R.drawable.offline_cache_time);
        }
        if (1 == downTaskInfo.getState()) {
            viewHolder.stateText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.offline_topic_cl));
            viewHolder.stateIcon.setImageResource(R.drawable.offline_cache_download);
        }
        if (2 == downTaskInfo.getState()) {
            viewHolder.stateText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.offline_pause_cl));
            viewHolder.stateIcon.setImageResource(R.drawable.offline_cache_pause);
        }

        if (4 == downTaskInfo.getState()) {
            viewHolder.stateText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.offline_pause_cl));
            viewHolder.stateIcon.setImageResource(R.drawable.offline_cache_pause);
        }

        // The label comes from DownloadUtils for the numeric state.
        String text = DownloadUtils.getShortStatusText(downTaskInfo.getState());
        viewHolder.stateText.setText(text);

        // The same computation as in onProgress, so the row is right before the first callback
        // arrives.
        int progress = 0;
        if (downTaskInfo.getTotalSize() > 0) {
            progress = (int) (downTaskInfo.getDownloadedSize() / (double) downTaskInfo.getTotalSize() * 100);
        }

        NumberFormat format = new DecimalFormat("#0.0");
        double cM = downTaskInfo.getDownloadedSize() / 1024.0 / 1024.0;
        double tM = downTaskInfo.getTotalSize() / 1024.0 / 1024.0;
        viewHolder.sizeText.setText(format.format(cM) + "M/" + format.format(tM) + "M");
        viewHolder.progressBar.setProgress(progress);
        // Set after the row is filled; the progress listener compares against it.
        viewHolder.progressBar.setTag(position);

        return convertView;
    }

    /**
     * Counts selected tasks against getCount; an empty list gives 0 of 0 and so returns true.
     */
    public boolean isAllSelected() {
        int count = 0;
        for (TextDownTaskInfo selected : dataList) {
            if (selected.isSelected()) {
                count++;
            }
        }
        if (getCount() == count) {
            return true;
        }
        return false;
    }

    public void updateEmptyView(ProgressFrameLayout layout, boolean isError) {
        if (dataList != null && dataList.size() > 0) {
            layout.showContent();
        } else {
            // The empty state uses the empty-download drawable, as in CachedCourseAdapter.
            layout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
        }
        notifyDataSetChanged();
    }

    /**
     * Flags every task without notifying; the caller must refresh.
     */
    public void selectAll() {
        if (dataList != null) {
            for (TextDownTaskInfo data : dataList)
                data.setSelected(true);
        }
    }

    /**
     * Copies each selected flag from the current list onto the incoming task with the same task
     * id, skipping tasks with an empty course name, then refills the list and refreshes. Example:
     * if task t1 is selected now and data holds a new object for t1, that object arrives selected.
     */
    public void refreshData(List<TextDownTaskInfo> data) {
        if (dataList != null) {
            for (TextDownTaskInfo selected : dataList) {
                if (selected != null && selected.isSelected() && !TextUtils.isEmpty(selected.getCourseName())) {
                    for (TextDownTaskInfo dataItem : data) {
                        if (TextUtils.equals(selected.getTaskId(), dataItem.getTaskId())) {
                            dataItem.setSelected(selected.isSelected());
                        }
                    }
                }
            }
        }
        // Clearing and refilling keeps the same list object, so anyone holding the reference from
        // getDatas sees the new contents.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean flag) {
        this.editMode = flag;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first task whose id matches and does not notify, so the caller must
     * refresh.
     */
    public void removeItem(TextDownTaskInfo data) {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getTaskId().equals(data.getTaskId())) {
                    dataList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * ViewHolder
     */
    class DownloadingViewHolder {
        /**
         * The whole row is the click target bound in getView.
         */
        public View rootView;
        public ImageView checkIcon;
        public ImageView stateIcon;
        public TextView sizeText;
        public TextView stateText;
        public TextView nameText;
        public ProgressBar progressBar;

        public DownloadingViewHolder(View rootView) {
            this.checkIcon = (ImageView) rootView.findViewById(R.id.iv_check);
            this.stateIcon = (ImageView) rootView.findViewById(R.id.iv_download_state);
            this.sizeText = (TextView) rootView.findViewById(R.id.tv_download_size);
            this.stateText = (TextView) rootView.findViewById(R.id.tv_download_state);
            this.nameText = (TextView) rootView.findViewById(R.id.tv_course_name);
            this.progressBar = (ProgressBar) rootView.findViewById(R.id.pb_downloading_progress);
            this.rootView = rootView;
        }
    }
}
