/*
 * Loads, caches and updates the user's resume for an IResumeView, each method giving one model
 * request an anonymous callback that turns the reply into a view call or a toast. View updates
 * first check iResumeView, which removeView clears, so replies that arrive after the view is gone
 * are dropped. Failure toasts are shown regardless of the view. getResumeInfoFromCache reads a
 * stored HTTP response directly instead of going through the model.
 */
package com.evdanix.recruit.ui.resume.presenter;

import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.model.IResumeModel;
import com.evdanix.recruit.ui.resume.model.ResumeModel;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.view.IResumeView;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Function:简历Presenter
 *
 */

public class ResumePresenter {

    private IResumeView iResumeView;
    private IResumeModel iResumeModel;

    public ResumePresenter(IResumeView iResumeView){
        this.iResumeView = iResumeView;
        iResumeModel = new ResumeModel();
    }

    /**
     * 开通/完善简历提醒
     */
    public void completeResumeRemind(int userId,int type){
        iResumeModel.completeResumeRemind(userId, type, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String result) {
                if (iResumeView == null) {
                    return;
                }
                // Only the exact reply "记录成功" reports success to the view. Any other non-blank
                // text shows the reminder toast, and a blank reply does nothing.
                if (CommonUtils2.isNotBlank(result)) {
                    if ("记录成功".equals(result)) {
                        iResumeView.sendResumeCallback(true);
                    } else {
                        ToastUtils2.showMessage("完善所有必填项后，才能享受24小时极速求职服务");
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage("完善所有必填项后，才能享受24小时极速求职服务");
            }
        });
    }

    /**
     * 完成度
     */
    public void getFinishProgress(int id,ResumeInfoBean bean){
        iResumeModel.getFinishProgress(id, new MVPModelCallbacks<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if(iResumeView==null){
                    return;
                }
                // Stores the value as text, with null or any value ≤ 0 saved as "0": 65 is stored
                // as "65" and -3 as "0". The view still receives the raw result, and nothing is
                // stored once the view has been removed.
                SharedPrefsHelper.setResumeProgress(AppContext.getApplication(),result!=null&&result>0?result.toString():"0");
                iResumeView.setFinishProgress(result,bean);
            }
            @Override
            public void onError(Throwable e) {
                if(iResumeView==null){
                    return;
                }
                // Errors show 0 in the view without touching the stored progress.
                iResumeView.setFinishProgress(0,bean);
            }
            @Override
            public void onException(BaseModel baseModel) {
                if(iResumeView==null){
                    return;
                }
                iResumeView.setFinishProgress(0,bean);
            }
        });
    }

    public void removeView(){
        this.iResumeView = null;
    }


    public void getResumeInfo(int userId,EventRefreshBean bean){
        iResumeModel.getResumeInfo(userId, new MVPModelCallbacks<ResumeDetailBean>() {
            @Override
            public void onSuccess(ResumeDetailBean detailBean) {
                if(iResumeView==null){
                    return;
                }
                // The refresh event given by the caller is handed back unchanged with the result.
                // Errors and exceptions are ignored.
                iResumeView.setResumeInfoToView(detailBean,bean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }


    public void getResumeInfoFromCache(int userId){
        // The cache key combines this endpoint URL with the userId parameter, so only a response
        // stored under exactly that URL and parameter map is found.
        String url=ApiUrls.getKetangApiUrl() + "resume/getMyResume";
        Map<String,String> params=new HashMap<>();
        params.put("userId",userId+"");
        String key= HttpCacheHelper2.buildCacheKey(url,params);
        String result=HttpCacheHelper2.getCachedString(key);
        Gson gson=new Gson();
        Type type=new TypeToken<BaseModel<ResumeDetailBean>>(){}.getType();
        // Gson returns null for a null string, so a missing cache entry leads to null being sent
        // to the view below. Parsing happens before the view check.
        BaseModel<ResumeDetailBean> baseModel=gson.fromJson(result,type);
        if(iResumeView==null){
            return;
        }

        // A response without resInfo is treated like a missing entry.
        if(baseModel!=null&&baseModel.getResInfo()!=null){
            ResumeDetailBean bean=baseModel.getResInfo();
            iResumeView.setCacheResumeInfoToView(bean);
        }else{
            iResumeView.setCacheResumeInfoToView(null);
        }

    }

    public void uploadHeadPic(ResumeInfoBean bean,File file,int refresh) {
        // The model takes refresh before file, unlike this method's parameter order. Failures
        // leave the head picture unchanged.
        iResumeModel.uploadHeadPic(bean, refresh,file, new MVPModelCallbacks<ResumeInfoBean>() {
            @Override
            public void onSuccess(ResumeInfoBean result) {
                if (iResumeView == null) {
                    return;
                }
                iResumeView.setHeadPic(result);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    public void getSendStatus(int userId,int type){
        iResumeModel.getSendStatus(userId, type,new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String result) {
                if (iResumeView == null) {
                    return;
                }
                // "sendable" enables sending and "sent" disables it, and each result is also
                // stored through RecruitUtils. Any other reply changes nothing.
                if(CommonUtils2.isNotBlank(result)&& "sendable".equals(result)){ //可投递
                    iResumeView.changeSendStatus(true);
                    RecruitUtils.setResumeSentState(true);
                }else if(CommonUtils2.isNotBlank(result)&& "sent".equals(result)){ //已投递
                    iResumeView.changeSendStatus(false);
                    RecruitUtils.setResumeSentState(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iResumeView == null) {
                    return;
                }
                // On failure the view falls back to the last stored send state.
                if(RecruitUtils.getResumeSentState()){
                    iResumeView.changeSendStatus(true);
                }else{
                    iResumeView.changeSendStatus(false);
                }
            }
            @Override
            public void onException(BaseModel baseModel) {
                if (iResumeView == null) {
                    return;
                }
                if(RecruitUtils.getResumeSentState()){
                    iResumeView.changeSendStatus(true);
                }else{
                    iResumeView.changeSendStatus(false);
                }
            }
        });
    }

    public void saveDate(String url){
        iResumeModel.saveDate(url,new MVPModelCallbacks(){
            @Override
            public void onSuccess(Object o) {
                if (iResumeView == null) {
                    return;
                }
                // Success is reported only as a sticky refresh event built with 4, and only while
                // a view is attached. The failure toasts show even after removeView.
                EventBusHelper.postSticky(new EventRefreshBean(4));
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils2.showShortText("导入失败！");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showShortText("导入失败！");
            }
        });
    }
}
