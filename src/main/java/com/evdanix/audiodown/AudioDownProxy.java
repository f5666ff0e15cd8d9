/*
 * Starts and controls download tasks through the IDuiaDownProxy interface, using one lazily built
 * instance. addDown first checks the task's column2. When it is blank, addDown asks ReuseCoreApi
 * for an audio URL by course id, stores it, saves status 100 and calls DuiaDownManager.mustLoop,
 * or saves status 500 on any failure. When it is filled, the task goes straight to
 * TextDownManager. Pausing, and setting status 100 through changeStatus, save the status through
 * DuiaDownData.updateTask and also stop the task in TextDownManager; other status changes only
 * save the status.
 */
package com.evdanix.audiodown;

import android.content.Context;
import android.util.Log;

import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.duiadown.model.IDuiaDownProxy;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.textdown.download.courseware.TextDownManager;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.AudioUrlInfoEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class AudioDownProxy implements IDuiaDownProxy {
    private static AudioDownProxy instance;

    private AudioDownProxy(){

    }
    /**
     * Queries stored tasks with DownType 30 whose Status is not 400 and returns the first row in
     * query order. With no match it shows a toast and returns null, so callers must handle null.
     */
    private DownTaskEntity findFailedTask(){
        DownTaskEntityDao downTaskEntityDao = CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao();
        List<DownTaskEntity> all = downTaskEntityDao.queryBuilder().where(DownTaskEntityDao.Properties.DownType.eq(30),
                DownTaskEntityDao.Properties.Status.notEq(400)).list();
        if(CommonUtils2.isNotEmpty(all)){
            return all.get(0);
        }else{
            ToastUtils2.showMessage("下载失败");
            return null;
        }
    }

    /**
     * Creates the instance on the first call. The second null check inside the class lock makes a
     * thread that waited on the lock reuse the instance already built instead of constructing
     * another.
     */
    public static AudioDownProxy getInstance() {
        if(instance == null){
            synchronized (AudioDownProxy.class){
                if(instance == null){
                    instance = new AudioDownProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {

    }

    @Override
    public void addDown(DownTaskEntity task) {
        // A blank column2 means no URL is stored yet, so one is fetched first. A filled column2
        // starts the download at once.
        if(!CommonUtils2.isNotBlank(task.getColumn2())){
            ReuseCoreApi.getAudioUrl((int) task.getCourseId(), new MVPModelCallbacks<AudioUrlInfoEntity>() {
                @Override
                public void onSuccess(AudioUrlInfoEntity audioUrlInfoEntity) {
                    if(audioUrlInfoEntity != null){
                        task.setColumn2(audioUrlInfoEntity.getAudioUrl());
                        Log.e("LG", "下载地址:" + audioUrlInfoEntity.getAudioUrl());
                        task.setStatus(100);//更新状态
                        DuiaDownData.updateTask(task);
                        DuiaDownManager.mustLoop();
                    }else{
                        // A null body, a thrown error and an exception model all end the same way:
                        // status 500 is saved and column2 is left blank, so a later addDown
                        // fetches the URL again.
                        task.setStatus(500);//更新状态
                        DuiaDownData.updateTask(task);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    task.setStatus(500);//更新状态
                    DuiaDownData.updateTask(task);
                }

                @Override
                public void onException(BaseModel baseModel) {
                    task.setStatus(500);//更新状态
                    DuiaDownData.updateTask(task);
                }
            });
        }else {
            TextDownManager.getInstance().startEntityDownload(task);
        }
    }
    /**
     * Null tasks are ignored. Status 300 is saved before TextDownManager stops the entity task.
     */
    public void pauseTask(DownTaskEntity task) {
        if (task != null) {
            task.setStatus(300);//更新状态
            DuiaDownData.updateTask(task);
            TextDownManager.getInstance().stopEntityTask(task);
        }
    }

    @Override
    public void changeStatus(DownTaskEntity task, int status) {
        if(status == 100) {
            task.setStatus(100);//更新状态
            DuiaDownData.updateTask(task);
            TextDownManager.getInstance().stopEntityTask(task);
        }else if(status == 300){
            pauseTask(task);
        }else {
            if (task != null) {
                task.setStatus(status);
                // Clearing column2 on 500 makes the next addDown fetch a fresh URL instead of
                // reusing the stored one.
                if (status == 500) {
                    task.setColumn2(null);
                }
                DuiaDownData.updateTask(task);
            }
        }
    }

    @Override
    public void clickAction(Context context,DownTaskEntity clickEntity) {
        if (clickEntity != null) {
            // Statuses 100 and 200 pause the task and 500 resets it. Any other value, including
            // 300, leaves the task untouched.
            switch (clickEntity.getStatus()) {
                case 100:
                case 200:
                    pauseTask(clickEntity);
                    break;

                case 500:
                    // Stops the entity, empties the stored URL and saves status 100, the status
                    // addDown saves after it fetches a URL. This path does not call addDown
                    // itself.
                    TextDownManager.getInstance().stopEntity(clickEntity);
                    clickEntity.setColumn2("");
                    clickEntity.setStatus(100);
                    DuiaDownData.updateTask(clickEntity);
                    break;
            }
        }
    }

    @Override
    public void delete(DownTaskEntity task) {
        TextDownManager.getInstance().deleteEntity(task);
    }
}
