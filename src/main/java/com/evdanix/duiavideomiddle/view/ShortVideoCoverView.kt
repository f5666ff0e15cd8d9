/*
 * Provides a cover card for a short video. A layout inflated to fill the view holds a thumbnail
 * and a duration label, and bindCover fills both. The cover has no click or state handling of its
 * own.
 */
package com.evdanix.duiavideomiddle.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evdanix.duiavideomiddle.R
import com.evdanix.tool_core.utils.ImageUrlUtils
import kotlinx.android.synthetic.main.layout_short_video_cover_view.view.*

class ShortVideoCoverView : ConstraintLayout {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  // Runs after whichever constructor is used, so every construction path inflates the layout.
  init {
    initView()
  }

  private fun initView() {
    addView(
      View.inflate(context, R.layout.layout_short_video_cover_view, null),
      FrameLayout.LayoutParams(-1, -1)
    )
  }

  // The picture URL is passed through ImageUrlUtils.encodeUrl before Glide loads it. totalTime is
  // shown exactly as given, with no formatting.
  fun bindCover(videoPicUrl: String, totalTime: String) {
    Glide.with(thumbImage).load(ImageUrlUtils.encodeUrl(videoPicUrl)).into(thumbImage)
    tv_cover_time.text = totalTime
  }
}
