/*
 * Shows and manages three side popups over a landscape video player: a device search list for
 * casting, a playback speed picker and a definition picker. Each show method hides the player's
 * widgets, cancels its auto-hide timer and fills a lazily inflated view. It builds the BasePopup
 * only on first use, then shows it and sets popupShowing. Every popup's dismiss listener restarts
 * the timer and clears that flag. Picking a device in the search list hands it to ClingManager and
 * opens DlnaControlActivity at the current playback position.
 */
package com.evdanix.duiavideomiddle.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.activity.DlnaControlActivity
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.cling.ClingManager
import com.evdanix.duiavideomiddle.ext.setVisible
import com.evdanix.duiavideomiddle.player.LandDuiaVideoPlayer
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.Debuger

/**
 * @description: 视频弹窗管理
 */
internal class VideoPopupManager(val videoPlayer: LandDuiaVideoPlayer) {

    /**
     * Taken from the player; the speed and source windows cast it to Activity, so the player has
     * to be built with an Activity context or those casts throw.
     */
    private var context: Context = videoPlayer.context

    var searchPopup: BasePopup? = null
    var speedPopup: BasePopup? = null
    var sourcePopup: BasePopup? = null

    /**
     * Set true after any of the three popups is shown and reset to false by each popup's dismiss
     * listener.
     */
    var popupShowing = false

    /**
     * Inflated once with the player as layout parent but not attached; the same view is reused by
     * every later show, so its checked button persists between openings.
     */
    val speedView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_player_speed, videoPlayer, false)
    }

    val sourceView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_player_source, videoPlayer, false)
    }

    val searchView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_tv_for_screen_hor, videoPlayer, false)
    }

    fun showSearchWindow(context: Context, url: String, videoTitle: String, mPosition: Int) {
        videoPlayer.hideWidgets()
        videoPlayer.cancelDismissTimer()
        // Unbinds the UPnP service before attach is called below for this search.
        ClingManager.getInstance().unbindUpnpService(context)
        Debuger.printfLog("showPopWindow")

        val desLayout = searchView.findViewById<ConstraintLayout>(R.id.cl_des)
        val searchLayout = searchView.findViewById<ConstraintLayout>(R.id.cl_search)
        // Every opening starts on the search list, undoing the description panel a previous type 1
        // click may have left visible.
        searchLayout.visibility = View.VISIBLE
        desLayout.visibility = View.GONE
        // Built only once, 320dp wide and full screen height; later calls reuse it with the same
        // searchView.
        if (searchPopup == null) {
            searchPopup =
                BasePopup.Builder(this.context)
                    .setView(searchView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setSize(
                        ConvertUtils.dp2px(320.0F),
                        ScreenUtils.getScreenHeight()
                    ) //宽高自定义
                    .setOnDismissListener({
                        videoPlayer.restartDismissTimer()
                        popupShowing = false
                    }).create()
        }

        // A new adapter is created on each call and replaces the previous one on the recycler.
        val adapter = ClingDeviceListLandAdapter(this.context)
        val recyclerView =
            searchView.findViewById<RecyclerView>(com.evdanix.duiavideomiddle.R.id.tv_for_screen_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.adapter = adapter
        adapter.setItemClickListener { _, position: Int ->
            val clingDeviceListBean = adapter.getItem(position) as ClingDeviceListLandAdapter.SearchDevice
            // Type 1 swaps to the description panel; type 2 carries a device to cast to; any other
            // type is ignored.
            when (clingDeviceListBean.type) {
                1 -> {
                    searchLayout.visibility = View.GONE
                    desLayout.visibility = View.VISIBLE
                }
                2 -> {
                    videoPlayer.onVideoPause()
                    ClingManager.getInstance()
                        .setDevice(clingDeviceListBean.device)
                    // Here context is the method parameter, which shadows the property; NEW_TASK
                    // lets startActivity work even when that context is not an Activity.
                    val intent = Intent(context, DlnaControlActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Integer division turns milliseconds into whole seconds, for example 95500
                    // becomes 95.
                    intent.putExtra("progress", videoPlayer.getCurrentPositionWhenPlaying() / 1000)
                    context.startActivity(intent)
                    searchPopup?.dismiss()
                }
            }
        }
        // Puts the adapter into its search state before any device results arrive.
        adapter.showSearch()
        ClingManager.getInstance()
            .attach(context, url, videoTitle) { devices ->
                Handler(Looper.getMainLooper()).post {
                    adapter.setDevices(devices)
                    adapter.notifyDataSetChanged()
                }
            }

        // Redraws the list once after 30000 ms, whether or not the popup is still open.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                adapter.notifyDataSetChanged()
            },
            30000
        )
        val back = searchView.findViewById<ImageView>(R.id.back)
        // Back returns from the description panel to the search list.
        back.setOnClickListener {
            searchLayout.visibility = View.VISIBLE
            desLayout.visibility = View.GONE

        }
        searchPopup?.prepareShow()
        // Anchored to the Activity's content root, found through scanForActivity, not to the
        // player itself.
        searchPopup?.showAtAnchor(
            CommonUtil.scanForActivity(
                this.context
            ).findViewById(android.R.id.content),
            4,
            4,
            0,
            0,
            false
        )
        popupShowing = true
    }

    /**
     * Calls dismiss without checking isShowing and leaves the search popup open.
     */
    fun dismissSpeedAndSourcePopups() {
        speedPopup?.dismiss()
        sourcePopup?.dismiss()
    }

    fun showFullSpeedWindow(checkChangeListener: RadioGroup.OnCheckedChangeListener) {
        videoPlayer.hideWidgets()
        videoPlayer.cancelDismissTimer()

        val speedRadioGroup = speedView.findViewById<RadioGroup>(R.id.rg_speed)
        val speed075 = speedView.findViewById<RadioButton>(R.id.rb_speed_075)
        val speed1 = speedView.findViewById<RadioButton>(R.id.rb_speed_1)
        val speed125 = speedView.findViewById<RadioButton>(R.id.rb_speed_125)
        val speed15 = speedView.findViewById<RadioButton>(R.id.rb_speed_15)
        val speed20 = speedView.findViewById<RadioButton>(R.id.rb_speed_20)

        // The listener is attached before the current speed is checked, so the caller's listener
        // also runs for this programmatic selection whenever it changes the group's checked
        // button.
        speedRadioGroup.setOnCheckedChangeListener(checkChangeListener)

        // Exact float comparison; a speed outside these five, such as 1.75, leaves whichever
        // button was checked last time.
        val speed = videoPlayer.getSpeed()
        if (speed == 0.75f) {
            speed075.isChecked = true
        } else if (speed == 1.0f) {
            speed1.isChecked = true
        } else if (speed == 1.25f) {
            speed125.isChecked = true
        } else if (speed == 1.5f) {
            speed15.isChecked = true
        } else if (speed == 2.0f) {
            speed20.isChecked = true
        }

        // Built once, 200dp wide and full screen height, like the source popup below.
        if (speedPopup == null) {
            speedPopup = BasePopup.Builder(this.context)
                .setView(speedView)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDismissListener {
                    videoPlayer.restartDismissTimer()
                    popupShowing = false
                }
                .setSize(
                    ConvertUtils.dp2px(200.0F),
                    ScreenUtils.getScreenHeight()
                )
                .create()
        }
        CommonUtil.hideNavKey(this.context)
        // When the Activity is finishing, nothing is shown and popupShowing keeps its previous
        // value.
        if (!(this.context as Activity).isFinishing) {
            speedPopup?.showAtAnchor(videoPlayer, 3, 4, 0, 0, false)
            popupShowing = true
        }

    }

    private fun dismissIfShowing(popup: BasePopup?) {
        // For a popup that was never created, null == true is false, so it is skipped.
        if (popup?.isShowing() == true) {
            popup.dismiss()
        }
    }

    fun dismissAllPopups() {
        dismissIfShowing(searchPopup)
        dismissIfShowing(speedPopup)
        dismissIfShowing(sourcePopup)
    }

    fun showSourceWindow(
        videoUrlInfos: List<VideoUrlInfoBean>,
        oldDefinition: Int,
        checkChangeListener: RadioGroup.OnCheckedChangeListener
    ) {
        videoPlayer.hideWidgets()
        videoPlayer.cancelDismissTimer()

        val sourceRadioGroup = sourceView.findViewById<RadioGroup>(R.id.rg_source)
        val source1 = sourceView.findViewById<RadioButton>(R.id.rb_source_270)
        val source2 = sourceView.findViewById<RadioButton>(R.id.rb_source_480)
        val source3 = sourceView.findViewById<RadioButton>(R.id.rb_source_720)
        val source4 = sourceView.findViewById<RadioButton>(R.id.rb_source_1080)
        // All four buttons are hidden first, so only definitions in this list show; for example
        // codes 2 and 4 show only the 480 and 1080 buttons, and codes outside 1 to 4 add nothing.
        source1.setVisible(false)
        source2.setVisible(false)
        source3.setVisible(false)
        source4.setVisible(false)
        videoUrlInfos.forEach {
            when (it.videoDefinition) {
                1 -> source1.setVisible(true)
                2 -> source2.setVisible(true)
                3 -> source3.setVisible(true)
                4 -> source4.setVisible(true)
            }
        }

        // As with speed, the listener is set before oldDefinition is checked, so it can fire for
        // the restored choice.
        sourceRadioGroup.setOnCheckedChangeListener(checkChangeListener)
        // An oldDefinition outside 1 to 4 leaves the previous selection checked, even on a button
        // now hidden.
        when (oldDefinition) {
            1 -> source1.isChecked = true
            2 -> source2.isChecked = true
            3 -> source3.isChecked = true
            4 -> source4.isChecked = true
        }

        if (sourcePopup == null) {
            sourcePopup =
                BasePopup.Builder(this.context)
                    .setView(sourceView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setOnDismissListener({
                        videoPlayer.restartDismissTimer()
                        popupShowing = false
                    })
                    .setSize(
                        ConvertUtils.dp2px(200.0F),
                        ScreenUtils.getScreenHeight()
                    ).create()
        }
        CommonUtil.hideNavKey(this.context)
        // The same finishing check as the speed window guards the show and the flag.
        if (!(this.context as Activity).isFinishing) {
            sourcePopup?.showAtAnchor(videoPlayer, 3, 4, 0, 0, false)
            popupShowing = true
        }
    }
}
