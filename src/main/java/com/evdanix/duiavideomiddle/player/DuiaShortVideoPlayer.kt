/*
 * A short-video player view built on StandardGSYVideoPlayer that supplies its own layouts, icons
 * and a rounded clip, and lays a paused-frame image over the video while paused. Each changeUiTo*
 * override lets the parent run first. It then shows the top bar only in fullscreen, sets the
 * bottom bar, and either shows or clears the pause image. Going fullscreen returns a separate
 * DuiaShortVideoPlayer that gets a taller bottom bar and its own pause image.
 * resolveNormalVideoShow undoes those layout changes on the inline player. A small id-to-view
 * cache lives beside this and is kept until cleared.
 */
package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.ext.setVisible
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer
import com.evdanix.modulevideo.video.base.GSYVideoPlayer
import com.jakewharton.rxbinding2.view.RxView
import java.io.File
import java.util.concurrent.TimeUnit

class DuiaShortVideoPlayer :StandardGSYVideoPlayer {

    /**
     * Overlay that shows mFullPauseBitmap while paused; assigned in init, so it is only usable
     * after init has run.
     */
    lateinit var mPlayerPauseImage: TryOnDrawImageView

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * Filled only by findCachedView and emptied only by clearViewCache.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun init(context: Context?) {
        super.init(context)
        //暂停封面变化
        if(mThumbImageViewLayout!=null&&(mCurrentState==0||mCurrentState==-1||mCurrentState==7)){
            mThumbImageViewLayout.visibility= View.VISIBLE
        }
        // Looked up after super.init, so the player layout is in place when the id is searched.
        mPlayerPauseImage=findViewById(R.id.player_pause_image)
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // quick double tap opens fullscreen once.
        RxView.clicks(fullscreenButton).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe {
            startWindowFullscreen(context,true,true)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_duia_short_video_player
    }

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.duia_video_progress_dialog
    }

    override fun getVolumeLayoutId(): Int {
        return R.layout.layout_duia_player_volume
    }

    override fun getBrightnessTextId(): Int {
        return R.id.brightness_progressbar
    }

    override fun getBrightnessLayoutId(): Int {
        return R.layout.layout_duia_player_brightness
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        // Both casts throw ClassCastException if either player is another type; the same thumbnail
        // view object is handed to the target before the parent copies the rest.
        val sf = from as DuiaShortVideoPlayer
        val st = to as DuiaShortVideoPlayer
        st.isShowDragProgressTextOnSeekBar = sf.isShowDragProgressTextOnSeekBar
        st.mThumbImageView = sf.mThumbImageView
        super.cloneParams(from, to)
    }


    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // Playing starts the auto-hide timer, while pause cancels it so the controls stay on
        // screen.
        startDismissControlViewTimer()
        setViewShowState(mTopContainer, if(isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        //清空的时候也把暂停图片也清空了吧
        resetPauseImage()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        cancelDismissControlViewTimer()
        setViewShowState(mTopContainer, if(isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        // A stored frame is shown only if it exists and is not recycled; otherwise the overlay
        // keeps its previous state.
        updatePauseCover()
        //加载截图
        mFullPauseBitmap?.let {
            if(!it.isRecycled){
                mPlayerPauseImage?.setVisible(true)
                mPlayerPauseImage?.setImageBitmap(mFullPauseBitmap)
            }
        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mTopContainer, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // Errors drop the paused frame so it cannot reappear over an error screen.
        resetPauseImage()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mTopContainer, if(isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
        // On completion the bottom bar is hidden and the paused frame is discarded.
        resetPauseImage()
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mTopContainer, if(isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
    }


    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mTopContainer, if(isIfCurrentIsFullscreen) View.VISIBLE else View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
    }



    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int,
    ) {
        // All widgets are hidden before a gesture dialog opens, so the dialog never overlaps the
        // control bars.
        hideAllWidget()
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration)
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        hideAllWidget()
        super.showVolumeDialog(deltaY, volumePercent)
    }

    override fun showBrightnessDialog(percent: Float) {
        hideAllWidget()
        super.showBrightnessDialog(percent)
    }

    override fun startAfterPrepared() {
        super.startAfterPrepared()
    }

    /**
     * 根据状态改变暂停图标和播放图标
     */
    override fun updateStartImage() {
        // The icon is the pause icon only in the playing state; every other state, including
        // buffering, shows the start icon.
        val imageView = mStartButton as ImageView
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.short_video_btn_pause)
        } else {
            imageView.setImageResource(R.drawable.short_video_btn_start)
        }
    }

    override fun setUp(
        url: String?,
        cacheWithPlay: Boolean,
        cachePath: File?,
        mapHeadData: MutableMap<String, String>?,
        title: String?,
    ): Boolean {
        return super.setUp(
            url,
            cacheWithPlay,
            cachePath,
            mapHeadData,
            title
        )
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean,
    ): GSYBaseVideoPlayer {
        // The inline overlay and thumbnail are emptied before the parent builds the fullscreen
        // copy.
        mPlayerPauseImage?.setImageDrawable(null)
        mPlayerPauseImage?.setImageBitmap(null)
        clearThumbImageView()
        // The parent's result is cast, so the fullscreen copy must be this same class.
        return (super.startWindowFullscreen(context, actionBar, statusBar) as DuiaShortVideoPlayer).also {
            val layoutParams = it.mBottomContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width=ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height=SizeUtils.dp2px(100f)
            it.mBottomContainer.layoutParams=layoutParams

            val pauseImageLayoutParams = it.mPlayerPauseImage?.layoutParams as ConstraintLayout.LayoutParams
            // The inline player uses "h,16:9" and fullscreen uses "w,16:9", so the side derived
            // from the 16:9 ratio flips between the two modes.
            pauseImageLayoutParams.dimensionRatio="w,16:9"
            it.mPlayerPauseImage.layoutParams=pauseImageLayoutParams

            it.setThumbImageView(it.mThumbImageView)
            it.setViewShowState(it.mFullscreenButton, View.GONE)
            // Called on the new fullscreen player, so a paused video keeps showing its frame after
            // switching.
            setFullPauseBitmap(it, true)
        }
    }

    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?,
    ) {
        (gsyVideoPlayer as DuiaShortVideoPlayer).also {
            // Clears the player being left, which is the fullscreen one, before the parent
            // restores the inline view.
            it.mPlayerPauseImage?.setImageDrawable(null)
            it.mPlayerPauseImage?.setImageBitmap(null)
        }.clearThumbImageView()
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        val layoutParams = mBottomContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width=ConstraintLayout.LayoutParams.MATCH_PARENT
        // The inline bottom bar goes back to 40dp, against 100dp in fullscreen.
        layoutParams.height=SizeUtils.dp2px(40f)
        mBottomContainer.layoutParams=layoutParams

        val pauseImageLayoutParams = mPlayerPauseImage?.layoutParams as ConstraintLayout.LayoutParams
        pauseImageLayoutParams.dimensionRatio="h,16:9"
        mPlayerPauseImage?.layoutParams=pauseImageLayoutParams

        setThumbImageView(mThumbImageView)
        // The fullscreen button is visible inline and hidden in fullscreen.
        setViewShowState(mFullscreenButton, View.VISIBLE)
        setFullPauseBitmap(this, false)
    }

    private fun setFullPauseBitmap(it: DuiaShortVideoPlayer, fullShow: Boolean) {
        //全屏显示截图
        if (it.currentState == CURRENT_STATE_PAUSE) {
            it.mFullPauseBitmap?.let { bita ->
                if (!bita.isRecycled) {
                    it.mPlayerPauseImage?.setVisible(true)
                    it.mPlayerPauseImage?.setImageBitmap(it.mFullPauseBitmap)
                }
            }
        }
    }

    /**
     * Both the drawable and the bitmap are cleared and the reference is dropped, so later pause
     * screens show nothing until a new frame is stored.
     */
    private fun resetPauseImage() {
        mPlayerPauseImage?.setImageDrawable(null)
        mPlayerPauseImage?.setImageBitmap(null)
        mPlayerPauseImage?.setVisible(false)
        mFullPauseBitmap=null
    }


    /**
     * 清空缓存的截图
     */
    fun clearPauseImage(){
        // Guards the call made through the lateinit field.
        if(mPlayerPauseImage!=null){
            resetPauseImage()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        //圆角必须框
        val path = Path()
        val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        val mRadiusImage: Float = SizeUtils.dp2px(8f).toFloat()
        path.addRoundRect(rect, mRadiusImage, mRadiusImage, Path.Direction.CW)
        // 兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path)
        } else {
            canvas.clipPath(path, Region.Op.REPLACE)
        }
        // The clip is set before the children draw, so video and controls are all cut to the
        // rounded shape.
        super.dispatchDraw(canvas)
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Only found views are stored, so an id that resolves to null is searched again on every
        // call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }

    override fun getEnlargeImageRes(): Int {
        // Enlarge and shrink return the same icon, so the button looks the same in both modes.
        return R.drawable.player_icon_fullscreen
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.player_icon_fullscreen
    }
}
