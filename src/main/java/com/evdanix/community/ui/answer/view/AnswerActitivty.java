/*
 * Hosts a screen for writing a new answer to a community question or editing an existing one, with
 * images from the gallery or camera and press-and-hold speech-to-text input. initDataBeforeView
 * reads the intent extras and online config, initView sets up the title bar and a horizontal image
 * strip, and initDataAfterView fills in the edit-mode text and remote images. Several lists are
 * kept in step: selectedImgs, chosenImgs, imgNames and the editor text. They are updated from
 * picker and camera results, onNewIntent and ImagePositionEvent deletions. Submitting validates
 * the text, compresses the local images, builds multipart fields with an MD5 signature over the
 * sorted key=value pairs, and calls publishAnswer or updateQuestionReply. Speech results are
 * appended to the editor while a 60-second countdown, driven by a Timer through the main-thread
 * Handler, runs.
 */
package com.evdanix.community.ui.answer.view;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.evdanix.community.R;
import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.community.ui.choosepic.view.ChoosePicActivity;
import com.evdanix.community.ui.post.adapter.PostImageAdapter;
import com.evdanix.community.ui.post.view.PostChoosePopup;
import com.evdanix.community.ui.post.view.PostingToastPopup;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.community.utils.CommunityUtils;
import com.evdanix.tool_core.utils.FileUriUtils;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.PermissionHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.NoServiceGenerator;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix_utils.xunfei.XunfeiHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import app.facade.AppInfoHelper;
import app.community.CommunityApi;
import event.ImagePositionEvent;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own TextWatcher for the character counter and as the recognizer listener; it is
 * also passed as the click listener to BindingClickHelper, the image adapter and the photo popup,
 * so all their taps arrive in onClick.
 */
public class AnswerActitivty extends DActivity implements TextWatcher, XunfeiHelper.XunfeiListener {

    //答案类型：0是添加答案，1和2是编辑答案
    private int answerType;
    /**
     * Sent with a new answer, and used to open the question detail screen from tv_fordetail.
     */
    private long topicId;
    /**
     * Read from the "bid" extra and sent, and signed, in both submitAnswer and submitEdit.
     */
    private long bbsId;

    /**
     * Shown as-is in questionView; it may be null when the extra is absent.
     */
    private String question;
    /**
     * Used only after a successful new answer, to look up a name for the analytics event.
     */
    private long skuId;

    /**
     * qrId, uid, ut and tid are sent only by submitEdit; replyId and replyUserId only by
     * submitAnswer.
     */
    private long qrId;
    private long uid;
    private int ut;
    private long tid;
    private long replyId;
    private long replyUserId;
    /**
     * Full original content from the "content" extra. Whatever follows the imgContent prefix is
     * scanned for image tags.
     */
    private String rawContent;
    /**
     * In edit mode this text is put into the editor. Its length marks where rawContent's trailing
     * image tags begin.
     */
    private String imgContent;

    /**
     * Remote image URLs of the answer being edited. They fill the first slots of selectedImgs, and
     * each index lines up with the same index in contentImgTags, which receiveEvent relies on when
     * it removes both together.
     */
    private ArrayList<String> imgUrls;
    /**
     * Local images that will be compressed and uploaded. Index i here pairs with imgNames index i,
     * and every add or remove keeps the two lists in step.
     */
    private ArrayList<Img> chosenImgs = new ArrayList<>();
    /**
     * Images the picker reports as removed. Their tags are stripped from the editor text by
     * removeDeletedImgsFromContent.
     */
    private ArrayList<Img> reduceImgs = new ArrayList<>();
    /**
     * Paths the picker reports as newly added. Each one gets a freshly generated upload name
     * appended to imgNames.
     */
    private ArrayList<String> addImgPaths = new ArrayList<>();
    /**
     * Display list for the adapter: remote images first, then chosenImgs, then, when the total is
     * below photoNum, one placeholder Img named "null". Created in initView.
     */
    private ArrayList<Img> selectedImgs;

    private TitleView titleView;
    private TextView questionView;
    private TextView detailView;
    private EditText answerEdit;
    private TextView answerNumView;
    private RecyclerView imageList;
    private PostImageAdapter imgAdapter;//帖子图片列表
    private ConstraintLayout rootLayout;
    private PostChoosePopup photoDialog;//拍照选择类型弹窗
    private PostingToastPopup loadingDialog;//加载对话框
    /**
     * Overridden by the "photosize" config value and passed to CommunityUtils.compressImage for
     * each upload.
     */
    private int photoSize = 200;//配置项：本地照片文件大小
    /**
     * Overridden by the "answerphotonum" config value. It decides whether a placeholder is
     * appended and is passed to the picker as "photonum".
     */
    private int photoNum = 3;//配置项：添加照片数量

    //发表答案相关
    private String photoPath;//照片的路径
    private String photoName;//照片的名字
    /**
     * Display-list size minus one, passed to the picker as "picnum".
     */
    private int picCount = 0;
    /**
     * Cleared at the start of each submit and refilled by compressImage. The parts loop pairs
     * imgPaths index i with imgNames index i.
     */
    private List<String> imgPaths = new ArrayList<>();//上传的文件路径
    /**
     * Upload names. Each multipart field and filename is "img_" plus the entry at the same index
     * as the image's compressed path.
     */
    private ArrayList<String> imgNames = new ArrayList<>();//上传的文件名称
    /**
     * Tab-delimited <img .../> tags from the original content. submitEdit appends them after the
     * edited text, so remote images that were not removed stay in the saved answer.
     */
    private ArrayList<String> contentImgTags = new ArrayList<>();//原内容中的图片标签


    private KPSwitchPanelLinearLayout panelLayout;
    private KPSwitchRootLinearLayout switchRootLayout;
    private SimpleDraweeView voiceIcon;
    private SimpleDraweeView handwritingIcon;
    private SimpleDraweeView keyboardIcon;
    private LinearLayout timeLayout;
    private ImageView leftWave;
    private ImageView rightWave;
    private TextView pushToTalkText;//长按说话text
    private TextView timeText;
    private ImageView voiceBgView;

    /**
     * Replaced by a new recognizer on every press of the voice icon; stopListening is called on
     * release, pause, error-free timeout and countdown end.
     */
    private SpeechRecognizer speechRecognizer;
    private XunfeiHelper xunfeiHelper = new XunfeiHelper();

    private AnimationDrawable leftWaveAnim;
    private AnimationDrawable rightWaveAnim;
    private Timer timer;
    private TimerTask timerTask;
    private AnimatorSet voiceAnimator;

    /**
     * Seconds left in the current recording. stopVoiceRecording resets it to 60 so each press
     * starts a full minute.
     */
    private int countdown = 60;

    /**
     * Runs on the main thread, so the timer thread can update timeText by posting message 1 rather
     * than touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case 1:
                    // The timer fires at delay 0 and then every 1000 ms, so the first tick shows
                    // 59 at once and the 60th tick, 59 s later, brings the count to 0 and ends the
                    // recording.
                    countdown--;
                    timeText.setText(countdown + "´");
                    // On reaching zero, the UI is reset, which also resets countdown to 60, and
                    // the recognizer is told to stop.
                    if (countdown == 0) {
                        stopVoiceRecording();
                        if (speechRecognizer != null) {
                            speechRecognizer.stopListening();
                        }
                    }
                    break;
            }

        }
    };

    //《用Kpaswitch监听键盘隐藏、显示》start
    private boolean keyboardShown = false;//键盘是否显示
    private boolean keyboardMode = false;//false是键盘模式，true是语音模式
    /**
     * Runs on every layout pass of the root view. It infers whether the soft keyboard is up and
     * moves the bottom panel between GONE, INVISIBLE and VISIBLE, following keyboardMode.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            switchRootLayout.getWindowVisibleDisplayFrame(rect);

            // When the visible frame reaches the full screen height, the keyboard is treated as
            // hidden; anything shorter means it is showing.
            if (rect.bottom >= DensityUtils.getScreenHeight(getBaseContext())) {
                // The panel is only adjusted on the shown-to-hidden transition. An INVISIBLE
                // panel, which was reserving the keyboard's space, becomes VISIBLE in voice mode
                // or GONE in keyboard mode.
                if (keyboardShown) {
                    if (panelLayout.getVisibility() == View.INVISIBLE) {
                        if (keyboardMode) {
                            panelLayout.setVisibility(View.VISIBLE);
                        } else {
                            panelLayout.setVisibility(View.GONE);
                        }
                    } else if (panelLayout.getVisibility() == View.VISIBLE) {
                        handler.sendEmptyMessage(6);
                    }
                }
                keyboardShown = false;
            } else {
                // While the keyboard is up, a GONE panel is made INVISIBLE so it takes the
                // keyboard's height without drawing.
                keyboardShown = true;
                if (panelLayout.getVisibility() == View.GONE) {
                    panelLayout.setVisibility(View.INVISIBLE);
                }
            }
            Log.e("PostActivity", "rect.bottom" + rect.bottom);
        }
    };
    //《用Kpaswitch监听键盘隐藏、显示》end

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Routes system permission results to handlePermissionsResult.
        handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public String onResult(boolean isLast, String result) {
        // Each recognized chunk is appended at the end of the editor, whatever the cursor
        // position, and so also updates the counter through afterTextChanged.
        answerEdit.append(result);
        return null;
    }

    @Override
    public void onError(int error) {
        // A recognizer error resets the recording UI and countdown; the recognizer itself is not
        // stopped here.
        stopVoiceRecording();
    }

    /**
     * Rebuilds the strip from a picker bundle delivered as a new intent. Unlike the request-20
     * branch of onActivityResult, it does not put remote imgUrls back into the list, and it does
     * not prune imgNames for deselected images.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        //清空当前列表
        selectedImgs.clear();

        Bundle b = intent.getBundleExtra("choosebundle");
        if (b != null) {
            //移除被delete的图片
            reduceImgs = b.getParcelableArrayList("reducelist");
            // Runs while chosenImgs still holds the old selection, because the deleted names are
            // matched against it.
            removeDeletedImgsFromContent(reduceImgs);

            chosenImgs = b.getParcelableArrayList("list");
            addImgPaths = b.getStringArrayList("addlist");
            //将新的列表添加到显示列表中
            for (Img img : chosenImgs) {
                selectedImgs.add(img);
            }
            //添加多加号
            if (selectedImgs.size() < photoNum) {
                Img img = new Img();
                img.setName("null");
                selectedImgs.add(img);
            }
            //将新的列表传递至adapter
            imgAdapter.replaceData(selectedImgs);

            // Only the newly added paths get names, appended after those already kept for earlier
            // images.
            addImgNames(addImgPaths);
        }
        super.onNewIntent(intent);
    }

    /**
     * 将图片移除后，图片标签从原内容中移除
     */
    public void removeDeletedImgsFromContent(ArrayList<Img> delete) {
        // The result goes to the content field, not back to the EditText; onActivityResult and
        // receiveEvent write it back with setText.
        content = answerEdit.getText().toString();
        // A tag is removed only if the deleted image's name is also in chosenImgs, so this must
        // run before chosenImgs is replaced or shrunk.
        for (Img aDelete : delete) {
            for (Img img : chosenImgs) {
                if (img.getName().equals(aDelete.getName())) {
                    String EXTRA = "\0";
                    // For an image named "abc", the removed text is "\0<img_abc>\0"; the
                    // surrounding null characters are the delimiters the editor text uses around
                    // image tags.
                    String tag = EXTRA + "<img_" + img.getName() + ">" + EXTRA;
                    content = content.replace(tag, "");
                }
            }
        }
    }

    /**
     * 移除未再被选中的图片对应的上传文件名
     */
    private void removeNamesOfDeselectedImgs(ArrayList<Img> newChosen) {
        // Walks chosenImgs backwards so that removing imgNames index i never shifts an index still
        // to be visited. Example: chosen [A, B, C] with names [n0, n1, n2] and newChosen [A, C]
        // removes only index 1, leaving [n0, n2].
        for (int i = chosenImgs.size() - 1; i >= 0; i--) {
            boolean kept = false;
            for (Img img : newChosen) {
                // Images are compared by path, not by name, and TextUtils.equals also treats two
                // null paths as equal.
                if (TextUtils.equals(img.getPath(), chosenImgs.get(i).getPath())) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                imgNames.remove(i);
            }
        }
    }

    /**
     * 处理权限请求返回事件
     */
    final void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1311:
                // Request code 1311 opens the camera only when the first two grant entries are
                // both PERMISSION_GRANTED; otherwise a toast reports no camera permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils2.showMessage("没有权限打开相机");
                }
                break;
        }
    }

    /**
     * Each name is the current millisecond count followed by the index in the list, so one batch
     * gets distinct names. Example: at millis 1000, index 2 of a ".png" path gives "10002.png"; a
     * path ending ".jpg" or ".JPG" gets ".jpg", and any other ending, including ".jpeg", gets
     * ".png".
     */
    public void addImgNames(ArrayList<String> pics) {
        for (int i = 0; i < pics.size(); i++) {
            String path = pics.get(i);
            String name = "";
            name = name + System.currentTimeMillis() + i;
            if (path.endsWith(".jpg") || path.endsWith(".JPG")) {
                name += ".jpg";
            } else {
                name += ".png";
            }
            imgNames.add(name);
        }
    }

    /**
     * Same naming scheme as addImgNames, but the extension is taken from each Img's path; used for
     * camera shots.
     */
    public void addImgNamesFromImgs(ArrayList<Img> pics) {
        for (int i = 0; i < pics.size(); i++) {
            String name = "";
            name = name + System.currentTimeMillis() + i;
            if (pics.get(i).getPath().endsWith(".jpg") || pics.get(i).getPath().endsWith(".JPG")) {
                name += ".jpg";
            } else {
                name += ".png";
            }
            imgNames.add(name);
        }
    }

    /**
     * Stops the countdown, animations and recognizer so that recording does not continue after the
     * screen leaves the foreground.
     */
    @Override
    public void onPause() {
        stopVoiceRecording();
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        super.onPause();
    }

    /**
     * Publishes a new answer. It validates first and returns with a toast on failure, then shows
     * the loading popup; the title's submit tap is ignored while that popup is showing, so one
     * request runs at a time.
     */
    public void submitAnswer(long topicId, long replyId, long replyUserId) {

        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showMessage("请检查网络状态");
            return;
        }

        if (!CommunityUtils.isValidString(answerEdit.getText().toString())) {
            ToastUtils2.showMessage(getString(R.string.community_strnull));
            return;
        }
        // Bounds are inclusive on the raw editor text, image tags included: 9 characters are
        // rejected, 10 and 2000 are accepted, and 2001 is rejected.
        if (answerEdit.getText().toString().length() < 10 || answerEdit.getText().toString().length() > 2000) {
            String info = "内容必须在10-2000个字符之内";
            Toast.makeText(this, info, Toast.LENGTH_LONG).show();
            return;
        }

        showLoading();
        // Cleared so that a retry does not add new compressed paths after those from an earlier
        // attempt, which would break the pairing with imgNames.
        imgPaths.clear();
        for (Img img : chosenImgs) {
            CommunityUtils.compressImage(img.getPath(), img.getName(), imgPaths, photoSize);
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Both the form field name and the filename are "img_" plus the paired upload name, and
        // the content type comes from the compressed file's extension.
        for (int i = 0; i < imgPaths.size(); i++) {
            String filePath = imgPaths.get(i);
            File file = new File(filePath);
            String name = "img_" + imgNames.get(i);
            MultipartBody.Part part =
                    MultipartBody.Part.createFormData(name, name.toString(), RequestBody.create(MediaType.parse(getMimeType(file.getName())), file));
            parts.add(part);
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("topicId", createPlainTextBody(String.valueOf(topicId)));
        params.put("replyId", createPlainTextBody(String.valueOf(replyId)));
        params.put("replyUserId", createPlainTextBody(String.valueOf(replyUserId)));
        params.put("bbsId", createPlainTextBody(String.valueOf(bbsId)));
        params.put("source", createPlainTextBody("android_" + AppInfoHelper.getAppType2()));
        // The \0 tag delimiters become tabs in the sent content; the same conversion feeds the
        // signed value, so the two match.
        String wanted = replaceNullChars(answerEdit.getText().toString());
        params.put("content", createPlainTextBody(wanted));
        params.put("appType", createPlainTextBody(AppInfoHelper.getAppType2() + ""));
        // An absent token is sent and signed as an empty string.
        SharedPreferences sp = getSharedPreferences("mac", MODE_MULTI_PROCESS);
        String token = sp.getString("token", "");
        params.put("signtoken", createPlainTextBody(token));
        //客户端类别(1:安卓)
        params.put("platform", createPlainTextBody("1"));

        // The installed versionName is sent as AppVersion and is also part of the signature.
        PackageManager pm = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String veriosn = packInfo.versionName;
        params.put("AppVersion", createPlainTextBody(veriosn));

        //签名
        ArrayList<SignatureUtils.Param> sigParams = new ArrayList<>();
        StringBuffer signatureBuffer = new StringBuffer();
        sigParams.add(new SignatureUtils.Param("topicId", String.valueOf(topicId)));
        sigParams.add(new SignatureUtils.Param("replyId", String.valueOf(replyId)));
        sigParams.add(new SignatureUtils.Param("replyUserId", String.valueOf(replyUserId)));
        sigParams.add(new SignatureUtils.Param("bbsId", String.valueOf(bbsId)));
        sigParams.add(new SignatureUtils.Param("source", "android_" + AppInfoHelper.getAppType2()));
        sigParams.add(new SignatureUtils.Param("content", replaceNullChars(answerEdit.getText().toString())));
        sigParams.add(new SignatureUtils.Param("appType", AppInfoHelper.getAppType2() + ""));
        sigParams.add(new SignatureUtils.Param("signtoken", token));
        sigParams.add(new SignatureUtils.Param("platform", "1"));
        sigParams.add(new SignatureUtils.Param("AppVersion", veriosn));

        //排序
        if (sigParams.size() > 0) {
            // Keys are sorted with String.compareTo, which is case-sensitive, so the uppercase
            // "AppVersion" comes first, followed by appType, bbsId, content, platform, replyId,
            // replyUserId, signtoken, source and topicId.
            Collections.sort(sigParams, new Comparator<SignatureUtils.Param>() {
                @Override
                public int compare(SignatureUtils.Param left, SignatureUtils.Param right) {
                    return left.getKey().compareTo(right.getKey());
                }
            });

            // Values are joined raw, not URL-encoded, as "key=value&" for each pair in sorted
            // order.
            for (SignatureUtils.Param item : sigParams) {
                signatureBuffer.append(item.getKey()).append("=").append(item.getValue()).append("&");
            }
            // The guard above keeps this from running on an empty buffer; here it removes the
            // trailing "&".
            signatureBuffer.deleteCharAt(signatureBuffer.length() - 1);
        }

        // A fixed string follows the last pair directly, with no separator, before the whole
        // buffer is hashed.
        signatureBuffer.append("SIGNATURE_SECRET_PLACEHOLDER");
        params.put("signature", createPlainTextBody(MD5.GetMD5Code(signatureBuffer.toString())));

        // The text map and image parts go to publishAnswer, and the shared RxSchedulers
        // transformer is applied before subscribing.
        NoServiceGenerator.getBBSService(CommunityApi.class).publishAnswer(params, parts)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String content) {
                        showPostToast();
                        String name = TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
                        if (CommonUtils2.isNotBlank(name)) {
                            MobclickAgent.onEvent(getBaseContext(), "community_answer", name);
                        }
                        finish();
                    }

                    @Override
                    protected void onException(BaseModel response) {
                        super.onException(response);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        if (response != null) {
                            String tip;
                            switch (response.getState()) {
                                case 201:
                                    tip = "参数缺失";
                                    break;
                                case 203:
                                    tip = "答疑已过期";
                                    break;
                                case 202:
                                    tip = "不在登录状态";
                                    break;
                                case -1:
                                    tip = "发生异常";
                                    break;
                                case -2:
                                    ToastUtils2.showMessage(response.getStateInfo());
                                    return;
                                default:
                                    tip = "发帖失败，请稍后再试";
                                    break;
                            }
                            ToastUtils2.showShortText(tip);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Saves an edited answer with the same validation, compression and signing as submitAnswer,
     * but with a different field set and with the original remote image tags appended to the
     * content.
     */
    public void submitEdit() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showMessage("请检查网络状态");
            return;
        }
        if (!CommunityUtils.isValidString(answerEdit.getText().toString())) {
            ToastUtils2.showMessage(getString(R.string.community_strnull));
            return;
        }
        if (answerEdit.getText().toString().length() < 10 || answerEdit.getText().toString().length() > 2000) {
            String info = "内容必须在10-2000个字符之内";
            Toast.makeText(this, info, Toast.LENGTH_LONG).show();
            return;
        }

        showLoading();
        imgPaths.clear();
        for (Img img : chosenImgs) {
            CommunityUtils.compressImage(img.getPath(), img.getName(), imgPaths, photoSize);
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            String filePath = imgPaths.get(i);
            File file = new File(filePath);
            String name = "img_" + imgNames.get(i);
            MultipartBody.Part part =
                    MultipartBody.Part.createFormData(name, name.toString(), RequestBody.create(MediaType.parse(getMimeType(file.getName())), file));
            parts.add(part);
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("qrId", createPlainTextBody(String.valueOf(qrId)));
        params.put("uid", createPlainTextBody(String.valueOf(uid)));
        String imgs = "";
        // Remote tags are appended in their original order; tags removed through receiveEvent are
        // no longer in the list.
        for (String imgTag : contentImgTags) {
            imgs = imgs + imgTag;
        }
        String wanted = "";
        // Example: editor text "ab\0<img_x>\0" and one remaining tag "\t<img a/>\t" give
        // "ab\t<img_x>\t\t<img a/>\t".
        wanted = replaceNullChars(answerEdit.getText().toString()) + imgs;
        params.put("content", createPlainTextBody(wanted));
        params.put("ut", createPlainTextBody(String.valueOf(ut)));
        params.put("tid", createPlainTextBody(String.valueOf(tid)));
        params.put("bbsId", createPlainTextBody(String.valueOf(bbsId)));
        params.put("appType", createPlainTextBody(AppInfoHelper.getAppType2() + ""));
        SharedPreferences sp = getSharedPreferences("mac", MODE_MULTI_PROCESS);
        String token = sp.getString("token", "");
        params.put("signtoken", createPlainTextBody(token));
        //客户端类别(1:安卓)
        params.put("platform", createPlainTextBody("1"));

        PackageManager pm = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        params.put("AppVersion", createPlainTextBody(version));

        //签名
        ArrayList<SignatureUtils.Param> sigParams = new ArrayList<>();
        StringBuffer signatureBuffer = new StringBuffer();
        // Sorted, these keys come out as AppVersion, appType, bbsId, content, platform, qrId,
        // signtoken, tid, uid, ut; the content value matches the sent field, image tags included.
        sigParams.add(new SignatureUtils.Param("qrId", String.valueOf(qrId)));
        sigParams.add(new SignatureUtils.Param("uid", String.valueOf(uid)));
        sigParams.add(new SignatureUtils.Param("content", replaceNullChars(answerEdit.getText().toString()) + imgs));
        sigParams.add(new SignatureUtils.Param("ut", String.valueOf(ut)));
        sigParams.add(new SignatureUtils.Param("tid", String.valueOf(tid)));
        sigParams.add(new SignatureUtils.Param("bbsId", String.valueOf(bbsId)));
        sigParams.add(new SignatureUtils.Param("appType", AppInfoHelper.getAppType2() + ""));
        sigParams.add(new SignatureUtils.Param("signtoken", token));
        sigParams.add(new SignatureUtils.Param("platform", "1"));
        sigParams.add(new SignatureUtils.Param("AppVersion", version));

        //排序
        if (sigParams.size() > 0) {
            Collections.sort(sigParams, new Comparator<SignatureUtils.Param>() {
                @Override
                public int compare(SignatureUtils.Param left, SignatureUtils.Param right) {
                    return left.getKey().compareTo(right.getKey());
                }
            });

            for (SignatureUtils.Param item : sigParams) {
                signatureBuffer.append(item.getKey()).append("=").append(item.getValue()).append("&");
            }
            signatureBuffer.deleteCharAt(signatureBuffer.length() - 1);
        }

        signatureBuffer.append("SIGNATURE_SECRET_PLACEHOLDER");
        params.put("signature", createPlainTextBody(MD5.GetMD5Code(signatureBuffer.toString())));
        // updateQuestionReply receives the same kind of text map and "img_" parts as
        // publishAnswer.
        NoServiceGenerator.getBBSService(CommunityApi.class).updateQuestionReply(params, parts)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String content) {
                        showPostToast();
                        MobclickAgent.onEvent(getBaseContext(), "community_editanswer");
                        finish();
                    }

                    @Override
                    protected void onException(BaseModel response) {
                        super.onException(response);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // State 203 is the only code given its own message here; other codes fall
                        // back to whatever BaseObserver does.
                        if (response.getState() == 203) {
                            ToastUtils2.showMessage("答疑已过期");
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                });

    }

    /**
     * Creates the popup lazily and shows it centered over rootLayout only if it is not already
     * showing, so repeated calls never stack popups.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new PostingToastPopup(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the custom post layout as a centered toast; the text is empty because the layout
     * carries the content.
     */
    public void showPostToast() {
        ToastUtils2.setCustomLayout(R.layout.community_toast_post);
        ToastUtils2.setGravityOffsets(Gravity.CENTER, 0, 0);
        ToastUtils2.postShortText("");
    }

    /**
     * Swaps the pressed and default images of the two tab icons; showVoiceTab does the reverse.
     */
    public void showKeyboardTab() {
        ImageUtils.displayImage(this, keyboardIcon, ImageUtils.getResourceUri(R.drawable.community_jianpian_pressed));
        ImageUtils.displayImage(this, handwritingIcon, ImageUtils.getResourceUri(R.drawable.community_mkf_default));
    }

    public void showVoiceTab() {
        ImageUtils.displayImage(this, keyboardIcon, ImageUtils.getResourceUri(R.drawable.community_jianpian_default));
        ImageUtils.displayImage(this, handwritingIcon, ImageUtils.getResourceUri(R.drawable.community_mkf_pressed));
    }

    @SuppressLint("ResourceType")
    public void startVoiceRecording() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        voiceBgView.setImageResource(R.drawable.community_yuyin_pressed);
        ImageUtils.displayImage(this, voiceIcon, ImageUtils.getResourceUri(R.drawable.community_voice_pressed));
        // Delay 0 makes the first tick, which shows 59, fire right away; later ticks follow every
        // second.
        timer.schedule(timerTask, 0, 1000);
        timeLayout.setVisibility(View.VISIBLE);
        pushToTalkText.setVisibility(View.GONE);
        leftWave.setImageResource(R.drawable.community_anim_voiceleft);
        rightWave.setImageResource(R.drawable.community_anim_voiceright);
        // The wave drawables are inflated from animation resources, so the casts to
        // AnimationDrawable rely on those resources being animation lists.
        leftWaveAnim = (AnimationDrawable) leftWave.getDrawable();
        rightWaveAnim = (AnimationDrawable) rightWave.getDrawable();
        leftWaveAnim.start();
        rightWaveAnim.start();
        voiceAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.community_anim_voice);
        voiceAnimator.setTarget(voiceBgView);
        voiceAnimator.start();
    }

    /**
     * Can be called before any recording has started, as onPause and onError do, which is why each
     * animation is null-checked. The cancelled timer is left in place and replaced on the next
     * start.
     */
    public void stopVoiceRecording() {
        countdown = 60;
        if (timer != null) {
            timer.cancel();
        }
        ImageUtils.displayImage(this, voiceIcon, ImageUtils.getResourceUri(R.drawable.community_voice));
        voiceBgView.setImageResource(R.drawable.community_yuyin_default);
        timeLayout.setVisibility(View.GONE);
        pushToTalkText.setVisibility(View.VISIBLE);
        if (leftWaveAnim != null) {
            leftWaveAnim.stop();
        }
        if (rightWaveAnim != null) {
            rightWaveAnim.stop();
        }
        if (voiceAnimator != null) {
            voiceAnimator.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: 15 characters show "15/2000"; the count includes image tag characters.
        answerNumView.setText(editable.toString().length() + "/2000");
    }

    /**
     * Binds every view field used elsewhere; every other method here dereferences these fields.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        questionView = (TextView) FBIA(R.id.tv_question);
        detailView = (TextView) FBIA(R.id.tv_fordetail);
        answerEdit = (EditText) FBIA(R.id.et_answer);
        answerNumView = (TextView) FBIA(R.id.tv_answernum);
        imageList = (RecyclerView) FBIA(R.id.rv_image);
        rootLayout = (ConstraintLayout) FBIA(R.id.cons_all);
        panelLayout = (KPSwitchPanelLinearLayout) FBIA(R.id.panel_root);
        switchRootLayout = (KPSwitchRootLinearLayout) FBIA(R.id.rootView);
        handwritingIcon = (SimpleDraweeView) FBIA(R.id.sdv_mfk);
        keyboardIcon = (SimpleDraweeView) FBIA(R.id.sdv_jianpan);
        voiceIcon = (SimpleDraweeView) FBIA(R.id.sdv_voice);
        timeLayout = (LinearLayout) FBIA(R.id.ll_time);
        leftWave = (ImageView) FBIA(R.id.iv_left);
        rightWave = (ImageView) FBIA(R.id.iv_right);
        pushToTalkText = (TextView) FBIA(R.id.tv_pushtotalk);
        timeText = (TextView) FBIA(R.id.tv_time);
        voiceBgView = (ImageView) FBIA(R.id.iv_voicebg);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_activity_answer;
    }

    @Override
    public void initDataAfterView() {
        //如果是编辑答案
        if (answerType == 1 || answerType == 2) {
            answerEdit.setText(imgContent);

            for (String img : imgUrls) {
                Img i = new Img();
                i.setName(img);
                i.setPath(img);
                selectedImgs.add(i);
            }

            if (imgUrls.size() < photoNum) {
                Img img = new Img();
                img.setName("null");
                selectedImgs.add(img);
            }

            imgAdapter.replaceData(selectedImgs);
            // Set directly because setText above may fire afterTextChanged before the listener is
            // attached.
            answerNumView.setText(answerEdit.getText().toString().length() + "/2000");
        }

    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        answerType = intent.getIntExtra("answerType", 0);
        topicId = intent.getLongExtra("topicId", 0);
        replyId = intent.getLongExtra("replyId", 0);
        replyUserId = intent.getLongExtra("replyUserId", 0);
        question = intent.getStringExtra("question");
        bbsId = intent.getLongExtra("bid", 0);
        qrId = intent.getLongExtra("qrId", 0);
        uid = intent.getLongExtra("uid", 0);
        ut = intent.getIntExtra("ut", 0);
        tid = intent.getLongExtra("tid", 0);
        rawContent = intent.getStringExtra("content");
        imgContent = intent.getStringExtra("imgContent");
        skuId = intent.getLongExtra("skuId", 0);
        imgUrls = intent.getStringArrayListExtra("imglist");
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }

        // Null contents become empty strings so that the substring below can run.
        if (rawContent == null) rawContent = "";
        if (imgContent == null) imgContent = "";

        // Requires rawContent to be at least as long as imgContent; a shorter rawContent makes
        // substring throw StringIndexOutOfBoundsException.
        String text = rawContent.substring(imgContent.length());
        // Matches a tab, "<img", the shortest run of characters up to "/>", then a tab. In "\t<img
        // a/>\t\t<img b/>\t" this finds two separate tags rather than one long match.
        Pattern pattern = Pattern.compile("\\t<img.+?/>\\t");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            contentImgTags.add(matcher.group(0));
        }

        //读取配置项
        String configPhotoSize = "photosize";
        String configPhotoNum = "answerphotonum";
        String psize = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), configPhotoSize);
        String pnum = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), configPhotoNum);
        // Empty or missing config values keep the defaults of 200 and 3; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(psize)) {
            photoSize = Integer.valueOf(psize);
        }
        if (!TextUtils.isEmpty(pnum)) {
            photoNum = Integer.valueOf(pnum);
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        BindingClickHelper.bindClicks(detailView, this);
        answerEdit.addTextChangedListener(this);
        BindingClickHelper.bindClicks(keyboardIcon, this);
        BindingClickHelper.bindClicks(handwritingIcon, this);
        BindingClickHelper.bindClicks(voiceIcon, this);
        voiceIcon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        // The first press without permission starts the request and consumes the
                        // event, so recording does not start on that press; the user must press
                        // again once permission is granted.
                        if (!permissionGranted && !AndPermission.hasPermissions(AnswerActitivty.this, Manifest.permission.RECORD_AUDIO)) {
                            AndPermission.with(AnswerActitivty.this)
                                    .runtime()
                                    .permission(Manifest.permission.RECORD_AUDIO)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            permissionGranted = true;
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(@NonNull List<String> data) {
                                            ToastUtils2.showMessage("权限获取失败");

                                        }
                                    }).start();
                            return true;
                        }
                    } catch (Throwable e) {
                        Log.e("LG", "发帖语音权限失败：" + e.getMessage());
                        ToastUtils2.showMessage("权限获取失败");
                        return true;
                    }
                }
                // Releasing the finger ends the recording UI and stops the recognizer, which
                // delivers its final results through onResult.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopVoiceRecording();
                    if (speechRecognizer != null) {
                        speechRecognizer.stopListening();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (NetworkUtils2.isNetworkAvailable(AnswerActitivty.this)) {
                        startVoiceRecording();
                        // A new recognizer is created on every press, with this activity as the
                        // listener; the language string is passed through unchanged.
                        speechRecognizer = xunfeiHelper.createRecognizer(AnswerActitivty.this, "ASR_LANGUAGE_ZH|ASR_LANGUAGE_EN", AnswerActitivty.this);
                    } else {
                        ToastUtils2.showMessage(getString(R.string.community_community_checknet));
                        // Without a network no recording starts; returning false leaves the event
                        // to the view's default handling.
                        return false;
                    }
                }
                return false;
            }
        });
        //《用Kpaswitch监听键盘隐藏、显示》start
        switchRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        //《用Kpaswitch监听键盘隐藏、显示》end
    }

    /**
     * 是否拥有录音权限
     */
    private boolean permissionGranted;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The two title-bar branches differ only in the middle text. Each submit handler checks
        // answerType at tap time: 0 calls submitAnswer, and any other value calls submitEdit.
        switch (answerType) {
            case 0:
                titleView.setBgRes(R.color.white)
                        .setMiddleTextRes("输入答案", R.color.community_textcolor)
                        .setRightTextWithStyle("提交", R.color.community_maincolor, 14, 15, new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps are ignored while the loading popup is showing, so a second
                                // request cannot start before the first one ends.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    return;
                                }
                                switch (answerType) {
                                    case 0:
                                        submitAnswer(topicId, replyId, replyUserId);
                                        break;
                                    default:
                                        submitEdit();
                                        break;
                                }

                            }
                        })
                        .setLeftImageWithSize(R.drawable.community_arrow_back, 10, Gravity.CENTER, new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
            default:
                titleView.setBgRes(R.color.white)
                        .setMiddleTextRes("编辑答案", R.color.community_textcolor)
                        .setRightTextWithStyle("提交", R.color.community_maincolor, 14, 15, new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    return;
                                }
                                switch (answerType) {
                                    case 0:
                                        submitAnswer(topicId, replyId, replyUserId);
                                        break;
                                    default:
                                        submitEdit();
                                        break;
                                }

                            }
                        })
                        .setLeftImageWithSize(R.drawable.community_arrow_back, 10, Gravity.CENTER, new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
        }


        // A new answer starts with only the placeholder. In edit mode the list starts empty and
        // initDataAfterView fills it.
        selectedImgs = new ArrayList<>();
        if (answerType != 1 && answerType != 2) {
            //第一次肯定只有加号
            Img img = new Img();
            img.setName("null");
            selectedImgs.add(img);
        }
        imgAdapter = new PostImageAdapter(this, this);
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setAdapter(imgAdapter);
        imgAdapter.replaceData(selectedImgs);
        questionView.setText(question);
        //《用Kpaswitch管理键盘和面板开关》start
        KeyboardUtil.attach(this, panelLayout);
        //《用Kpaswitch管理键盘和面板开关》end
    }

    @Override
    public void onClick(View view) {
        // The add-image tile opens the photo-source popup at the bottom and hides both keyboard
        // and panel so they do not cover it.
        if (view.getId() == R.id.sv_addimage) {//添加图片
            if (photoDialog == null) {
                photoDialog = new PostChoosePopup(this, this);
            }
            if (!photoDialog.isShowing()) {
                photoDialog.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
            }
        } else if (view.getId() == R.id.rl_bg) {
            // Tapping the popup's background closes it.
            photoDialog.dismiss();
        } else if (view.getId() == R.id.tv_shoot) {
            // The camera opens only after CAMERA permission is granted, and the popup is dismissed
            // after the camera intent is sent.
            PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void success() {
                    openCamera();
                    photoDialog.dismiss();

                }

                @Override
                public void fail(List<String> deniedPermissions) {
                    ToastUtils2.showMessage("权限获取失败");
                }
            }, Manifest.permission.CAMERA);

        } else if (view.getId() == R.id.tv_pic) {
            PermissionHelper.requestImages(new PermissionHelper.PermissionCallback() {
                @Override
                public void success() {
                    Intent i = new Intent(AnswerActitivty.this, ChoosePicActivity.class);
                    // The picker gets the current selection and the limit, and its result returns
                    // as request 20 to onActivityResult.
                    picCount = selectedImgs.size() - 1;
                    i.putExtra("picnum", picCount);
                    i.putExtra("type", 3);
                    i.putParcelableArrayListExtra("list", chosenImgs);
                    i.putExtra("photonum", photoNum);
                    startActivityForResult(i, 20);
                    photoDialog.dismiss();

                }

                @Override
                public void fail(List<String> deniedPermissions) {
                    ToastUtils2.showMessage("权限获取失败");
                }
            });
        } else if (view.getId() == R.id.tv_fordetail) {
            CommunityRouter.getInstance().startPasteDetail(this, topicId);
        } else if (view.getId() == R.id.sdv_jianpan) {
            // keyboardMode tells the layout listener what to do with the panel once the keyboard
            // hides: false hides it and true shows it.
            keyboardMode = false;
            showKeyboardTab();
            KPSwitchConflictUtil.showKeyboard(panelLayout, answerEdit);

        } else if (view.getId() == R.id.sdv_mfk) {
            keyboardMode = true;
            showVoiceTab();
            KPSwitchConflictUtil.showPanel(panelLayout);
        }

    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // Creates the shoot directory and an empty target file, then hands the camera a content
        // Uri from FileUriUtils through EXTRA_OUTPUT so that the full-size image is written to
        // photoPath.
        File fileDir = new File(FileUtils3.getBasePath() + "shoot/");//获取摄像头缓存地址
        if (!fileDir.exists()) {//如果文件夹不存在需要创建
            fileDir.mkdirs();
        }
        File file = new File(fileDir, createPhotoFileName());
        // A file with the same name, for example from a second shot in the same second, is reused
        // rather than recreated.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        photoPath = file.getAbsolutePath();
        Uri imageUri = FileUriUtils.getUriForFile(this, file);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//指定图片输出地址
        startActivityForResult(openCameraIntent, 50);
    }

    /**
     * 创建照片文件的名字
     * 以时间命名
     */
    private String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is a literal, so names look like "IMG_" followed by an 8-digit date,
        // "_" and a 6-digit time, then ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        // photoName is stored as a side effect; the request-50 result strips ".jpg" from it to
        // name the Img.
        photoName = dateFormat.format(date) + ".jpg";
        String photoFileName = dateFormat.format(date) + ".jpg";
        return photoFileName;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20://从“选择图片”返回
                // A null result means the picker closed without returning data, and the current
                // lists stay unchanged.
                if (data == null) {
                    return;
                }
                selectedImgs.clear();
                Bundle b = data.getBundleExtra("choosebundle");
                //移除被delete的图片
                reduceImgs = b.getParcelableArrayList("reducelist");
                //将delete的图片从内容中删除
                removeDeletedImgsFromContent(reduceImgs);
                answerEdit.setText(content);

                ArrayList<Img> newChosen = b.getParcelableArrayList("list");
                removeNamesOfDeselectedImgs(newChosen);
                chosenImgs = newChosen;
                addImgPaths = b.getStringArrayList("addlist");

                //编辑答案时的老图
                if (answerType == 1 || answerType == 2) {
                    // Remote images go back in front so that display positions keep the layout
                    // receiveEvent relies on: remote images first, then local ones.
                    for (String img : imgUrls) {
                        Img i = new Img();
                        i.setName(img);
                        i.setPath(img);
                        selectedImgs.add(i);
                    }
                }
                //将新的列表添加到显示列表中
                for (Img img : chosenImgs) {
                    selectedImgs.add(img);
                }
                //添加多加号
                if (selectedImgs.size() < photoNum) {//当前活动已经选择的图片数不够选择上限
                    Img img = new Img();
                    img.setName("null");
                    selectedImgs.add(img);
                }
                //将新的列表传递至adapter
                imgAdapter.replaceData(selectedImgs);
                addImgNames(addImgPaths);
                break;
            case 50://从拍照activity返回
                // Result code 0 is RESULT_CANCELED; the empty target file from openCamera is left
                // on disk.
                if (resultCode == 0) {
                    return;
                }
                //删除最后的加号
                selectedImgs.remove(selectedImgs.size() - 1);
                //添加照相图片
                Img img = new Img();
                img.setPath(photoPath);
                // The name drops ".jpg", so this image's editor tag is "\0<img_IMG_…>\0" built
                // from the bare timestamp name.
                img.setName(photoName.replace(".jpg", ""));
                selectedImgs.add(img);
                //添加多加号
                if (selectedImgs.size() < photoNum) {//当前活动已经选择的图片数不够选择上限
                    Img img1 = new Img();
                    img1.setName("null");
                    selectedImgs.add(img1);
                }
                // The photo joins chosenImgs and receives one new upload name, which keeps
                // chosenImgs and imgNames the same length.
                chosenImgs.add(img);
                ArrayList<Img> newAdd = new ArrayList<>();
                newAdd.add(img);
                addImgNamesFromImgs(newAdd);
                //刷新列表
                imgAdapter.replaceData(selectedImgs);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        //关闭面板
        if (panelLayout.getVisibility() != View.GONE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
        }

        super.onDestroy();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(ImagePositionEvent event) {
        ArrayList<Img> delete = new ArrayList<>();
        Img img = new Img();
        img.setName(event.getName());
        delete.add(img);
        // Strips the tag while the image is still in chosenImgs, because the name lookup needs it
        // there.
        removeDeletedImgsFromContent(delete);

        // Remote images are told apart by their "http" path prefix. Their index is shared by
        // contentImgTags and imgUrls, so the matching tag and URL are removed together.
        if (selectedImgs.get(event.getPosition() - 1).getPath().startsWith("http")) {
            contentImgTags.remove(event.getPosition() - 1);
            imgUrls.remove(event.getPosition() - 1);
        } else {
            // Local images come after the remote ones. Example: with 2 remote URLs and position 4,
            // the display index is 3 and the local index is 1 in both chosenImgs and imgNames.
            chosenImgs.remove(event.getPosition() - 1 - imgUrls.size());
            imgNames.remove(event.getPosition() - 1 - imgUrls.size());
        }

        selectedImgs.remove(event.getPosition() - 1);
        // A placeholder is added back only when the list is under the limit and does not already
        // end with one, so there is never more than one.
        if (selectedImgs.size() < photoNum) {
            android.util.Log.e("imgpos", "" + selectedImgs.size());
            if (!selectedImgs.get(selectedImgs.size() - 1).getName().equals("null")) {
                //添加多加号
                Img nimg = new Img();
                nimg.setName("null");
                selectedImgs.add(nimg);
            }
        }
        imgAdapter.replaceData(selectedImgs);
        // Writes back the text produced by removeDeletedImgsFromContent above.
        answerEdit.setText(content);
    }

    /**
     * Holds the text produced by removeDeletedImgsFromContent until onActivityResult or
     * receiveEvent puts it into the editor.
     */
    private String content;


    /**
     * The content type is looked up from the file name's extension through the JDK's file-name
     * map; a name with no known mapping gets "application/octet-stream".
     */
    public static String getMimeType(String filename) {

        FileNameMap filenameMap = URLConnection.getFileNameMap();

        String contentType = filenameMap.getContentTypeFor(filename);

        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;

    }

    //将内容中的\0分隔符替换为\t
    private String replaceNullChars(String origin) {
        // Used for both the sent content and its signed value, so the server sees the same
        // tab-delimited text in both.
        return origin.replace("\0", "\t");
    }

    /**
     * Wraps each text field as a "text/plain" multipart body for the params map.
     */
    public static RequestBody createPlainTextBody(String string) {
        return RequestBody.create(MediaType.parse("text/plain"), string);
    }
}
