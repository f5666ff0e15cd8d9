/*
 * Android screen for completing a resume, built around a ResumePresenter that loads data and calls
 * back into this view. initDataBeforeView creates the presenter and the photo helper, and findView
 * creates ViewInitUtil, so later callbacks and clicks rely on both having run. initDataAfterView
 * asks for the cached resume and then the network copy. Those results arrive in
 * setCacheResumeInfoToView, setResumeInfoToView and setFinishProgress, which store the bean and
 * have ViewInitUtil render it. Clicks open editor screens and usually pass the tapped bean as the
 * "date" extra. An EventRefreshBean posted after an edit re-fetches the resume and redraws only
 * the matching section. Permission results pass through a hook that records the
 * denied-and-don't-ask state before camera handling runs.
 */
package com.evdanix.recruit.ui.resume.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.recruit.R;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.other.ClickTagEntity;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.banji.ui.resume.other.ResumeImportDialog;
import com.evdanix.recruit.ui.resume.other.SendResumeDialog;
import com.evdanix.banji.ui.resume.view.ResumeBaseInfoActivity;
import com.evdanix.banji.ui.resume.view.ResumeCertificateActivity;
import com.evdanix.banji.ui.resume.view.ResumeEducationActivity;
import com.evdanix.banji.ui.resume.view.ResumeExperienceActivity;
import com.evdanix.banji.ui.resume.view.ResumePreviewActivity;
import com.evdanix.banji.ui.resume.view.ResumePurposeActivity;
import com.evdanix.banji.ui.resume.view.ResumeSelfActivity;
import duia.lorlevia.login.core.view.UserPhotoEditDialog;
import com.evdanix.recruit.ui.resume.presenter.ResumePresenter;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.PermissionHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageCaptureHelper;
import com.evdanix.tool_core.view.TitleView;
import com.google.gson.Gson;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 简历界面*/
public class ResumeActivity extends DActivity implements IResumeView,Callbacks.ClickListener{

    /**
     * 头像工具类
     */

    ImageCaptureHelper mLqrPhotoSelectUtils;
    /**简历详情bean*/
    private ResumeDetailBean bean;
    /**titleview*/
    private TitleView title_view;
    /**初始化数据*/
    private ViewInitUtil viewInitUtil;
    /**完成进度*/
    private int finishProgress=0;
    /**
     * Created in initDataBeforeView and detached in onDestroy; nearly every data callback and
     * click path uses it without a null check.
     */
    private ResumePresenter presenter;

    /**
     * Hands every result to the ImageCaptureHelper, which reports camera or gallery output through
     * onFinish. It needs initLQRPhoto to have run first, or mLqrPhotoSelectUtils is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLqrPhotoSelectUtils.onActivityResult(requestCode,resultCode,data);
    }

    private void initLQRPhoto(){
        // The true flag passed at the end of this constructor is not interpreted here.
        mLqrPhotoSelectUtils = new ImageCaptureHelper(this, new ImageCaptureHelper.OnResultListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                try{
                    // Uploads only when online and the resume has a username. The presenter's
                    // result comes back through setHeadPic. In every other case the chosen file is
                    // decoded and shown locally, with no upload.
                    if(NetworkUtils2.isNetworkAvailable(AppContext.getApplication())&&bean!=null
                            &&bean.getResumeInfo()!=null
                            &&CommonUtils2.isNotBlank(bean.getResumeInfo().getUsername())){
                        int userId = (int) app.facade.UserInfoHelper.getUserId2();
                        presenter.uploadHeadPic(bean.getResumeInfo(), outputFile, userId);
                    }else{
                        viewInitUtil.setHeaderImage(BitmapFactory.decodeFile(outputFile.getAbsolutePath()));
                    }
                }catch(Exception e){
                    // Any failure in upload or decoding is printed and swallowed, so the header
                    // keeps its old image.
                    e.printStackTrace();
                }

            }
        }, true);
    }
    /**是否第一次进入*/
    private void isFirstToResume(){
        int userId = (int) app.facade.UserInfoHelper.getUserId2();
        // Per-user flag read from shared preferences; it is combined with the progress and
        // class-list checks below.
        boolean result=SharedPrefsHelper.isResumeFirst(AppContext.getApplication(), userId);
        if(NetworkUtils2.isNetworkAvailable(this)){//检测网络是否可用
            //第一次进入&&无完成进度
            List<ResumeTrainExperienceBean> imClass= ResumeUtils.getAllFinishClass(null);
            // The dialog needs all three conditions: zero progress, the first-visit flag, and a
            // non-empty class list. The flag is written before the dialog shows, so the prompt is
            // tied to this user id.
            if(finishProgress==0&&result&&CommonUtils2.isNotEmpty(imClass)) {
                SharedPrefsHelper.setResumeFirst(AppContext.getApplication(),userId);//缓存为first
                new ResumeImportDialog().setParams(this,this,null).show(getSupportFragmentManager(),"");
            }
        }
    }
    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        // Must be created here because initView, changeSendStatus and the data callbacks all
        // dereference viewInitUtil.
        viewInitUtil=new ViewInitUtil(rootView,this,this);
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setMiddleTextStyled("完善简历",18,R.color.cl_333333).setRightTextWithStyle("案例", R.color.recruit_cl_core, 14, 16, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                // The case link hides the prompt view first and then opens the preview screen with
                // the case URL.
                viewInitUtil.hidePomptView();
                String url = RecruitUtils.jumpToResumeCase();
                Intent intent = new Intent(ResumeActivity.this, ResumePreviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });


    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume;
    }
    /**同步bean信息拿到对应的数据loading*/
    @Override
    public void importTrainExperience(String resume) {
       // Passes the imported resume string unchanged to the presenter for saving.
       presenter.saveDate(resume);
    }

    @Override
    public void changeSendStatus(boolean isReSent) {
        // The guard covers calls that arrive before findView has created viewInitUtil.
        if(viewInitUtil!=null){
            viewInitUtil.changeSendStatus(isReSent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view so the presenter stops calling back after destruction.
        presenter.removeView();
    }

    @Override
    public void initDataAfterView() {
        // The cache is requested first, so something can render before the network reply. The
        // network call passes a null event, which makes setResumeInfoToView redraw everything.
        presenter.getResumeInfoFromCache((int) app.facade.UserInfoHelper.getUserId2());//拿缓存数据
        presenter.getResumeInfo((int) app.facade.UserInfoHelper.getUserId2(),null);//拿接口数据
    }

    @Override
    public void initDataBeforeView() {
        presenter=new ResumePresenter(this);
        String finishString;
        try{
            // A stored value of "60" gives finishProgress 60. A null or non-numeric value throws,
            // the empty catch swallows it, and the value stays 0.
            finishString=SharedPrefsHelper.getResumeProgress(this,null);
            finishProgress=Integer.valueOf(finishString);
        }catch(Exception e){}
        // The photo helper has to exist before any onActivityResult or permission callback reaches
        // it.
        initLQRPhoto();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        //配置开关
        String configValue = OnlineConfigFetcher.getInstance().getConfigValue(this, "v457_fast_recruit_activity");
        // result starts at 1 (hidden) and drops to 0 only when the online value is exactly "1". So
        // "1" shows the send button, and a blank, missing or other value hides it.
        int result=1;//控制显示
        if(CommonUtils2.isNotBlank(configValue)&&configValue.equals("1")){
            result=0;
        }
        if(result!=0){
            viewInitUtil.setSendVisOrGone(View.GONE);
        }else{
            viewInitUtil.setSendVisOrGone(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Editing the avatar needs a username in the resume and a network connection; each failure
        // gets its own toast.
        if(view.getId()==R.id.sdv_touxiang){
            if(bean!=null&&bean.getResumeInfo()!=null&&CommonUtils2.isNotBlank(bean.getResumeInfo().getUsername())){
                if(CommonUtils2.isNetworkAvailable()){
                    UserPhotoEditDialog dialog=new UserPhotoEditDialog(this,R.style.UIKit_Dialog_Fixed);
                    dialog.setOnPositionClickListener(new UserPhotoEditDialog.OnPositionClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Position 0 asks for CAMERA and takes a photo. Position 1 asks for
                            // image access and opens the gallery. Any other position does nothing.
                            if(position==0){
                                PermissionHelper.requestPermissions(ResumeActivity.this, new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void success() {
                                        clickCameraBt();
                                    }

                                    @Override
                                    public void fail(List<String> deniedList) {
                                        ToastUtils2.showMessage("权限获取失败");
                                    }
                                }, Manifest.permission.CAMERA);
                            }else if(position==1){
                                PermissionHelper.requestImages(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void success() {
                                        clickPicsBt();
                                    }

                                    @Override
                                    public void fail(List<String> deniedList) {
                                        ToastUtils2.showMessage("权限获取失败");
                                    }
                                });
                            }
                        }
                    });
                    dialog.show();

                }else{
                    ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.net_error_tip));//提示
                }
            }else{
                ToastUtils2.showMessage("请先填写基本信息");//提示
            }
        }else if(view.getId()==R.id.rl_preview){//预览
            // Like the photo branch, this checks getResumeInfo() for null before reading the
            // username.
            if(bean!=null&&bean.getResumeInfo()!=null&&CommonUtils2.isNotBlank(bean.getResumeInfo().getUsername())){
                // Preview is allowed only when a username exists, and it asks the preview screen
                // to show a download icon.
                String url = RecruitUtils.getResumePreviewUrl();
                Intent intent=new Intent(ResumeActivity.this,ResumePreviewActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("isShowDownload",true);//判断显示下载图标
                startActivity(intent);
            }else{
                ToastUtils2.showShortText("请填写基本信息后预览");
            }
        }else if(view.getId()==R.id.rl_baseinfo){//编辑基本信息
            Intent intent=new Intent(ResumeActivity.this,ResumeBaseInfoActivity.class);
            if(bean!=null&&bean.getResumeInfo()!=null){
                // The base-info editor gets the resume info as a JSON string. When no info is
                // loaded it opens with no "date" extra.
                String gsonString=new Gson().toJson(bean.getResumeInfo());
                intent.putExtra("date",gsonString);
            }
            startActivity(intent);
        }else if(view.getId()==R.id.ll_job_intention){//添加求职意下向
            // The "wherefrom" extra marks this screen as the caller; it is also sent when an
            // existing intention row is tapped.
            Intent intent=new Intent(ResumeActivity.this,ResumePurposeActivity.class).putExtra("wherefrom","resume");
            startActivity(intent);
        }else if(view.getId()==R.id.ll_work_experience){//工作经历
            Intent intent=new Intent(ResumeActivity.this,ResumeExperienceActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.ll_edu_experience){//在校经历
            Intent intent=new Intent(ResumeActivity.this,ResumeEducationActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.ll_train_experience){//培训经历
            Intent intent=new Intent(ResumeActivity.this,ResumeTrainActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.ll_certificate){//资格证书
            Intent intent=new Intent(ResumeActivity.this,ResumeCertificateActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.ll_introduction){//自我介绍
            Intent intent=new Intent(ResumeActivity.this,ResumeSelfActivity.class);
            // A resumeId of 0 is treated as absent, so it is not passed to the introduction
            // editor.
            if(bean!=null&&bean.getResumeInfo()!=null&&bean.getResumeInfo().getResumeId()!=0){
                intent.putExtra("resumeId",bean.getResumeInfo().getResumeId());
            }
            startActivity(intent);
        }else if(view.getId()==R.id.rl_item_work_content){
            // Rows share one id and carry a ClickTagEntity tag. Type 0 opens work experience and
            // type 1 opens training, each with its bean. A null tag or any other type does
            // nothing.
            ClickTagEntity entity = (ClickTagEntity) view.getTag();
            if(entity==null) return;
            Intent intent;
            switch (entity.getType()){//区分点击项
                case 0://工作经验
                    intent=new Intent(ResumeActivity.this,ResumeExperienceActivity.class);
                    intent.putExtra("date",entity.getWorkExperienceBean());
                    startActivity(intent);
                    break;
                case 1://培训经历
                    intent=new Intent(ResumeActivity.this,ResumeTrainActivity.class);
                    intent.putExtra("date",entity.getTrainExperienceBean());
                    startActivity(intent);
                    break;
            }
        }else if(view.getId()==R.id.rl_introduce_layout){//自我描述
            // This local bean, and the ones in the branches below, hides the field. The tag is
            // sent as "date", and an untagged row is ignored.
            ResumeIntroduceBean bean=(ResumeIntroduceBean)view.getTag();
            if(bean==null) return;
            Intent intent=new Intent(ResumeActivity.this,ResumeSelfActivity.class);
            intent.putExtra("date",bean);
            startActivity(intent);
        }else if(view.getId()==R.id.rl_job_intention){//求职意向
            ResumeJobIntensionBean bean=(ResumeJobIntensionBean)view.getTag();
            if(bean==null) return;
            Intent intent=new Intent(ResumeActivity.this,ResumePurposeActivity.class);
            intent.putExtra("date",bean);
            intent.putExtra("wherefrom","resume");
            startActivity(intent);
        }else if(view.getId()==R.id.rl_edu_experience){//在校经历
            ResumeEduExperienceBean bean=(ResumeEduExperienceBean)view.getTag();
            if(bean==null) return;
            Intent intent=new Intent(ResumeActivity.this,ResumeEducationActivity.class);
            intent.putExtra("date",bean);
            startActivity(intent);
        }else if(view.getId()==R.id.rl_certificate){//资格证书
            ResumeQualiCertBean bean=(ResumeQualiCertBean)view.getTag();
            if(bean==null) return;
            Intent intent=new Intent(ResumeActivity.this,ResumeCertificateActivity.class);
            intent.putExtra("date",bean);
            startActivity(intent);
        }else if(view.getId()==R.id.tv_import_train){
            List<ResumeTrainExperienceBean> resumeTrainExperience=null;
            if(bean!=null){
                resumeTrainExperience=bean.getResumeTrainExperience();
            }
            // The current training list, or null before the resume loads, goes to the host
            // callback, which returns the classes that can be imported. An empty result shows a
            // toast instead of the dialog.
            List<ResumeTrainExperienceBean> imClass = RecruitHelper.getInstance().getCallBack().getDuiaFinishClass(resumeTrainExperience);
            if(CommonUtils2.isNotEmpty(imClass)){
                new ResumeImportDialog().setParams(this,this,imClass).show(getSupportFragmentManager(),"");
            }else{
                ToastUtils2.showShortText("暂无可同步班级");
            }
        }else if(view.getId()== R.id.tv_send_resume) {//发送
            // Sending checks the network first, so the label check below never runs offline.
            if(!NetworkUtils2.isNetworkAvailable(ResumeActivity.this)){
                ToastUtils2.showMessage("网络连接失败，请检查后重试");
                return;
            }
            // The sent state is read from the button text: "已发送" blocks a resend with the
            // seven-day message.
            if(!viewInitUtil.tv_send_resume.getText().toString().equals("已发送")){
                if(presenter!=null){
                    if(bean!=null&&bean.getResumeInfo()!=null){
                        int userId = (int) app.facade.UserInfoHelper.getUserId2();
                        // The request goes out only when the resume info is loaded; otherwise the
                        // tap does nothing. The outcome comes back through sendResumeCallback.
                        presenter.completeResumeRemind(userId,bean.getResumeInfo().getResumeId());
                    }
                }
            }else{
                ToastUtils2.showMessage("7天内不可重复发送简历");
            }

        }
    }



    @Override
    public void setFinishProgress(int finishProgress,ResumeInfoBean info) {
        // Keeps the value that isFirstToResume and later full renders use.
        this.finishProgress=finishProgress;
        viewInitUtil.initResumeBaseInfo(info,finishProgress);
        // isBackToOther becomes true only after an edit refresh, so the first load at 100 shows no
        // toast, but a later edit that reaches 100 does.
        if(finishProgress>=100&&isBackToOther){
            ToastUtils2.showMessage("恭喜你，简历完善成功!");
        }
    }
    @Override
    public void setCacheResumeInfoToView(ResumeDetailBean bean){
        this.bean=bean;
        // Renders the cached bean in full with the progress known so far.
        viewInitUtil.initResume(bean,finishProgress);
        // Offline, the sent state comes from the locally stored flag. Online it comes from the
        // getSendStatus request in setResumeInfoToView.
        if(!NetworkUtils2.isNetworkAvailable(ResumeActivity.this)){//无网络,获取缓存中的状态
            boolean isReSent=RecruitUtils.getResumeSentState();
            changeSendStatus(isReSent);
        }
    }
    @Override
    public void setHeadPic(ResumeInfoBean info) {
        String picUrl = RecruitUtils.getPicUrl(info.getPicUrl());
        // Collapses a doubled slash before "r" in the built URL; for example "host//r/a.jpg"
        // becomes "host/r/a.jpg".
        String picUrl2=picUrl.replace("//r","/r");
        ToastUtils2.showShortText("修改成功");
        viewInitUtil.setHeaderImage(picUrl2);
        // Progress is requested again with the updated info, and the answer arrives in
        // setFinishProgress.
        presenter.getFinishProgress((int) app.facade.UserInfoHelper.getUserId2(), info);
    }


    @Override
    public void sendResumeCallback(boolean isSent) {
        // A failed send changes nothing; success updates the label and shows the confirmation
        // dialog.
        if(isSent){
            viewInitUtil.changeSendStatus(false);//修改成已发送
            SendResumeDialog.getInstance().show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Runs on the main thread. A non-null event re-fetches the resume and passes the event along,
     * so setResumeInfoToView redraws only that section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 1)//编辑信息后回调
    public void onItemClick(EventRefreshBean event){
        if(event!=null){
            presenter.getResumeInfo((int) app.facade.UserInfoHelper.getUserId2(),event);
        }
    }
    /**
     * Starts false, is set on the first edit refresh, and is never reset while this activity
     * lives.
     */
    private boolean isBackToOther=false;
    @Override
    public void setResumeInfoToView(ResumeDetailBean bean, EventRefreshBean event) {
        // The send status is requested only when the bean carries resume info.
        if(bean.getResumeInfo()!=null){
            // bean itself is dereferenced without a check, so the presenter must never pass null
            // here.
            presenter.getSendStatus((int) app.facade.UserInfoHelper.getUserId2(), bean.getResumeInfo().getResumeId());
        }
        // The bean is stored before isFirstToResume and the rendering below, so clicks made after
        // this see the fresh data.
        this.bean=bean;
        isFirstToResume();
        // A null event comes from initDataAfterView and triggers a full redraw without a progress
        // request.
        if(event==null){
            viewInitUtil.initResume(bean,finishProgress);
        }else{
            isBackToOther=true;
            // Types 0 to 6 map to base info, job intention, work, school, training, certificates
            // and introduction. Any other type redraws nothing but still asks for progress.
            switch (event.getType()) {
                case 0:viewInitUtil.initResumeBaseInfo(bean.getResumeInfo(),finishProgress);
                    break;
                case 1:viewInitUtil.initWelbeVex(bean.getResumeJobIntension());
                    break;
                case 2:viewInitUtil.initWorkExperience(bean.getResumeWorkExperience());
                    break;
                case 3:viewInitUtil.initEduExperience(bean.getResumeEduExperience());//在校经历
                    break;
                case 4:viewInitUtil.initTrainExperience(bean.getResumeTrainExperience());//培训经历
                    break;
                case 5:viewInitUtil.initQualiCert(bean.getResumeQualiCert());//资格证书
                    break;
                case 6:viewInitUtil.initIntroduce(bean.getResumeIntroduce());
                    break;
            }
            // Recomputes progress after an edit; the reply reaches setFinishProgress, which may
            // show the completion toast.
            presenter.getFinishProgress((int) app.facade.UserInfoHelper.getUserId2(),bean.getResumeInfo());
        }

    }



    /**拍照*/
    public void clickCameraBt() {
        try{
            // Failures from the camera launch are printed and ignored, so the tap has no visible
            // effect.
            mLqrPhotoSelectUtils.takePhoto();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**选择图片*/
    public void clickPicsBt() {
        try{
            // Failures from the gallery launch are printed and ignored in the same way.
            mLqrPhotoSelectUtils.openGallery();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**权限结果回调，由lancet钩子转调*/
    final void onRequestPermissionsResultOriginal(int requestCode, String[] permissions, int[] grantResults) {
        // Reacts only to request code 10001 when the first result is 0 (PERMISSION_GRANTED), and
        // then starts the camera. Other results in the array are not checked.
        if(requestCode==10001&&grantResults.length>0&&grantResults[0]==0){
            mLqrPhotoSelectUtils.takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result passes through the hook below, which records the state and then
        // calls the original method.
        PermissionResultHook.com_evdanix_permission_pop_library_HookList_onRequestPermissionsResultHook(this, requestCode, permissions, grantResults);
    }

    /**
     * Lancet hook that records per-permission denial state. Here onRequestPermissionsResult calls
     * it directly before the activity's own handling.
     */
    private static class PermissionResultHook {

        private PermissionResultHook() {
        }

        @Insert(value = "onRequestPermissionsResult",
                mayCreateSuper = false)
        @TargetClass(scope = Scope.ALL, value = "android.app.Activity")
        static void com_evdanix_permission_pop_library_HookList_onRequestPermissionsResultHook(ResumeActivity thisClass,  int requestCode,  String[] permissions,  int[] grantResults) {
            android.util.Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
            // Below Android 6.0 there are no runtime permissions, so nothing is recorded and only
            // the original method runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
                // Walks the permission array and reads grantResults at the same index, so both
                // arrays must be the same length.
                for (int index = 0, size = permissions.length; index < size; index++) {
                    String permission = permissions[index];
                    int grantResult = grantResults[index]; // -1 拒绝或者为第一次请求; 0  同意
                    // Request counter per permission, read from a separate store and defaulting to
                    // 0.
                    int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);
                    boolean shouldShowRequestPermissionRationale = thisClass.shouldShowRequestPermissionRationale(permission);
                    // A permission counts as denied for good only if it was denied, no rationale
                    // would be shown, and it had been requested before. For example, denied with
                    // count 2 gives true, and the same denial with count 0 gives false. The count
                    // check matters because the rationale flag is also false before the very first
                    // request.
                    boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && requestPNum > 0;
                    // The result is saved per permission name, so a later grant overwrites it with
                    // false.
                    SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);
                    android.util.Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                    android.util.Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                    android.util.Log.d("requestPermissionsProxy", "requestPNum = " + requestPNum);
                }
            }
            // Runs after the loop on every SDK level, so the camera retry in
            // onRequestPermissionsResultOriginal always gets its chance.
            thisClass.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
        }
    }
}
