/*
 * Runs courseware downloads from a single shared instance that holds an in-memory task list,
 * loaded from the persistent store, and a map from each file path to the RxJava observer of its
 * running request. Each download builds its own OkHttp client and Retrofit service and asks for
 * the file from its saved start offset with a Range header. An IO thread writes the body into the
 * file at that offset, and the result goes to the observer on the main thread. Task methods change
 * an integer status, save it through dataStore, dispose and unmap the observer, post a
 * CoursewareDownloadEvent on EventBus, and often call startNextTask so another task runs. A second
 * path handles DownTaskEntity objects, whose state is saved through DuiaDownData instead.
 */
package com.evdanix.textdown.download.courseware;

import android.os.Handler;

import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.DownLoadListener.ProgressInterceptor;
import com.evdanix.textdown.exception.RetryWithDelay;
import com.evdanix.textdown.exception.TextDownException;
import com.evdanix.textdown.listener.NetworkStateManager;
import com.evdanix.textdown.subscribers.DownloadObserver;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.textdown.utils.TextDownTaskManager;
import com.evdanix.tool_core.base.Callbacks.DelayListener;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.tencent.mars.xlog.Log;

import download.DownloadApi;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reached only through getInstance, so taskList, subscriberMap and the store handle below are
 * shared by every caller.
 */
public class TextDownManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile TextDownManager instance;

    //队列 存放当前中所有的任务
    private List<TextDownTaskInfo> taskList = new ArrayList<>();
    //正在进行中的subscriber集合
    private HashMap<String, DownloadObserver> subscriberMap = new HashMap<>();
    public TaskListener taskListener;

    /**
     * Persistent task store; each status change below is followed by updateTask so stored rows
     * match the in-memory tasks.
     */
    private TextDownTaskManager dataStore = TextDownTaskManager.getInstance();

    private TextDownTaskInfo currentTask;

    /**
     * Created and started once, in the constructor.
     */
    private NetworkStateManager downloadListener;

    /**
     * Last result of queryUnfinishedTasks. Its contents are copied into taskList rather than
     * replacing it, so taskList stays the same list object that events are given.
     */
    List<TextDownTaskInfo> loadedTasks;

    /**
     * When the store returns null or an empty list, taskList stays empty. The != test compares
     * list identity, not contents.
     */
    private TextDownManager() {
        loadedTasks = dataStore.queryUnfinishedTasks();
        if (loadedTasks != null && loadedTasks.size() > 0) {
            if (taskList != loadedTasks) {
                taskList.clear();
                taskList.addAll(loadedTasks);
            }
        }

        if (downloadListener == null) {
            downloadListener = new NetworkStateManager();
            downloadListener.startWatching();
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * managers.
     */
    public static TextDownManager getInstance() {
        if (instance == null) {
            synchronized (TextDownManager.class) {
                if (instance == null) {
                    instance = new TextDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one task is started per call. If any task is at status 1, the first such task is
     * restarted; otherwise the first status-0 task starts. For example, statuses [2, 0, 1] restart
     * the third task and [2, 0, 0] start the second. With neither present, startDownload receives
     * null and returns.
     */
    public void startNextTask() {
        if (!startFirstDownloading()) {
            TextDownTaskInfo next = findNextWaiting();
            startDownload(next);
        }
    }

    /**
     * Same order as startNextTask, but both searches only consider tasks whose downType equals
     * courseType.
     */
    public void startNextTaskOfType(int courseType) {
        if (!startDownloadingByType(courseType)) {
            TextDownTaskInfo next = findWaitingByType(courseType);
            startDownload(next);
        }
    }

    /**
     * The entity gets status 100 and is saved whether or not an observer was mapped for its file
     * path.
     */
    public void cancelEntity(DownTaskEntity entity) {
        if (subscriberMap.containsKey(entity.getFilePath())) {
            DownloadObserver subscriber = subscriberMap.get(entity.getFilePath());
            if (subscriber != null && subscriber.getDisposable() != null) {
                subscriber.getDisposable().dispose();
            }
            subscriberMap.remove(entity.getFilePath());
        }
        entity.setStatus(100);
        DuiaDownData.updateTask(entity);
    }

    /**
     * Same pipeline as startDownload, but the URL comes from getColumn2, the entity's status is
     * not changed, and writing uses the entity's start and end. The observer is mapped before
     * subscribing so cancel, stop and delete can find it by file path.
     */
    public void startEntityDownload(DownTaskEntity entity) {
        if (entity == null) {
            return;
        }
        DownloadObserver downloadObserver = new DownloadObserver<>(entity);
        subscriberMap.put(entity.getFilePath(), downloadObserver);
        /*构造ProgressInterceptor*/
        ProgressInterceptor interceptor = new ProgressInterceptor(downloadObserver);
        // A new client per download, because the ProgressInterceptor is bound to this one observer
        // and reports progress to it. Connecting times out after 5 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor());
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);

        Retrofit.Builder mRetrofitBuilder = new Retrofit.Builder();
        /*创建okhttp*/
        OkHttpClient httpClient = builder.build();
        mRetrofitBuilder.client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(NetworkUtils2.trimUrlPath(entity.getColumn2()));

        /*引入retrofit.mRetrofit*/
        Retrofit mRetrofit = mRetrofitBuilder.build();
        /*创建api接口*/
        DownloadApi service = mRetrofit.create(DownloadApi.class);

        // "bytes=N-" asks for everything from offset N onward, so start 1000 sends "bytes=1000-"
        // and a resumed download fetches only the rest. The request and the map step run on the IO
        // scheduler, failures are resubscribed according to RetryWithDelay, and observeOn moves
        // the observer's callbacks to the main thread.
        Observable<ResponseBody> observable = service.downloadRange("bytes=" + entity.getStart() + "-",entity.getColumn2())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay());
        // Writing happens inside the stream so a TextDownException from the write reaches the
        // observer's error path. The emitted item is the entity itself.
        observable.map(new Function<ResponseBody, Object>() {
            @Override
            public Object apply(@NonNull ResponseBody responseBody) throws Exception {
                writeResponseToFile(responseBody,new File(entity.getFilePath()),entity.getStart(),entity.getEnd());
                return entity;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadObserver);
    }

    /**
     * Bytes before start are never touched, which lets a partial file be continued.
     * TextDownException is thrown without a throws clause, so it is an unchecked exception that
     * the caller's stream receives as an error.
     */
    public static void writeResponseToFile(ResponseBody responseBody, File outputFile, long start,long end) {
        InputStream input = null;
        RandomAccessFile randomAccessFile = null;
        FileChannel channelOut = null;
        try {
            if (!outputFile.getParentFile().exists()) {
                Log.e("TextDown", "writeCaches文件夹不存在000000");
                outputFile.getParentFile().mkdirs();
                Log.e("TextDown", "writeCaches文件夹不存在111111");
            }
            Log.e("TextDown", "writeCaches2222222");
            // The file is created only when absent, so an existing partial download keeps its
            // data.
            if (!outputFile.exists()) {
                Log.e("TextDown", "writeCaches文件不存在333333");
                outputFile.getParentFile().mkdirs();
                Log.e("TextDown", "writeCaches文件不存在444444");
                outputFile.createNewFile();
            }

            Log.e("TextDown", "writeCaches文件444444");
            long newEnd= 0L;
            // newEnd is start plus contentLength, for example 1000 + 4000 = 5000, which maps 4000
            // bytes. An unknown length (-1) leaves newEnd below start, and the body is then
            // written through the file at start instead of a mapping.
            if (0L == end){
                newEnd = responseBody.contentLength()+start;
            }else{
                newEnd = responseBody.contentLength()+start;
            }
            input = responseBody.byteStream();
            // "rwd" mode writes each content update synchronously to the storage device.
            randomAccessFile = new RandomAccessFile(outputFile, "rwd");

            channelOut = randomAccessFile.getChannel();
            ByteBuffer mappedBuffer = null;
            // A READ_WRITE mapping beyond the current end grows the file. For example, a 1000-byte
            // file with start 1000 and a 4000-byte body becomes 5000 bytes, and puts fill offsets
            // 1000 to 4999.
            if (newEnd >= start) {
                mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, start,
                        newEnd - start);
            } else {
                randomAccessFile.seek(start);
            }
            // Bodies are copied in chunks of at most 4096 bytes, each going to the mapping or,
            // when no mapping was made, to the file after the seek.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                if (mappedBuffer != null) {
                    mappedBuffer.put(buffer, 0, len);
                } else {
                    randomAccessFile.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            Log.e("TextDown", "下载课件文件写入失败----" + e.getMessage());
            throw new TextDownException(e.getMessage());
        } finally {
            // Closes the input, then the channel, then the file. An exception thrown here replaces
            // any exception already propagating from the try block.
            try {
                if (input != null) {
                    input.close();
                }
                if (channelOut != null) {
                    channelOut.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                Log.e("TextDown", "下载课件文件写入失败--" + e.getMessage());
                throw new TextDownException(e.getMessage());
            }
        }
    }

    /**
     * The observer is stored under the file path before the request starts, replacing any earlier
     * entry for that path, so pause, stop and fail can dispose it.
     */
    public void startDownload(TextDownTaskInfo info) {
        if (info == null) {
            return;
        }

        DownloadObserver downloadObserver = new DownloadObserver<>(info);
        subscriberMap.put(info.getFilePath(), downloadObserver);
        /*构造ProgressInterceptor*/
        ProgressInterceptor interceptor = new ProgressInterceptor(downloadObserver);
        OkHttpClient.Builder builder = new OkHttpClient.Builder().eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor());
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);

        Retrofit.Builder mRetrofitBuilder = new Retrofit.Builder();
        /*创建okhttp*/
        OkHttpClient httpClient = builder.build();
        mRetrofitBuilder.client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(NetworkUtils2.trimUrlPath(info.getDownUrl()));

        /*引入retrofit.mRetrofit*/
        Retrofit mRetrofit = mRetrofitBuilder.build();
        /*创建api接口*/
        DownloadApi service = mRetrofit.create(DownloadApi.class);
        // Status 1 marks the task that startFirstDownloading, suspendAll and restartTask look for.
        // It is set only in memory here and is not saved through dataStore.
        info.setStatus(1);
        Observable<ResponseBody> observable = service.downloadRange("bytes=" + info.getStart() + "-", info.getDownUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay());
        observable.map(new Function<ResponseBody, Object>() {
            @Override
            public Object apply(@NonNull ResponseBody responseBody) throws Exception {
                // Writing resumes at info.getStart(), matching the offset sent in the Range
                // header.
                writeResponseBody(responseBody, new File(info.getFilePath()), info);
                return info;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadObserver);
    }


    public void setListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public TaskListener getListener() {
        return taskListener;
    }

    /**
     * Every status this class assigns to a TextDownTaskInfo (0 to 4) is below 5, so such tasks are
     * all counted. A null list yields 0.
     */
    public int countActive() {
        int count = 0;
        if (taskList != null) {
            for (TextDownTaskInfo info : taskList) {
                if (info.getStatus() < 5)
                    count++;
            }
        }
        return count;
    }

    /**
     * Returns the earliest status-0 task in list order, or null when none waits.
     */
    public TextDownTaskInfo findNextWaiting() {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 0) {
                return info;
            }
        }
        return null;
    }

    public TextDownTaskInfo findWaitingByType(int courseType) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 0 && info.getDownType() == courseType) {
                return info;
            }
        }
        return null;
    }

    /**
     * Changes only the in-memory list; the stored row and any mapped observer are left as they
     * are.
     */
    public void removeTask(TextDownTaskInfo task) {
        taskList.remove(task);
    }

    public void clearTasks() {
        taskList.clear();
    }

    /**
     * Every task ends at status 2 and is saved, including waiting ones. Only status-1 tasks have
     * their observers disposed. The event carries the whole taskList with action 5.
     */
    public void suspendAll() {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 1) {
                DownloadObserver observer1 = subscriberMap.get(info.getFilePath());
                if (observer1 != null) {
                    observer1.getDisposable().dispose();
                    subscriberMap.remove(info.getFilePath());
                }
            }
            info.setStatus(2);
            dataStore.updateTask(info);
        }
        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
        event.setTasks(taskList);
        event.setAction(5);
        EventBus.getDefault().post(event);
    }

    /**
     * Unlike suspendAll, only running tasks of the given type change status; waiting tasks of that
     * type stay at 0.
     */
    public void suspendByType(int courseType) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 1 && info.getDownType() == courseType) {
                DownloadObserver observer1 = subscriberMap.get(info.getFilePath());
                if (observer1 != null) {
                    observer1.getDisposable().dispose();
                    subscriberMap.remove(info.getFilePath());
                }
                info.setStatus(2);
                dataStore.updateTask(info);
            }
        }
        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
        event.setTasks(taskList);
        event.setAction(5);
        EventBus.getDefault().post(event);
    }

    /**
     * Every task not at status 1 is reset to 0 and saved, then startNextTask runs. For example,
     * statuses [2, 1, 3] become [0, 1, 0] and the second task is restarted; [2, 3] become [0, 0]
     * and the first one starts. The event uses action 4.
     */
    public void resumeAll() {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 1) {
                continue;
            }
            info.setStatus(0);
            dataStore.updateTask(info);
        }
        startNextTask();
        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
        event.setTasks(taskList);
        event.setAction(4);
        EventBus.getDefault().post(event);
    }

    /**
     * Tasks of other types and the running task are skipped; the rest of this type are reset to 0
     * and saved.
     */
    public void resumeByType(int courseType) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 1 ||
                    info.getDownType() != courseType) {
                continue;
            }
            info.setStatus(0);
            dataStore.updateTask(info);
        }
        startNextTaskOfType(courseType);
        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
        event.setTasks(taskList);
        event.setAction(4);
        EventBus.getDefault().post(event);
    }

    /**
     * Returns the stored unfinished tasks at once and posts a TaskRefreshEvent for the type 500 ms
     * later. The no-argument Handler binds to the calling thread's Looper, so the caller's thread
     * must have one.
     */
    public List<TextDownTaskInfo> getTasksByType(int type) {
        List<TextDownTaskInfo> tasks = dataStore.queryByTypeNotFinished(type);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskRefreshEvent refreshEvent = new TaskRefreshEvent();
                refreshEvent.setType(type);
                EventBus.getDefault().post(refreshEvent);
            }
        }, 500L);

        return tasks;
    }

    /**
     * The old observer is disposed before startDownload maps a new one for the same path, so the
     * task resumes from its stored start with a single request. Returning true tells startNextTask
     * not to start a waiting task as well.
     */
    public boolean startFirstDownloading() {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 1) {
                DownloadObserver observer = subscriberMap.get(info.getFilePath());
                if (observer != null) {
                    observer.getDisposable().dispose();
                }
                startDownload(info);
                return true;
            }
        }
        return false;
    }

    public boolean startDownloadingByType(int courseType) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 1 &&
                    info.getDownType() == courseType) {
                DownloadObserver observer = subscriberMap.get(info.getFilePath());
                if (observer != null) {
                    observer.getDisposable().dispose();
                }
                startDownload(info);
                return true;
            }
        }
        return false;
    }

    /**
     * Idle means the store holds no task with the same class id, course id and download type. A
     * null task counts as not idle.
     */
    public boolean isTaskIdle(TextDownTaskInfo info) {
        if (info == null) {
            return false;
        }

        List<TextDownTaskInfo> activeList =
                dataStore.queryByClassCourseType(info.getClassId(), info.getCourseId(), info.getDownType());
        if (activeList == null || activeList.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Entities at status 400 are left untouched. The observer's entity reference is cleared before
     * disposal. For status 200, DuiaDownData removal and DuiaDownManager.mustLoop run after a 100
     * ms delay.
     */
    public void deleteEntity(final DownTaskEntity entity) {
        if (entity.getStatus() == 400){
            return;
        }
        /*删除订阅*/
        if (subscriberMap.containsKey(entity.getFilePath())) {
            // 获取任务
            DownloadObserver subscriber = subscriberMap.get(entity.getFilePath());
            if (subscriber != null && subscriber.getDisposable() != null) {
                subscriber.setTaskEntity(null);
                subscriber.getDisposable().dispose();
            }
            subscriberMap.remove(entity.getFilePath());
        }
        if (entity.getStatus() == 200) {
            BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 100L, null, new DelayListener() {
                @Override
                public void onDelay(Long aLong) {
                    DuiaDownData.getDownTasks().remove(entity.getFileName());
                    DuiaDownData.remove2db(entity.getFileName());
                    DuiaDownManager.getInstance().mustLoop();
                }
            });
        }
    }

    /**
     * Each task is removed from memory and from the store, and running ones have their observers
     * disposed. The next task starts only if some remain. The event carries the given list, not
     * taskList, with action 3, and it is posted even when that list is null or empty.
     */
    public void deleteTasks(List<TextDownTaskInfo> infos) {
        if (infos != null && infos.size() > 0) {
            for (TextDownTaskInfo info : infos) {
                taskList.remove(info);
                if (info.getStatus() == 1) {
                    DownloadObserver observer = subscriberMap.get(info.getFilePath());
                    if (observer != null) {
                        observer.getDisposable().dispose();
                    }
                }
                //删除
                dataStore.deleteTask(info);
            }
        }

        if (taskList.size() > 0) {
            startNextTask();
        }

        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
        event.setTasks(infos);
        event.setAction(3);
        EventBus.getDefault().post(event);
    }

    /**
     * Entities are not queued; the download starts at once.
     */
    public void addEntityTask(DownTaskEntity entity) {
        startEntityDownload(entity);
    }

    /**
     * If another task is already at status 1, startNextTask restarts that one, and this task waits
     * at whatever status it was given until a later startNextTask reaches it as status 0.
     */
    public void addTask(TextDownTaskInfo task) {
        taskList.add(task);
        startNextTask();
    }

    public void removeTasks(List<TextDownTaskInfo> tasks) {
        for (TextDownTaskInfo info : tasks) {
            removeTask(info);
        }
    }

    /**
     * After every task has been stopped, subscriberMap is emptied.
     */
    public void stopAllTasks() {
        for (TextDownTaskInfo info : taskList) {
            stopTask(info);
        }
        subscriberMap.clear();
    }

    /**
     * The listener is notified only when the task has one.
     */
    public void stopTask(TextDownTaskInfo info) {
        // A null task is ignored without any effect.
        if (info == null) {
            return;
        }
        // Status 3 is set before the listener runs and is saved only after the observer has been
        // disposed.
        info.setStatus(3);
        if (info.getListener() != null) {
            info.getListener().onStop();
        }
        if (subscriberMap.containsKey(info.getFilePath())) {
            subscriberMap.get(info.getFilePath()).getDisposable().dispose();
            subscriberMap.remove(info.getFilePath());
        }
        dataStore.updateTask(info);
    }

    public void reloadTasks() {
        // 取消所有进行中的订阅后，从数据库重新加载任务队列
        if (subscriberMap.size() != 0) {
            for (String key : subscriberMap.keySet()) {
                subscriberMap.get(key).getDisposable().dispose();
            }
            subscriberMap.clear();
        }
        loadedTasks = dataStore.queryUnfinishedTasks();
        // When the store returns null or an empty list, taskList keeps its previous tasks, whose
        // observers were just disposed.
        if (loadedTasks != null && loadedTasks.size() > 0) {
            if (taskList != loadedTasks) {
                taskList.clear();
                taskList.addAll(loadedTasks);
            }
        }
        startNextTask();
    }

    /**
     * The task is reset to status 0 and saved in either branch. It starts immediately only when no
     * task is at status 1; otherwise it waits for startNextTask. The action-1 event is posted once
     * for each status-1 task found, so two running tasks produce two events.
     */
    public void restartTask(TextDownTaskInfo task) {
        boolean existedRunning = false;
        for (TextDownTaskInfo info : taskList) {
            if (info.getStatus() == 1) {
                existedRunning = true;
                task.setStatus(0);
                dataStore.updateTask(task);
                CoursewareDownloadEvent event = new CoursewareDownloadEvent();
                event.setTasks(dataStore.queryByTypeNotFinished(task.getDownType()));
                event.setAction(1);
                EventBus.getDefault().post(event);
            }
        }

        if (!existedRunning) {
            task.setStatus(0);
            dataStore.updateTask(task);
            CoursewareDownloadEvent event = new CoursewareDownloadEvent();
            event.setTasks(dataStore.queryByTypeNotFinished(task.getDownType()));
            event.setAction(1);
            EventBus.getDefault().post(event);
            startDownload(task);
        }
    }

    /**
     * Only the observer is disposed and unmapped; unlike cancelEntity, the entity's status is not
     * changed or saved.
     */
    public void stopEntity( DownTaskEntity entity) {
        if (entity == null) {
            return;
        }

        if (subscriberMap.containsKey(entity.getFilePath())) {
            DownloadObserver subscriber = subscriberMap.get(entity.getFilePath());
            if (subscriber != null && subscriber.getDisposable() != null) {
                subscriber.getDisposable().dispose();
            }
            subscriberMap.remove(entity.getFilePath());
        }
    }

    /**
     * Status 4 is set and the listener receives a plain Throwable. After the task is saved,
     * startNextTask moves the queue on.
     */
    public void failTask(TextDownTaskInfo task) {
        if (task == null) {
            return;
        }

        task.setStatus(4);
        if (task.getListener() != null) {
            task.getListener().onError(new Throwable());
        }
        if (subscriberMap.containsKey(task.getFilePath())) {
            subscriberMap.get(task.getFilePath()).getDisposable().dispose();
            subscriberMap.remove(task.getFilePath());
        }
        dataStore.updateTask(task);
        startNextTask();
    }

    /**
     * Status 400 is saved before the observer is disposed; deleteEntity later returns early for
     * entities at this status.
     */
    public void errorEntity(DownTaskEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setStatus(400);
        DuiaDownData.updateTask(entity);
        if (subscriberMap.containsKey(entity.getFilePath())) {
            DownloadObserver observer = subscriberMap.get(entity.getFilePath());
            if (observer != null && observer.getDisposable() != null) {
                observer.getDisposable().dispose();
            }
            subscriberMap.remove(entity.getFilePath());
        }
    }

    /**
     * The finished record is upserted by download URL and type. An existing bean has its download
     * state set to 1 and is updated; otherwise a new bean built from the task is inserted. The
     * task is then removed from the store and from taskList.
     */
    public void completeTask(TextDownTaskInfo task) {
        Log.e("TextDown", "下载课件完成--" + task.toString());
        TextDownBean coursewareBean = new TextDownBean(task);
        TextDownBeanDao dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        List<TextDownBean> sourceBeans = dao.queryBuilder()
                .where(TextDownBeanDao.Properties.DownUrl.eq(task.getDownUrl())
                        , TextDownBeanDao.Properties.DownType.eq(task.getDownType())).list();
        if (CommonUtils2.isNotEmpty(sourceBeans)) {
            TextDownBean source = sourceBeans.get(0);
            source.setDownState(1);
            dao.update(source);
        }else {
            dao.insert(coursewareBean);
        }

        dataStore.deleteTask(task);
        taskList.remove(task);

        // Only the completed task's entry is removed from subscriberMap. Observers of other
        // running downloads keep their map entries.
        subscriberMap.remove(task.getFilePath());

        // The action-0 event carries the remaining unfinished tasks of this type plus the
        // completed task itself.
        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
        event.setTasks(dataStore.queryByTypeNotFinished(task.getDownType()));
        event.setTask(task);
        event.setAction(0);
        EventBus.getDefault().post(event);

        startNextTask();
    }

    /**
     * After every listener is cleared, startNextTask restarts the running task or starts the first
     * waiting one.
     */
    public void resetListeners() {
        for (TextDownTaskInfo info : taskList) {
            info.setListener(null);
        }
        startNextTask();
    }

    /**
     * For each given task, its listener is copied to every task in taskList with an equal file
     * path, so a duplicate path receives the same listener.
     */
    private void mergeTaskListeners(List<TextDownTaskInfo> tasks) {

        for (TextDownTaskInfo task : tasks) {
            for (TextDownTaskInfo info : taskList) {
                if (info.getFilePath().equals(task.getFilePath())) {
                    info.setListener(task.getListener());
                }
            }
        }
    }

    /**
     * Acts only on currentTask and returns when it is null. The task is set to status 2, its
     * observer disposed, and the task saved.
     */
    public void pauseCurrent() {
        if (currentTask == null) {
            return;
        }
        currentTask.setStatus(2);
        currentTask.getListener().onPause();
        if (subscriberMap.containsKey(currentTask.getFilePath())) {
            subscriberMap.get(currentTask.getFilePath()).getDisposable().dispose();
            subscriberMap.remove(currentTask.getFilePath());
        }
        dataStore.updateTask(currentTask);
    }

    /**
     * Disposes and unmaps the entity's observer by file path; the entity's status is left
     * unchanged.
     */
    public void stopEntityTask(DownTaskEntity entity) {
        if (subscriberMap.containsKey(entity.getFilePath())) {
            DownloadObserver observer = subscriberMap.get(entity.getFilePath());
            if (observer != null && observer.getDisposable() != null) {
                observer.getDisposable().dispose();
            }
            subscriberMap.remove(entity.getFilePath());
        }
    }

    /**
     * Status 2 is saved before startNextTask, so this task is not restarted as the running one.
     * The action-2 event carries the unfinished tasks of this task's type.
     */
    public void pauseTask(TextDownTaskInfo task) {
        if (task == null) {
            return;
        }
        task.setStatus(2);
        if (task.getListener() != null) {
            task.getListener().onPause();
        }
        if (subscriberMap.containsKey(task.getFilePath())) {
            subscriberMap.get(task.getFilePath()).getDisposable().dispose();
            subscriberMap.remove(task.getFilePath());
        }
        dataStore.updateTask(task);
        startNextTask();

        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
        event.setTasks(dataStore.queryByTypeNotFinished(task.getDownType()));
        event.setAction(2);
        EventBus.getDefault().post(event);
    }

    /**
     * Each pauseTask call also runs startNextTask, which may start a later task in the list; the
     * loop then pauses that task when it reaches it. The map is emptied at the end.
     */
    public void pauseAllTasks() {
        for (TextDownTaskInfo task : taskList) {
            pauseTask(task);
        }
        subscriberMap.clear();
    }

    /**
     * Writes from the task's stored start offset; the end value is passed through unchanged.
     */
    public void writeResponseBody(ResponseBody body, File file, TextDownTaskInfo info) {
        writeResponseToFile(body, file, info.getStart(), info.getEnd());
    }

    /**
     * Listener contract stored through setListener; each callback receives a list of tasks, and
     * onTaskUpdated also receives the task that changed.
     */
    public interface TaskListener {
        void onStarted(List<TextDownTaskInfo> tasks);

        void onTaskUpdated(List<TextDownTaskInfo> tasks, TextDownTaskInfo current);

        void onWaiting(List<TextDownTaskInfo> tasks);

        void onFinished(List<TextDownTaskInfo> tasks);

        void onCancelled(List<TextDownTaskInfo> tasks);

        void onDeleted(List<TextDownTaskInfo> tasks);
    }
}
