/*
 * Acts as the download proxy for video tasks. addDown first asks the server for a URL when the
 * task's column2 is blank, and the chosen URL is stored in column2. Only a later addDown call,
 * seeing column2 filled, hands the task to TextDownManager to download. One shared flag,
 * changelineFinish, blocks new URL requests while one is pending. The other callbacks turn status
 * changes, taps and deletions into DuiaDownData updates and TextDownManager stop or delete calls.
 */
package com.evdanix.videodown;

import android.content.Context;

import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.duiadown.model.IDuiaDownProxy;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.download.courseware.TextDownManager;
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoDownHelper implements IDuiaDownProxy {


    /**
     * Created lazily by getInstance; the private constructor allows no other instance.
     */
    private static VideoDownHelper mInstance;

    /**
     * True when no URL request is pending. It is shared by every task, so while any request runs,
     * addDown for any task sends nothing and just returns; each path that ends a request chain
     * sets it back to true.
     */
    private boolean changelineFinish = true;

    private VideoDownHelper() {

    }

    /**
     * Double-checked lazy creation, so the lock is taken only while the instance is still unset.
     */
    public static VideoDownHelper getInstance() {
        if (mInstance == null) {
            synchronized (VideoDownHelper.class) {
                if (mInstance == null) {
                    mInstance = new VideoDownHelper();
                }
            }
        }

        return mInstance;
    }


    /**
     * Requests candidate URLs for one lecture on the given line. With isChangeLine true, an empty,
     * failed or exception answer retries once on the other line with isChangeLine false, so one
     * call makes at most two requests. The last failure sets status 500 and persists the task.
     */
    private void getVideoUrl(final long courseId, final long lectureId, final int videoLine, final int videoType, final int videofrom, final DownTaskEntity task, final boolean isChangeLine) {
        changelineFinish = false;
        ServiceGenerator.getService(VideoDownApi.class)
                .getVideoDownUrl(courseId, lectureId, videoLine, videoType, videofrom)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<VideoUrlInfoBean>>() {
                    @Override
                    protected void onSuccess(List<VideoUrlInfoBean> entity) {
                        if (CommonUtils2.isNotEmpty(entity)) {
                            changelineFinish = true;

                            Collections.sort(entity, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    // The Comparator is raw, so elements are cast back to
                                    // VideoUrlInfoBean; returning -1, 0 or 1 avoids subtracting
                                    // the definitions.
                                    VideoUrlInfoBean info1 = (VideoUrlInfoBean) o1;
                                    VideoUrlInfoBean info2 = (VideoUrlInfoBean) o2;
                                    //按清晰度升序排序
                                    if (info1.getVideoDefinition() < info2.getVideoDefinition()) {
                                        return -1;
                                    } else if (info1.getVideoDefinition() == info2.getVideoDefinition()) {
                                        return 0;
                                    } else if (info1.getVideoDefinition() > info2.getVideoDefinition()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                            VideoUrlInfoBean videoUrlBean = null;
                            // 02 is an octal literal equal to 2. With three or more entries the
                            // second-lowest definition is taken, so definitions [1, 2, 3] give 2;
                            // with one or two entries the lowest is taken.
                            if (entity.size() > 02) {
                                videoUrlBean = entity.get(1);
                            } else {
                                videoUrlBean = entity.get(0);
                            }
                            // Storing the URL in column2 is what makes the next addDown for this
                            // task skip the request and start the download.
                            if (videoUrlBean != null && CommonUtils2.isNotBlank(videoUrlBean.getVideoUrl())) {
                                task.setColumn2(videoUrlBean.getVideoUrl());
                                task.setStatus(100);
                                DuiaDownData.updateTask(task);
                                DuiaDownManager.mustLoop();
                                return;
                            }
                        } else {
                            if (isChangeLine) {
                                int newLine = videoLine == 1 ? 2 : 1;
                                VideoDownHelper.this.getVideoUrl(courseId, lectureId, newLine, videoType, videofrom, task, false);
                                return;
                            } else {
                                changelineFinish = true;
                            }
                        }
                        // Reached for an empty list when no retry remains, or when the chosen
                        // entry has a blank URL; in the second case the other line is not tried.
                        task.setStatus(500);
                        DuiaDownData.updateTask(task);


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rule as the empty-list case: switch line and retry once, or release
                        // changelineFinish and fail the task.
                        if (isChangeLine) {
                            int newLine = videoLine == 1 ? 2 : 1;
                            VideoDownHelper.this.getVideoUrl(courseId, lectureId, newLine, videoType, videofrom, task, false);
                        } else {
                            changelineFinish = true;
                            task.setStatus(500);
                            DuiaDownData.updateTask(task);

                        }
                    }


                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // Server-reported errors get the same retry-or-fail handling as network
                        // errors.
                        if (isChangeLine) {
                            int newLine = videoLine == 1 ? 2 : 1;
                            VideoDownHelper.this.getVideoUrl(courseId, lectureId, newLine, videoType, videofrom, task, false);
                        } else {
                            changelineFinish = true;
                            task.setStatus(500);
                            DuiaDownData.updateTask(task);

                        }
                    }
                });
    }

    /**
     * Nothing to set up for this proxy.
     */
    @Override
    public void init() {

    }


    /**
     * Resolves the URL first if column2 is blank and returns; the real download starts on a later
     * call once column2 is set. Any exception, such as bad JSON or a non-numeric downUrl, marks
     * the task as failed.
     */
    @Override
    public void addDown(DownTaskEntity task) {
        try {
            // For classArg1 3 with customJson, every request parameter comes from that JSON.
            // Otherwise the lecture id is parsed from downUrl and the line comes from
            // VideoTransferHelper, with videoType 1 and videofrom 2.
            if (task.getClassArg1() == 3) {
                if (CommonUtils2.isNotBlank(task.getCustomJson())) {
                    if (!CommonUtils2.isNotBlank(task.getColumn2())) {
                        Gson gson = new Gson();
                        VideoUrlParameter parameter = gson.fromJson(task.getCustomJson(), VideoUrlParameter.class);
                        // If another request is pending, nothing is sent and the task waits for a
                        // later addDown.
                        if (changelineFinish) {
                            getVideoUrl(parameter.getCourseId(), parameter.getLectureId(), parameter.getVideoLine(), parameter.getVideoType(), parameter.getVideofrom(), task, true);
                        }
                        return;
                    }
                } else {
                    // Only this branch checks downUrl first; in the final else branch a blank or
                    // null downUrl makes parseLong throw, and the catch sets status 500.
                    if (!CommonUtils2.isNotBlank(task.getDownUrl())) {
                        task.setStatus(500);
                        DuiaDownData.updateTask(task);
                        return;
                    }
                    if (!CommonUtils2.isNotBlank(task.getColumn2())) {
                        if (changelineFinish) {
                            getVideoUrl(task.getCourseId(), Long.parseLong(task.getDownUrl()), VideoTransferHelper.getInstance().getVideoLine(), 1, 2, task, true);
                        }
                        return;
                    }
                }
            } else {
                if (!CommonUtils2.isNotBlank(task.getColumn2())) {
                    if (changelineFinish) {
                        getVideoUrl(task.getCourseId(), Long.parseLong(task.getDownUrl()), VideoTransferHelper.getInstance().getVideoLine(), 1, 2, task, true);
                    }
                    return;
                }

            }

            // Reached only when column2 already holds a resolved URL.
            TextDownManager.getInstance().startEntityDownload(task);


        } catch (Exception e) {
            // The null check is needed because a null task throws at getClassArg1 and lands here.
            if (task != null) {
                task.setStatus(500);
                DuiaDownData.updateTask(task);
            }
        }


    }

    @Override
    public void changeStatus(DownTaskEntity entity, int oldStatus) {
        // Restores a task to oldStatus. For 100 the status is set and the running transfer
        // stopped, and 300 goes through pause. Any other value is written back as is, and 500 also
        // clears column2 so the next addDown requests a fresh URL.
        if (oldStatus == 100) {
            entity.setStatus(100);
            DuiaDownData.updateTask(entity);
            TextDownManager.getInstance().stopEntityTask(entity);
        } else if (oldStatus == 300) {
            pause(entity);
        } else {
            if (entity != null) {
                entity.setStatus(oldStatus);
                if (oldStatus == 500) {
                    entity.setColumn2(null);
                }
                DuiaDownData.updateTask(entity);

            }
        }
    }

    /**
     * Sets status 300, persists it, then stops the running transfer; a null task is ignored.
     */
    public void pause(DownTaskEntity task) {
        if (task != null) {
            task.setStatus(300);
            DuiaDownData.updateTask(task);
            TextDownManager.getInstance().stopEntityTask(task);
        }
    }

    @Override
    public void clickAction(Context context, DownTaskEntity entity) {
        if (entity != null) {
            // Status 100 or 200 pauses the task. Status 500 stops it, blanks column2 and sets
            // status 100, so the next addDown requests the URL again. Any other status does
            // nothing.
            if (entity.getStatus() == 100 || entity.getStatus() == 200) {
                pause(entity);
            } else if (entity.getStatus() == 500) {
                TextDownManager.getInstance().stopEntity(entity);
                entity.setColumn2("");
                entity.setStatus(100);
                DuiaDownData.updateTask(entity);
            }
        }
    }


    @Override
    public void delete(DownTaskEntity task) {
        // Deletion is left to TextDownManager; no DuiaDownData update is made here.
        TextDownManager.getInstance().deleteEntity(task);

    }
}
