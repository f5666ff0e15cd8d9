/*
 * Hosts the screen for writing a forum topic or a reply. It has a title field, a content field
 * that accepts face spans, a picture picker fragment, and a bottom panel that switches between the
 * soft keyboard, a face fragment and an audio recording fragment. initViews reads the launch
 * extras, and the type it finds sets replyMode (types 3 and 4), the text limits and the labels.
 * Text watchers keep topicTitle, content and their lengths current. The push button validates
 * them, then submitTopic either opens TopicTypeChooseActivity or hands text, pictures and audio to
 * SendTopicPresenter. Child fragments talk back through EventBus SelectPic events keyed by
 * showVerify codes, and bottomStatus, recordState, audioPath and currentFragment are shared by
 * every click handler.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.view.SoftKeyboardListennerRelativeLayout
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.sendtopic.entity.VerifyNotify
import com.evdanix.duiba.luntan.sendtopic.precenter.SendTopicPresenter
import com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.SendTopicNotify
import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.BaseFaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.SelPicFragment
import com.evdanix.duiba.luntan.util.ScreenUtils2
import com.evdanix.library.duia_utils.KeyboardUtils2
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.evdanix.library.duia_view.edittext.DuiaBaseEditText
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import app.config.OnlineConfigFlags
import cache.FileCache as FileCacheUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import topicview.SendTopicView
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Implements FaceFragmentListener so face picks land in the content field, and SendTopicView so
 * SendTopicPresenter can report back; getFaceFragment returns this same instance as the face
 * listener.
 */
class SendTopicActivity : SendPicAccFaceBaseActivity(), FaceFragment.FaceFragmentListener, SendTopicView {

    /**
     * Created and added to lt_framelayout_pic in initViews; permission results with request code 1
     * are forwarded to it.
     */
    var selPicFragment: SelPicFragment? = null
    /**
     * True for types 3 and 4; it decides the length limits, the labels, the validation minimums
     * and what onSendSuccess does.
     */
    var replyMode: Boolean = false
    /**
     * Set just before a presenter call so that a second submit only shows a toast; cleared by
     * onSendSuccess, onSubmitFinished, onCatesLoaded and onSubmitAborted.
     */
    var sending: Boolean = false
    /**
     * Checked by the push button before submitTopic runs; while it is true the button only toasts
     * lt_topip_submiting.
     */
    var submitting: Boolean = false

    /**
     * Holds the fragment currently in the bottom panel (face or audio). It is null until
     * switchFragment first runs, and hideFaceFragment and showFaceFragment act on whichever
     * fragment it holds.
     */
    private var currentFragment: Fragment? = null

    /**
     * Records which permission was asked for last, because the microphone and camera requests both
     * use request code 2; it stays 0 until a request is made.
     */
    var pendingPermission: Int = 0

    /**
     * Equal to the showVerify code 7 that triggers the microphone request; it is compared with
     * pendingPermission when the result comes back.
     */
    var recordAudioCode = 7
    /**
     * Equal to the showVerify code 8 that triggers the camera request; a matching
     * pendingPermission makes the result post showVerify 10.
     */
    var cameraCode = 8

    /**
     * Set by clearContentFocus and consumed once by restoreContentFocus on the next onResume.
     */
    var focusRestoreNeeded = false
    /**
     * Created in initData; every call goes through ?., so nothing is sent while this is still
     * null.
     */
    var presenter: SendTopicPresenter? = null
    //语音路径(发布语音帖的语音路径)
    var audioPath: String? = null
    //语音长度（发布语音帖的语音长度）
    var audioLength: Long = 0
    //选中的图片
    var selectPic: SelectPic = SelectPic(ArrayList())

    //表情状态
    var faceStatus = 1

    //键盘状态
    var keyboardStatus = 2

    //底部状态
    var bottomStatus = keyboardStatus

    //语音状态
    var audioStatus = 3

    //发帖类型
    var type = 1

    //图片尺寸
    var picSize = 800

    //被回复的帖子id
    var willBeReplyTopicId = -1L

    //被回复的回复id
    var willBeReplyReplyId = -1L

    //每日帖子的id
    var everyDayPTiId = -1L

    //每日帖子的期号
    var everyDayPTiNo = 0

    //当前状态（录音状态）
    var recordState = AudioFragment.STATES.initialState()

    //title文本长度
    var titleLength = 0

    //content文本长度
    var contentLength = 0

    /**
     * Kept current by the title watcher; it stays null if the title is never edited, which is the
     * usual case in reply mode.
     */
    var topicTitle: String? = null
    /**
     * Kept current by the content watcher; submitTopic overwrites it with the emoji-converted text
     * before sending.
     */
    var content: String? = null
    /**
     * Read from EXTRA_IS_SPECIAL_TOPIC and passed only to sendReply.
     */
    var specialTopic: Boolean = false
    private val mFragmentManager: FragmentManager by lazy { supportFragmentManager }
    /**
     * Both panel fragments are created lazily and the same instances are reused on every toggle,
     * which lets switchFragment show an already added fragment instead of adding it again.
     */
    private val mFaceFragment: BaseFaceFragment by lazy { BaseFaceFragment() }
    private val mAudioFragment: AudioFragment by lazy { AudioFragment() }

    /**
     * 正则表达式匹配emoji表情
     */
    val emojiPattern = "lt_emoji_[0-9]{1,3}"
    /**
     * 需要剔除的emoji前缀
     */
    val emojiPrefix = "lt_"

    override fun getLayoutId(): Int {
        return R.layout.lt_activity_sendtopic
    }

    override fun shouldHideKeyboardOnTouchOverride(): Boolean = false

    /**
     * 选择图片的状态回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun receiveEvent(eventBean: SelectPic) {
        // Dispatches on showVerify. Code 0 replaces the selected pictures, 1 and 3 show and hide
        // the verify layout, 6 copies the recorder state, 7 and 8 request microphone or camera
        // access, and 11 answers with a code 12 event. Codes this activity posts itself (5, 9, 10,
        // 12) also reach this method but match no branch, so they are ignored here.
        if (eventBean.showVerify == 0) {
            this.selectPic = eventBean
        } else if (eventBean.showVerify == 1) {
            findViewById<LinearLayout>(R.id.lt_framelayout_verify).visibility = View.VISIBLE
            // Announces the shown verify layout with a VerifyNotify whose code is 1.
            EventBus.getDefault().post(VerifyNotify().apply {
                code = 1
            })
        } else if (eventBean.showVerify == 3) {
            findViewById<LinearLayout>(R.id.lt_framelayout_verify).visibility = View.GONE
        } else if (eventBean.showVerify == 6) {
            // Keeps recordState in step with the audio fragment; the panel click handlers refuse
            // to switch while it equals recordingState.
            recordState = eventBean.recodeState
        } else if (eventBean.showVerify == 7) {
            // The result arrives later through onRequestPermissionsResult, so pendingPermission is
            // already set by the time it is read, even though it is assigned after the request.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 2)
            pendingPermission = recordAudioCode
        } else if (eventBean.showVerify == 8) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 2)
            pendingPermission = cameraCode
        } else if (eventBean.showVerify == 11) {
            // Replies with a new empty SelectPic that carries this activity's picSize, taken from
            // OnlineConfigFlags in initViews (800 before that).
            EventBus.getDefault().post(SelectPic(ArrayList()).apply {
                showVerify = 12
                this.picSize = this@SendTopicActivity.picSize
            })
        }

    }

    /**
     * 提交帖子成功的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun receiveEvent(eventBean: SendTopicNotify) {
        ToastUtil.showToast(appContext, getString(R.string.lt_send_topic_succeed))
        // The keyboard is hidden in a posted runnable, which runs on a later main-thread pass,
        // after finish() has already been called.
        Handler().post {
            KeyboardUtils2.hideKeyboard(this@SendTopicActivity, findViewById<TextView>(R.id.lt_sendtopic_push))
        }
        finish()
    }

    /**
     * 得到发送帖子的图片文件列表
     */
    private val sendTopicPicsFiles: ArrayList<File>
        get() {
            // Wraps each path in selectPic.list as a File, in list order. An empty list gives an
            // empty result, and a null entry throws at the !! conversion.
            val files = ArrayList<File>()
            files.clear()
            for (i in selectPic.list.indices) {
                val file = File(selectPic.list[i]!!)
                files.add(file)
            }
            return files
        }

    /**
     * Hides the panel container and whichever fragment is current; it does not change
     * bottomStatus, so callers set that themselves.
     */
    private fun hideFaceFragment() {
        findViewById<FrameLayout>(R.id.send_news_pic_acc_face_fm_layout).visibility = View.GONE
        if (currentFragment != null && mFragmentManager != null) {
            val transaction = mFragmentManager.beginTransaction()
            transaction.hide(currentFragment!!)
            transaction.commit()
        }
    }

    private fun showFaceFragment() {
        // Acts on currentFragment just as hideFaceFragment does, so after switchToAudio it shows
        // the audio fragment rather than the face fragment.
        findViewById<FrameLayout>(R.id.send_news_pic_acc_face_fm_layout).visibility = View.VISIBLE
        if (currentFragment != null && mFragmentManager != null) {
            val transaction = mFragmentManager.beginTransaction()
            transaction.show(currentFragment!!)
            transaction.commit()
        }
    }

    /**
     * 切换底部fragment，已添加过的直接显示
     *
     * @param from
     * @param to
     */
    private fun switchFragment(from: Fragment?, to: Fragment?) {
        // The container is made visible first, so the panel shows even when the target fragment is
        // already current.
        findViewById<FrameLayout>(R.id.send_news_pic_acc_face_fm_layout).visibility = View.VISIBLE
        // When there is no current fragment, the target is added only if it is not yet added, and
        // then it becomes current; nothing is hidden.
        if (from == null) {
            if (to != null) {
                if (!to.isAdded) {
                    mFragmentManager.beginTransaction().add(R.id.send_news_pic_acc_face_fm_layout, to, to.javaClass.name).commitAllowingStateLoss()
                }
                currentFragment = to
            }
            return
        }
        // The check is against currentFragment, so switching to the fragment already in front
        // changes only the container visibility above; the calls in this class pass
        // currentFragment as from.
        if (currentFragment != to) {
            currentFragment = to
            val transaction = mFragmentManager.beginTransaction()
            // On first use a fragment is added with its class name as tag; after that it is only
            // shown, so each panel fragment is added once.
            if (!to!!.isAdded) {
                transaction!!.hide(from).add(R.id.send_news_pic_acc_face_fm_layout, to, to.javaClass.name).commitAllowingStateLoss()
            } else {
                transaction!!.hide(from).show(to).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode  申请code
     * @param permissions  权限
     * @param grantResults 结果
     */
    internal fun onRequestPermissionsResultTwin(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 2 covers both the microphone and the camera, so pendingPermission picks the
        // reply event.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty()) {
                for (result in grantResults) {

                }
            }
            // A pendingPermission of 7 posts showVerify 9 and 8 posts showVerify 10; any other
            // value posts the event with showVerify left at its default. The posted code depends
            // on pendingPermission alone, not on grantResults.
            val pic = SelectPic(ArrayList())
            if (pendingPermission == recordAudioCode) {
                pic.showVerify = 9
            } else if (pendingPermission == cameraCode) {
                pic.showVerify = 10
            }
            EventBus.getDefault().post(pic)
        } else if (requestCode == 1) {
            // Request code 1 is passed straight to the picture fragment together with its grant
            // results.
            selPicFragment?.onStoragePermissionResult(requestCode, grantResults)
        }
    }

    /**
     * 录音处于确认或继续状态时结束录制
     */
    fun recordFragmentState() {
        // Only the confirm state triggers finishRecord; every other state leaves the recorder as
        // it is.
        if (recordState == AudioFragment.STATES.confirmState()) {
            mAudioFragment.finishRecord()
        } else if (recordState == AudioFragment.STATES.recordingState()) {

        }
    }

    /**
     * 清除内容输入框的焦点
     */
    override fun clearContentFocus() {
        // Setting the flag makes the next onResume move focus back into the content field through
        // restoreContentFocus.
        findViewById<View?>(R.id.lt_sendtioic_content)?.clearFocus()
        focusRestoreNeeded = true
    }

    override fun hasContentFocus(): Boolean {
        // Returns false when the content view is absent as well as when it lacks focus.
        return findViewById<View?>(R.id.lt_sendtioic_content)?.hasFocus() ?: false
    }

    override fun hideKeyboard() {
        KeyboardUtils2.hideKeyboardFromActivity(this)
    }

    /**
     * 提交帖子
     */
    fun submitTopic() {
        // A USERID of zero or less only shows lt_substitute_nologin; the push button already sends
        // such users to LoginJumpHelper before calling this.
        if (UserHelper.USERID > 0) {
            // sending blocks a second submit until a presenter callback clears it.
            if (sending) {
                ToastUtil.showToastResId(appContext, R.string.lt_topicsending)
            } else {
                // Type 1 does not send from here. It converts emoji tags and passes the title,
                // content, audio path and length, and the picture selection to
                // TopicTypeChooseActivity, leaving sending false.
                if (type == 1) {
                    content?.let {
                        content = convertEmojiTags(it)
                    }
                    val intent = Intent(appContext, TopicTypeChooseActivity::class.java)
                    intent.putExtra("content", content)
                    intent.putExtra("title", topicTitle)
                    intent.putExtra("audioLenght", audioLength)
                    intent.putExtra("audio", audioPath)
                    val bundle = Bundle()
                    bundle.putSerializable("picList", selectPic)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else if (type == 2) {
                    // Type 2 posts directly. Nothing is sent while content is null, and the title
                    // is forced with !!; through the push button it is already set, because the
                    // title-length check needs the watcher to have run.
                    val imgPaths = sendTopicPicsFiles
                    content?.let {
                        content = convertEmojiTags(it)
                        // The audio file is attached only when a finished recording has set
                        // audioPath; audioLength is sent either way.
                        if (audioPath != null) {
                            sending = true
                            (presenter)?.sendTopic(0, topicTitle!!, content!!, audioLength, imgPaths, File(audioPath), 1)
                        } else {
                            sending = true
                            (presenter)?.sendTopic(0, topicTitle!!, content!!, audioLength, imgPaths, null, 1)
                        }
                    }
                } else if (type == 3 || type == 4) {
                    // Both reply types go through sendReply with the target topic and reply ids,
                    // the daily-post number and id from the launch extras, and the same picture
                    // and audio data. content must be non-null for anything to be sent.
                    content?.let {
                        content = convertEmojiTags(it)
                        sending = true
                        val imgPaths = sendTopicPicsFiles
                        presenter?.sendReply(specialTopic, UserHelper.USERID, willBeReplyTopicId, AppTypeHelper.APP_TYPE, willBeReplyReplyId, content!!, ReplyTopicActivity.DEFAULT_FLAG
                                , everyDayPTiNo, everyDayPTiId, audioLength, imgPaths, audioPath, this@SendTopicActivity)
                    }
                } else {
                    // Any other type throws in non-release builds and is only logged in release
                    // builds.
                    if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE) {
                        throw IllegalArgumentException("非法type = $type")
                    } else {
                        Log.e("SendTopicActivity", "非法type = $type")
                    }
                }
            }
        } else {
            ToastUtil.showToastResId(appContext, R.string.lt_substitute_nologin)
        }
    }

    override fun onReplyError(throwable: Throwable) {
    }

    override fun getFaceFragment(): FaceFragment.FaceFragmentListener {
        return this@SendTopicActivity
    }

    override fun hideProgress2() {
        dismissProgressDialog()
    }

    /**
     * 表情回调
     */
    override fun onFaceSelected(faceSpannableString: SpannableString) {
        // Inserts the face span at the cursor of the content field; the text watcher then
        // refreshes content and contentLength.
        val index = findViewById<FaceEdiText>(R.id.lt_sendtioic_content).selectionStart
        findViewById<FaceEdiText>(R.id.lt_sendtioic_content).text.insert(index, faceSpannableString)
    }

    /**
     * Wraps each emoji tag in [# #] and then strips the lt_ prefix. For example, "a lt_emoji_12 b"
     * becomes "a [#lt_emoji_12#] b" after the first pass and "a [#emoji_12#] b" after the second.
     * Empty input comes back unchanged.
     */
    fun convertEmojiTags(needReplaceStr: String): String {
        val buffer = StringBuffer(needReplaceStr)

        // 将emoji表情的标签替换为[#x#]
        if (!TextUtils.isEmpty(needReplaceStr)) {
            // Matches are found in the unchanged input while the edits go into buffer, so each
            // wrap adds 4 characters and index shifts the later matches. With "lt_emoji_1
            // lt_emoji_2", the second match at 11..21 is replaced at 15..25 in buffer. The
            // quantifier takes at most three digits, so in lt_emoji_1234 only lt_emoji_123 is
            // wrapped and the 4 follows the closing #].
            val p = Pattern.compile(emojiPattern)
            val m = p.matcher(needReplaceStr)

            var index = 0
            while (m.find()) {
                val pp = "[#" + buffer.substring(m.start() + index, m.end() + index) + "#]"
                buffer.replace(m.start() + index, m.end() + index, pp).toString()
                index += 4
            }
        }

        // 将emoji表情的前缀("lt_")删掉
        if (!TextUtils.isEmpty(buffer)) {
            // The pattern is the literal prefix, so every lt_ in the text is removed, whether
            // inside a tag or not. Each removal shortens buffer by 3, so index1 falls by 3. In
            // "[#lt_emoji_1#][#lt_emoji_2#]" the matches fall at 2 and 16, and the second is
            // removed at 13 in buffer.
            val p1 = Pattern.compile(emojiPrefix)
            val m1 = p1.matcher(buffer.toString())

            var index1 = 0
            while (m1.find()) {
                var tem = buffer.substring(m1.start() + index1, m1.end() + index1)
                tem = tem.substring(3)
                buffer.replace(m1.start() + index1, m1.end() + index1, tem).toString()
                index1 -= 3
            }
        }

        return buffer.toString()
    }

    override fun onSendSuccess() {
        // Reply mode sets the result code from TopicDetailActivity.getReplyResultCode with no data
        // intent; topic mode instead deletes the cached picture and audio directories. Both paths
        // reset sending, hide the keyboard and finish.
        if (replyMode) {
            ToastUtil.showToast(appContext, getString(R.string.lt_reply_topic_succeed))
            setResult(TopicDetailActivity.getReplyResultCode())
        } else {
            ToastUtil.showToast(appContext, getString(R.string.lt_send_topic_succeed))
            clearTempFiles()
        }
        sending = false
        KeyboardUtils2.hideKeyboard(this, findViewById<FaceEdiText>(R.id.lt_sendtioic_content))
        finish()
    }

    override fun onSendError(throwable: Throwable) {
    }

    override fun restoreContentFocus() {
        // Runs once per clearContentFocus. performClick fires the content click listener, which
        // shows the footer, hides the panel and puts bottomStatus back to keyboard.
        if (focusRestoreNeeded) {
            focusRestoreNeeded = false
            findViewById<View?>(R.id.lt_sendtioic_title)?.clearFocus()
            findViewById<View?>(R.id.lt_sendtioic_content)?.requestFocus()
            findViewById<View?>(R.id.lt_sendtioic_content)?.performClick()
        }
    }

    override fun initData() {

        presenter = SendTopicPresenter(this, this)

        // throttleFirst lets the first tap of each 500 ms window through and drops the rest.
        RxView.clicks(findViewById<RelativeLayout>(R.id.send_audio)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            // A recording in the confirm state is finished before switching; during recording the
            // tap is ignored. switchToAudio then makes the audio fragment current before
            // bottomStatus decides what happens.
            override fun onNext(o: Any) {
                if (recordState == AudioFragment.STATES.confirmState()) {
                    //当音频录制界面按钮为确认或者继续状态
                    mAudioFragment.finishRecord()
                } else if (recordState == AudioFragment.STATES.recordingState()) {
                    //正在录制音频点击键盘无效
                    return
                }
                switchToAudio()
                Log.d(getClassName(), "click send_audio bottomStatus = $bottomStatus")
                // From keyboard or face status this moves to audio: the audio icon shows the
                // keyboard label, the face icon is reset and the yy overlay appears, then the
                // keyboard hides and the panel shows. From audio it goes back to the keyboard and
                // returns early, so the panel stays hidden.
                if (bottomStatus == keyboardStatus) {
                    findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.GONE
                    findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.VISIBLE
                    findViewById<IconFontTextView>(R.id.send_audio_text).text = appContext?.resources?.getString(R.string.kjb_lt_keyboard)
                    findViewById<IconFontTextView>(R.id.send_audio_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color1)!!)
                    findViewById<IconFontTextView>(R.id.send_face_text).text = appContext?.resources?.getString(R.string.kjb_lt_face)
                    findViewById<IconFontTextView>(R.id.send_face_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
                    bottomStatus = audioStatus
                    findViewById<RelativeLayout>(R.id.send_faceaudio_icon_yy).visibility = View.VISIBLE
                } else if (bottomStatus == audioStatus) {
                    bottomStatus = keyboardStatus
                    hideFaceFragment()
                    KeyboardUtils2.showKeyboard(findViewById<FaceEdiText>(R.id.lt_sendtioic_content))
                    findViewById<RelativeLayout>(R.id.send_faceaudio_icon_yy).visibility = View.GONE
                    return
                } else if (bottomStatus == faceStatus) {
                    findViewById<RelativeLayout>(R.id.send_faceaudio_icon_yy).visibility = View.VISIBLE
                    findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.GONE
                    findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.VISIBLE
                    findViewById<IconFontTextView>(R.id.send_audio_text).text = appContext?.resources?.getString(R.string.kjb_lt_keyboard)
                    findViewById<IconFontTextView>(R.id.send_audio_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color1)!!)
                    findViewById<IconFontTextView>(R.id.send_face_text).text = appContext?.resources?.getString(R.string.kjb_lt_face)
                    findViewById<IconFontTextView>(R.id.send_face_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
                    bottomStatus = audioStatus
                } else {
                    return
                }
                // showFaceFragment shows the audio fragment here, because switchToAudio made it
                // current.
                KeyboardUtils2.hideKeyboard(applicationContext, findViewById<FaceEdiText>(R.id.lt_sendtioic_content))
                showFaceFragment()
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })

        RxView.clicks(findViewById<RelativeLayout>(R.id.send_face)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            // Same recorder guard as the audio button. The audio icon then shows
            // send_audio_text_hongdian when a recording exists and the audio label otherwise, and
            // the face fragment is made current before bottomStatus is read.
            override fun onNext(o: Any) {
                if (recordState == AudioFragment.STATES.confirmState()) {
                    //当音频录制界面按钮为确认或者继续状态
                    mAudioFragment.finishRecord()
                } else if (recordState == AudioFragment.STATES.recordingState()) {
                    //正在录制音频点击表情无效
                    return
                }
                findViewById<RelativeLayout>(R.id.send_faceaudio_icon_yy).visibility = View.GONE
                if (audioPath != null) {
                    //已有录音
                    findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.VISIBLE
                    findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.GONE
                } else {
                    //没有录音
                    findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.GONE
                    findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.VISIBLE
                    findViewById<IconFontTextView>(R.id.send_audio_text).text = appContext?.resources?.getString(R.string.kjb_lt_audio)
                    findViewById<IconFontTextView>(R.id.send_audio_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
                }
                findViewById<IconFontTextView>(R.id.send_face_text).text = appContext?.resources?.getString(R.string.kjb_lt_face)
                findViewById<IconFontTextView>(R.id.send_face_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)

                switchFragment(currentFragment, mFaceFragment)
                Log.d(getClassName(), "click send_face bottomStatus = $bottomStatus")
                if (bottomStatus == keyboardStatus) {
                    //键盘切换表情
                    findViewById<IconFontTextView>(R.id.send_face_text).text = appContext?.resources?.getString(R.string.kjb_lt_keyboard)
                    findViewById<IconFontTextView>(R.id.send_face_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color1)!!)
                    if (audioPath != null) {
                        //已有录音
                        findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.VISIBLE
                        findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.GONE
                    } else {
                        //没有录音
                        findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.GONE
                        findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.VISIBLE
                        findViewById<IconFontTextView>(R.id.send_audio_text).text = appContext?.resources?.getString(R.string.kjb_lt_audio)
                        findViewById<IconFontTextView>(R.id.send_audio_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
                    }
                    // bottomStatus becomes face before the keyboard hides, so the root layout's
                    // onHide sees face status and leaves the footer visible.
                    bottomStatus = faceStatus
                    KeyboardUtils2.hideKeyboard(applicationContext, findViewById<FaceEdiText>(R.id.lt_sendtioic_content))
                    showFaceFragment()
                } else if (bottomStatus == faceStatus) {
                    //表情切换键盘
                    bottomStatus = keyboardStatus
                    // With bottomStatus back at keyboard, a later keyboard hide will hide the
                    // footer again.
                    hideFaceFragment()
                    KeyboardUtils2.showKeyboard(findViewById<FaceEdiText>(R.id.lt_sendtioic_content))
                } else if (bottomStatus == audioStatus) {
                    //语音切换表情
                    if (audioPath != null) {
                        //已有录音
                        findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.VISIBLE
                        findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.GONE
                    } else {
                        //没有录音
                        findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.GONE
                        findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.VISIBLE
                        findViewById<IconFontTextView>(R.id.send_audio_text).text = appContext?.resources?.getString(R.string.kjb_lt_audio)
                        findViewById<IconFontTextView>(R.id.send_audio_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
                    }
                    // No panel call is needed here, because switchFragment already made the
                    // container visible and brought the face fragment forward; only the labels and
                    // the status change.
                    findViewById<IconFontTextView>(R.id.send_face_text).text = appContext?.resources?.getString(R.string.kjb_lt_keyboard)
                    findViewById<IconFontTextView>(R.id.send_face_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color1)!!)
                    bottomStatus = faceStatus
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })


        //关闭按钮
        RxView.clicks(findViewById<TextView>(R.id.lt_sendtopic_back_view)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            // finishRecord is called whatever recordState holds, and the cached picture and audio
            // directories are deleted before the screen closes.
            override fun onNext(o: Any) {
                mAudioFragment.finishRecord()
                clearTempFiles()
                KeyboardUtils2.hideKeyboardFromActivity(this@SendTopicActivity)
                finish()
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })


        RxView.clicks(findViewById<TextView>(R.id.lt_sendtopic_push_view)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            // The checks run in a fixed order, and each failure shows a toast and stops: login,
            // network, submitting, blank content, blank title, the length minimums, then forbidden
            // title characters.
            override fun onNext(o: Any) {
                if (UserHelper.USERID <= 0) {
                    LoginJumpHelper().toLogin(applicationContext, "r_fbtzzc_bbsregister")
                } else if (!NetworkUtils2.isNetworkAvailable(this@SendTopicActivity.applicationContext)) {
                    ToastUtil.showToastResId(appContext, R.string.net_error)
                } else if (submitting) {
                    ToastUtil.showToastResId(appContext, R.string.lt_topip_submiting)
                } else {
                    // A null content passes this blank check, because the comparison is with true.
                    // It is still stopped by the length check below, since contentLength stays 0
                    // until the watcher runs.
                    if (content?.trim()?.isEmpty() == true) {
                        ToastUtil.showToastResId(appContext, R.string.lt_topic_content_num_null)
                        return
                    }
                    // In reply mode topicTitle is normally null, so this check passes and the
                    // title-length check is skipped by replyMode.
                    if (topicTitle?.trim()?.isEmpty() == true) {
                        ToastUtil.showToastResId(appContext, R.string.lt_topic_title_num_null)
                        return
                    }
                    // The lengths are raw character counts from the watchers, so ten spaces would
                    // pass here, but the blank checks above have already caught them.
                    if (!replyMode && titleLength < 10) {
                        ToastUtil.showToastResId(appContext, R.string.lt_topic_send_title_num)
                        return
                    }
                    // Replies need at least 2 characters and topics at least 10. For example, a
                    // 9-character body toasts lt_topic_send_content_num for a topic but is
                    // accepted as a reply.
                    if (replyMode) {
                        if (contentLength < 2) {
                            ToastUtil.showToastResId(appContext, R.string.lt_topic_reply_content_num)
                            return
                        }
                    } else if (contentLength < 10) {
                        ToastUtil.showToastResId(appContext, R.string.lt_topic_send_content_num)
                        return
                    }
                    if (!replyMode) {
                        // Only topic titles are checked for >, <, & and "; the toast appends this
                        // list to lt_topic_send_not_contain. Content and reply text are not
                        // checked.
                        val notContains = ">、<、&、\""
                        if (topicTitle!!.contains(">") || topicTitle!!.contains("<") || topicTitle!!.contains("&") || topicTitle!!.contains("\"")) {
                            ToastUtil.showToast(appContext, StringBuilder().append(appContext?.resources?.getText(R.string.lt_topic_send_not_contain)).append(notContains).toString())
                            return
                        }
                    }

                    submitTopic()
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })

        RxView.clicks(findViewById<RelativeLayout>(R.id.send_faceaudio_icon_yy)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            // Same recorder guard. After switchToAudio, a tap in audio status returns to the
            // keyboard and hides this overlay; in any other status nothing else changes.
            override fun onNext(o: Any) {
                if (recordState == AudioFragment.STATES.confirmState()) {
                    //当音频录制界面按钮为确认或者继续状态
                    mAudioFragment.finishRecord()
                } else if (recordState == AudioFragment.STATES.recordingState()) {
                    //正在录制音频点击无效
                    return
                }
                switchToAudio()
                if (bottomStatus == audioStatus) {
                    bottomStatus = keyboardStatus
                    hideFaceFragment()
                    KeyboardUtils2.showKeyboard(findViewById<FaceEdiText>(R.id.lt_sendtioic_content))
                    findViewById<RelativeLayout>(R.id.send_faceaudio_icon_yy).visibility = View.GONE
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results go through SendTopicPermissionHook instead of super.
        SendTopicPermissionHook.onRequestPermissionsResultHook(this, requestCode, permissions, grantResults)
    }

    /** The original handler the permission hook hands the result on to. */
    fun onRequestPermissionsResultOriginal(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("${localClassName}")
        MobclickAgent.onResume(this@SendTopicActivity.applicationContext)
        XlogApi.e("PagePathResume", localClassName)
        // Broadcasts showVerify 5 on every resume; this activity's own receiver has no branch for
        // 5, so only other subscribers act on it.
        EventBus.getDefault().post(SelectPic(ArrayList()).apply { showVerify = 5 })
        //恢复title和content的焦点
        this@SendTopicActivity.restoreContentFocus()
    }

    /**
     * This callback, like onCatesLoaded and onSubmitAborted, only clears sending so the user can
     * submit again.
     */
    override fun onSubmitFinished() {
        sending = false
    }

    override fun onCatesLoaded(cate: MutableList<TopicCates>) {
        sending = false
    }

    override fun onSubmitAborted() {
        sending = false
    }

    override fun onFetchError(throwable: Throwable) {

    }

    override fun getViewContext(): Context {
        // Throws if appContext is null, since the value is forced with !!.
        return appContext!!
    }

    override fun click(view: View) {
    }

    override fun initImmersionBar(statusBarColor: Int) {
        // Ignores statusBarColor and always passes -1 to the superclass, then turns on
        // keyboardEnable and initialises the bar if one is returned.
        super.initImmersionBar(-1)
        getImmersionBar()?.keyboardEnable(true)?.init()
    }

    override fun initViews() {

        MobclickAgent.onEvent(this, "${SkuHelper.GROUP_ID}fatie")

        // Deletes leftover picture and audio caches before anything new is cached for this post.
        clearTempFiles()

        val rippleDrawable = findViewById<RelativeLayout>(R.id.send_faceaudio_icon_yy).background
        // An alpha of 88 out of 255 dims the overlay's background.
        rippleDrawable.alpha = 88
        // Missing extras fall back to type 1 and to the DEFAULT_ constants.
        type = intent.getIntExtra(EXTRA_TYPE, 1)
        specialTopic = intent.getBooleanExtra(EXTRA_IS_SPECIAL_TOPIC, false)
        picSize = OnlineConfigFlags.getTopicPicSize(applicationContext)
        willBeReplyTopicId = intent.getLongExtra(EXTRA_WILL_BE_REPLY_TOPIC_ID, DEFAULT_TOPIC_ID)
        willBeReplyReplyId = intent.getLongExtra(EXTRA_WILL_BE_REPLY_REPLY_ID, DEFAULT_REPLY_ID)
        // A missing daily-post number falls back to DEFAULT_PTI_NO, which equals
        // DEFAULT_PTI_NO_INDEX (both 0), so start and the startWithOptions defaults agree.
        everyDayPTiNo = intent.getIntExtra(EXTRA_EVERY_DAY_PTI_NO, DEFAULT_PTI_NO)
        everyDayPTiId = intent.getLongExtra(EXTRA_EVERY_DAY_PTI_ID, DEFAULT_PTI_ID)
        replyMode = type == TYPE_REPLY || type == TYPE_REPLY_AUDIO
        if (replyMode) {
            findViewById<FrameLayout>(R.id.lt_sendtioic_title_layout).visibility = View.GONE
            findViewById<TextView>(R.id.lt_sendtopic_title).text = getString(R.string.lt_reply_topic)
            findViewById<TextView>(R.id.lt_sendtopic_push).text = getString(R.string.lt_topic_reply)
            // The counter text and the LengthFilter must use the same limit as the content
            // watcher: 840 for replies.
            findViewById<TextView>(R.id.lt_sendtopiccontentnum).text = "0" + "/" + "840"
            findViewById<FaceEdiText>(R.id.lt_sendtioic_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(840))
        } else {
            findViewById<TextView>(R.id.lt_sendtopic_title).text = getString(R.string.lt_sendtopic)
            findViewById<TextView>(R.id.lt_sendtopic_push).text = getString(R.string.lt_topic_send)
            findViewById<FrameLayout>(R.id.lt_sendtioic_title_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.lt_sendtopiccontentnum).text = "0" + "/" + "5000"
            findViewById<DuiaBaseEditText>(R.id.lt_sendtioic_title).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(90))
            // The array has one slot more than the field's current filters, and every slot gets a
            // 5000 LengthFilter, so afterwards the content field's filters are all copies of that
            // single 5000 cap.
            val filters = arrayOfNulls<InputFilter>(findViewById<FaceEdiText>(R.id.lt_sendtioic_content).filters.size + 1)
            var i = 0
            val len = filters.size
            while (i < len) {
                filters[i] = InputFilter.LengthFilter(5000)
                i++
            }
            findViewById<FaceEdiText>(R.id.lt_sendtioic_content).filters = filters.requireNoNulls()
        }

        findViewById<DuiaBaseEditText?>(R.id.lt_sendtioic_title)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The title is read back from the view rather than from s. Its length drives the
                // n/90 counter and the push button's 10-character minimum.
                topicTitle = findViewById<DuiaBaseEditText>(R.id.lt_sendtioic_title).text.toString()
                titleLength = topicTitle!!.length
                findViewById<TextView>(R.id.lt_sendtopictitlenum).text = titleLength.toString() + "/" + "90"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<FaceEdiText?>(R.id.lt_sendtioic_content)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same pattern for content; the counter denominator follows replyMode and must
                // match the filters set above.
                content = findViewById<FaceEdiText>(R.id.lt_sendtioic_content).text.toString()
                contentLength = content!!.length

                findViewById<TextView>(R.id.lt_sendtopiccontentnum).text = contentLength.toString() + "/" + if (replyMode) "840" else "5000"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Tapping the content field returns the bottom bar to keyboard mode: the footer is shown,
        // the panel hidden and the face icon reset. restoreContentFocus reaches this listener
        // through performClick.
        findViewById<FaceEdiText>(R.id.lt_sendtioic_content).setOnClickListener {
            findViewById<LinearLayout>(R.id.send_topic_foot_layout).visibility = View.VISIBLE
            hideFaceFragment()
            bottomStatus = keyboardStatus
            findViewById<IconFontTextView>(R.id.send_face_text).text = appContext?.resources?.getString(R.string.kjb_lt_face)
            findViewById<IconFontTextView>(R.id.send_face_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
        }

        findViewById<DuiaBaseEditText?>(R.id.lt_sendtioic_title)?.setOnFocusChangeListener { _, hasFocus ->
            Log.d(getClassName(), "lt_sendtioic_title onFocusChange hasFocus = $hasFocus")
            // The footer layout is hidden while the title has focus, and bottomStatus returns to
            // keyboard.
            if (hasFocus) {
                bottomStatus = keyboardStatus
                findViewById<LinearLayout>(R.id.send_topic_foot_layout).visibility = View.GONE
            }
        }

        findViewById<FaceEdiText?>(R.id.lt_sendtioic_content)?.setOnFocusChangeListener { _, hasFocus ->
            Log.d(getClassName(), "lt_sendtioic_content onFocusChange hasFocus = $hasFocus")
            if (hasFocus) {
                bottomStatus = keyboardStatus
                // Gaining content focus shows the footer only when ScreenUtils2 reports the
                // keyboard as showing; the panel is hidden either way.
                if (ScreenUtils2.isKeyboardShowing(this)) {
                    findViewById<LinearLayout>(R.id.send_topic_foot_layout).visibility = View.VISIBLE
                }
                hideFaceFragment()
                findViewById<IconFontTextView>(R.id.send_face_text).text = appContext?.resources?.getString(R.string.kjb_lt_face)
                findViewById<IconFontTextView>(R.id.send_face_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
            }
        }

        findViewById<SoftKeyboardListennerRelativeLayout>(R.id.lt_send_topic_root_layout).setOnKeyBoardSwitchListener(object : SoftKeyboardListennerRelativeLayout.OnKeyBoardSwitchListener {
            override fun onShow(keyboardHeight: Int) {
                Log.d(getClassName(), "keyboard onShow " + " keyboardHeight = " + keyboardHeight + " , bottomStatus = " + bottomStatus + " ")
            }

            override fun onHide() {
                Log.d(getClassName(), "keyboard onHide bottomStatus = " + bottomStatus)
                // The footer is hidden only in keyboard status. When the keyboard hides because
                // the face or audio panel took over, bottomStatus is already face or audio, so the
                // footer stays.
                if (bottomStatus == keyboardStatus) {
                    findViewById<LinearLayout>(R.id.send_topic_foot_layout).visibility = View.GONE
                }
            }
        })


        findViewById<DuiaBaseEditText>(R.id.lt_sendtioic_title).isFocusable = true
        findViewById<DuiaBaseEditText>(R.id.lt_sendtioic_title).isFocusableInTouchMode = true
        // Focus starts in the title and the window asks for the keyboard to be visible. The title
        // focus listener, set above, runs on this focus gain and hides the footer.
        findViewById<DuiaBaseEditText>(R.id.lt_sendtioic_title).requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        selPicFragment = SelPicFragment()

        // Added without a tag into its own container; it is not one of the two fragments that
        // switchFragment swaps.
        supportFragmentManager.beginTransaction().add(R.id.lt_framelayout_pic, selPicFragment!!).commitAllowingStateLoss()

    }

    /**
     * 切换到音频录制界面
     */
    fun switchToAudio() {
        // Brings the audio fragment forward without touching bottomStatus, and installs a new
        // callback on every call.
        switchFragment(currentFragment, mAudioFragment)
        //对录制音频状态进行回调
        mAudioFragment.setCallbackNonNull(object : AudioFragment.RecordCallback {
            override fun onCountdown(time: String) {
                findViewById<RelativeLayout>(R.id.text_audio_time_above_relative).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_audio_time_above).text = time
            }

            override fun onRecordStopped(path: String?, time: Long) {
                findViewById<RelativeLayout>(R.id.text_audio_time_above_relative).visibility = View.GONE
                // A finished recording sets audioPath and audioLength, which submitTopic sends and
                // which decide whether send_audio_text_hongdian or the audio label is shown.
                audioPath = path
                audioLength = time
            }
        })

        // Refreshes the audio icon from audioPath as it stands at this call.
        if (audioPath != null) {
            findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.VISIBLE
            findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.GONE

        } else {
            findViewById<SimpleDraweeView>(R.id.send_audio_text_hongdian).visibility = View.GONE
            findViewById<IconFontTextView>(R.id.send_audio_text).visibility = View.VISIBLE
            findViewById<IconFontTextView>(R.id.send_audio_text).text = appContext?.resources?.getString(R.string.kjb_lt_audio)
            findViewById<IconFontTextView>(R.id.send_audio_text).setTextColor(appContext?.resources?.getColor(R.color.bang_color8)!!)
        }
    }

    /**
     * 删除发帖用到的图片和录音缓存
     */
    fun clearTempFiles() {
        // Both directories are deleted whole. This runs at start, on close, and after a topic (not
        // a reply) is sent.
        FileCacheUtils.delete(FileCacheUtils.getDir(appContext, "sendtopic_pic"))
        FileCacheUtils.delete(FileCacheUtils.getDir(appContext, "sendicAudio"))
    }

    companion object {

        /**
         * These are the type values read in initViews: 3 and 4 turn on replyMode, and submitTopic
         * picks its path from the value.
         */
        const val TYPE_TOPIC = 1

        const val TYPE_AUDIO_TOPIC = 2

        const val TYPE_REPLY = 3

        const val TYPE_REPLY_AUDIO = 4

        /**
         * These extra keys are shared by startWithOptions and initViews, so renaming one side
         * breaks the other.
         */
        const val EXTRA_TYPE = "type"

        const val EXTRA_IS_SPECIAL_TOPIC = "isSpecialTopic"

        const val EXTRA_WILL_BE_REPLY_TOPIC_ID = "willBeReplyTopicId"

        const val EXTRA_WILL_BE_REPLY_REPLY_ID = "willBeReplyReplyId"

        const val EXTRA_EVERY_DAY_PTI_NO = "everyDayPTiNo"

        const val EXTRA_EVERY_DAY_PTI_ID = "everyDayPTiId"

        /**
         * These also serve as the fallbacks for the get...Extra calls in initViews.
         */
        const val DEFAULT_TOPIC_ID = -1L

        const val DEFAULT_REPLY_ID = -1L

        const val DEFAULT_PTI_NO = 0

        const val DEFAULT_PTI_ID = -1L

        const val DEFAULT_PTI_NO_INDEX = 0

        /**
         * 启动方法
         *
         * @param context            Context
         * @param type               发帖类型
         * @param isSpecialTopic     是否特殊帖
         * @param requestCode        请求码，0时不等待结果
         * @param willBeReplyTopicId 被回复的帖子id
         * @param willBeReplyReplyId 被回复的回复id
         */
        /** Opens the screen to post a new topic of the given type (the forum home's post button). */
        fun openActivity(context: Context, optTitle: Int) {
            // Passes optTitle through as the type, with no special flag, no request code and the
            // default target ids.
            start(context, optTitle, false, 0, DEFAULT_TOPIC_ID, DEFAULT_REPLY_ID)
        }

        fun start(context: Context, type: Int, isSpecialTopic: Boolean, requestCode: Int, willBeReplyTopicId: Long, willBeReplyReplyId: Long) {
            // Fills in the daily-post number and id with DEFAULT_PTI_NO and DEFAULT_PTI_ID.
            startWithOptions(context, type, isSpecialTopic, requestCode, willBeReplyTopicId, willBeReplyReplyId, DEFAULT_PTI_NO, DEFAULT_PTI_ID)
        }

        /**
         * 启动方法
         *
         * @param context            Context
         * @param type               发帖类型
         * @param isSpecialTopic     是否特殊帖
         * @param requestCode        请求码，0时不等待结果
         * @param willBeReplyTopicId 被回复的帖子id
         * @param willBeReplyReplyId 被回复的回复id
         * @param everyDayPTiNo      每日帖子的期号
         * @param everyDayPTiId      每日帖子的id
         */
        fun startWithOptions(context: Context, type: Int, isSpecialTopic: Boolean = false, requestCode: Int = 0, willBeReplyTopicId: Long = DEFAULT_TOPIC_ID
                             , willBeReplyReplyId: Long = DEFAULT_REPLY_ID, everyDayPTiNo: Int = DEFAULT_PTI_NO_INDEX, everyDayPTiId: Long = DEFAULT_PTI_ID) {
            val intent = Intent(context, SendTopicActivity::class.java)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_IS_SPECIAL_TOPIC, isSpecialTopic)
            intent.putExtra(EXTRA_WILL_BE_REPLY_TOPIC_ID, willBeReplyTopicId)
            intent.putExtra(EXTRA_WILL_BE_REPLY_REPLY_ID, willBeReplyReplyId)
            intent.putExtra(EXTRA_EVERY_DAY_PTI_NO, everyDayPTiNo)
            intent.putExtra(EXTRA_EVERY_DAY_PTI_ID, everyDayPTiId)
            // A result is requested only when requestCode is non-zero and the context is an
            // Activity. For example, requestCode 5 with an application context takes the else
            // branch, so no result comes back.
            if (requestCode != 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

    }

}
