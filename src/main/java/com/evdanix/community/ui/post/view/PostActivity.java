/*
 * Lets the user compose a forum post from a title, body text, inline images and hold-to-talk
 * speech, then publishes it as a new post or, when postType is nonzero, as an edit of a prefilled
 * post. Images come from a picker activity or the camera. Each local image gets an inline label in
 * the body, and imgs, selectedImgs, labels and imageTags stay aligned by index as images come and
 * go. A global layout listener, a main-thread Handler and a one-second Timer drive the
 * keyboard/voice-panel swap and the 60-second recording countdown. Submitting compresses images,
 * builds multipart text parts with a sorted-key MD5 signature and calls the community API.
 */
package com.evdanix.community.ui.post.view;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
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
import com.evdanix.community.entity.PostLabel;
import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.community.ui.choosepic.view.ChoosePicActivity;
import com.evdanix.community.ui.post.adapter.PostImageAdapter;
import com.evdanix.community.utils.CommunityUtils;
import com.evdanix.tool_core.utils.FileUriUtils;
import com.evdanix.community.view.PostEditText;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.signature.SignatureUtils.Param;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.PermissionHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.NoServiceGenerator;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix_utils.xunfei.XunfeiHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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

import appconfig.AppConfig;
import app.community.CommunityApi;
import functions.BoolResultConsumer;
import event.ImagePositionEvent;

/**
 * Implements the speech listener so the recognizer started in the voice icon's touch handler
 * reports back through onResult (recognized text), onError (stop the UI) and onVolumeChanged
 * (ignored).
 */
public class PostActivity extends DActivity implements XunfeiHelper.XunfeiListener {

    private PostEditText titleEdit;
    private PostEditText contentEdit;
    private RecyclerView imageList;

    private ConstraintLayout rootLayout;
    /**
     * Working copy of the body text; removeImageLabels and detachImageLabel strip labels from it,
     * and insertPathLabels appends new labels to it, so callers must refresh it before inserting.
     */
    private String lastContent;
    private PostImageAdapter imageAdapter;
    /**
     * Set on the first mic click so that click re-runs itself once after 100 ms; onPause clears it
     * so the next visit repeats that behaviour.
     */
    boolean mfkClicked = false;
    /**
     * Created lazily on the first add-image click; the rl_bg, tv_shoot and tv_pic branches of
     * onClick dismiss it and assume it already exists.
     */
    private PostChoosePopup addImagePopup;
    private PostingToastPopup loadingPopup;

    private KPSwitchPanelLinearLayout panelRoot;
    private SimpleDraweeView micIcon;
    private SimpleDraweeView keyboardIcon;
    private SimpleDraweeView voiceIcon;
    private LinearLayout timeLayout;
    private ImageView leftWaveIcon;
    private ImageView rightWaveIcon;
    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;
    private TextView pushToTalkText;
    private ImageView voiceBgIcon;
    private AnimatorSet voiceAnimator;
    /**
     * The list handed to the image adapter: every entry of selectedImgs in the same order,
     * followed by one placeholder Img named "null" while the count is below maxPhotoCount; the
     * adapter shows that placeholder as the add button.
     */
    private ArrayList<Img> imgs = new ArrayList<Img>();
    /**
     * One PostLabel per inline image label in the body, in insertion order; the sum of their
     * lengths is subtracted from the body length for the counter, the publish-button colour and
     * submit validation.
     */
    private ArrayList<PostLabel> labels = new ArrayList<>();

    private TextView titleCountText;
    private TextView contentCountText;
    private TextView timeText;
    private TitleView titleView;
    private KPSwitchRootLinearLayout rootView;

    //快照的名称与路径
    private static String shootFileName;
    /**
     * Static and also written to the saved state, so the camera result handler can still find the
     * shot file if the activity is recreated while the camera app is in front.
     */
    private static String shootFilePath;

    /**
     * Number of real images passed to the picker, computed as the adapter list size minus its
     * trailing placeholder.
     */
    private int picNum = 0;
    /**
     * The real images without the placeholder; index i matches imgs index i, and the list is what
     * gets passed to the picker and compressed at submit time.
     */
    private ArrayList<Img> selectedImgs = new ArrayList<>();
    /**
     * 0 means a new post, any other value an edit of an existing post whose title, body and images
     * come from the launching intent.
     */
    private int postType = 0;

    private long bbsId, classId, skuId, bbsCateId;
    private int creatorType;
    private long userType;

    private long creator;
    private long tid, uid;
    private String bid, title, content, imgContent;
    private long classType;
    /**
     * Wraps the speech recognizer; startRecognize returns the recognizer instance kept in
     * speechRecognizer so release and timeout can stop it.
     */
    private XunfeiHelper speechHelper = new XunfeiHelper();
    /**
     * Caches a runtime grant of the record permission so later presses skip the permission check.
     */
    private boolean recordPermitted;
    private SpeechRecognizer speechRecognizer;
    /**
     * Runs on the thread that created the activity, letting the Timer thread, the recognizer error
     * callback and the layout listener touch views safely: what 1 is one countdown tick, 5 stops
     * the recording UI, 6 restores the voice icon state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // Counts down from 60; the Timer fires immediately and then every second, so the
                // first tick shows 59´ and the sixtieth tick, about 59 s after the press, reaches
                // 0 and stops both the UI and the recognizer.
                recordSeconds = recordSeconds - 1;
                String timestr = recordSeconds + "´";
                timeText.setText(timestr);
                if (recordSeconds == 0) {
                    stopVoiceRecord();
                    if (speechRecognizer != null) {
                        speechRecognizer.stopListening();
                    }
                }
            } else if (msg.what == 5) {
                stopVoiceRecord();
            } else if (msg.what == 6) {
                showVoiceIcon();
            }

        }
    };

    /**
     * Replaced on every recording start; stopVoiceRecord cancels it but leaves the field set, and
     * onDestroy cancels and clears it.
     */
    private Timer recordTimer;
    private TimerTask recordTask;
    private int recordSeconds = 60;
    /**
     * Holds the tag most recently generated by insertPathLabels or insertImageLabels, e.g. millis
     * 1234 with index 0 and a .jpg path gives "12340.jpg".
     */
    private String imageTagText = "";
    /**
     * Defaults; initDataBeforeView replaces them with the online "photosize" and "photonum" values
     * when those are not empty.
     */
    private int maxPhotoSizeKb = 200;
    private int maxPhotoCount = 20;
    /**
     * Images the picker reports as removed; their body labels are stripped before the new
     * selection replaces selectedImgs.
     */
    private ArrayList<Img> reducedImgs = new ArrayList<>();
    /**
     * Paths the picker reports as newly added; each gets a fresh label appended to the body.
     */
    private ArrayList<String> addedPaths = new ArrayList<>();
    /**
     * Raw tab-delimited img tags found in the edit-mode image content, in order; entry i is the
     * name of the remote image built from imagePaths entry i.
     */
    private ArrayList<String> imgTags = new ArrayList<>();
    /**
     * Remote image paths of the post being edited; kept in step with imgTags when a remote image
     * is deleted.
     */
    private ArrayList<String> imagePaths;
    /**
     * Filled by compressImage in call order, so entry i is the upload file paired with imageTags
     * entry i when multipart parts are built.
     */
    private List<String> compressedPaths = new ArrayList<>();

    @Override
    public void initDataBeforeView() {

        // Reads the launch extras before views exist; missing numeric extras fall back to 0, and a
        // missing content or image content becomes an empty string so the regex and later text
        // calls never see null.
        Intent intent = getIntent();
        postType = intent.getIntExtra("postType", 0);

        classId = intent.getLongExtra("classId", 0);
        bbsId = intent.getLongExtra("bbsId", 0);
        title = intent.getStringExtra("tl");
        content = intent.getStringExtra("content");
        imgContent = intent.getStringExtra("imgcontent");
        creator = intent.getLongExtra("creator", 0);
        creatorType = intent.getIntExtra("creatorType", 0);
        classType = intent.getLongExtra("classType", 0);
        bbsCateId = intent.getLongExtra("bbsCateId", 0);
        tid = intent.getLongExtra("tid", 0);
        bid = intent.getStringExtra("bid");
        uid = intent.getLongExtra("uid", 0);
        // The "ut" extra is read as an int and widened into the long field.
        userType = intent.getIntExtra("ut", 0);
        skuId = intent.getLongExtra("skuId", 0);
        imagePaths = intent.getStringArrayListExtra("imglist");
        // Edit mode indexes imagePaths in initDataAfterView, so an absent list becomes empty
        // rather than null.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imgs = new ArrayList<>();
        if (content == null) {
            content = "";
        }
        if (imgContent == null) {
            imgContent = "";
        }
        Log.e("PostActivity", "beforeViewpostType" + postType + imagePaths.size() + "content:" + content);

        //查找图片对应的值
        Pattern p = Pattern.compile("\\t<img.+?>\\t");
        // The lazy regex collects each tab-delimited img tag in order, tabs included, e.g.
        // "a\t<img x>\tb" yields "\t<img x>\t"; those exact strings later serve as remote image
        // names and as their body labels.
        Matcher imgs = p.matcher(imgContent);
        while (imgs.find()) {
            imgTags.add(imgs.group());
        }

        // The online values override the defaults only when non-empty; both are parsed as decimal
        // integers.
        String photoNum = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "photonum");
        String photoSize = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "photosize");
        if (!TextUtils.isEmpty(photoNum)) {
            maxPhotoCount = Integer.valueOf(photoNum);
        }
        if (!TextUtils.isEmpty(photoSize)) {
            maxPhotoSizeKb = Integer.valueOf(photoSize);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Registers the keyboard, mic and voice icons with this activity as click target; onClick
        // branches on the keyboard and mic ids.
        BindingClickHelper.subscribeClicks(keyboardIcon, this);
        BindingClickHelper.subscribeClicks(micIcon, this);
        BindingClickHelper.subscribeClicks(voiceIcon, this);

        //语音文本录入
        voiceIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                // On press, if the record permission was neither cached nor already held, requests
                // it and consumes the touch, so recording only starts on a later press after the
                // grant.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        if (!recordPermitted && !AndPermission.hasPermissions(PostActivity.this, Manifest.permission.RECORD_AUDIO)) {
                            AndPermission.with(PostActivity.this)
                                    .runtime()
                                    .permission(Manifest.permission.RECORD_AUDIO)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> strings) {
                                            //申请成功，记录下来
                                            recordPermitted = true;
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(@NonNull List<String> data) {
                                            ToastUtils2.showShortText("权限获取失败");
                                        }
                                    })
                                    .start();
                            // Returning true here stops the ACTION_DOWN branch below from starting
                            // a recording without permission.
                            return true;
                        }
                    } catch (Throwable throwable) {
                        // Any failure while checking or requesting the permission is treated like
                        // a denial: logged, toasted and the touch consumed.
                        Log.e("LG", "发帖语音权限失败：" + throwable.getMessage());
                        ToastUtils2.showShortText("权限获取失败");
                        return true;
                    }
                }

                // Release stops the countdown UI and the recognizer; a press (with permission)
                // starts both. Without a network only a toast is shown and recording still starts.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    stopVoiceRecord();
                    if (speechRecognizer != null) {
                        speechRecognizer.stopListening();
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!NetworkUtils2.isNetworkAvailable(PostActivity.this)) {
                        ToastUtils2.showShortText(getString(R.string.community_community_checknet));
                    }
                    startVoiceRecord();
                    // The language string is passed unchanged to the helper; recognized text comes
                    // back through onResult and failures through onError.
                    speechRecognizer = speechHelper.startRecognize(PostActivity.this, "ASR_LANGUAGE_ZH|ASR_LANGUAGE_EN", PostActivity.this);
                }


                // Returning false leaves the event unconsumed, so the click handling registered on
                // the same icon still sees it.
                return false;
            }


        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Label characters are excluded from the body count, e.g. a 40-character body
                // holding one 25-character label counts as 15, which is below the 30 minimum.
                int labellength = 0;
                for (PostLabel label : labels) {
                    labellength += label.getLabel().length();
                }

                titleCountText.setText(titleEdit.getText().toString().length() + "/72");
                // The publish text turns the main colour only when the title has 7 to 72
                // characters and the label-free body has 30 to 5000; otherwise it stays grey.
                if (titleEdit.getText().toString().length() <= 6 || titleEdit.getText().toString().length() > 72
                        || contentEdit.getText().toString().length() - labellength < 30 || contentEdit.getText().toString().length() - labellength > 5000) {
                    titleView.setTvRightColor(getResources().getColor(R.color.cl_cccccc));
                } else {
                    titleView.setTvRightColor(getResources().getColor(R.color.community_maincolor));
                }
                // Over 72 characters the title counter turns red; it shows the raw title length
                // because labels only live in the body.
                if (titleEdit.getText().toString().length() > 72) {
                    titleCountText.setTextColor(getResources().getColor(R.color.cl_f85959));
                } else {
                    titleCountText.setTextColor(getResources().getColor(R.color.cl_cccccc));
                }


            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int labellength = 0;
                for (PostLabel label : labels) {
                    labellength += label.getLabel().length();
                }

                // The body counter shows the label-free length out of 5000 and, like the title
                // watcher, re-evaluates the publish colour from both fields.
                contentCountText.setText((contentEdit.getText().toString().length() - labellength) + "/5000");
                if (titleEdit.getText().toString().length() <= 6 || titleEdit.getText().toString().length() > 72
                        || contentEdit.getText().toString().length() - labellength < 30 || contentEdit.getText().toString().length() - labellength > 5000) {
                    titleView.setTvRightColor(getResources().getColor(R.color.cl_cccccc));
                } else {
                    titleView.setTvRightColor(getResources().getColor(R.color.community_maincolor));
                }
                if ((contentEdit.getText().toString().length() - labellength) > 5000) {
                    contentCountText.setTextColor(getResources().getColor(R.color.cl_f85959));
                } else {
                    contentCountText.setTextColor(getResources().getColor(R.color.cl_cccccc));
                }

            }
        });

        contentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Makes backspace delete a whole image label: labels are searched in order, each
                // search starting where the previous match began, and the cursor counts as inside
                // a label from its start through one past its end.
                int i = contentEdit.getSelectionStart();
                int fromIndex = 0;

                // Only the key-down of delete is handled, so the matching key-up cannot remove a
                // second label.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    for (int num = 0; num < labels.size(); num++) {
                        //寻找指定子字符串
                        fromIndex = contentEdit.getText().toString().indexOf(labels.get(num).getLabel(), fromIndex);
                        if (fromIndex != -1) {
                            // Example: a 24-character label found at index 10 is removed when the
                            // cursor is anywhere from 10 to 34; a cursor at 0 never matches.
                            if (i != 0 && i >= fromIndex && i <= labels.get(num).getLabel().length() + fromIndex) {
                                //在Label范围内，先去除之前的
                                contentEdit.removeObject(labels.get(num));
                                PostLabel label2rmove = labels.get(num);
                                // The label is removed from labels by index num, which assumes
                                // labels, imgs and selectedImgs share positions for the same
                                // image.
                                labels.remove(num);

                                //获取contentedit的文本内容
                                String content = contentEdit.getText().toString();
                                // Rebuilds the body without the label text by splicing the
                                // characters before and after it.
                                contentEdit.setText(content.substring(0, fromIndex) + content.substring(fromIndex + label2rmove.getLabel().length()));
                                // Deletes the image at the same index as the label, keeping the
                                // image strip in step with the body.
                                deleteImage(imgs.get(num), num);
                                // Places the cursor where the removed label started, then consumes
                                // the key so the editor does not also delete a character.
                                contentEdit.setSelection(fromIndex);
                                setContentText(contentEdit.getText().toString());
                                return true;
                            }
                        } else {
                            // When a label is not found, its length is added to the search start
                            // before the next label is looked up.
                            fromIndex += labels.get(num).getLabel().length();
                        }
                    }
                }
                return false;
            }
        });
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Tapping a field switches back to keyboard mode: the voice panel is marked
                // closed, the keyboard icon is highlighted and the keyboard is shown for that
                // field. Returning false keeps normal cursor handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    panelOpen = false;
                    showKeyboardIcon();
                    KPSwitchConflictUtil.showKeyboard(panelRoot, titleEdit);
                }
                return false;
            }
        });

        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    panelOpen = false;
                    showKeyboardIcon();
                    KPSwitchConflictUtil.showKeyboard(panelRoot, contentEdit);
                }
                return false;
            }
        });

        // Detects the soft keyboard opening and closing from layout changes; see layoutListener.
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);

    }

    /**
     * True after the mic icon is chosen and false after a field or the keyboard icon is tapped;
     * decides whether the panel stays visible once the keyboard hides.
     */
    private boolean panelOpen = false;

    @Override
    public void initDataAfterView() {
        // Delayed 100 ms so the fields, adapter and label support are ready before edit-mode
        // content is filled in; new posts do nothing here.
        contentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (postType == 1) {
                    titleEdit.setText(title);
                    contentEdit.setText(imgContent);
                    titleCountText.setText(titleEdit.getText().toString().length() + "/72");
                    // Builds one Img per remote path, named by the tag at the same index, so
                    // imgTags needs at least as many entries as imagePaths. Each tag is also
                    // registered as a label object, which puts remote images first in every list.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        String path = imagePaths.get(i);
                        Img img = new Img();
                        img.setName(imgTags.get(i));
                        img.setPath(path);
                        Log.e("PostActivity", "path:" + img.getPath() + "tag:" + img.getName());
                        imgs.add(img);
                        selectedImgs.add(img);
                        PostLabel object = new PostLabel(imgTags.get(i));
                        labels.add(object);
                        contentEdit.setObject(object);
                    }
                    // The add placeholder is appended only while the image count is below the
                    // configured maximum.
                    if (imagePaths.size() < maxPhotoCount) {
                        Img img = new Img();
                        img.setName("null");
                        imgs.add(img);
                    }
                    imageAdapter.replaceData(imgs);
                    setContentText(content);
                }
            }
        }, 100);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Configures the title bar: the right text publishes using the post mode, and the left
        // arrow closes the screen without saving.
        titleView.setBgRes(R.color.white)
                .setMiddleTextRes(getResources().getString(R.string.community_community_posttiezi), R.color.community_textcolor)
                .setRightTextWithStyle(getResources().getString(R.string.community_community_post), R.color.cl_cccccc, 14, 15, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps while the posting popup is showing are ignored, so one submission
                        // cannot be started twice.
                        if (loadingPopup != null && loadingPopup.isShowing()) {
                            return;
                        }
                        if (postType == 0) {
                            submitNewPost();
                        } else {
                            submitEditPost();
                        }

                    }
                })
                .setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();

                    }
                });

        // A new post starts with only the add placeholder; edit mode fills its list later in
        // initDataAfterView.
        if (postType == 0) {
            Img img = new Img();
            img.setName("null");
            imgs.add(img);
        }
        // A horizontal list; the adapter receives imgs through replaceData every time the images
        // change.
        imageAdapter = new PostImageAdapter(this,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        imageList.setLayoutManager(linearLayoutManager);
        imageList.setAdapter(imageAdapter);
        if (postType == 0) {
            imageAdapter.replaceData(imgs);
        }

        // After recreation, restores the mode, text fields, camera shot location and the real
        // image list, then rebuilds the adapter list with a placeholder while room remains.
        if (savedInstanceState != null) {

            postType = savedInstanceState.getInt("postType");
            content = savedInstanceState.getString("content");
            title = savedInstanceState.getString("title");
            // The stored value wins, with the static field as fallback when the key is absent.
            shootFilePath = savedInstanceState.getString("shootFilePath", shootFilePath);
            shootFileName = savedInstanceState.getString("shootFileName", shootFileName);
            ArrayList<Img> tmplist = savedInstanceState.getParcelableArrayList("list");
            Log.e("PostActivity", "onNewIntent:" + tmplist.size());

            selectedImgs = tmplist;


            if (selectedImgs.size() > 0) {
                imgs.clear();
                for (int i = 0; i < selectedImgs.size(); i++) {

                    imgs.add(selectedImgs.get(i));
                }
                if (imgs.size() < maxPhotoCount) {
                    Img img = new Img();
                    img.setName("null");
                    imgs.add(img);
                }

                imageAdapter.replaceData(imgs);
            }

        }

        // Ties the panel to keyboard changes, then opens the keyboard on the title field.
        KeyboardUtil.attach(this, panelRoot);
        KPSwitchConflictUtil.showKeyboard(panelRoot, titleEdit);

    }

    @Override
    public int getCreateViewLayoutId() {
        // Layout inflated for this screen; findView expects the ids it looks up to exist in it.
        return R.layout.community_activity_post;
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        // Casts each looked-up view into its field; the listeners and callbacks later use these
        // fields without null checks.
        titleView = (TitleView) FBIA(R.id.title_view);
        imageList = (RecyclerView) FBIA(R.id.rv_image);
        rootLayout = (ConstraintLayout) FBIA(R.id.cons_all);
        contentEdit = (PostEditText) FBIA(R.id.et_content);
        titleEdit = (PostEditText) FBIA(R.id.et_title);
        contentCountText = (TextView) FBIA(R.id.tv_contentnum);
        panelRoot = (KPSwitchPanelLinearLayout) FBIA(R.id.panel_root);
        micIcon = (SimpleDraweeView) FBIA(R.id.sdv_mfk);
        keyboardIcon = (SimpleDraweeView) FBIA(R.id.sdv_jianpan);
        voiceIcon = (SimpleDraweeView) FBIA(R.id.sdv_voice);
        timeLayout = (LinearLayout) FBIA(R.id.ll_time);
        leftWaveIcon = (ImageView) FBIA(R.id.iv_left);
        rightWaveIcon = (ImageView) FBIA(R.id.iv_right);
        pushToTalkText = (TextView) FBIA(R.id.tv_pushtotalk);
        timeText = (TextView) FBIA(R.id.tv_time);
        voiceBgIcon = (ImageView) FBIA(R.id.iv_voicebg);
        titleCountText = (TextView) FBIA(R.id.tv_titlenum);
        rootView = (KPSwitchRootLinearLayout) FBIA(R.id.rootView);
    }

    /**
     * Appends a label for each picker-added path to lastContent and writes the result to the body.
     * Callers run removeImageLabels first, which refreshes lastContent from the body.
     */
    public void insertPathLabels(final ArrayList<String> pathlist) {
        String newcontent = "";
        StringBuilder newcontentbuilder = new StringBuilder();
        newcontentbuilder.append(lastContent);
        for (int i = 0; i < pathlist.size(); i++) {
            String label = "";
            StringBuilder build = new StringBuilder();
            String path = pathlist.get(i);
            // Tag = current millis plus loop index, so several images added in the same
            // millisecond still get distinct tags, e.g. 12340 and 12341.
            imageTagText = System.currentTimeMillis() + "" + i;
            build.append(" ");
            build.append("\0");
            build.append("<img_");
            build.append(imageTagText);
            // Only .jpg or .JPG paths keep .jpg; every other path, ".jpeg" included, gets .png in
            // its tag.
            if (path.endsWith(".jpg") || path.endsWith(".JPG")) {
                build.append(".jpg");
                imageTagText += ".jpg";
            } else {
                build.append(".png");
                imageTagText += ".png";
            }

            // Tags are appended in label order; submit pairs the i-th compressed local image with
            // the i-th tag.
            imageTags.add(imageTagText);
            build.append(">");
            build.append("\0");
            label = build.toString();

            // Label form is a space, a NUL, "<img_", the tag, ">", another NUL; restoreTabs turns
            // the NULs into tabs when posting.
            PostLabel object = new PostLabel(label);
            labels.add(object);
            // Registers the label with the editor so it is handled as one object.
            contentEdit.setObject(object);
            newcontentbuilder.append(label);
        }
        newcontent = newcontentbuilder.toString();
        // Replaces the whole body, so the cursor position before insertion is not kept.
        contentEdit.setText(newcontent);
        setContentText(newcontent);
    }

    /**
     * Same labelling as insertPathLabels, but for Img objects such as a camera shot, and it first
     * refreshes lastContent from the body itself.
     */
    public void insertImageLabels(final ArrayList<Img> imgs) {

        lastContent = contentEdit.getText().toString();
        String newcontent = "";
        StringBuilder newcontentbuilder = new StringBuilder();

        newcontentbuilder.append(lastContent);
        for (int i = 0; i < imgs.size(); i++) {
            imageTagText = System.currentTimeMillis() + "" + i;
            String label = "";
            StringBuilder build = new StringBuilder();
            build.append(" ");
            build.append("\0");
            build.append("<img_");
            build.append(imageTagText);
            if (imgs.get(i).getPath().endsWith(".jpg") || imgs.get(i).getPath().endsWith(".JPG")) {
                build.append(".jpg");
                imageTagText += ".jpg";
            } else {
                build.append(".png");
                imageTagText += ".png";
            }
            imageTags.add(imageTagText);
            build.append(">");
            build.append("\0");
            label = build.toString();

            PostLabel object = new PostLabel(label);
            labels.add(object);
            contentEdit.setObject(object);

            newcontentbuilder.append(label);

        }
        newcontent = newcontentbuilder.toString();
        contentEdit.setText(newcontent);
        setContentText(newcontent);
    }

    /**
     * Keyboard mode: highlights the keyboard icon and shows the mic icon in its default state.
     */
    public void showKeyboardIcon() {


        ImageUtils.displayImage(this, keyboardIcon,
                ImageUtils.getResourceUri(R.drawable.community_jianpian_pressed));

        ImageUtils.displayImage(this, micIcon,
                ImageUtils.getResourceUri(R.drawable.community_mkf_default));

    }

    /**
     * Voice mode: the inverse of showKeyboardIcon.
     */
    public void showVoiceIcon() {

        ImageUtils.displayImage(this, keyboardIcon,
                ImageUtils.getResourceUri(R.drawable.community_jianpian_default));

        ImageUtils.displayImage(this, micIcon,
                ImageUtils.getResourceUri(R.drawable.community_mkf_pressed));
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further tick messages reach views of a destroyed activity,
        // then hides the panel if shown.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recordTask != null) {
            recordTask.cancel();
            recordTask = null;
        }
        if (panelRoot.getVisibility() != View.GONE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        }
        super.onDestroy();
    }

    /**
     * Prepares a file for the camera app to write into and starts it with request code 50; the
     * file's absolute path is remembered for the result handler.
     */
    private void startCameraCapture() {
        // Uses a "shoot" folder in external storage, creating it and any parents when missing.
        String dir = Environment.getExternalStorageDirectory() + File.separator + "shoot" + File.separator;
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File cameraFile = new File(cacheDir, createImageFileName());
        if (!cameraFile.exists()) {
            try {
                cameraFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The output location is handed to the camera as a content Uri built by FileUriUtils.
        Uri imageFileUri = FileUriUtils.getUriForFile(PostActivity.this, cameraFile);
        shootFilePath = cameraFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(intent, 50);
    }

    /**
     * Both the returned value and shootFileName come from the same Date, so they match, in the
     * form IMG_yyyyMMdd_HHmmss.jpg; the quoted IMG is literal text.
     */
    private String createImageFileName() {
        long timeStamp = System.currentTimeMillis();
        Date date = new Date(timeStamp);
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        shootFileName = timeStampFormat.format(date) + ".jpg";
        return timeStampFormat.format(date) + ".jpg";
    }

    /**
     * 显示或关闭发帖加载弹窗
     */
    public void showLoading() {
        // Toggles the popup: shows it centred if hidden, dismisses it if showing. The publish
        // click returns early while it is showing, so submit calls always show it.
        if (loadingPopup == null) {
            loadingPopup = new PostingToastPopup(this);
        }
        if (!loadingPopup.isShowing()) {
            loadingPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            loadingPopup.dismiss();
        }
    }

    /**
     * 发帖成功，打吐司
     */
    public void showSuccessToast() {
        // Shows a centred custom-layout toast; 17 is the value of Gravity.CENTER and the text is
        // empty because the layout carries the content.
        ToastUtils2.setCustomLayout(R.layout.community_toast_post);
        ToastUtils2.setGravityOffsets(17, 0, 0);
        ToastUtils2.showText("", Toast.LENGTH_SHORT);
    }

    @SuppressLint("ResourceType")
    public void startVoiceRecord() {
        // Any previous timer is cancelled first so two countdowns never tick at once.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        recordTimer = new Timer();
        // The task only posts message 1; the Handler does the decrement and view updates on the
        // main thread.
        recordTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        ImageUtils.displayImage(this, voiceIcon,
                ImageUtils.getResourceUri(R.drawable.community_voice_pressed));
        voiceBgIcon.setImageResource(R.drawable.community_yuyin_pressed);
        // Delay 0 and period 1000 ms: the first tick arrives immediately.
        recordTimer.schedule(recordTask, 0, 1000);
        timeLayout.setVisibility(View.VISIBLE);
        pushToTalkText.setVisibility(View.GONE);
        leftWaveIcon.setImageResource(R.drawable.community_anim_voiceleft);
        rightWaveIcon.setImageResource(R.drawable.community_anim_voiceright);
        // The wave images are assumed to be frame animations; both are started along with the
        // inflated background animator.
        leftAnimation = ((AnimationDrawable) leftWaveIcon.getDrawable());
        rightAnimation = ((AnimationDrawable) rightWaveIcon.getDrawable());
        leftAnimation.start();
        rightAnimation.start();
        voiceAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.community_anim_voice);
        voiceAnimator.setTarget(voiceBgIcon);
        voiceAnimator.start();

    }

    /**
     * Resets the countdown to 60 and restores the idle voice UI. Every animation reference is
     * null-checked, so it can run before any recording has started, as onPause and the Handler do.
     */
    public void stopVoiceRecord() {
        recordSeconds = 60;
        if (recordTimer != null) {
            recordTimer.cancel();
        }

        ImageUtils.displayImage(this, voiceIcon,
                ImageUtils.getResourceUri(R.drawable.community_voice));
        voiceBgIcon.setImageResource(R.drawable.community_yuyin_default);
        timeLayout.setVisibility(View.GONE);
        pushToTalkText.setVisibility(View.VISIBLE);
        if (leftAnimation != null) {
            leftAnimation.stop();
        }
        if (rightAnimation != null) {
            rightAnimation.stop();
        }
        if (voiceAnimator != null) {
            voiceAnimator.cancel();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, reopens the keyboard for whichever field has focus, so the input mode
        // survives a pause.
        Log.e("PostActivity", "onResume " + (recordPermitted) + " panelRoot:" + panelRoot.isVisible());
        if (titleEdit.hasFocus()) {
            KPSwitchConflictUtil.showKeyboard(panelRoot, titleEdit);
        } else if (contentEdit.hasFocus()) {
            KPSwitchConflictUtil.showKeyboard(panelRoot, contentEdit);
        }
        // Keeps the panel visible if voice mode was active and the panel is still showing.
        if (panelOpen && panelRoot.isVisible()) {
            panelRoot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 添加跟随键盘的布局,监听系统键盘的弹出，隐藏
     */
    private boolean keyboardShown = false;
    /**
     * Treats the keyboard as hidden when the visible frame reaches the screen bottom, and reacts
     * only on transitions out of the shown state.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r存放可视屏幕的区域
            rootView.getWindowVisibleDisplayFrame(r);

            //获取屏幕的高度
            int screenHeight = DensityUtils.getScreenHeight(getBaseContext());

            // Keyboard just closed: an INVISIBLE panel, which was reserving the keyboard's space,
            // becomes VISIBLE in voice mode or GONE otherwise; an already visible panel triggers
            // message 6 to show voice-mode icons.
            if (r.bottom >= screenHeight) {
                if (PostActivity.this.keyboardShown) {
                    if (panelRoot.getVisibility() == View.INVISIBLE) {
                        if (panelOpen) {
                            panelRoot.setVisibility(View.VISIBLE);
                        } else {
                            panelRoot.setVisibility(View.GONE);
                        }
                    } else if (panelRoot.getVisibility() == View.VISIBLE) {
                        handler.sendEmptyMessage(6);
                    }
                }
                PostActivity.this.keyboardShown = false;

            } else {
                //键盘弹出
                PostActivity.this.keyboardShown = true;
                // Keyboard open: a GONE panel becomes INVISIBLE so it keeps its slot for when the
                // keyboard hides.
                if (panelRoot.getVisibility() == View.GONE) {
                    panelRoot.setVisibility(View.INVISIBLE);
                }


            }
        }


    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册选择
        if (requestCode == 20) {
            // A null result from the picker means nothing changed, so the current images and
            // labels are kept.
            if (data == null) {
                return;
            }
            // 重新生成图片列表
            imgs.clear();
            // The picker returns one bundle holding the removed images, the full new selection and
            // the newly added paths.
            Bundle bundle = data.getBundleExtra("choosebundle");
            reducedImgs = bundle.getParcelableArrayList("reducelist");
            Log.e("PostActivity", "onActivityResult ");
            // Labels of removed images must be stripped before selectedImgs is replaced, because
            // removeImageLabels finds them by name in the old selection.
            removeImageLabels(reducedImgs);
            ArrayList<Img> tmplist = bundle.getParcelableArrayList("list");
            selectedImgs = tmplist;
            addedPaths = bundle.getStringArrayList("addlist");
            for (int i = 0; i < selectedImgs.size(); i++) {
                imgs.add(selectedImgs.get(i));
            }
            // Rebuilds the adapter list from the new selection and adds the placeholder while
            // below the maximum.
            if (imgs.size() < maxPhotoCount) {
                Img img = new Img();
                img.setName("null");
                imgs.add(img);
            }

            imageAdapter.replaceData(imgs);
            // Appends labels for the added paths to the stripped text left in lastContent, and
            // writes that text to the body.
            insertPathLabels(addedPaths);
        } else if (requestCode == 50) {
            // A cancelled capture leaves the lists untouched.
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            // Drops the trailing placeholder, appends the shot, then re-adds a placeholder if
            // there is room, keeping the placeholder last.
            imgs.remove(imgs.size() - 1);
            Img img = new Img();
            img.setPath(shootFilePath);
            // Names the shot by its file name without ".jpg"; the same name is later the
            // compressed file's tag.
            img.setName(shootFileName.replace(".jpg", ""));
            imgs.add(img);
            if (imgs.size() < maxPhotoCount) {
                Img tmpimg = new Img();
                tmpimg.setName("null");
                imgs.add(tmpimg);
            }
            // The shot joins the real images and gets its own body label through
            // insertImageLabels.
            selectedImgs.add(img);
            ArrayList<Img> tmplist = new ArrayList<>();
            tmplist.add(img);
            insertImageLabels(tmplist);
            imageAdapter.replaceData(imgs);

        }
    }

    /**
     * Tags of local images in body order. Index i belongs to the i-th local image, which the code
     * finds as the selectedImgs position minus the number of remote images; that assumes remote
     * images come first.
     */
    private ArrayList<String> imageTags = new ArrayList<>();

    @Override
    public void onError(int i) {
        // Recognizer errors may arrive off the main thread, so stopping the UI goes through the
        // Handler.
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onVolumeChanged(int i) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only what initView restores: the real image list, mode, title, content and camera
        // shot location.
        outState.putParcelableArrayList("list", selectedImgs);
        outState.putInt("postType", postType);
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putString("shootFilePath", shootFilePath);
        outState.putString("shootFileName", shootFileName);
    }

    //压缩图片，压缩后的路径存入compressedPaths
    public void compressImage(String pathName, String tag) {

        // Decodes at full size (sample size 1) so the original width and height are known.
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        bitmap = BitmapFactory.decodeFile(pathName, options);
        /**
         * options.outHeight为原始图片的高
         */
        int w = options.outWidth;
        // Only images wider than 1080 px are scaled, rotated, recompressed and written out;
        // narrower ones are uploaded unchanged.
        int h = options.outHeight;
        int newHeight;
        Bitmap bmp = null;
        if (w > 1080) {
            // Keeps the aspect ratio with integer math, e.g. 4000×3000 becomes 1080×810.
            newHeight = h * 1080 / w;
            Bitmap oldBitmap = Bitmap.createScaledBitmap(bitmap, 1080, newHeight, true);
            // Applies the EXIF rotation after scaling, so a portrait shot stored sideways uploads
            // upright.
            bmp = rotateByExif(pathName, oldBitmap);
            File path = new File(FileUtils3.getBasePath() + "shequ" + File.separator);

            if (!path.exists()) {
                path.mkdirs();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Starts at JPEG quality 80 and lowers it by 10 while the output exceeds
            // maxPhotoSizeKb, stopping after the quality-10 pass whatever the size.
            int quality = 80;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            while (true) {
                // Integer KB, so 200.9 KB counts as 200. Example at 200 KB: 350 at q80, 260 at
                // q70, 190 at q60, which is kept.
                if (baos.toByteArray().length / 1024 > maxPhotoSizeKb) {
                    baos.reset();
                    quality = quality - 10;
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    if (quality == 10) {
                        break;
                    }
                } else {
                    break;
                }
            }


            bmp.recycle();
            bitmap.recycle();
            // Output file name is IMG_ plus the image's name, under the "shequ" folder of the base
            // path.
            String filename = "IMG_" + tag + ".jpg";

            File f = new File(path, filename);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);

                fos.write(baos.toByteArray());
                fos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The recorded path is rebuilt from the same folder and file name used for writing.
            compressedPaths.add(FileUtils3.getBasePath() + "shequ" + File.separator + filename);
        } else {
            compressedPaths.add(pathName);
        }

    }

    private Bitmap rotateByExif(String path, Bitmap oldBmp) {

        // If the EXIF data cannot be read, the bitmap is returned as it is.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exif == null) {
            return oldBmp;
        }

        Matrix matrix = new Matrix();
        int degree = 0;
        // Only the 90, 180 and 270 orientation values rotate; every other value, including
        // mirrored ones, leaves the rotation at 0.
        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        // createBitmap applies the matrix with filtering; the width and height swap for 90 and
        // 270.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(oldBmp, 0, 0, oldBmp.getWidth(), oldBmp.getHeight(), matrix, true);
    }

    //获取文件mime
    public static String getMimeType(String filename) {
        // Looks up the type from the file name's extension through the JDK file-name map, e.g.
        // "IMG_5.jpg" gives image/jpeg.
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        String contentType = filenameMap.getContentTypeFor(filename);
        // Unknown extensions fall back to a generic binary type.
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    /**
     * Wraps a string as a text/plain multipart body, used for every non-image form field.
     */
    public static RequestBody toTextBody(String value) {
      return  RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Reused by each new-post submission and cleared at the start of its background work.
     */
    Map<String,RequestBody> requestParams = new HashMap<>();
    List<MultipartBody.Part> imageParts = new ArrayList<>();

    private void submitNewPost() {
        // Checks run in order (network, non-blank title and body, title 6 to 72 characters,
        // label-free body 30 to 5000) and the first failure stops with a message.
        int labellength = 0;
        for (PostLabel label : labels) {
            labellength += label.getLabel().length();
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showShortText("请检查网络状态");
            return;
        } else if (!CommunityUtils.isValidString(titleEdit.getText().toString())||!CommunityUtils.isValidString(contentEdit.getText().toString())) {
            ToastUtils2.showShortText(getString(R.string.community_strnull));
            return;
        } else if (titleEdit.getText().toString().length() < 6 || titleEdit.getText().toString().length() > 72) {
            Toast.makeText(this, "标题必须在6-72个字符之内", Toast.LENGTH_LONG).show();
            return;
        } else if ((contentEdit.getText().toString().length() - labellength) < 30 || (contentEdit.getText().toString().length() - labellength) > 5000) {
            Toast.makeText(this, "内容必须在30-5000个字符之内", Toast.LENGTH_LONG).show();
            return;
        }

        // The popup is shown before the background work starts; every failure path dismisses it.
        showLoading();
        Observable observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Runs on a new thread: compresses each real image in order, so compressedPaths
                // lines up with selectedImgs and, for new posts, with imageTags.
                compressedPaths.clear();

                imageParts.clear();
                requestParams.clear();
                for (Img selectedImg : selectedImgs) {
                    compressImage(selectedImg.getPath(), selectedImg.getName());
                }
                for (int i = 0; i < compressedPaths.size(); i++) {
                    String filepath = compressedPaths.get(i);
                    File imageFile = new File(filepath);
                    Log.e("filesize", FileUtils3.getFormattedSize(imageFile));
                    // Field and file name are "img_" plus the tag, matching the label in the body,
                    // e.g. tag 12340.jpg gives part img_12340.jpg and body text
                    // "\t<img_12340.jpg>\t".
                    MultipartBody.Part part = MultipartBody.Part.createFormData("img_" + imageTags.get(i), "img_" + imageTags.get(i),
                            RequestBody.create(MediaType.parse(getMimeType(imageFile.getName())), imageFile));
                    imageParts.add(part);
                }
                // Posts the body with the NUL label delimiters turned into tabs.
                String newContent = restoreTabs(contentEdit.getText().toString());
                requestParams.put("classId", toTextBody(String.valueOf(classId)));
                requestParams.put("bbsId", toTextBody(String.valueOf(bbsId)));
                requestParams.put("title", toTextBody(titleEdit.getText().toString()));
                requestParams.put("topic", toTextBody(""));
                requestParams.put("content", toTextBody(newContent));
                requestParams.put("type", toTextBody("0"));
                requestParams.put("creator", toTextBody(String.valueOf(creator)));
                requestParams.put("creatorType", toTextBody(String.valueOf(creatorType)));
                requestParams.put("classType", toTextBody(String.valueOf(classType)));
                requestParams.put("bbsCateId", toTextBody(String.valueOf(bbsCateId)));
                requestParams.put("source", toTextBody("android_" + AppConfig.getAppType()));
                requestParams.put("appType", toTextBody("" + AppConfig.getAppType()));
                // Mode 4 is MODE_MULTI_PROCESS; a missing token is sent as an empty string.
                SharedPreferences preferences = getSharedPreferences("mac", 4);
                String signtoken = preferences.getString("token", "");
                requestParams.put("signtoken", toTextBody(signtoken));
                requestParams.put("platform", toTextBody("1"));
                // The app's version name is sent as AppVersion and is also part of the signature.
                PackageManager pm = PostActivity.this.getPackageManager();
                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = pm.getPackageInfo(PostActivity.this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String versionname = pkgInfo.versionName;

                requestParams.put("AppVersion", toTextBody(versionname));

                // The signed list mirrors the text parts one for one; a new text field changes the
                // signature only if it is added to both.
                ArrayList<SignatureUtils.Param> paramlist = new ArrayList<>();
                StringBuffer paramstring = new StringBuffer();
                paramlist.add(new Param("classId", String.valueOf(classId)));
                paramlist.add(new Param("bbsId", String.valueOf(bbsId)));
                paramlist.add(new Param("title", titleEdit.getText().toString()));
                paramlist.add(new Param("topic", ""));
                paramlist.add(new Param("content", newContent));
                paramlist.add(new Param("type", "0"));
                paramlist.add(new Param("creator", String.valueOf(creator)));
                paramlist.add(new Param("creatorType", String.valueOf(creatorType)));
                paramlist.add(new Param("classType", String.valueOf(classType)));
                paramlist.add(new Param("bbsCateId", String.valueOf(bbsCateId)));
                paramlist.add(new Param("source", "android_" + AppConfig.getAppType()));
                paramlist.add(new Param("appType", "" + AppConfig.getAppType()));
                paramlist.add(new Param("signtoken", signtoken));
                paramlist.add(new Param("platform", "1"));
                paramlist.add(new Param("AppVersion", versionname));
                if (paramlist.size() > 0) {
                    // Keys sort by String.compareTo, which is case-sensitive: AppVersion, appType,
                    // bbsCateId, bbsId, classId, classType, content, creator, creatorType,
                    // platform, signtoken, source, title, topic, type.
                    Collections.sort(paramlist, new Comparator<SignatureUtils.Param>() {
                        @Override
                        public int compare(Param param, Param t1) {
                            return param.getKey().compareTo(t1.getKey());
                        }
                    });

                    // Joined as key=value pairs separated by &, with the trailing & removed, e.g.
                    // "a=1&b=2".
                    for (Param param : paramlist) {
                        paramstring.append(param.getKey()).append("=").append(param.getValue()).append("&");
                    }
                    paramstring.deleteCharAt(paramstring.length() - 1);
                }

                // A constant string is appended to the joined pairs before hashing, and the MD5 of
                // the whole is sent as the signature field.
                paramstring.append("YOUR_SIGNATURE_SALT");
                String md5 = MD5.GetMD5Code(paramstring.toString());

                requestParams.put("signature", toTextBody(md5));

                // One emission hands control to the consumer below on the main thread.
                emitter.onNext(true);
            }
        });
        // Runs on the main thread after preparation and starts the upload with the prepared text
        // parts and image parts.
        BoolResultConsumer boolResultConsumer
                = new BoolResultConsumer() {
            @Override
            public void accept(Object object) throws Exception {

                        CommunityApi communityService = NoServiceGenerator.
                                getBBSService(CommunityApi.class);
                        Observable<BaseModel<String>> observable = communityService.publishTopic(requestParams,imageParts);
                        observable.compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>() {
                            @Override
                            protected void onSuccess(String response) {
                                // On success: toast, an analytics event carrying the SKU's name,
                                // then the screen closes.
                                showSuccessToast();
                                MobclickAgent.onEvent(PostActivity.this.getBaseContext(), "community_post", TormeVelFrameHelper.getInstance().getSkuNameById(skuId));
                                PostActivity.this.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network failures dismiss the popup so the user can try again.
                                super.onError(e);
                                if (loadingPopup != null) {
                                    loadingPopup.dismiss();
                                }
                                ToastUtils2.showMessage("发帖失败，请稍后再试");
                            }

                            @Override
                            protected void onException(BaseModel data) {
                                super.onException(data);
                                if (loadingPopup != null) {
                                    loadingPopup.dismiss();
                                }
                                if (data != null) {
                                    // Maps server state codes to messages: -1 general error, 201
                                    // missing parameters, 202 not logged in, 203 no permission,
                                    // anything else a generic failure.
                                    switch (data.getState()) {
                                        case -1:
                                            ToastUtils2.showMessage("发生异常");
                                            break;
                                        case 201:
                                            ToastUtils2.showMessage("参数缺失");
                                            break;
                                        case 202:
                                            ToastUtils2.showMessage("不在登录状态");
                                            break;
                                        case 203:
                                            ToastUtils2.showMessage("没有操作权限");
                                            break;
                                        default:
                                            ToastUtils2.showMessage("发帖失败，请稍后再试");
                                            break;
                                    }

                                }
                            }
                        });

            }
        };

        // Preparation runs on a new thread, results come back on the main thread, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(boolResultConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown during preparation, such as compression or file failures,
                        // close the popup and show the generic failure message.
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        ToastUtils2.showMessage("发帖失败，请稍后再试");
                    }
                });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sv_addimage) {
            // The add-image popup opens at the bottom, and keyboard and panel are hidden so they
            // do not overlap it.
            if (addImagePopup == null) {
                addImagePopup = new PostChoosePopup(this
                ,this);
            }
            if (!addImagePopup.isShowing()) {
                addImagePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);

            }
        } else if (view.getId() == R.id.rl_bg) {
            // Tapping the popup's background closes it.
            addImagePopup.dismiss();
        } else if (view.getId() == R.id.tv_shoot) {
            // The camera starts only after the camera permission is granted.
            PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void success() {
                    startCameraCapture();
                    addImagePopup.dismiss();
                }

                @Override
                public void fail(List<String> list) {
                    ToastUtils2.showShortText("权限获取失败");
                }
            }, Manifest.permission.CAMERA);

        } else if (view.getId() == R.id.tv_pic) {
            // Opens the picker after image access is granted, passing the current count, the
            // maximum and the current selection; the result comes back with request code 20.
            PermissionHelper.requestImages(new PermissionHelper.PermissionCallback() {
                @Override
                public void success() {
                    Intent intent = new Intent(PostActivity.this, ChoosePicActivity.class);
                    // Subtracts the trailing placeholder, e.g. three images plus the add item give
                    // 3.
                    picNum = imgs.size() - 1;
                    intent.putExtra("type", 1);
                    intent.putExtra("picnum", picNum);
                    intent.putExtra("photonum", maxPhotoCount);
                    intent.putParcelableArrayListExtra("list", selectedImgs);
                    startActivityForResult(intent, 20);
                    addImagePopup.dismiss();

                }

                @Override
                public void fail(List<String> list) {
                    ToastUtils2.showShortText("权限获取失败");
                }
            });

        } else if (view.getId() == R.id.sdv_jianpan) {
            // Keyboard icon: leaves voice mode and opens the keyboard for the focused field, or
            // for the body if the title is not focused.
            panelOpen = false;
            showKeyboardIcon();
            if (titleEdit.hasFocus()) {
                KPSwitchConflictUtil.showKeyboard(panelRoot, titleEdit);
            } else {
                KPSwitchConflictUtil.showKeyboard(panelRoot, contentEdit);
            }
        } else if (view.getId() == R.id.sdv_mfk) {
            // Mic icon: enters voice mode and shows the panel in place of the keyboard.
            panelOpen = true;
            showVoiceIcon();
            KPSwitchConflictUtil.showPanel(panelRoot);
            // On the first mic click since the last pause, the same click runs once more after 100
            // ms; the flag keeps that repeat from looping.
            if (!mfkClicked) {
                mfkClicked = true;
                micIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClick(micIcon);
                    }
                }, 100);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back-key release, an open panel or keyboard is closed and the key consumed; otherwise
        // back behaves normally.
        if (event.getAction() == KeyEvent.ACTION_UP) {

            //返回键
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (panelRoot.getVisibility() != View.GONE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    return true;
                }

            }

        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Removes the image at position from both lists. A local image's label is stripped first,
     * while it can still be found by name in selectedImgs.
     */
    public void deleteImage(Img img, int position) {
        ArrayList<Img> delimgs = new ArrayList<>();
        delimgs.add(img);
        // Remote images keep their labels; they are recognized by an http path.
        if (!img.getPath().startsWith("http")) {
            if (imageTags != null && imageTags.size() > position) {
                Log.e("PostActivity", "deleteTage");
                removeImageLabels(delimgs);
            }
        }
        // The position indexes selectedImgs and imgs alike because imgs mirrors selectedImgs with
        // the placeholder last.
        selectedImgs.remove(position);
        imgs.remove(position);
        // The tag is dropped at the same position only when that index exists.
        if (imageTags != null && imageTags.size() > position) {
            imageTags.remove(position);
        }

        // Adds a placeholder when the list has room and its last entry is a real image, e.g.
        // deleting from a full list of 20 leaves 19 plus the add item.
        if (imgs.size() < maxPhotoCount && (!imgs.get(imgs.size() - 1).getName().equals("null"))) {
            Img tmpimg = new Img();
            tmpimg.setName("null");
            imgs.add(tmpimg);
        }
        imageAdapter.replaceData(imgs);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles the picker returning through a new intent instead of a result. It uses the same
        // bundle as request 20 and requires it to be present.
        Bundle bundle = intent.getBundleExtra("choosebundle");
        reducedImgs = bundle.getParcelableArrayList("reducelist");
        Log.e("PostActivity", "onNewIntent");
        // Strips removed images' labels against the old selection before it is replaced, as in
        // onActivityResult.
        removeImageLabels(reducedImgs);
        ArrayList<Img> tmplist = bundle.getParcelableArrayList("list");
        Log.e("PostActivity", "onNewIntent:" + tmplist.size());

        selectedImgs = tmplist;
        addedPaths = bundle.getStringArrayList("addlist");


        // Here the adapter list is rebuilt only when the new selection is non-empty, while
        // added-path labels are inserted in every case.
        if (selectedImgs.size() > 0) {
            imgs.clear();
            for (int i = 0; i < selectedImgs.size(); i++) {

                imgs.add(selectedImgs.get(i));
            }
            if (imgs.size() < maxPhotoCount) {
                Img img = new Img();
                img.setName("null");
                imgs.add(img);
            }

            imageAdapter.replaceData(imgs);
        }
        insertPathLabels(addedPaths);
        super.onNewIntent(intent);
    }

    @Override
    public String onResult(boolean result, String resultStr) {
        // 光标所在
        EditText focusEdit = titleEdit.hasFocus() ? titleEdit : contentEdit;
        // Recognized text is appended at the end of the focused field (the body unless the title
        // has focus), not at the cursor.
        focusEdit.append(resultStr);
        return null;
    }


    @Override
    public void onPause() {
        // Leaving the screen hides keyboard and panel and ends any recording, so timer ticks and
        // recognition do not continue in the background.
        hideKeyboard(this);
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        // Resets the flag so the next first mic click repeats itself again.
        mfkClicked = false;
        stopVoiceRecord();
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        super.onPause();
    }

    /**
     * Hides the soft keyboard for the focused view of the given activity; a null activity is
     * ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.
                    INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            // Without a focused view a fresh view is created so there is still a view to take a
            // window token from.
            if (v == null) {
                v = new View(activity);
            }
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //图片删除后，需要去掉content上面对应的标签
    public void removeImageLabels(ArrayList<Img> reducedlist) {
        // Works on a copy of the body: the text with the labels stripped is left in lastContent
        // for the caller, which writes it back, as insertPathLabels does.
        lastContent = contentEdit.getText().toString();
        // Counts remote images to turn a selectedImgs index into an imageTags index, e.g. two
        // remote images make the local one at index 3 use tag 1.
        int httpimgcount = 0;
        for (int k = 0; k < selectedImgs.size(); k++) {
            if (selectedImgs.get(k).getPath().startsWith("http")) {
                httpimgcount += 1;
            }
        }
        ArrayList<String> deletedTags = new ArrayList<>();
        Log.e("PostActivity", "labellist.size:" + labels.size() + "content:" + lastContent + "list：" + reducedlist.size() + " " + selectedImgs.size() + " tag:" + imageTags.size());
        // Each removed image is matched by name against local images only; remote entries are
        // skipped.
        for (Img img : reducedlist) {
            for (int i = 0; i < selectedImgs.size(); i++) {
                Img img1 = selectedImgs.get(i);
                if (img1.getPath().startsWith("http")) {
                    continue;
                }
                String tag1 = img1.getName();

                String tag2 = img.getName();
                Log.e("PostActivity", "img1：" + tag1 + " img2: " + tag2 + " tag:" + imageTags.get(i - httpimgcount));
                if (img1.getName().equals(img.getName())) {
                    // Rebuilds the exact label text from the tag, matching what the insert methods
                    // produced, and removes it from the text, the label list and the editor.
                    String label = " \0<img_" + imageTags.get(i - httpimgcount) + ">\0";
                    lastContent = lastContent.replace(label, "");
                    PostLabel tmplabel = new PostLabel(label);
                    labels.remove(tmplabel);
                    contentEdit.removeObject(tmplabel);
                    // Tags are collected and removed after the loops, so the index arithmetic
                    // above stays valid while matching.
                    if (!deletedTags.contains(imageTags.get(i - httpimgcount))) {
                        deletedTags.add(imageTags.get(i - httpimgcount));
                    }
                }
            }
        }
        // Each collected tag is removed once by value.
        for (String tag : deletedTags) {
            if (imageTags.contains(tag)) {
                imageTags.remove(tag);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResultCompat(requestCode, permissions, grantResults);
    }

    /**
     * Handles request code 1311 as the camera permission result: with the grants present the
     * camera starts, otherwise a message is shown; the add-image popup closes in both cases.
     */
    final void onRequestPermissionsResultCompat(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1311) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startCameraCapture();
            } else {
                ToastUtils2.showShortText("没有权限打开相机");
            }
            addImagePopup.dismiss();
        }
    }

    private void setContentText(String content) {
    }

    /**
     * Turns a remote image's raw tag into an HTML img element with class lazy and its path as src,
     * so an edited post keeps its existing images.
     */
    private String replaceImageTag(String replacecontent, String tag, String path) {
        // Example: tag "\t<img x>\t" with path P becomes <img class="lazy" src="P"/>.
        String newtag = "<img class=\"lazy\" src=\"" + path + "\"/>";

        return replacecontent.replace(tag, newtag);
    }

    //将\0替换为tab符号
    private String restoreTabs(String text) {
        // Example: " \0<img_5.jpg>\0" becomes " \t<img_5.jpg>\t", the same tab-delimited shape the
        // edit-mode regex parses.
        return text.replace("\0","\t");
    }

    /**
     * Handles delete requests from the image strip with priority 100 on the main thread; the
     * event's position is one more than the list index, e.g. 3 means index 2.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(ImagePositionEvent event) {
        // The Img is rebuilt from the event only to find and strip its body label.
        Img img = new Img();
        img.setName(event.getName());
        img.setPath(event.getPath());
        detachImageLabel(img);

        // A remote image also drops its raw tag and path at the same index, since remote images
        // lead the list.
        if (imgs.get(event.getPosition() - 1).getPath().startsWith("http")) {
            imgTags.remove(event.getPosition() - 1);
            imagePaths.remove(event.getPosition() - 1);
        } else {
            // A local image's tag index is its position minus the count of remote images.
            int httpimgcount = 0;
            for (int k = 0; k < selectedImgs.size(); k++) {
                if (selectedImgs.get(k).getPath().startsWith("http")) {
                    httpimgcount += 1;
                }
            }
            imageTags.remove(event.getPosition() - 1 - httpimgcount);
        }

        // The same index is removed from selectedImgs, labels and imgs to keep them aligned.
        selectedImgs.remove(event.getPosition() - 1);
        labels.remove(event.getPosition() - 1);
        imgs.remove(event.getPosition() - 1);

        // Re-adds the add placeholder if there is room and the last entry is a real image.
        if (imgs.size() < maxPhotoCount && (!imgs.get(imgs.size() - 1).getName().equals("null"))) {
            Img tmpimg = new Img();
            tmpimg.setName("null");
            imgs.add(tmpimg);
        }
        Log.e("PostActivity", " receiveEvent labellist.size:" + labels.size() + "content:" + lastContent);
        imageAdapter.replaceData(imgs);
        // Writes back the body with the label stripped by detachImageLabel.
        contentEdit.setText(lastContent);
        setContentText(lastContent);
    }

    /**
     * Computes the body without the given image's label into lastContent and unregisters the label
     * from the editor; the label list itself is trimmed by the caller.
     */
    public void detachImageLabel(Img img) {
        // Remote-image count, used to turn a selectedImgs index into an imageTags index.
        int httpimgcount = 0;
        for (int i = 0; i < selectedImgs.size(); i++) {
            if (selectedImgs.get(i).getPath().startsWith("http")) {
                httpimgcount += 1;
            }
        }
        lastContent = contentEdit.getText().toString();
        // Remote labels are the raw tags themselves, matched by equality with the image name.
        if (img.getPath().startsWith("http")) {
            for (int i = 0; i < imgTags.size(); i++) {

                String tmptag = imgTags.get(i);
                if (img.getName().equals(tmptag)) {
                    String label = tmptag;
                    lastContent = lastContent.replace(label, "");
                    PostLabel tmplabel = new PostLabel(label);
                    contentEdit.removeObject(tmplabel);
                }
            }
        } else {
            for (int i = 0; i < selectedImgs.size(); i++) {

                if (selectedImgs.get(i).getName().equals(img.getName())) {
                    // Local labels are rebuilt in the inserted form from the matching tag.
                    String label = " \0<img_" + imageTags.get(i-httpimgcount) + ">\0";
                    lastContent = lastContent.replace(label, "");
                    PostLabel tmplabel = new PostLabel(label);
                    contentEdit.removeObject(tmplabel);
                }
            }
        }

    }

    private void submitEditPost() {
        // Same validation as a new post except that only the title is checked for blankness; then
        // everything runs on the calling thread.
        int labellength = 0;
        for (PostLabel label : labels) {
            labellength += label.getLabel().length();
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showShortText("请检查网络状态");
            return;
        } else if (!CommunityUtils.isValidString(titleEdit.getText().toString())) {
            ToastUtils2.showShortText(getString(R.string.community_strnull));
            return;
        } else if (titleEdit.getText().toString().length() < 6 || titleEdit.getText().toString().length() > 72) {
            Toast.makeText(this, "标题必须在6-72个字符之内", Toast.LENGTH_LONG).show();
            return;
        } else if ((contentEdit.getText().toString().length() - labellength) < 30 || (contentEdit.getText().toString().length() - labellength) > 5000) {
            Toast.makeText(this, "内容必须在30-5000个字符之内", Toast.LENGTH_LONG).show();
            return;
        }
        showLoading();
        // Cleared here because this path does not use the background preparation of new posts.
        compressedPaths.clear();
        String newContent = restoreTabs(contentEdit.getText().toString());
        // Remote images stay on the server and their tags become HTML img elements in the body;
        // only local images are compressed, so compressedPaths pairs with the local-only
        // imageTags.
        for (Img selectedImg : selectedImgs) {

            if(selectedImg.getPath().startsWith("http")){
                newContent = replaceImageTag(newContent,selectedImg.getName(),selectedImg.getPath());
                }else{

                compressImage(selectedImg.getPath(), selectedImg.getName());

                }
        }

        // Builds its own list of parts rather than using the shared new-post list.
        List<MultipartBody.Part> imageParts = new ArrayList<>();

        for (int i = 0; i < compressedPaths.size(); i++) {
            String filepath = compressedPaths.get(i);
            File imageFile = new File(filepath);
            MultipartBody.Part part = MultipartBody.Part.createFormData("img_" + imageTags.get(i), "img_" + imageTags.get(i),
                    RequestBody.create(MediaType.parse(getMimeType(imageFile.getName())), imageFile));
            imageParts.add(part);
        }
        // Edit requests use keys tid, bid, tl, content, uid and ut instead of the new-post fields.
        Map params = new HashMap();

        params.put("tid", toTextBody(String.valueOf(tid)));
        // String.valueOf on a missing bid yields the text "null", which is then sent and signed.
        params.put("bid", toTextBody(String.valueOf(bid)));
        params.put("tl", toTextBody(titleEdit.getText().toString()));
        params.put("content", toTextBody(newContent));
        params.put("uid", toTextBody(String.valueOf(uid)));
        params.put("ut", toTextBody(String.valueOf(userType)));
        params.put("appType", toTextBody("" + AppConfig.getAppType()));
        // Token lookup, version name and signature follow the same steps as submitNewPost.
        SharedPreferences preferences = getSharedPreferences("mac", 4);
        String signtoken = preferences.getString("token", "");
        params.put("signtoken", toTextBody(signtoken));
        params.put("platform", toTextBody("1"));
        PackageManager pm = PostActivity.this.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageInfo(PostActivity.this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionname = pkgInfo.versionName;

        params.put("AppVersion", toTextBody(versionname));

        ArrayList<SignatureUtils.Param> paramlist = new ArrayList<>();
        StringBuffer paramstring = new StringBuffer();
        paramlist.add(new Param("tid", String.valueOf(tid)));
        paramlist.add(new Param("bid", String.valueOf(bid)));
        paramlist.add(new Param("tl", titleEdit.getText().toString()));
        paramlist.add(new Param("content", newContent));
        paramlist.add(new Param("uid", String.valueOf(uid)));
        paramlist.add(new Param("ut", String.valueOf(userType)));
        paramlist.add(new Param("appType", "" + AppConfig.getAppType()));
        paramlist.add(new Param("signtoken", signtoken));
        paramlist.add(new Param("platform", "1"));
        paramlist.add(new Param("AppVersion", versionname));
        if (paramlist.size() > 0) {
            // Sorted key order here: AppVersion, appType, bid, content, platform, signtoken, tid,
            // tl, uid, ut.
            Collections.sort(paramlist, new Comparator<SignatureUtils.Param>() {
                @Override
                public int compare(Param param, Param t1) {
                    return param.getKey().compareTo(t1.getKey());
                }
            });

            for (Param param : paramlist) {
                paramstring.append(param.getKey()).append("=").append(param.getValue()).append("&");
            }
            paramstring.deleteCharAt(paramstring.length() - 1);
        }

        // The same constant string is appended before hashing as for new posts.
        paramstring.append("YOUR_SIGNATURE_SALT");
        String md5 = MD5.GetMD5Code(paramstring.toString());

        params.put("signature", toTextBody(md5));

        CommunityApi communityService = NoServiceGenerator.
                getBBSService(CommunityApi.class);
        // Sends the edit with its text parts and the local image parts.
        Observable<BaseModel<String>> observable = communityService.updateTopic(params, imageParts);
        observable.compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                // On success: toast, an edit analytics event, then the screen closes.
                showSuccessToast();
                MobclickAgent.onEvent(PostActivity.this.getBaseContext(), "community_editpaste");
                PostActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                // Failures only close the popup, so the form stays filled for another attempt.
                super.onError(e);
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
            }

            @Override
            protected void onException(BaseModel data) {
                super.onException(data);
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
            }
        });


    }


}
