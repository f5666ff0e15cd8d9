/*
 * Extension functions on View that look up four child views by layout id through
 * ViewFinder.findView, each typed as an ImageView or TextView and returned as nullable.
 */
package app.ui.aivideo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * Each call passes the receiver, an id from R and the expected class, and the return type follows
 * that class.
 */
public fun View.findAiViewVideoImg(): ImageView? = ViewFinder.findView(this, R.id.ai_view_video_img, ImageView::class.java)

public fun View.findAiViewVideoState(): TextView? = ViewFinder.findView(this, R.id.ai_view_video_state, TextView::class.java)

public fun View.findAiViewVideoTvTitle(): TextView? = ViewFinder.findView(this, R.id.ai_view_video_tv_title, TextView::class.java)

public fun View.findAiViewVideoTvContent(): TextView? = ViewFinder.findView(this, R.id.ai_view_video_tv_content, TextView::class.java)
