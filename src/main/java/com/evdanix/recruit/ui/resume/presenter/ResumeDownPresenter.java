/*
 * Fetches the resume PDF's address, downloads the file, and tracks whether that download is
 * running or done so the view is told when the file can be used. A successful address request
 * (code 27) starts the download. The download's own outcome (code 72) is posted to a Handler,
 * which updates isLoading and isFinish before hiding the view's wait dialog. getState is the
 * caller's entry point: it returns true only once a download has finished, and otherwise starts a
 * download or waits on the running one.
 */
package com.evdanix.recruit.ui.resume.presenter;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.ui.resume.contract.IResumeDownContract;
import com.evdanix.recruit.ui.resume.model.DownModel;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;

public class ResumeDownPresenter implements DataCallBack,MVPModelCallbacks{

    private IResumeDownContract.View view;
    private IResumeDownContract.Model model;
    private Handler handler;
    private String url;

    private boolean isLoading;
    private boolean isFinish;

    public ResumeDownPresenter(IResumeDownContract.View view){
        this.view=view;
        model = new DownModel();
        // Built with the no-argument constructor, so messages run on the Looper of the thread that
        // constructs the presenter. What 0 marks a failed download and 1 a finished one.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The field is read when the message is handled, so a view dropped by removeView
                // is seen as null. The flags are updated before that check either way.
                IResumeDownContract.View view = ResumeDownPresenter.this.view;
                switch (msg.what){
                    case 0:
                        isLoading=false;
                        isFinish=false;

                        if(view==null){
                            return;
                        }

                        if(view.isLoading()){
                            view.hideWait("下载失败");
                        }
                        break;
                    case 1:
                        isLoading=false;
                        isFinish=true;

                        if(view==null){
                            return;
                        }

                        if(view.isLoading()){
                            view.hideWait("");
                        }
                        break;
                }
            }
        };
        // This first address request shows no wait dialog; getPdfByNet is the variant that shows
        // one.
        downPdf();
    }

    public boolean isFinish() {
        return isFinish;
    }

    private void downPdf(){
        model.getDownUrl(this);
    }

    @Override
    public void noDataCallBack(int code, boolean isNet) {

    }

    /**
     * Stores the name in preferences, then copies the downloaded resume to "<name>.pdf" in the
     * download directory (the download stays, for a later share under another name). The result is
     * whatever transferFile reports.
     */
    public boolean changeName(@NonNull String name){ // 修改文件名
        SharedPrefsHelper.setResumeName(AppContext.getApplication(),name);
        return FileUtils3.transferFile(new File(FileUtils3.getDefaultResumePdfPath()), new File(FileUtils3.getDownloadDir(), name +".pdf"), false);
    }

    public void getPdfByNet(){
        if(this.view==null){
            return;
        }
        this.view.showWait("下载中...");
        model.getDownUrl(this);
    }

    @Override
    public void noNetCallBack(int code, boolean isNet) {
        switch (code){
            case 72: // PDF download
                handler.sendEmptyMessage(0);
                break;
            case 27: // PDF url request
                if(view==null){
                    return;
                }

                if(view.isLoading()){
                    view.hideWait("下载失败");
                }
                break;
        }

        // Any failure, whatever its code, marks the file as not finished. isLoading is cleared
        // only for a failed download, through handler message 0.
        isFinish=false;
    }

    @Override
    public void successCallBack(Object data, int code, boolean isNet) {
        switch (code){
            case 72: // PDF download
                handler.sendEmptyMessage(1);
                break;
            case 27: // PDF url request
                // Turns the returned path into a full URL; appending the current time in
                // milliseconds makes each download request's URL different.
                url=RecruitUtils.getPicUrl((String) data);
                url=url+"?time="+System.currentTimeMillis();
                ReuseRecruitApi.downPDFResume(url,this);
                // Marks the download as running so that getState shows the wait dialog instead of
                // starting another request.
                isLoading=true;
                break;
        }
    }

    public boolean getState(){
        // Cases: with no url yet, a new request starts. With a url and isLoading set, the wait
        // dialog shows. With a url, not loading and isFinish set, the result is true. With a url
        // whose last download failed, a fresh request starts. Only the third case returns true.
        if(!CommonUtils2.isNotBlank(url)){
            getPdfByNet();
            return false;
        }else{
            if(isLoading){
                if(view==null){
                    return false;
                }
                view.showWait("下载中...");
                return false;
            }else if(isFinish){
                return true;
            }else{
                getPdfByNet();
                return false;
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Treats the result as the URL and starts the download directly, without the timestamp or
        // the isLoading flag that successCallBack sets.
        ReuseRecruitApi.downPDFResume((String) o,this);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onException(BaseModel baseModel) {

    }

    /**
     * After this, callbacks still update url and the flags but skip every view call.
     */
    public void removeView(){
        this.view=null;
    }
}
