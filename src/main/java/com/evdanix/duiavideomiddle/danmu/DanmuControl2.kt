/*
 * Drives a view from the master.flame danmaku library that shows live chat messages over a video.
 * The constructor converts sizes to pixels and builds one DanmakuContext. setDanmakuView then
 * prepares the view, and playback starts when the library reports it is prepared. addDanmu turns
 * each Danmu into a library danmaku timed near the view's current time. After release the view
 * reference is gone, so forwarding calls do nothing and addDanmu returns early.
 */
package com.evdanix.duiavideomiddle.danmu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.WindowManager
import com.evdanix.tool_core.utils.CommonUtils2
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class DanmuControl2(private val mContext: Context, windowManager: WindowManager) {
    /**
     * Set by setDanmakuView and cleared by release; while it is null the forwarding methods do
     * nothing.
     */
    private var danmakuView: DuiaDanmakuView? = null
    private var danmakuContext: DanmakuContext? = null
    /**
     * Created on the first prepare and reused when another view is set.
     */
    private var callback: DrawHandler.Callback? = null
    /**
     * The text size starts in sp and the paddings below start in dp; adaptDimens rewrites all four
     * to pixels once during init, so a second call would scale them twice.
     */
    private var textSize = 15f

    private var paddingHorizontal = 8
    private var paddingVertical = 7
    private var lineSpacing = 11
    /**
     * Cache proxy handed to the context, so it must be assigned before initDanmakuContext runs.
     */
    private val drawHandler: BaseCacheStuffer.Proxy

    private fun buildImageText(drawable: Drawable?, s: String): SpannableStringBuilder? {
        if (drawable == null) {
            return null
        }
        drawable.setBounds(0, 0, CommonUtils2.dpToPx(24.0f), CommonUtils2.dpToPx(25.0f))

        val spannableString = SpannableStringBuilder(s)
        try {
            spannableString.setSpan(
                    ImageSpan(drawable),
                    s.indexOf("["),
                    s.indexOf("]") + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spannableString
    }

    /**
     * Builds the shared context with a frame interval from the refresh rate, no duplicate merging,
     * spanned-text caching through drawHandler, line and overlap limits, and a cap of 40 danmaku
     * on screen.
     */
    private fun initDanmakuContext(windowManager: WindowManager) {
        val ol = HashMap<Int, Int>()
        ol[1] = 3 // 滚动弹幕最大显示3行

        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = true

        danmakuContext = DanmakuContext.create()

        // Whole milliseconds per frame, truncated: 60 Hz gives 1000 / 60 = 16, and 90 Hz gives 11.
        val drawInterval = (1000 / windowManager.defaultDisplay.refreshRate).toInt()

        danmakuContext?.apply {
            setFrameUpateRate(drawInterval)
            overlappingEnablePair[1] = true
            overlappingEnablePair[5] = true
            setDanmakuStyle(
                    1,
                    3f
            )
                    .setDuplicateMergingEnabled(false)
                    .setScrollSpeedFactor(1f)
                    .setScaleTextSize(1f)
                    .setCacheStuffer(SpannedCacheStuffer(), drawHandler)
                    .setMaximumLines(ol)
                    .preventOverlapping(overlappingEnablePair)
                    .setMaximumVisibleSizeInScreen(40)

        }
    }

    private fun prepareDanmaku() {
        danmakuView?.apply {
            if (callback == null) {
                callback = object : DrawHandler.Callback {
                    override fun updateTimer(timer: DanmakuTimer) {

                    }

                    override fun drawingFinished() {

                    }

                    override fun danmakuShown(danmaku: BaseDanmaku) {
                    }

                    // Playback begins only here, once the library has finished preparing the view.
                    override fun prepared() {
                        danmakuView!!.start()
                    }
                }
            }
            setCallback(callback)
            // The parser yields an empty collection, so every danmaku reaches the view at run time
            // through addDanmu.
            prepare(DanmuParser(), danmakuContext)
            enableDanmakuDrawingCache(true)
        }
    }

    private fun adaptDimens(context: Context) {
        paddingHorizontal = CommonUtils2.dpToPx(paddingHorizontal.toFloat())
        paddingVertical = CommonUtils2.dpToPx(paddingVertical.toFloat())
        lineSpacing = CommonUtils2.dpToPx(lineSpacing.toFloat())
        textSize = CommonUtils2.spToPx(textSize)
    }

    /**
     * Styled text wins over plain text when it is non-empty. The Danmu's msgType is rewritten in
     * place to 0, 1 or 2, so the caller sees the normalized value afterwards.
     */
    fun addDanmu(danmu: Danmu) {
        // init always sets danmakuContext; a null result from the factory drops the message.
        val danmaku = danmakuContext!!.mDanmakuFactory.createDanmaku(1) ?: return

        if (!TextUtils.isEmpty(danmu.contentSsb)) {
            danmaku.text = danmu.contentSsb
        }
        danmaku.padding = paddingHorizontal
        danmaku.priority = 0
        danmaku.isLive = true
        try {
            // With no view set this throws and is caught; the time is assigned again further down
            // in any case.
            danmaku.setTime(danmakuView!!.currentTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        danmaku.textSize = textSize

        // TYPE_SCROLL becomes 0 and TYPE_BOTTOM becomes 2, both with a white border. Any other
        // value, TYPE_TOP included, becomes 1 with no border set. Priority is 0 on every branch.
        if (danmu.msgType == TYPE_SCROLL) {
            danmu.msgType = 0;
            danmaku.priority = 0
            //颜色回到默认颜色
            danmaku.borderColor = Color.WHITE

        } else {
            if (danmu.msgType != TYPE_BOTTOM) {
                danmu.msgType = 1;
                danmaku.priority = 0
            } else {
                danmu.msgType = 2;
                danmaku.priority = 0
                //颜色回到默认颜色
                danmaku.borderColor = Color.WHITE
            }

        }
        // Plain content is used when no styled text was set above.
        if (TextUtils.isEmpty(danmu.contentSsb)) {
            danmaku.text = danmu.content
        }

        // This styling applies to every type. The time is then reset to the view's current time
        // plus a random 0 to 1499 ms, so 10000 lands somewhere in 10000 to 11499. A missing view
        // ends the call before anything is added.
        danmaku.textColor = -1
        danmaku.padding = 0
        danmaku.textShadowColor = Color.BLACK
        //设置随机弹幕不在同一处
        danmaku.setTime(danmakuView?.currentTime?.plus((1500 * Math.random()).toInt()) ?: return)

        // Only a danmaku that ended up with text is queued.
        if (danmaku.text != null) {
            danmakuView?.addDanmaku(danmaku)

        }
    }

    fun clearDanmakus() {
        danmakuView?.clearDanmakusOnScreen()
    }

    /**
     * Releases the view and drops the reference, so setDanmakuView is needed before anything shows
     * again.
     */
    fun release() {
        danmakuView?.apply {
            if (callback != null) {
                callback = null
            }
            release()
            danmakuView=null
        }

    }

    fun hide() {
        danmakuView?.hide()
    }

    fun pause() {
        danmakuView?.apply {
            if (isPrepared) {
                pause()
            }
        }

    }

    fun resume() {
        danmakuView?.apply {
            if (isPrepared && isPaused) {
                resume()
            }
        }

    }

    /**
     * Each call prepares the given view again with the shared context and callback; passing null
     * only clears the field.
     */
    fun setDanmakuView(danmakuView: DuiaDanmakuView?) {
        this.danmakuView = danmakuView
        Log.e("ly", "当前弹幕对象" + this.danmakuView)
        prepareDanmaku()
    }

    fun show() {
        danmakuView?.show()
    }

    /**
     * drawHandler must exist before the context is built, and sizes are converted before any
     * danmaku uses them.
     */
    init {
        drawHandler = DanmuDrawHandler()
        adaptDimens(mContext)
        initDanmakuContext(windowManager)
    }

    class DanmuParser : BaseDanmakuParser() {

        override fun parse(): Danmakus {
            return Danmakus()
        }
    }

    class DanmuDrawHandler : BaseCacheStuffer.Proxy() {

        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {}
        /**
         * When the cache frees a danmaku, spanned text is replaced, so the danmaku no longer
         * refers to its spans such as ImageSpan drawables.
         */
        override fun releaseResource(danmaku: BaseDanmaku) {
            if (danmaku.text is Spanned) {
                danmaku.text=""
            }
        }
    }

    companion object {

        private val TAG = "DanmuControl"

        const val TYPE_SCROLL = 0
        const val TYPE_TOP = 1
        const val TYPE_BOTTOM = 2
    }

}
