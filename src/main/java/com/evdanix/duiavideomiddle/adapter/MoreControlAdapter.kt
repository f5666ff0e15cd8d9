/*
 * Builds the list of seven fixed "more" controls for the player and highlights the ones whose
 * state is on. The constructor stores the four state values and loads the shared moreItems list.
 * The chainable with* setters overwrite a value and return the adapter, but they only store it, so
 * a row shows the change the next time it is bound. onBindItem first draws each row in its default
 * look. Then, keyed on the row position, it swaps in the "on" icon and accent color or shows the
 * corner badge.
 */
package com.evdanix.duiavideomiddle.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.hepler.VideoLockState
import com.evdanix.tool_core.utils.BaseRecyclerAdapter

class MoreControlAdapter(context: Context, autoPlayState: Int, screenMode: Int,   playbackEnabled: Boolean, subtitleEnabled: Boolean):
    BaseRecyclerAdapter<MoreControlAdapter.MoreItem, MoreControlAdapter.MoreControlViewHolder>(context){
    var playbackEnabled:Boolean
    var autoPlayState:Int
    var screenMode:Int
    /**
     * Starts as false here, but the init block always replaces it with the constructor argument.
     */
    var subtitleEnabled=false
    data class MoreItem(@DrawableRes val imageId:Int, val label:String)
    fun withPlaybackEnabled(enabled: Boolean) :MoreControlAdapter{
        playbackEnabled=enabled
        return this;
    }
    fun withAutoPlayState(state: Int) :MoreControlAdapter{
         autoPlayState=state
        return this;
    }
    fun withScreenMode(mode: Int) :MoreControlAdapter{
        screenMode=mode
        return this;
    }
    fun withSubtitleEnabled(enabled: Boolean) :MoreControlAdapter{
        subtitleEnabled=enabled
        return this;
    }
    init {
        this.autoPlayState = autoPlayState
        this.screenMode = screenMode
        this.playbackEnabled = playbackEnabled
        this.subtitleEnabled = subtitleEnabled
        this.addData(moreItems);
    }
    companion object {
        /**
         * Row order is fixed and must match the position cases in onBindItem; inserting or
         * reordering an entry here shifts which row gets which highlight.
         */
        val moreItems = mutableListOf(
            MoreItem(R.drawable.set_icon_feedback, "课程反馈"),
            MoreItem(R.drawable.set_icon_cache_default, "缓存"),
            MoreItem(R.drawable.set_icon_playback_off, "后台播放"),
            MoreItem(R.drawable.set_icon_tv, "投屏"),
            MoreItem(R.drawable.set_icon_auto_play_off, "连续播放"),
            MoreItem(R.drawable.set_icon_full_screen_off, "铺满屏幕"),
            MoreItem(R.drawable.set_icon_subtitle_off, "字幕")
        )
    }

    override fun onBindItem(controlHolder: MoreControlViewHolder, position: Int) {
        // Resets the badge, icon and color before the position checks, because a recycled holder
        // may still carry another row's highlighted state.
        controlHolder.tvMoreItemCorner.visibility=View.GONE
        controlHolder.iconView.setImageResource(items[position].imageId)
        controlHolder.labelView.text = items[position].label
        controlHolder.labelView.setTextColor(ColorUtils.getColor(R.color.video_CCFFFFFF));
       when(position){
            // 后台播放
            2 -> {
                if (playbackEnabled) {
                    controlHolder.iconView.setImageResource(R.drawable.set_icon_playback_on)
                    controlHolder.labelView.setTextColor(ColorUtils.getColor(R.color.style_color));
                }
            }
            // 连续播放
            4 -> {
                // Only the value 2 counts as on; any other autoPlayState keeps the off icon and
                // default color set above.
                if (autoPlayState == 2) {
                    controlHolder.iconView.setImageResource(R.drawable.set_icon_auto_play_on)
                    controlHolder.labelView.setTextColor(ColorUtils.getColor(R.color.style_color));
                }
            }
            // 铺满屏幕
            5 -> {
                // Highlighted only when screenMode is exactly 4.
                if (4 == screenMode) {
                    controlHolder.iconView.setImageResource(R.drawable.set_icon_full_screen_on)
                    controlHolder.labelView.setTextColor(ColorUtils.getColor(R.color.style_color));
                }
            }
           // 字幕
           6->{
               if (subtitleEnabled) {
                   controlHolder.iconView.setImageResource(R.drawable.set_icon_subtitle_on)
                   controlHolder.labelView.setTextColor(ColorUtils.getColor(R.color.style_color));
               }
           }
            // 缓存
            1->{
                // The cache row shows its corner badge whenever VideoLockState reports
                // videoHasLock; otherwise the reset at the top keeps it hidden.
                if (VideoLockState.instance.videoHasLock) {
                    controlHolder.tvMoreItemCorner.setVisibility(View.VISIBLE)
                }
            }
       }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): MoreControlViewHolder {
        return MoreControlViewHolder(mLayoutInflater.inflate(R.layout.layout_player_more_control_item, parent, false));
    }

    class MoreControlViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val iconView:ImageView=itemView.findViewById(R.id.iv_more_control_item)
        val labelView:TextView=itemView.findViewById(R.id.tv_more_control_item)

        val tvMoreItemCorner:ImageView=itemView.findViewById(R.id.iv_more_control_item_corner)
    }
}
