/*
 * Drives the finished-downloads screen: it reads cache items from an OfflineCacheImpl, pushes them
 * to a CacheDownView, and deletes items the user selected. Deletion first sorts the selection by
 * cache type into downed class files, finished videos and a handout flag. It then removes the
 * items through the model and clears handout files and database rows synchronously. Download tasks
 * are deleted through DuiaDownManager in RxJava streams on the io scheduler. Each stream that
 * completes posts refreshCaches to the main looper, so the view is rebuilt from the model after
 * deletions instead of being edited in place.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdanix.duia_offline.ui.cet4.offlinecache.model.OfflineCacheImpl;
import com.evdanix.duia_offline.ui.cet4.offlinecache.model.OfflineCacheSource;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.CacheDownView;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.videodown.VideoDownShowUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Consumer;

public class OfflineCachePresenter {
    private CacheDownView view;
    private OfflineCacheSource model;

    public OfflineCachePresenter(CacheDownView view) {
        this.view = view;
        this.model = new OfflineCacheImpl();
    }

    /**
     * Deletes selected cache items. Type 1 gathers downed classes by item id, type 2 gathers
     * finished videos by course id, types 3 to 5 do nothing in the loop and type 6 marks handout
     * cleanup. Each deletion stream
     * posts refreshCaches to the main thread when it completes.
     */
    @SuppressLint("CheckResult")
    public void deleteCacheItems(List<CacheDownBean> cacheItems) {
        // Deletion targets gathered from the loop: removes is filled by type 1 items, and listTk
        // by type 2 items.
        List<ClassDownedBean> removes = new ArrayList<>();
        List<DownTaskEntity> listTk = new ArrayList<>();
        boolean hasHandout = false;
        for (CacheDownBean item : cacheItems) {
            if(item==null){
                continue;
            }
            // A type 1 item with an empty or null id adds nothing, although model.removeCaches
            // below still receives it.
            if (item.getCacheType() == 1 && !TextUtils.isEmpty(item.getItemID())) {
                removes.addAll(model.getDownedClasses(item.getItemID()));
            } else if (item.getCacheType() == 2) {
                // A null or non-numeric item id throws NumberFormatException here, which ends the
                // call before model.removeCaches or any deletion runs.
                listTk.addAll(VideoDownShowUtils.getNormalVideoDownedByCourseId(Long.parseLong(item.getItemID())));
            } else if (item.getCacheType() == 3) {
                //模考
            } else if (item.getCacheType() == 4) {
                //pdf
            } else if (item.getCacheType() == 5) {
                //真题pdf
            } else if (item.getCacheType() == 6) {
                //老师讲义
                hasHandout = true;
            }
        }
        // The model receives the whole selection, including null entries and types 3 to 5. This
        // happens before any of the stream deletions below start.
        model.removeCaches(cacheItems);
        // The emptiness check guards only the handout block; the two streams below run regardless.
        if (CommonUtils2.isNotEmpty(cacheItems)) {
            // The teacher handout cleanup runs whenever the selection contains a type 6 item.
            if(hasHandout){
                Collection<DownTaskEntity> downTasks = DuiaDownData.getDownTasks().values();
                List<DownTaskEntity> listDownTaskEntity = new ArrayList<>();
                // Picks exactly the down type 40 tasks that DownloadingClassModel's new-version
                // branch leaves out: column1 "2" at status 400, or column1 "1" at status 12.
                for(DownTaskEntity downTaskEntity:downTasks){
                    //如果不是pdf类型 直接过滤干掉
                    if(downTaskEntity.getDownType()==40){
                        //真题下载存在 一下两种状态 应该被过滤干掉
                        if(("2".equals(downTaskEntity.getColumn1()) && downTaskEntity.getStatus()==400)||("1".equals(downTaskEntity.getColumn1()) && downTaskEntity.getStatus()==12)){
                            listDownTaskEntity.add(downTaskEntity);
                        }
                    }
                }
                if(CommonUtils2.isNotEmpty(listDownTaskEntity)){
                    // subscribeOn and observeOn both use io, so iterating the tasks and each
                    // delete run off the calling thread; any error goes to the empty consumer
                    // below.
                    Observable.fromIterable(listDownTaskEntity)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .doOnComplete(new io.reactivex.functions.Action() {
                                // doOnComplete sits after observeOn, so it runs on an io thread;
                                // that is why refreshCaches is posted to the main looper before it
                                // touches the view.
                                @Override
                                public void run() throws Exception {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshCaches();
                                        }
                                    });

                                }
                            })
                            .subscribe(new Consumer<DownTaskEntity>() {
                                @Override
                                public void accept(final DownTaskEntity removeDown) throws Exception {
                                    DuiaDownManager.getInstance().delete(removeDown);
                                }

                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    //此异常是事件流异常
                                }
                            });
                }

                // Runs synchronously on the calling thread and selects every courseware row with
                // DownState 1 and DownType 6, not only rows tied to the selected items.
                List<TextDownBean> mDownedList = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao()
                        .queryBuilder()
                        .where(TextDownBeanDao.Properties.DownState.eq(1),TextDownBeanDao.Properties.DownType.eq(6))
                        .build().list();
                if (mDownedList != null && mDownedList.size() > 0) {

                    // The rows are removed in one transaction before their files are deleted. For
                    // each row, both the file path and the path that FileUtils2.getRelatedPath
                    // derives from it are removed.
                    CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().deleteInTx(mDownedList);
                    for (TextDownBean mTextDownBean : mDownedList) {
                        //清除文件
                        FileUtils3.deleteFile(mTextDownBean.getFilePath());
                        //清除缓存文件
                        FileUtils3.deleteFile(FileUtils2.getRelatedPath(mTextDownBean.getFilePath()));
                    }
                }
            }
            }


        if (!listTk.isEmpty()) {
            // There is no subscribeOn here, so fromIterable emits on the caller's thread while
            // observeOn moves each delete onto an io thread.
            Observable.fromIterable(listTk)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshCaches();
                                }
                            });

                        }
                    })
                    .subscribe(new Consumer<DownTaskEntity>() {
                        @Override
                        public void accept(final DownTaskEntity removeDown) throws Exception {
                            DuiaDownManager.getInstance().delete(removeDown);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //此异常是事件流异常
                        }
                    });
        }
        // This stream runs even when removes is empty, and an empty iterable completes at once. So
        // every call posts refreshCaches at least once, and up to three times when all three
        // streams run.
        Observable.fromIterable(removes)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                refreshCaches();
                            }
                        });

                    }
                })
                .subscribe(new Consumer<ClassDownedBean>() {
                    @Override
                    public void accept(final ClassDownedBean removeItem) throws Exception {

                        // Class files are deleted by file name, while the other streams pass the
                        // whole DownTaskEntity.
                        DuiaDownManager.getInstance().delete(removeItem.getFileName());
                    }

                }, new Consumer<Throwable>() {
                    // An error ends the stream without onComplete, so a failing delete means this
                    // stream posts no refresh.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //此异常是事件流异常
                    }
                });

    }


    /**
     * Reads every cache item from the model and shows it, all on the calling thread; deletion
     * streams reach it through the main-looper post.
     */
    public void refreshCaches() {
        List<CacheDownBean> data = model.getAllCaches();
        view.showData(data);
    }

    /**
     * The model merges the task update into the given list, which may be null if the view has not
     * shown data yet; the merged result replaces the view's data.
     */
    public void onTaskUpdated(TextDownTaskInfo taskInfo, List<CacheDownBean> cacheItems) {
        List<CacheDownBean> data = model.updateCaches(taskInfo, cacheItems);
        view.showData(data);
    }


}
