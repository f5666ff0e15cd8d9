/*
 * Shows a bottom-anchored feedback dialog, opened over the video player or for a download, where
 * the user enters a contact phone and complaint text and sends them through VideoApi, with an
 * option to upload logs as well. onCreateView runs initData, setupWindow, findViews and
 * bindListeners in that order, and onResume then refills the fields from a file cache and
 * SharedPreferences. Submitting goes from checkAndSubmit to showConfirmDialog or uploadLogs, then
 * to submitAndDismiss and sendComplaint, whose response handler clears the fields and records a
 * per-user submit count and time. The complainType field chooses where the sku, course and user
 * ids come from and whether closing restarts playback in VideoPlayActivity.
 */
package com.evdanix.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.logupload.LogUploader;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.cache.ACache2;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UserVideoInfoDao2;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.download.DownloadService;
import com.evdanix.video.utils.AppTypeHelper2;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.SpUtil;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.videoplay.VideoSizeCalculator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

@NBSInstrumented
public class Pop_complain extends DialogFragment implements TextWatcher,View.OnClickListener{
    /**
     * Cache key for the last phone number: savePhone writes it and refreshContent reads it back.
     */
    private final String phoneKey = "complainPhone";
    private final String contentKey = "complainContent";
    private Activity activity;
    private InputMethodLayout rootLayout;
    private LinearLayout closeLayout;
    private FrameLayout extFrame;
    public EditText phoneInput;
    private EditText contentInput;
    private TextView wordCountView;
    private Button submitButton;
    private Window window;
    private ACache2 fileCache;
    private View rootView;
    private Dialog alertDialog;
    /**
     * Set through setComplainType before the dialog is shown; with the default 0 the host activity
     * must be a VideoPlayActivity, because several paths cast to it.
     */
    private int complainType = 0;//0：视频播放中的反馈；1：下载中的反馈
    private DownLoadVideoDao downloadDao;//下载dao
    /**
     * Filled by refreshContent from the download record when the SharedPreferences complain type
     * is not 0, and used by checkAndSubmit only for the download case.
     */
    private int courseId = 0;
    private int dialogHeight;
    private UserVideoInfo userVideoInfo;
    private boolean submitted = false;
    private DownloadManager downloadManager;
    int closeCount = 0;

    public Pop_complain() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for the no-title
        // style and R.style.MyDialog2 to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.MyDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initData fills window and rootView, which setupWindow and findViews use,
        // and bindListeners needs the views found by findViews.
        initData();
        setupWindow();
        findViews();
        bindListeners();
        return rootView;
    }

    private void initData() {
        activity = getActivity();
        // A cache folder named myComplain under the app's internal files directory holds the phone
        // number between openings of the dialog.
        fileCache = ACache2.get(new File(activity.getFilesDir(), "myComplain"),50 * 1000 * 1000, Integer.MAX_VALUE);
        userVideoInfo = UserVideoInfoDao2.getInstance().getUserVideoInfo(activity);
        // getDialog() already returns the dialog here because DialogFragment builds it before
        // asking for the content view.
        window = getDialog().getWindow();
        rootView = View.inflate(activity, R.layout.pop_complain,null);
        downloadDao = new DownLoadVideoDao(activity);
        downloadManager = DownloadService.getDownloadManager(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the success flag on every resume; only a state 0 reply in sendComplaint sets it
        // back to true.
        SpUtil.putBoolean(activity,"comfeedbacksucess",false);
        // Runs on every resume, after onCreateView has bound the views, so any text typed before
        // the dialog was paused is replaced.
        refreshContent();
    }

    /**
     * Sizes the dialog to fill the screen below a 16:9 video area. For example, a 1920 px screen
     * with a 608 px video, a 72 px status bar and 5 dp equal to 15 px gives 1920 − 608 − 72 + 15 =
     * 1255 px, and bottom gravity pins it under the video.
     */
    private void setupWindow() {
        // 屏幕高度减去视频区域和状态栏高度
        dialogHeight = NetworkUtils2.getScreenHeight(activity)
                - VideoSizeCalculator.getVideoLayoutParams(activity, 16, 9).height - NetworkUtils2.getStatusBarHeight(activity) + NetworkUtils2.dip2px(activity, 5);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            window.setGravity(Gravity.BOTTOM);
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        contentInput.addTextChangedListener(this);
    }

    /**
     * 清除内容，并重新赋值
     */
    private void refreshContent() {
        /*刷新数据*/
        String phone = fileCache.getAsString(phoneKey);
        // Restores the cached phone number, or clears the field when nothing has been cached.
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
        } else {
            phoneInput.setText(null);
        }

        contentInput.setText(null);
        // Prefills the complaint text only when the iscomplain preference is false or unset;
        // otherwise the content field is left empty.
        if(!SpUtil.getBoolean(activity,"iscomplain",false)){
            StringBuilder contents = new StringBuilder();
            // The branch follows the complainType preference, not the complainType field, so the
            // two must agree for the cast to VideoPlayActivity to hold.
            if(SpUtil.getInt(activity,"complainType",0)==0){
                Video.Lecture l;
                l = VideoListDao.getInstance().getLecture(activity,SpUtil.getInt(activity,"complainVideoId",0));

                    // The dictionary name, chapter name, lecture name, failure message and hint
                    // are joined with no separators.
                    if (!TextUtils.isEmpty(((VideoPlayActivity)activity).diccodeName)) {
                        contents.append(((VideoPlayActivity)activity).diccodeName);
                    }
                if (!TextUtils.isEmpty(((VideoPlayActivity)activity).chapterName)) {
                    contents.append(((VideoPlayActivity)activity).chapterName);
                }
                if (l != null) {
                        contents.append(l.getLectureName());
                    }
                contents.append(SpUtil.getString(activity, "failureMsg", ""));
                contents.append(getString(R.string.video_complain_hint_video));
            } else {
                // For a download, the video id in preferences looks up the stored record; if there
                // is none, courseId keeps its old value and the text stays empty.
                DownLoadVideo info = downloadDao.getDownLoadVideo(SpUtil.getInt(activity,"complainVideoId",0));
                if (info != null) {
                    courseId = info.getCourseId();
                    contents.append(info.getDiccodeName());
                    contents.append(info.getChapterName());
                    contents.append(info.getTitle());
                    contents.append(SpUtil.getString(activity,"failureMsg",""));
                    contents.append(getString(R.string.video_complain_hint_down));
                }
            }
            contentInput.setText(contents);
        }
        // The counter is refreshed by hand because the text may have been set while it still
        // showed an older count.
        updateWordCount(getContent());
    }

    private void findViews() {
        rootLayout = (InputMethodLayout)rootView.findViewById(R.id.complain_root_layout);
        closeLayout = (LinearLayout)rootView.findViewById(R.id.complain_close);
        extFrame = (FrameLayout)rootView.findViewById(R.id.complain_fl_ext);
        phoneInput = (EditText)rootView.findViewById(R.id.complain_phone);
        contentInput = (EditText)rootView.findViewById(R.id.complain_content);
        wordCountView = (TextView)rootView.findViewById(R.id.complain_wordsize);
        submitButton = (Button)rootView.findViewById(R.id.complain_submit);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any earlier add of this same fragment before showing it again; exceptions from
        // either step are only printed, so a failed show does nothing visible.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog设置重心的方法，统一调用这个方法
     * @param type
     */
    public void setWindowGravity(int type) {
        // window is null until onCreateView has run, so an earlier call has no effect.
        if(window != null) {
            window.setGravity(type);
        }
    }

    public String getPhone() {
        // Returns an empty string until the views are inflated, which lets the emptiness checks
        // work before then.
        return phoneInput != null ? phoneInput.getText().toString() : "";
    }

    public String getContent() {
        return contentInput != null ? contentInput.getText().toString() : "";
    }

    public void savePhone() {
        /*保存输入的手机号，不保存内容*/
        if (!TextUtils.isEmpty(getPhone())) {
            fileCache.put(phoneKey, getPhone());
        }
    }

    /**
     * 将输入的字符数，显示到界面上
     * @param content
     */
    public void updateWordCount(String content) {
        // Shows the count out of 500 and turns it red at 500 or more: 499 characters show
        // "499/500" in the normal color, and 500 show "500/500" in red. It only displays the count
        // and does not limit the text.
        if (!TextUtils.isEmpty(content)) {
            wordCountView.setText(content.length() + "/500");
            if (content.length() >= 500) {
                wordCountView.setTextColor(Color.RED);
            }else {
                wordCountView.setTextColor(activity.getResources().getColor(R.color.video_complain_wordsize_color));
            }
        } else {
            wordCountView.setText("0/500");
            wordCountView.setTextColor(activity.getResources().getColor(R.color.video_complain_wordsize_color));
        }
    }

    /**
     * 显示确认日志上传弹窗
     * @param appType
     * @param skuId
     * @param courseId
     * @param userId
     * @param terminal
     */
    public void showConfirmDialog(final int appType, final int skuId, final int courseId, final int userId, final int terminal) {
        // The Dialog object is created once and reused, but its content view is inflated again on
        // each call so the click handlers capture the current ids.
        if (alertDialog == null) {
            alertDialog = new Dialog(activity, R.style.MyDialog1);
        }
        View content = View.inflate(activity, R.layout.dialog_alert, null);
        TextView uploadTv = (TextView)content.findViewById(R.id.dialog_alert_left);
        TextView cancelTv = (TextView)content.findViewById(R.id.dialog_alert_right);
        uploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The left button uploads logs and then submits with isUpload 2, through
                // uploadLogs.
                uploadLogs(appType, skuId, courseId, userId, terminal);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                /*发送投诉*/
                submitAndDismiss(appType, skuId, courseId, userId, terminal, 1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        alertDialog.setContentView(content);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // Every dismissal restarts playback, including back press, an outside touch and the
        // dismiss in submitAndDismiss. For type 0 the host must be VideoPlayActivity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(complainType==0){
                    Log.e("videostart","吐槽");
                    ((VideoPlayActivity)activity).mVideoView.start();
                }
            }
        });
        alertDialog.show();
    }

    private void uploadLogs(int appType, int skuId, int courseId, int userId, int terminal) {
        // The database names and the two log folders under the app's external data directory are
        // handed to LogUploader, along with a file-name pattern matching names that contain tiku_
        // followed by .db, or that contain native.
        ArrayList<String> dbList = new ArrayList<String>();
        dbList.add("User_info.db");
        dbList.add("videodata");
        dbList.add("shejujun_download_xutils.db");
        ArrayList<String> filepathList = new ArrayList<String>();
        filepathList.add(Environment.getExternalStorageDirectory() + "/Android/data/"
                + activity.getPackageName() + "/lelog/");
        filepathList.add(Environment.getExternalStorageDirectory() + "/Android/data/"
                + activity.getPackageName() + "/files/video/videolog/");

        LogUploader
                .getInstance()
                .upload(dbList, null, getUserIdentifier(activity), filepathList,
                        ".*tiku_(.+)\\.db(.*)|.*native.*");
        // The complaint is sent right after the upload call, marked with isUpload 2.
        submitAndDismiss(appType, skuId, courseId, userId, terminal, 2);
    }

    private void submitAndDismiss(int appType, int skuId, int courseId, int userId, int terminal, int isUpload) {
        // The phone is saved before the network check, so it is kept whether or not the complaint
        // is sent.
        savePhone();
        if (NetworkUtils2.isNetworkAvailable(activity)) {/*页面finish之前，加是否有网络的判断*/
            int uploadType;
            uploadType = isUpload;
            // The request runs asynchronously, so the dialogs below close before its reply
            // arrives.
            sendComplaint(appType, skuId, courseId, userId, terminal,
                    uploadType, NetworkUtils2.getMobileType(activity), NetworkUtils2.getMobileModel(), NetworkUtils2.getMobileOs());
            // Dismissing alertDialog restarts playback through its dismiss listener; when no
            // confirm dialog was ever made, the video is restarted here instead for the player
            // case.
            if(alertDialog!=null){
                alertDialog.dismiss();
            }else{
                if(complainType==0){
                    Log.e("videostart","吐槽");
                    ((VideoPlayActivity)activity).mVideoView.start();
                }
            }
            dismiss();//联网提交后，该页销毁
        } else {
            // Without a network the complaint text is not sent, and only the phone number survives
            // in the cache.
            ToastUtils.showToast(activity, "没有网络，请联网提交～", 0);
            savePhone();
            dismiss();//没有网络情况下，直接保存，然后退出
        }
    }

    /**
     * 投诉接口封装
     */
    public void sendComplaint(int appType, int skuId, int courseId, int userId, int terminal,
                               int isUpload, String mobileType, String mobileModel, String mobileOs) {
        // Builds the request from the given ids and the current field values; the text is read
        // now, before any later clearing.
        Observable<BaseModle> nn = VideoApi.getService(activity).submitComplain(appType, skuId, courseId, userId, terminal,
                isUpload, getContent(), 1, mobileType, mobileModel, mobileOs, getPhone());
        Observer<BaseModle> observer = new Observer<BaseModle>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(BaseModle result) {
                handleResponse(result);
            }

            @Override
            public void onError(Throwable e) {
                // Network and parse errors are only logged; the user gets no message, and the
                // success flag stays false from onResume.
                Log.e("Pop_complain", " submitComplain onError exception :" + e.toString());
            }

            @Override
            public void onComplete() {

            }

            private void handleResponse(BaseModle result) {
                // State 0 is success and -1 a server error; any other state is ignored.
                if (result.getState() == 0) {
                    /*提交成功，清空输入框*/
                    ToastUtils.showToast(activity, activity.getString(R.string.video_complain_submit_sucess), 0);
                    SpUtil.putBoolean(activity,"comfeedbacksucess",true);
                    if (fileCache != null) {
                        fileCache.remove(contentKey);
                    }
                    if (contentInput != null) {
                        contentInput.setText(null);
                    }
                    if (phoneInput != null) {
                        phoneInput.setText(null);
                    }
                    updateWordCount(contentInput.getText().toString());

                    // The per-user submit count is read from preferences under the user id as key
                    // and passed in to be increased.
                    saveSubmitTime(SpUtil.getInt(activity,"" + userId, 0),userId);
                } else if (result.getState() == -1) {
                    SpUtil.putBoolean(activity,"comfeedbacksucess",false);
                    if (!TextUtils.isEmpty(result.getStateInfo())) {
                        ToastUtils.showToast(activity, result.getStateInfo(), 0);
                        Log.e("Pop_complain", " submitComplain server exception :" + result.getStateInfo());
                    }
                }
            }
        };
        // The request runs on the io scheduler and replies come on the main thread, which
        // handleResponse needs because it changes views and shows toasts.
        nn.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**********************************TextWatcher********************************************/
     @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the counter current on each edit, typed or set in code.
        updateWordCount(s.toString());
    }

    /**********************************TextWatcher********************************************/

    /**********************************OnClick********************************************/
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Closing saves the phone, resets the close counter and submitted flag, and, for the
        // player case, restarts the video before dismissing.
        if (v.getId() == R.id.complain_close) {
            savePhone();
            closeCount = 0;
            submitted = false;
            if(complainType==0){
                Log.e("videostart","吐槽");
                ((VideoPlayActivity)activity).mVideoView.start();
            }
            dismiss();
        } else if (v.getId() == R.id.complain_submit) {
            checkAndSubmit();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**********************************OnClick********************************************/

    private void checkAndSubmit() {
        // Both phone and content must be non-empty before anything is sent.
        if (!TextUtils.isEmpty(getContent())
                && !TextUtils.isEmpty(getPhone())) {
            // The default here is true while refreshContent defaults to false, so with the key
            // unset the text is prefilled and the confirm dialog is shown.
            if (SpUtil.getBoolean(activity,"iscomplain",true)) {
                if(complainType==0){
                    // For the player case, sku, course and user ids come from the
                    // VideoPlayActivity's fields; the final 1 is the terminal value.
                    showConfirmDialog(AppTypeHelper2.getInstance().getAppType(activity),
                            ((VideoPlayActivity)activity).userVideoInfo.getSkuId(),
                            ((VideoPlayActivity)activity).courseId,
                            ((VideoPlayActivity)activity).userVideoInfo.getUserId(), 1);
                }else{
                    showConfirmDialog(AppTypeHelper2.getInstance().getAppType(activity),
                            userVideoInfo.getSkuId(),
                            courseId,
                            userVideoInfo.getUserId(), 1);
                }
            }else{
                // With iscomplain false, logs are uploaded without asking, so the complaint always
                // goes with isUpload 2.
                if(complainType==0){
                    uploadLogs(AppTypeHelper2.getInstance().getAppType(activity),
                            ((VideoPlayActivity)activity).userVideoInfo.getSkuId(),
                            ((VideoPlayActivity)activity).courseId,
                            ((VideoPlayActivity)activity).userVideoInfo.getUserId(), 1);
                }else{//如果是下载中的投诉，不能使用状态记录的id等值
                    // The download case uses userVideoInfo from initData and the courseId taken
                    // from the download record in refreshContent.
                    uploadLogs(AppTypeHelper2.getInstance().getAppType(activity),
                            userVideoInfo.getSkuId(),
                            courseId,
                            userVideoInfo.getUserId(), 1);
                }
            }
        } else {
            ToastUtils.showToast(activity, "您需要填写联系方式和反馈内容后才可以提交", 0);
        }
    }

    /*保存投诉时间*/
    private void saveSubmitTime(int count, int userId) {
        // For user 123 with a stored count of 2, this writes the current time under "123date" and
        // 3 under "123".
        SpUtil.putLong(activity,userId + "date",
                System.currentTimeMillis());
        SpUtil.putInt(activity,"" + userId,count + 1);
    }

    /**
     * Builds the identifier passed to LogUploader from the user id in userVideoInfo, which
     * initData loads.
     */
    private String getUserIdentifier(Context context) {
        String userIdentifier = String.valueOf(userVideoInfo.getUserId());
        if (TextUtils.isEmpty(userIdentifier)) {
            TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            userIdentifier = tm.getDeviceId();
        }
        return userIdentifier;

    }

    /**
     * Must be called before the user closes or submits, because click handling, dismissal and id
     * lookup branch on this value.
     */
    public void setComplainType(int complainType){
        this.complainType = complainType;
    }
}
