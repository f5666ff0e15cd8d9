/*
 * Shows one summary row for the current text download and one for the current video download, and
 * swaps the page to an empty placeholder when both rows are hidden. Text progress comes from a
 * DownManager callback, registered under this class's name and removed in onDestroy. That callback
 * hops to the main looper, then runs refreshClassDown followed by checkShowState. Video progress
 * comes from a VideoStorageManager listener registered in onResume. That listener stores the
 * latest DownloadInfo in a field and redraws through downLoadNormal.
 */
package com.evdanix.banji.ui.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.duiadown.DownManager;
import com.evdanix.duiadown.DownloadCallback;
import com.evdanix.duiadown.DownTaskManager;
import com.evdanix.textdown.a.b.DownloadTask;
import com.evdanix.textdown.e.DownloadUtils;
import com.evdanix.video.download.DownloadInfo;
import com.evdanix.video.download.NewDownloadActivity;
import com.evdanix.video.download.a.DownloadListenerHolder;
import com.evdanix.video.download.a.VideoStorageManager;
import com.evdanix.video.utils.VideoStringUtils;

import duia.lorlevia.core.base.DFragment;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.model.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 缓存中的（文本文件、音视频文件）
 */

public class CacheingFragment extends DFragment {

    /**
     * Switches between the content and the empty placeholder, driven by the visibility of the two
     * rows in checkShowState.
     */
    private ProgressFrameLayout state_layout;
    private TextView tv_video_cache_name, tv_video_cache_size;
    private ProgressBar pb_video_cache_progress;
    private RelativeLayout rl_video_layout;
    //文本
    private View view_cutline1;
    private TextView tv_class_cache_name, tv_class_cache_size;
    private ProgressBar pb_class_cache_progress;
    private RelativeLayout rl_class_layout;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_cacheing;
    }

    @Override
    public void initDataBeforeView() {
        // The manager is created and initialised here, before onResume reads the field to register
        // the listener.
        videostarageManager = VideoStorageManager.getInstance(getActivity());
        videostarageManager.init();
    }

    @Override
    public void findView(View rootView, Bundle savedInsatnceState) {
        state_layout = (ProgressFrameLayout) FBIF(R.id.state_layout);

        tv_video_cache_name = (TextView) FBIF(R.id.tv_video_cache_name);
        tv_video_cache_size = (TextView) FBIF(R.id.tv_video_cache_size);
        pb_video_cache_progress = (ProgressBar) FBIF(R.id.pb_video_cache_progress);
        rl_video_layout = (RelativeLayout) FBIF(R.id.rl_video_layout);

        view_cutline1 = FBIF(R.id.view_cutline1);
        tv_class_cache_name = (TextView) FBIF(R.id.tv_class_cache_name);
        tv_class_cache_size = (TextView) FBIF(R.id.tv_class_cache_size);
        pb_class_cache_progress = (ProgressBar) FBIF(R.id.pb_class_cache_progress);
        rl_class_layout = (RelativeLayout) FBIF(R.id.rl_class_layout);

    }

    @Override
    public void initView(View mRootView, Bundle savedInsatnceState) {

    }


    @Override
    public void initDataAfterView() {
        // The same key, the class name, is passed to removeCallback in onDestroy. The Runnable
        // posts the view updates to the main looper whichever thread reports the change, and
        // checkShowState runs after refreshClassDown so it sees the row's new visibility.
        DownManager.getInstance().addCallback(CacheingFragment.class.getName(), new DownloadCallback() {
            @Override
            public void onDownloadChanged() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        refreshClassDown();
                        checkShowState();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the video listener on every resume. The first onInfoChanged fills downloadInfo
        // and draws the row.
        videostarageManager.registerListener(itemdownLoadingHold);
    }

    @Override
    public void initListener() {
        ClickHelper.setClickListener(rl_video_layout, this);
        ClickHelper.setClickListener(rl_class_layout, this);
    }


    /**
     * 音视频
     */
    private VideoStorageManager videostarageManager;
    private DownloadInfo downloadInfo;
    /**
     * Holds the last reported DownloadInfo in downloadInfo. Both callbacks end up in
     * downLoadNormal, so the row always reflects that field.
     */
    private DownloadListenerHolder.ItemDownloadListener itemdownLoadingHold = new DownloadListenerHolder.ItemDownloadListener() {
        @Override
        public void onInfoChanged(DownloadInfo downLoadingInfo) {
            downloadInfo = downLoadingInfo;
            onStateChanged();
        }

        @Override
        public void onStateChanged() {
            downLoadNormal();
            if (downloadInfo != null) {
                switch (downloadInfo.getState()) {
                    case SUCCESS:
                        // In the SUCCESS state the listener is registered with the manager again;
                        // every other state only redraws.
                        videostarageManager.registerListener(itemdownLoadingHold);
                        break;
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_video_layout) {//音视频
            startActivity(new Intent(getActivity(), NewDownloadActivity.class));
        } else if (id == R.id.rl_class_layout) {//文本
            // Resets DownloadUtils state before opening the text download list.
            DownloadUtils.getInstance().resetState();
            startActivity(new Intent(getActivity(),MyClassCacheDownloadingActivity.class));
        }
    }


    /**
     * 刷新文本下载任务
     */
    private void refreshClassDown() {
        // Chooses one task to show. Status 200 wins at once and ends the loop; otherwise the
        // fallback order is 100, then 300, then 500. For statuses [300, 100, 500] with no 200, the
        // 100 task is shown.
        Collection<DownTaskEntity> downTaskEntitys = DownTaskManager.getTasks().values();

        DownTaskEntity downLoadingEntity = null;
        DownTaskEntity pauseEntity = null;
        DownTaskEntity completeEntity = null;
        DownTaskEntity currentEntity = null;
        // For 100, 300 and 500 each match overwrites the previous one, so the last such task in
        // iteration order is kept. Only 200 stops at its first match.
        for (DownTaskEntity entity : downTaskEntitys) {
            if (entity.getStatus() == 100) {
                downLoadingEntity = entity;
            } else if (entity.getStatus() == 300) {
                pauseEntity = entity;
            } else if (entity.getStatus() == 500) {
                completeEntity = entity;
            } else if (entity.getStatus() == 200) {
                currentEntity = entity;
                break;
            }
        }

        if (currentEntity == null) {
            currentEntity = downLoadingEntity;
        }

        if (currentEntity == null) {
            currentEntity = pauseEntity;
        }

        if (currentEntity == null) {
            currentEntity = completeEntity;
        }

        if (currentEntity != null) {
            rl_class_layout.setVisibility(View.VISIBLE);
            tv_class_cache_name.setText(currentEntity.getCourseName());
            // Guards the division below. When getEnd() is 0 the name is set but the size text and
            // progress keep their earlier values. Example: start 1572864 and end 3145728 give
            // "1.5M/3.0M" and progress 50.
            if (currentEntity.getEnd() > 0) {
                DecimalFormat format = new DecimalFormat("#0.0");
                double start = currentEntity.getStart() / 1024.00 / 1024.00;
                double end = currentEntity.getEnd() / 1024.00 / 1024.00;
                String str = format.format(start) + "M/" + format.format(end) + "M";
                tv_class_cache_size.setText(str);
                // The cast to double avoids integer division, which would give 0 for any partial
                // download.
                int progress = (int) ((double) currentEntity.getStart() / currentEntity.getEnd() * 100);
                pb_class_cache_progress.setProgress(progress);
            }

        } else {
            //处理数据库中下载异常退出的 正在下载 未添加的下载实体的 检测
            TextDownBeanDao dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
            // With no task in memory, the first database row whose DownState is not 1 is matched
            // to a DownloadTask by file path. When that lookup returns null, the row's visibility
            // is left unchanged.
            List<TextDownBean> beanList = dao.queryBuilder()
                    .where(TextDownBeanDao.Properties.DownState.notEq(1), new WhereCondition[0])
                    .list();
            if (beanList != null && !beanList.isEmpty() && beanList.get(0) != null) {
                TextDownBean beanDownLoading = beanList.get(0);
                DownloadTask task = DownloadUtils.getInstance().getTaskByPath(beanDownLoading.getFilepath());
                if (task != null) {
                    int progress = 0;
                    // A total size of 0 leaves progress at 0 and skips the division.
                    if (task.getTotalSize() > 0) {
                        progress = (int) ((double) task.getDownloadedSize() / task.getTotalSize() * 100);
                    }

                    DecimalFormat format = new DecimalFormat("#0.0");
                    double start = task.getDownloadedSize() / 1024.00 / 1024.00;
                    double end = task.getTotalSize() / 1024.00 / 1024.00;
                    String str = format.format(start) + "M/" + format.format(end) + "M";
                    tv_class_cache_size.setText(str);
                    pb_class_cache_progress.setProgress(progress);
                    tv_class_cache_name.setText(task.getName());
                    rl_class_layout.setVisibility(View.VISIBLE);
                }
            } else {
                rl_class_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 单个缓存情况
     */
    private void downLoadNormal() {
        // A null downloadInfo occurs until the video listener first reports info.
        if (downloadInfo != null) {
            rl_video_layout.setVisibility(View.VISIBLE);
            view_cutline1.setVisibility(View.VISIBLE);
            if (VideoStringUtils.isNotEmpty(downloadInfo.getFileName())) {
                tv_video_cache_name.setText(downloadInfo.getFileName());
            }
            if (downloadInfo.getFileLength() != 0) {
                DecimalFormat df = new DecimalFormat("#0.00");
                // Both the downloaded part and the total use two decimals. A length of 5767168
                // bytes (5.5 MB) shows as "5.50M".
                tv_video_cache_size.setText(df.format(Double.parseDouble(downloadInfo.getProgress() + "") / 1024 / 1024) + "M" + "/" + df.format(downloadInfo.getFileLength() / 1024.0 / 1024) + "M");
            } else {
                tv_video_cache_size.setText("");
            }

            long progress = downloadInfo.getProgress();
            if (downloadInfo.getFileLength() != 0) {
                // The multiplication happens in long arithmetic before dividing. Progress 2883584
                // of length 5767168 gives 288358400 / 5767168 = 50.
                int percent = (int) (progress * 100 / downloadInfo.getFileLength());
                pb_video_cache_progress.setProgress(percent);
            }
        } else {
            // With no video info both the video row and its divider are hidden. The divider is
            // shown again when video info arrives.
            rl_video_layout.setVisibility(View.GONE);
            view_cutline1.setVisibility(View.GONE);
        }
    }


    /**
     * 处理UI布局变化
     * 1.有节课时隐藏空状态，显示课时
     * 2.无节课时隐藏课时显示空状态
     */
    private void checkShowState() {
        // The placeholder is shown only when both rows are GONE. The isEmptyShowing and
        // isContentShowing checks keep the layout from being switched again to the state it
        // already shows.
        if (rl_class_layout.getVisibility() == View.GONE
                && rl_video_layout.getVisibility() == View.GONE) {
            if (!state_layout.isEmptyShowing()) {
                state_layout.showEmpty(R.drawable.v3_0_cache_empty_download, "暂无缓存", null, null);
            }
        } else {
            if (!state_layout.isContentShowing()) {
                state_layout.showContent();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Removes the callback registered in initDataAfterView, so it stops firing after the
        // fragment is destroyed.
        DownManager.getInstance().removeCallback(CacheingFragment.class.getName());
        super.onDestroy();
    }
}
