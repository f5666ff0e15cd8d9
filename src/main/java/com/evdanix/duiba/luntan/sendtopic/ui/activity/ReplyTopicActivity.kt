/*
 * Runs the reply screen for forum topics and replies. The companion launch helpers put the target
 * topic and reply IDs into intent extras. The user types text with emoji, can attach pictures and
 * a voice recording, and the whole reply goes to SendTopicPresenter, which reports back through
 * the TopicView callbacks. Three panels (audio, pictures, emoji) are added hidden to one container
 * in initViews, and switchFragment swaps between them with show and hide, while layout heights and
 * weights share space between the soft keyboard and the panel. Unsent text is kept in
 * ReplyDraftCache under topicId, then replyId: initData restores it, finish saves it unless a
 * reply succeeded, and onReplySuccess deletes it. EventBus messages toggle the shade overlay, the
 * verification layout and the isVerifying flag, and ask for microphone or camera permission for
 * the panels.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.CustomerServiceHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.ReplyDraftCache
import com.evdanix.duiba.luntan.ShadeLayout
import com.evdanix.duiba.luntan.ValueHolder
import com.evdanix.duiba.luntan.http.LunTanTopicApi
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.sendtopic.entity.VerifyNotify
import com.evdanix.duiba.luntan.sendtopic.precenter.SendTopicPresenter
import com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.BaseFaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment
import com.evdanix.duiba.luntan.topiclist.ui.fragment.SelPicFragment
import com.evdanix.duiba.luntan.util.ScreenUtils2
import com.evdanix.duiba.luntan.util.ViewTouchUtils
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.KeyboardUtils2
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.evdanix.duiba.duiabang_core.utils.BangIntentKeys
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mars.xlog.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import contract.TopicView
import functions.BoolResultConsumer

/**
 * Acts as the click listener for its own buttons and as the TopicView handed to
 * SendTopicPresenter, which reports the outcome of a send through onReplySuccess or
 * onReplyFailure.
 */
class ReplyTopicActivity : SendPicAccFaceBaseActivity(), View.OnClickListener, TopicView {
    override fun onSendTopicSuccess() {
        TODO("not implemented")
    }

    override fun onReplyFailure() {
        // This is the only place isSubmitting returns to false, which lets the send button submit
        // again after a failed attempt.
        isSubmitting = false
        Log.e(getClassName(), "FailSendTopic 回复失败")
    }

    override fun onReplySuccess() {
        // Set before finish runs, so finish does not store the sent text as a draft.
        isReplySucceeded = true

        ScreenUtils2.hideKeyboard(contentEditText)
        ToastUtil.showToast(appContext, getString(R.string.lt_reply_topic_succeed))
        // 若回复之前草稿MAP里面有数据, 则清空缓存草稿cache
        ReplyDraftCache.ensureCache()
        val cache = ReplyDraftCache.getDraftMap()
        // Only this reply target's entry is removed; if the topic has no draft map, nothing
        // changes.
        val replies = cache.get(topicId)
        replies?.remove(replyId)
        // A caller that started this screen with startActivityForResult receives this code as the
        // sign that the reply was posted.
        setResult(TopicDetailActivity.getReplyResultCode())
        finish()
    }

    override fun getViewContext(): Context {
        TODO("not implemented")
    }

    override fun onSendTopicError(e: Throwable) {
        TODO("not implemented")
    }

    override fun onUploadError(e: Throwable) {
        TODO("not implemented")
    }

    override fun onLoadCatesError(e: Throwable) {
        TODO("not implemented")
    }

    override fun hideSubmitLoading() {
        dismissProgressDialog()
    }

    override fun showSubmitLoading() {
        // Shown while the presenter submits; hideSubmitLoading closes the same dialog.
        showProgressDialog("正在提交...")
    }

    override fun onTopicCatesLoaded(cate: MutableList<TopicCates>) {
        TODO("not implemented")
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_IS_SPECIAL_TOPIC = "isSpecialTopic"
        const val EXTRA_WILL_BE_REPLY_TOPIC_ID = "willBeReplyTopicId"
        const val EXTRA_WILL_BE_REPLY_REPLY_ID = "willBeReplyReplyId"
        const val EXTRA_EVERY_DAY_PTI_NO = "everyDayPTiNo"
        const val EXTRA_EVERY_DAY_PTI_ID = "everyDayPTiId"
        const val EXTRA_REPLY_USER_NAME = "replyUserName"

        /**
         * Reply targets: types 3 and 4 set isReplyingToReply in onCreate, and type 1 is the
         * fallback when the extra is missing.
         */
        const val TYPE_REPLY_TOPIC = 2
        const val TYPE_REPLY_COMMENT = 3
        const val TYPE_REPLY_REPLY = 4
        const val TYPE_DEFAULT = 1

        /**
         * Fallbacks used when an intent extra is absent; DEFAULT_FLAG is always passed as the flag
         * argument of sendReply.
         */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_TOPIC_ID = -1L
        const val DEFAULT_REPLY_ID = -1L
        const val DEFAULT_PTI_NO = 0
        const val DEFAULT_PTI_ID = -1L

        /** Opens the reply screen for a topic or one of its replies (the topic page's reply actions). */
        fun launchReply(context: Context, type: Int, isSpecialTopic: Boolean, requestCode: Int, topicId: Long, replyId: Long,
                        replyUserName: String? = "") {
            // A null user name becomes an empty string, so initData sets no hint; the daily
            // check-in extras keep their defaults, 0 and -1.
            launch(context, type, isSpecialTopic, requestCode, topicId, replyId, replyUserName = replyUserName ?: "")
        }

        fun launch(context: Context, type: Int, isSpecialTopic: Boolean = false, requestCode: Int = 0,
                   willBeReplyTopicId: Long = DEFAULT_TOPIC_ID, willBeReplyReplyId: Long = DEFAULT_REPLY_ID,
                   everyDayPtiNo: Int = 0, everyDayPtiId: Long = -1L, replyUserName: String = "") {
            val intent = Intent(context, ReplyTopicActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and
            // such a start can never return a result.
            val isActivityContext = context is Activity
            if (!isActivityContext) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_IS_SPECIAL_TOPIC, isSpecialTopic)
            intent.putExtra(EXTRA_WILL_BE_REPLY_TOPIC_ID, willBeReplyTopicId)
            intent.putExtra(EXTRA_WILL_BE_REPLY_REPLY_ID, willBeReplyReplyId)
            intent.putExtra(EXTRA_EVERY_DAY_PTI_NO, everyDayPtiNo)
            intent.putExtra(EXTRA_EVERY_DAY_PTI_ID, everyDayPtiId)
            intent.putExtra(EXTRA_REPLY_USER_NAME, replyUserName)
            // Example: requestCode 0, or any application context, gives a plain start with no
            // result; requestCode 5 from an Activity starts for result, so the setResult call in
            // onReplySuccess reaches that Activity.
            if (requestCode == 0 || !isActivityContext) {
                context.startActivity(intent)
            } else {
                (context as Activity).startActivityForResult(intent, requestCode)
            }
        }

        fun launchForReply(context: Context, type: Int,
                           isSpecialTopic: Boolean, requestCode: Int,
                           willBeReplyTopicId: Long, willBeReplyReplyId: Long,
                           replyUserName: String = "") {
            // Same as launch, with the daily check-in extras fixed at 0 and -1.
            launch(context, type, isSpecialTopic, requestCode, willBeReplyTopicId, willBeReplyReplyId, 0, -1L, replyUserName)
        }
    }

    /**
     * Its duration is set to 0 each time switchFragment runs.
     */
    private val layoutTransition = LayoutTransition()

    var fragmentManager: FragmentManager
    var faceFragment2: BaseFaceFragment

    /**
     * 音频录制
     */
    var audioFragment: AudioFragment
    /**
     * 音频路径
     */
    var audioPath: String? = null
    /**
     * 音频时长
     */
    var audioDuration: Long = 0

    /**
     * 选择图片
     */
    var selPicFragment: SelPicFragment
    /**
     * receiveEvent replaces this object as a whole when the picture panel posts a selection with
     * showVerify 0; picFiles and updatePicIcon read its list.
     */
    var selectPic: SelectPic = SelectPic(java.util.ArrayList())
    // 本次操作是否是回复专题
    var isSpecialTopic: Boolean = false
    // 回复类型
    var type: Int = 1
    // 回复的最大字数
    var maxLength: Int = 0
    // 被回复的帖子ID
    var topicId: Long = -1
    // 当次要回复的帖子/评论/回复的ID
    var replyId: Long = -1
    // 每日打卡期号
    var everyDayPtiNo: Int = 0
    //每日打卡模块
    var everyDayPtiId: Long = -1L
    // 要回复对象的用户名称
    var replyUserName: String = ""
    // 是否是回复某一条评论的某一条评论
    var isReplyingToReply: Boolean = false
    // 是否正在提交回复
    var isSubmitting: Boolean = false
    // 是否已回复成功
    var isReplySucceeded: Boolean = false
    var contentBuilder: StringBuilder
    /**
     * Set and cleared by ValueHolder events 3 and 4. While it is true, touches outside the input
     * no longer close the screen and the back key is not handled.
     */
    var isVerifying: Boolean = false
    var presenter: SendTopicPresenter? = null
    /**
     * 别名 Edittext | 输入框
     */
    private var contentEditText: FaceEdiText? = null
    /**
     * 上一个显示的面板
     */
    private var previousFragment: Fragment? = null

    private var emojiLayout: FrameLayout? = null
    private var bottomLayout: RelativeLayout? = null
    /**
     * 键盘高度
     */
    private var keyboardHeight: Int = 0
    /**
     * 表情 box
     */
    private var iconLayout: RelativeLayout? = null
    private var audioButton: ImageView? = null

    /**
     * 输入框焦点变化监听（无操作）
     */
    class FocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
        }
    }

    private var currentFragment: Fragment? = null

    /**
     * The panels are created once per activity instance; initViews only adds them to the
     * container.
     */
    init {
        fragmentManager = supportFragmentManager
        faceFragment2 = BaseFaceFragment()
        audioFragment = AudioFragment()
        selPicFragment = SelPicFragment()
        maxLength = 800
        audioDuration = 0
        audioPath = null
        replyId = -1
        replyUserName = ""
        contentBuilder = StringBuilder()
    }

    /**
     * 底部按钮点击切换事件
     *
     * @param isSimpleKeyboard 当前键盘是否显示
     * @param flag             点击标记
     */
    private fun switchFragment(isSimpleKeyboard: Boolean, flag: Int) {
        // Keeps the panel now shown so the transaction can hide it before showing the chosen one;
        // the three panels stay attached and are never removed.
        val ft = fragmentManager.beginTransaction()
        previousFragment = currentFragment
        if (flag == R.id.one) {
            currentFragment = audioFragment
            // While recording, the callback shows the countdown above the input. On stop it keeps
            // the file path and length that the send in onClick uses, then puts a dot on the audio
            // button.
            audioFragment.setCallbackNonNull(object : AudioFragment.RecordCallback {
                override fun onCountdown(seconds: String) {
                    val relativeLayout: RelativeLayout = findViewById<View>(R.id.text_audio_time_above_relative) as RelativeLayout
                    relativeLayout.visibility = View.VISIBLE
                    (findViewById<View>(R.id.text_audio_time_above) as TextView).text = seconds
                }

                override fun onRecordStopped(path: String?, length: Long) {
                    val relativeLayout = findViewById<View>(R.id.text_audio_time_above_relative) as RelativeLayout
                    relativeLayout.visibility = View.GONE
                    audioPath = path
                    audioDuration = length
                    updateAudioIcon()
                }
            })
        } else if (flag == R.id.two) {
            currentFragment = selPicFragment
            EventBus.getDefault().post(ValueHolder(ValueHolder.TopicEventType.panelSwitchedType()))
        } else if (flag == R.id.three) {
            currentFragment = faceFragment2
            EventBus.getDefault().post(ValueHolder(ValueHolder.TopicEventType.panelSwitchedType()))
        }

        if (previousFragment != null) {
            ft.hide(previousFragment as Fragment)
        }
        ft.show(currentFragment as Fragment)
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, without throwing.
        ft.commitAllowingStateLoss()
        layoutTransition.setDuration(0)
        keyboardHeight = ScreenUtils2.getKeyboardHeight(this@ReplyTopicActivity)
        // Hides the keyboard, shows the panel container at a fixed 205 dp and stops the window
        // from raising the keyboard again. It then sizes the icon row from
        // ScreenUtils2.getKeyboardHeight.
        ScreenUtils2.hideKeyboard(contentEditText)
        emojiLayout!!.layoutParams.height = DensityUtils.dip2px(applicationContext, 205f)
        emojiLayout!!.visibility = View.VISIBLE
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setInputLayoutHeight(ScreenUtils2.getKeyboardHeight(this@ReplyTopicActivity))
    }

    /**
     * 获取选中图片文件
     *
     * @return
     */
    private val picFiles: ArrayList<File>
        get() {
            // Builds a new list on every read, turning each selected path into a File in selection
            // order; an empty selection gives an empty list.
            val files = ArrayList<File>()
            files.clear()
            for (i in selectPic.list.indices) {
                val file = File(selectPic.list[i])
                files.add(file)
            }

            return files
        }

    /**
     * 键盘差事调整
     *
     * @param isSimpleKeyboard true 显示  false 不显示
     */
    private fun adjustInputPanel(isSimpleKeyboard: Boolean) {
        // Does nothing unless a panel is on screen.
        if (emojiLayout!!.isShown) {
            if (isSimpleKeyboard) {
                val layoutParams = iconLayout!!.layoutParams as LinearLayout.LayoutParams
                // Example: on a 2000 px screen with an 800 px keyboard, the row is set to 1200 px
                // while the keyboard opens; 2 s later hideInputPanel sets it back to height 0 with
                // weight 1.
                layoutParams.height = ScreenUtils2.getScreenHeight(this@ReplyTopicActivity) - ScreenUtils2.getKeyboardHeight(this@ReplyTopicActivity)
                layoutParams.weight = 1.0f
                emojiLayout!!.visibility = View.GONE
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                ScreenUtils2.showKeyboard(contentEditText)
                contentEditText!!.postDelayed({ hideInputPanel() }, 2000)
            } else {
                emojiLayout!!.visibility = View.GONE
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                hideInputPanel()
            }
        }
    }

    internal fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 goes on to the picture panel's storage-permission handler; results
        // with other codes reach super alone.
        if (requestCode == 1) {
            selPicFragment.onStoragePermissionResult(requestCode, grantResults)
        }
    }

    /**
     * 设置输入框动画高度
     *
     * @param inputHeight
     */
    private fun setInputLayoutHeight(inputHeight: Int) {
        // Changes the icon row's LayoutParams in place; weight 1 keeps the row taking any leftover
        // height of its LinearLayout parent.
        val layoutParams = iconLayout!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = inputHeight
        layoutParams.weight = 1.0f
    }

    override fun click(v: View) {

    }

    override fun getLayoutId(): Int = R.layout.lt_activity_reply

    override fun initViews() {
        audioButton = findViewById<View>(R.id.one) as ImageView
        audioButton!!.setOnClickListener(this)
        val replyView = findViewById<View>(R.id.lt_replytopic_push_view) as TextView
        replyView.setOnClickListener(this)
        findViewById<View>(R.id.two).setOnClickListener(this)
        findViewById<View>(R.id.three).setOnClickListener(this)
        /**
         * 回复客服
         */
        val reply_topic_open_customer_service_iv = findViewById<View>(R.id.reply_topic_open_customer_service_iv)
        // Reads as !IS_NEAD_CUSTOMER_SERVICE || (IS_DIFF_VIP && USER_IS_SKUVIP). When this is true
        // the icon is INVISIBLE, still taking its space; otherwise it is shown and clickable.
        if (!CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE || CustomerServiceHelper.IS_DIFF_VIP && UserHelper.USER_IS_SKUVIP) {
            reply_topic_open_customer_service_iv.visibility = View.INVISIBLE
        } else {
            reply_topic_open_customer_service_iv.visibility = View.VISIBLE
            reply_topic_open_customer_service_iv.setOnClickListener(this)
        }

        emojiLayout = findViewById<View>(R.id.emojicons_layout) as FrameLayout
        bottomLayout = findViewById<View>(R.id.bottom) as RelativeLayout
        contentEditText = findViewById<View>(R.id.content_et) as FaceEdiText
        contentEditText!!.setOnClickListener(this)
        iconLayout = findViewById<View>(R.id.icon_ll) as RelativeLayout
        iconLayout!!.setOnClickListener(this)
        // All three panels go into the same container hidden, so switchFragment only ever has to
        // hide one and show another.
        val ft = fragmentManager.beginTransaction()
        ft.add(R.id.emojicons_layout, audioFragment)
        ft.add(R.id.emojicons_layout, selPicFragment)
        ft.add(R.id.emojicons_layout, faceFragment2)
        ft.hide(audioFragment)
        ft.hide(selPicFragment)
        ft.hide(faceFragment2)
        ft.commit()
    }

    fun resetEmojiIcon() {
        val emojiBtn = findViewById<View>(R.id.three) as ImageView
        emojiBtn.setImageResource(R.drawable.lt_pl_bq)
    }

    fun updatePicIcon() {
        val picBtn = findViewById<View>(R.id.two) as ImageView
        // The dot variant marks that at least one picture is selected.
        picBtn.setImageResource(if (selectPic.list == null || selectPic.list.size == 0) R.drawable.lt_pl_tp else R.drawable.lt_pl_tp_dot)
    }

    fun updateAudioIcon() {
        val audioBtn = findViewById<View>(R.id.one) as ImageView
        // The dot variant marks that a recording path is present.
        audioBtn.setImageResource(if (TextUtils.isEmpty(audioPath)) R.drawable.lt_pl_yy else R.drawable.lt_pl_yy_dot)
    }

    override fun getFaceFragment(): FaceFragment.FaceFragmentListener {
        return object : FaceFragment.FaceFragmentListener {
            override fun onFaceSelected(emojicon: SpannableString) {
                // The emoji span is inserted at the cursor start; any selected range stays in
                // place.
                val index = contentEditText!!.selectionStart
                contentEditText!!.text.insert(index, emojicon)
            }
        }
    }

    /**
     * Height 0 with weight 1 makes the icon row take only the leftover height of its parent.
     */
    fun hideInputPanel() {
        (iconLayout!!.layoutParams as LinearLayout.LayoutParams).height = 0
        (iconLayout!!.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
    }

    override fun shouldHideKeyboardOnTouch(): Boolean {
        return false;
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The hint names the user being replied to; it is skipped when the name is empty.
        if (!TextUtils.isEmpty(replyUserName)) {
            contentEditText?.setHint("回复@" + replyUserName)
        }
        // Hard cap of 840 characters on the editor, applied to typed and pasted text and to a
        // draft restored through setText.
        val border = 840
        val maxLengthF = InputFilter.LengthFilter(border)
        val filter = arrayOf<InputFilter>(maxLengthF)
        //限制输入字数
        contentEditText?.setFilters(filter)
        contentEditText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The send button's colour follows the same trimmed two-character minimum that
                // onClick enforces.
                findViewById<TextView>(R.id.lt_replytopic_push_view).setTextColor(resources.getColor(if (s.trim().length >= 2) R.color.bang_color1 else R.color.bang_color2))
            }
        })
        contentEditText?.setOnFocusChangeListener(FocusChangeListener())
        ReplyDraftCache.ensureCache()
        val cache = ReplyDraftCache.getDraftMap()//存储数据缓存
        // Drafts are stored per topic, then per reply target. A restored draft is rebuilt into
        // emoji spans, and the cursor is placed after it.
        val replies = cache.get(topicId)
        if (replies != null) {
            val draft = replies.get(replyId)
            if (!TextUtils.isEmpty(draft)) {
                val builder = FaceEdiText.buildEmojiText(this, draft.toString())
                contentEditText!!.setText(builder)
                contentEditText!!.setSelection(draft!!.length)
            }
        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            // The button id picks the panel: one is audio, two pictures, three emoji.
            R.id.one, R.id.two, R.id.three -> switchFragment(ScreenUtils2.isKeyboardShowing(this@ReplyTopicActivity), v.id)
            R.id.content_et -> {
                // Tapping the editor closes an open panel and brings the keyboard back.
                adjustInputPanel(true)
                EventBus.getDefault().post(ValueHolder(ValueHolder.TopicEventType.panelSwitchedType()))
            }
            R.id.lt_replytopic_push_view -> {
                val text = contentEditText?.getText()?.toString()?.trim()
                // Checks run in this order: empty text, fewer than 2 characters after trimming, no
                // network, a send already in progress. The first check that fails stops the send.
                if (TextUtils.isEmpty(text)) { // 内容为空
                    ToastUtil.showToastResId(applicationContext, R.string.lt_topic_content_num_null)
                    return
                }
                if ((text?.length ?: 0) < 2) { // 内容太短
                    ToastUtil.showToastResId(applicationContext, R.string.lt_topic_reply_content_num)
                    return
                }

                // 网络连接错误
                if (!NetworkUtils2.isNetworkAvailable(applicationContext)) {
                    ToastUtil.showToast(applicationContext, applicationContext.getString(R.string.duia_base_no_net))
                    return
                }

                // Stops a second tap from sending again before the presenter answers.
                if (isSubmitting)
                    return

                isSubmitting = true

                // Emoji names become bracketed tags before sending, and the selected pictures and
                // the recording, if any, go along with the text; a new presenter is made for each
                // send.
                val customContent = replaceEmojiTags(text ?: "")
                val images = picFiles
                presenter = SendTopicPresenter(this, this)
                presenter!!.sendReply(isSpecialTopic, UserHelper.USERID, topicId, AppTypeHelper.APP_TYPE, replyId, customContent, DEFAULT_FLAG, everyDayPtiNo, everyDayPtiId, audioDuration, images, audioPath, this)
            }
            R.id.reply_topic_open_customer_service_iv ->
                if (!NetworkUtils2.isNetworkAvailable(applicationContext))
                    ToastUtil.showToastResId(applicationContext, R.string.net_error)
                else {
                    val intent = Intent()
                    // setPackage limits the broadcast to this app's own package. The screen then
                    // closes, and with no successful reply, finish saves the draft.
                    intent.action = packageName + ".topicreply.open.xiaoneng"
                    intent.setPackage(packageName)
                    sendBroadcast(intent)
                    finish()
                }
        }
    }

    /**
     * 替换标签
     */
    fun replaceEmojiTags(needReplaceStr: String): String {
        // Works in two passes over a StringBuffer. Example: "hi lt_emoji_12" becomes "hi
        // [#lt_emoji_12#]" after the first pass and "hi [#emoji_12#]" after the second.
        var result: StringBuffer
        // 先替换表情头标签
        if (TextUtils.isEmpty(needReplaceStr)) {
            result = StringBuffer(needReplaceStr)
        } else {
            result = StringBuffer(needReplaceStr)
            // Only 1 to 3 digits are matched, so in "lt_emoji_1234" the last digit stays outside
            // the tag.
            val p = Pattern.compile("lt_emoji_[0-9]{1,3}")
            val m = p.matcher(result.toString())
            // 左标签和右标签的总长度
            val tagLength = 4
            var resultOffset = 0
            // The matcher works on the original text, while each earlier replacement has added 4
            // characters, so positions are shifted right by resultOffset; with two emoji, the
            // second match moves by 4.
            while (m.find()) {
                val beforeStr = result.substring(m.start() + resultOffset, m.end() + resultOffset)
                // 左标签+表情字符串
                val left = "[#$beforeStr"
                // 右标签
                val right = "#]"
                // 新的修改后的字符串
                result = result.replace(m.start() + resultOffset, m.end() + resultOffset, "$left$right")
                // 偏移量累加左右标签的总长度
                resultOffset += tagLength
            }
        }
        if (!TextUtils.isEmpty(result)) {
            // Removes every "lt_" in the text, not only those inside emoji tags; each removal
            // shortens the buffer by 3, so later positions are shifted left.
            val p = Pattern.compile("lt_")
            val m = p.matcher(result.toString())
            val tagLength = 3
            var resultOffset = 0
            while (m.find()) {
                val emojiText = result.substring(m.start() + resultOffset, m.end() + resultOffset)
                // substring(3) of the three-character match is empty, so the match is simply
                // deleted.
                val newEmojiText = emojiText.substring(3).toString()
                result = result.replace(m.start() + resultOffset, m.end() + resultOffset, newEmojiText)
                resultOffset -= tagLength
            }
        }
        return result.toString()
    }

    override fun finish() {
        super.finish()
        // Any close without a successful reply, including an outside tap and the customer-service
        // button, stores the editor text under topicId and replyId; if the topic has no draft map,
        // nothing is stored.
        if (!isReplySucceeded) {
            // 未回复成功则保存草稿
            ReplyDraftCache.ensureCache()
            val cache = ReplyDraftCache.getDraftMap()
            val replies = cache.get(topicId)
            replies?.put(replyId, contentEditText?.text?.toString() ?: "")
        }

        // No enter animation, and a fade-out on exit.
        overridePendingTransition(0, R.anim.abc_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent extras are read before super.onCreate; initData later uses topicId, replyId
        // and replyUserName to set the hint and restore the draft.
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_DEFAULT)
        isSpecialTopic = intent.getBooleanExtra(EXTRA_IS_SPECIAL_TOPIC, false)
        maxLength = intent.getIntExtra(BangIntentKeys.maxLengthKey(), 800)
        topicId = intent.getLongExtra(EXTRA_WILL_BE_REPLY_TOPIC_ID, DEFAULT_TOPIC_ID)
        replyId = intent.getLongExtra(EXTRA_WILL_BE_REPLY_REPLY_ID, DEFAULT_REPLY_ID)
        everyDayPtiNo = intent.getIntExtra(EXTRA_EVERY_DAY_PTI_NO, DEFAULT_PTI_NO)
        everyDayPtiId = intent.getLongExtra(EXTRA_EVERY_DAY_PTI_ID, DEFAULT_PTI_ID)
        replyUserName = intent.getStringExtra(EXTRA_REPLY_USER_NAME)
        // True when replying to a comment or to a reply, that is, types 3 and 4.
        isReplyingToReply = type == TYPE_REPLY_COMMENT || type == TYPE_REPLY_REPLY
        super.onCreate(savedInstanceState)

        // Opens the keyboard on the main thread 500 ms after creation.
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BoolResultConsumer<Int> {
            override fun accept(value: Int) {
                KeyboardUtils2.showKeyboard(contentEditText)
            }
        })
    }

    override fun initImmersionBar(statusbarColor: Int) {
        // The colour passed in is ignored; the base class always receives -1.
        super.initImmersionBar(-1)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While verification runs or its layout is visible, touches pass straight through and
        // nothing closes.
        if (isVerifying) return super.dispatchTouchEvent(ev)
        val lt_framelayout_verify = findViewById<LinearLayout>(R.id.lt_framelayout_verify)
        if (lt_framelayout_verify.visibility == View.VISIBLE) {
            return super.dispatchTouchEvent(ev)
        }
        val lt_linearlayout = findViewById<View>(R.id.lt_linearlayout) as ShadeLayout
        // 点击输入区域和面板以外时收起键盘并关闭页面
        if (!ViewTouchUtils.isPointInsideView(lt_linearlayout, ev.x.toInt(), ev.y.toInt())) {
            val emojicons_layout = findViewById<View>(R.id.emojicons_layout) as FrameLayout
            // A press (ACTION_DOWN only) outside both the input area and the panel container hides
            // the keyboard and closes the screen; the event is still dispatched afterwards.
            if (!ViewTouchUtils.isPointInsideView(emojicons_layout, ev.x.toInt(), ev.y.toInt())) {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    if (ScreenUtils2.isKeyboardShowing(this@ReplyTopicActivity)) {
                        ScreenUtils2.hideKeyboard(contentEditText)
                    }
                    finish()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission results go through ReplyTopicPermissionHook rather than straight to super.
        ReplyTopicPermissionHook.onRequestPermissionsResultHook(this, requestCode, permissions, grantResults)
    }

    /** The original handler the permission hook hands the result on to. */
    fun onRequestPermissionsResultOriginal(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueHolder) {
        // Value 1 hides the shade, and 2 shows it sized to the input area's current height; 3 and
        // 4 start and end verification mode.
        if (event.value == 1) {   //隐藏遮罩
            (findViewById<View>(R.id.shade_fl) as FrameLayout).visibility = View.GONE
            val titleShadeLayout = findViewById<View>(R.id.lt_linearlayout) as ShadeLayout?
            titleShadeLayout?.setShade(false)
        } else if (event.value == 2) {//显示遮罩
            (findViewById<View>(R.id.shade_fl) as FrameLayout).layoutParams.height = (findViewById<View>(R.id.lt_linearlayout) as ShadeLayout).getHeight()
            val shadeFL = (findViewById<View>(R.id.shade_fl) as FrameLayout)
            shadeFL.visibility = View.VISIBLE
            val titleShadeLayout = findViewById<View>(R.id.lt_linearlayout) as ShadeLayout?
            titleShadeLayout?.setShade(true)
        } else if (event.value == 3) {
            isVerifying = true
        } else if (event.value == 4) {
            isVerifying = false
        }
    }

    /**
     * 选择框事件接收
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBean: SelectPic) {
        // showVerify picks the action: 0 takes a new picture selection, 1 shows the verification
        // layout and posts VerifyNotify code 1, 3 hides it and the keyboard, 7 and 8 ask for
        // microphone or camera permission; other values are ignored.
        if (eventBean.showVerify == 0) {//选择图片后
            selectPic = eventBean
            updatePicIcon()
        } else if (eventBean.showVerify == 1) {//显示网络验证码
            val lt_framelayout_verify = findViewById<LinearLayout>(R.id.lt_framelayout_verify)
            lt_framelayout_verify.visibility = View.VISIBLE
            val verifyNotify = VerifyNotify()
            verifyNotify.code = 1
            EventBus.getDefault().post(verifyNotify)
        } else if (eventBean.showVerify == 3) {//隐藏网络验证码
            val lt_framelayout_verify = findViewById<LinearLayout>(R.id.lt_framelayout_verify)
            lt_framelayout_verify.visibility = View.GONE
            if (ScreenUtils2.isKeyboardShowing(this@ReplyTopicActivity)) {
                ScreenUtils2.hideKeyboard(contentEditText)
            }
        } else if (eventBean.showVerify == 7) {
            // When permission is granted, a SelectPic with showVerify 9 is posted to the bus; this
            // receiver has no branch for 9 or 10, so it ignores its own message. A denial only
            // shows a toast.
            RxPermissions(this)
                    .request("android.permission.RECORD_AUDIO")
                    .subscribe(BoolResultConsumer<Boolean> { granted ->
                        if (!granted) {
                            ToastUtil.showToast(applicationContext, "获取录音权限失败，您将无法录音，快去设置->权限管理去打开吧")
                            return@BoolResultConsumer
                        }
                        val selectPic = SelectPic(java.util.ArrayList())
                        selectPic.showVerify = 9
                        EventBus.getDefault().post(selectPic)
                    })
        } else if (eventBean.showVerify == 8) {
            // Same pattern for the camera; a grant is answered with showVerify 10.
            RxPermissions(this).request("android.permission.CAMERA").subscribe(
                    BoolResultConsumer<Boolean> { granted ->
                        if (!granted) {
                            ToastUtil.showToast(applicationContext, "获取相机权限失败，您将无法进行拍照，快去设置->权限管理去打开吧")
                            return@BoolResultConsumer
                        }
                        val selectPic = SelectPic(java.util.ArrayList())
                        selectPic.showVerify = 10
                        EventBus.getDefault().post(selectPic)
                    })
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back during verification returns false without calling super, so the key does not close
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isVerifying) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
