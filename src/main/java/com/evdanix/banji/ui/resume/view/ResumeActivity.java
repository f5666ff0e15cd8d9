/*
 * Shows the user's editable resume and routes each section to its own editor screen. The presenter
 * loads resume data and calls back into setCacheResumeInfoToView or setResumeInfoToView, which
 * store it in bean and hand it to ResumeViewHelper for drawing. Click handlers read bean to decide
 * what to pass on, so taps before any load see null and get empty editors or a tip. EventBus
 * ResumeRefreshEvents trigger reloads that redraw one section or all of them. A second flow
 * handles the avatar: a dialog leads to camera or gallery through PhotoSelectUtils, and the chosen
 * file is uploaded or only previewed locally.
 */
package com.evdanix.banji.ui.resume.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ResumeDetailBean;
import com.evdanix.banji.entity.ResumeEduExperienceBean;
import com.evdanix.banji.entity.ResumeInfoBean;
import com.evdanix.banji.entity.ResumeIntroduceBean;
import com.evdanix.banji.entity.ResumeJobIntensionBean;
import com.evdanix.banji.entity.ResumeQualiCertBean;
import com.evdanix.banji.entity.ResumeTrainExperienceBean;
import com.evdanix.banji.ui.resume.other.ResumeImportDialog;
import com.evdanix.banji.ui.resume.other.ResumeItemTag;
import com.evdanix.banji.ui.resume.other.ResumeRefreshEvent;
import com.evdanix.banji.ui.resume.presenter.ResumePresenter2;
import com.evdanix.banji.ui.resume.utils.ResumeContentCodec;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.core.webview.other.UserPhotoEditDialog;
import duia.lorlevia.login.core.util.PathUtils;
import duia.lorlevia.login.core.util.PhotoSelectUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人简历界面，可以编辑简历各个模块
 */
@NBSInstrumented
public class ResumeActivity extends DActivity implements ResumeView, DialogListeners.DialogClickListener {
    /**
     * Created in initDataBeforeView and released in onDestroy; every load, update and upload goes
     * through it.
     */
    private ResumePresenter2 presenter;
    /**
     * Built in findView with this activity as click listener, so section taps arrive in onClick
     * below.
     */
    private ResumeViewHelper viewInitUtil;
    /**
     * Latest resume from the presenter, cached or fresh; null until the first callback, and every
     * reader guards for that.
     */
    private ResumeDetailBean bean;

    /**
     * Read once from ResumeHelper at start and not updated later; isFirstToResume offers the
     * import dialog only while it is 0.
     */
    private int finishProgress = 0;//简历完成进度

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter2(this);
        try {
            // Any parse failure, including a null stored value, is swallowed and leaves the
            // progress at 0.
            finishProgress = Integer.valueOf(ResumeHelper.getFinishProgress(this, null));
        } catch (Exception e) {
        }

        // The photo helper must exist before any click can open the camera or gallery; its
        // callback uses viewInitUtil, which findView sets later, but it only runs after a photo is
        // picked.
        initLQRPhoto();
    }

    private TitleView title_view;

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        viewInitUtil = new ResumeViewHelper(contentView, this, this);
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleText("编辑简历", 18, R.color.cl_333333).
                setRightText("案例", R.color.cl_47c88a, 14, 16, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the helper's overlay before leaving for the example resume page.
                        viewInitUtil.hideOverlay();
                        String url = IntentUtils.jumpToResumeCase();
                        Intent intent = new Intent(ResumeActivity.this, ResumePreviewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDataAfterView() {
        // Two overloads run: the user-id-only load, then the event-taking one with a null event,
        // the same overload onItemClick uses for targeted refreshes.
        presenter.loadResume(UserHelper2.getInstance().getUserId());
        presenter.loadResume(UserHelper2.getInstance().getUserId(), (ResumeRefreshEvent) null);
    }

    /**
     * 个人信息点击
     */
    @Override
    public void onClick(View v) {
        // One listener serves the avatar, the preview, every section header and every item row,
        // split by view id; item rows carry their data in the view tag.
        int viewId = v.getId();
        if(viewId==R.id.sdv_touxiang){
            // Without a network, only a toast is shown and no picker opens.
            if(StringUtils2.isNetworkAvailable()){
                UserPhotoEditDialog dialog = new UserPhotoEditDialog(ResumeActivity.this, R.style.UIKit_Dialog_Fixed);
                dialog.setOnPositionClickListener(new UserPhotoEditDialog.OnPositionClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 0 is the camera, position 1 the gallery; other positions do
                        // nothing.
                        if(position == 0){
                            // The camera opens only if camera, read and write storage are all
                            // granted; otherwise permissions are requested with code 10001, which
                            // onRequestPermissionsResult matches.
                            if (ContextCompat.checkSelfPermission(ResumeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(ResumeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(ResumeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                clickCameraBt();
                            } else {
                                ActivityCompat.requestPermissions(ResumeActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                            }
                        }else if(position == 1){
                            // The gallery path checks no runtime permission here.
                            clickPicsBt();
                        }
                    }
                });
                dialog.show();
            }else{
                ToastHelper2.showToast(AppContextHelper.getContext().getString(R.string.net_error_tip));
            }
        }else if (viewId == R.id.rl_preview) {
            // Preview needs a loaded bean whose basic info has a non-empty username; a null bean
            // or info fails the same check.
            if (bean == null || bean.getResumeInfo() == null || !StringUtils2.isNotEmpty(bean.getResumeInfo().getUsername())) {
                ToastHelper2.showTip("请填写基本信息后预览");
                return;
            }
            String url = IntentUtils.getResumePreviewUrl();
            Intent intent = new Intent(ResumeActivity.this, ResumePreviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isShowDownload",true);
            startActivity(intent);
        } else if (viewId == R.id.rl_baseinfo) {
            Intent intent = new Intent(ResumeActivity.this, ResumeBaseInfoActivity.class);
            if (bean != null && bean.getResumeInfo() != null) {
                Gson gson = new Gson();
                // The basic info goes as a JSON string under the key "date"; without loaded info
                // the editor opens with no extra.
                intent.putExtra("date", gson.toJson(bean.getResumeInfo()));
            }
            startActivity(intent);
        } else if (viewId == R.id.ll_job_intention) {
            startActivity(new Intent(ResumeActivity.this, ResumePurposeActivity.class));
        } else if (viewId == R.id.ll_work_experience) {
            startActivity(new Intent(ResumeActivity.this, ResumeExperienceActivity.class));
        } else if (viewId == R.id.ll_edu_experience) {
            startActivity(new Intent(ResumeActivity.this, ResumeEducationActivity.class));
        } else if (viewId == R.id.ll_train_experience) {
            startActivity(new Intent(ResumeActivity.this, ResumeTrainActivity.class));
        } else if (viewId == R.id.ll_certificate) {
            startActivity(new Intent(ResumeActivity.this, ResumeCertificateActivity.class));
        } else if (viewId == R.id.ll_introduction) {
            Intent intent = new Intent(ResumeActivity.this, ResumeSelfActivity.class);

            // A resumeId of 0 means no resume exists yet, so the extra is left out.
            if (bean != null && bean.getResumeInfo() != null && bean.getResumeInfo().getResumeId() != 0) {
                intent.putExtra("resumeId", bean.getResumeInfo().getResumeId());
            }

            startActivity(intent);
        } else if (viewId == R.id.rl_item_work_content) {
            // Tag type 0 opens a work entry and 1 a training entry, each passed under "date";
            // other types and a missing tag do nothing.
            ResumeItemTag tag = (ResumeItemTag) v.getTag();
            if (tag == null) {
                return;
            }
            switch (tag.getType()) {
                case 0:
                    Intent intent = new Intent(ResumeActivity.this, ResumeExperienceActivity.class);
                    intent.putExtra("date", tag.getWorkData());
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent2 = new Intent(ResumeActivity.this, ResumeTrainActivity.class);
                    intent2.putExtra("date", tag.getTrainData());
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        } else if (viewId == R.id.rl_introduce_layout) {
            // Here the tag is the bean itself and goes straight into the intent, so its type must
            // be Serializable or Parcelable for this putExtra overload; the next three branches
            // follow the same pattern.
            ResumeIntroduceBean tag = (ResumeIntroduceBean) v.getTag();
            if (tag == null) {
                return;
            }

            Intent intent = new Intent(ResumeActivity.this, ResumeSelfActivity.class);
            intent.putExtra("date", tag);
            startActivity(intent);

        } else if (viewId == R.id.rl_job_intention) {
            ResumeJobIntensionBean tag = (ResumeJobIntensionBean) v.getTag();
            if (tag == null) {
                return;
            }

            Intent intent = new Intent(ResumeActivity.this, ResumePurposeActivity.class);
            intent.putExtra("date", tag);
            startActivity(intent);
        } else if (viewId == R.id.rl_edu_experience) {
            ResumeEduExperienceBean tag = (ResumeEduExperienceBean) v.getTag();
            if (tag == null) {
                return;
            }

            Intent intent = new Intent(ResumeActivity.this, ResumeEducationActivity.class);
            intent.putExtra("date", tag);
            startActivity(intent);
        } else if (viewId == R.id.rl_certificate) {
            ResumeQualiCertBean tag = (ResumeQualiCertBean) v.getTag();
            if (tag == null) {
                return;
            }

            Intent intent = new Intent(ResumeActivity.this, ResumeCertificateActivity.class);
            intent.putExtra("date", tag);
            startActivity(intent);
        } else if (viewId == R.id.tv_import_train) {
            List<ResumeTrainExperienceBean> list = null;
            if (bean != null) {
                list = bean.getResumeTrainExperience();
            }

            // An empty encoding, including for a null list when bean is not loaded, means there
            // are no classes to sync, so a tip appears instead of the dialog.
            String res = ResumeContentCodec.encode(list);
            if (!StringUtils2.isNotEmpty(res)) {
                ToastHelper2.showTip("暂无可同步班级");
                return;
            }

            // Same dialog isFirstToResume may show automatically, here opened on demand with no
            // first-time check.
            new ResumeImportDialog().setParams(this, this, list).show(getSupportFragmentManager(), "");
        }
    }


    @Override
    public void setCacheResumeInfoToView(ResumeDetailBean bean) {
        // Stores the cached copy too, so clicks work before the fresh load arrives.
        this.bean = bean;
        viewInitUtil.showResume(bean, finishProgress);
    }

    @Override
    public void setResumeInfoToView(ResumeDetailBean bean, ResumeRefreshEvent event) {

        // Must come before isFirstToResume, which reads the training list from this field.
        this.bean = bean;

        // Runs on every fresh load, EventBus refreshes included; the per-user shown flag is what
        // stops it repeating.
        isFirstToResume();

        // A null event redraws every section; a non-null one redraws only the section its type
        // names.
        if (event == null) {
            //更新所有
            viewInitUtil.showResume(bean, finishProgress);
        } else {
            //如果需要更新数据，需要回填到bean中
            switch (event.getType()) {
                // Types map 0 basic info, 1 job intention, 2 work, 3 education, 4 training, 5
                // certificates, 6 self-introduction; any other type redraws nothing.
                case 0:
                    viewInitUtil.showResumeInfo(bean.getResumeInfo(), finishProgress);
                    break;
                case 1:
                    viewInitUtil.showJobIntension(bean.getResumeJobIntension());
                    break;
                case 2:
                    viewInitUtil.showWorkExperience(bean.getResumeWorkExperience());
                    break;
                case 3:
                    viewInitUtil.showEduExperience(bean.getResumeEduExperience());
                    break;
                case 4:
                    viewInitUtil.showTrainExperience(bean.getResumeTrainExperience());
                    break;
                case 5:
                    viewInitUtil.showQualiCert(bean.getResumeQualiCert());
                    break;
                case 6:
                    viewInitUtil.showIntroduce(bean.getResumeIntroduce());
                    break;
                default:
                    break;
            }
            // Only on the targeted-refresh path, whatever the type, the current basic info is
            // handed to the presenter's update; a full refresh skips this.
            presenter.updateResumeInfo(UserHelper2.getInstance().getUserId(), bean.getResumeInfo());
        }
    }

    @Override
    public void setFinishProgress(int progress, ResumeInfoBean bean) {
        // Draws the given progress directly; the finishProgress field keeps its start value.
        viewInitUtil.showResumeInfo(bean, progress);
    }

    @Override
    public void importTrainExperience(String eventJson) {
        // Passes the import payload string through to the presenter unchanged.
        presenter.importTrainExperience(eventJson);
    }

    @Override
    public void setHeadPic(ResumeInfoBean bean) {
        // Collapses a double slash before r, so ".../x//r/a.jpg" becomes ".../x/r/a.jpg".
        String url = ImageUrlUtils.formatUrl(bean.getPicUrl()).replace("//r", "/r");
        ToastHelper2.showTip("修改成功");
        viewInitUtil.setHeadPicUrl(url);
        // The returned info, carrying the new picture URL, is sent back through the update call.
        presenter.updateResumeInfo(UserHelper2.getInstance().getUserId(), bean);
    }

    /**
     * EventBus刷新简历数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onItemClick(ResumeRefreshEvent event) {
        // Null events are ignored; any other event reloads the resume and ends in
        // setResumeInfoToView with that event.
        if (event != null) {
            //重新加载
            presenter.loadResume(UserHelper2.getInstance().getUserId(), event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown.
        presenter.release();
    }

    /*<--------------------------------------------------------------------------
                                    以下代码用于处理用户头像
    -------------------------------------------------------------------------->*/


    PhotoSelectUtils mLqrPhotoSelectUtils;

    /**
     * Opening failures are printed and swallowed, so the tap simply does nothing.
     */
    public void clickCameraBt() {
        try {
            mLqrPhotoSelectUtils.openCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickPicsBt() {
        try {
            mLqrPhotoSelectUtils.openPictures();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the photo helper, whose callback set in initLQRPhoto receives the
        // chosen file.
        mLqrPhotoSelectUtils.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断用户是否第一次进入简历中心
     */
    private void isFirstToResume(){
        int userId = UserHelper2.getInstance().getUserId();
        boolean isFirst = ResumeHelper.isFirstShow(AppContextHelper.getContext(),userId);
        List<ResumeTrainExperienceBean> list = bean != null ? bean.getResumeTrainExperience() : null;
        // The import dialog is offered only when all four conditions hold: the device is online,
        // progress is 0, this user has not seen it yet, and encoding the training list yields a
        // non-empty string. An empty encoding means there is nothing to import.
        if(NetworkUtils2.isNetworkAvailable(this) &&
                finishProgress == 0 &&
                isFirst &&
                StringUtils2.isNotEmpty(ResumeContentCodec.encode(list))){
            // The flag is set before the dialog shows, so even if the user dismisses it, it won't
            // appear again for this user.
            ResumeHelper.markFirstShown(AppContextHelper.getContext(),userId);
            new ResumeImportDialog().setParams(this, this, list).show(getSupportFragmentManager(), "");
        }
    }

    private void initLQRPhoto() {
        // The trailing true is passed through to PhotoSelectUtils as given.
        mLqrPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.PhotoSelectCallback() {
            @Override
            public void onPhotoSelected(File photoFile, Uri mUri) {
                // 图片选择结果回调
                try {
                    // Uploading needs a network and basic info with a username, the same rule as
                    // preview; otherwise the picture is only shown locally from the URI's path and
                    // nothing is sent.
                    if (NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext()) &&
                            (bean != null) && (bean.getResumeInfo() != null) && (StringUtils2.isNotEmpty(bean.getResumeInfo().getUsername()))) {
                        presenter.uploadHeadPic(bean.getResumeInfo(), photoFile, UserHelper2.getInstance().getUserId());
                    } else {
                        viewInitUtil.setHeadPicUrl(PathUtils.getRealPath(mUri.getPath()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is CAMERA given the order of the request array
        // in onClick.
        if (requestCode == 10001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLqrPhotoSelectUtils.openCamera();
        }
    }

}
