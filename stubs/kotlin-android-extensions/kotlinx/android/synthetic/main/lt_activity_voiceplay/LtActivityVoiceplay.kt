// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_activity_voiceplay, for the forum's VoicePlayActivity; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_activity_voiceplay

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Unlike the plug-in's platform-typed properties, these are declared non-null, so reading one
 * before the layout is set, or for an id the layout lacks, throws from Kotlin's null check rather
 * than returning null.
 */
val android.app.Activity.ll_back: android.widget.LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_back, android.widget.LinearLayout::class.java)

val android.app.Activity.sdv_playorpausebt: com.facebook.drawee.view.SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.sdv_playorpausebt, com.facebook.drawee.view.SimpleDraweeView::class.java)

val android.app.Activity.tv_if_share: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tv_if_share, android.widget.TextView::class.java)

val android.app.Activity.rl_gift: android.widget.RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_gift, android.widget.RelativeLayout::class.java)

val android.app.Activity.rl_gotodetail: android.widget.RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_gotodetail, android.widget.RelativeLayout::class.java)

val android.app.Activity.seekbar_mission: android.widget.SeekBar
    get() = ViewFinder.findView(this, R.id.seekbar_mission, android.widget.SeekBar::class.java)

val android.app.Activity.tv_time_all: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tv_time_all, android.widget.TextView::class.java)

val android.app.Activity.tv_time_played: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tv_time_played, android.widget.TextView::class.java)

val android.app.Activity.diantai_play_lesson_num_tv: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.diantai_play_lesson_num_tv, android.widget.TextView::class.java)

val android.app.Activity.iv_blur: android.widget.ImageView
    get() = ViewFinder.findView(this, R.id.iv_blur, android.widget.ImageView::class.java)

val android.app.Activity.tv_voiceplay_title: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.tv_voiceplay_title, android.widget.TextView::class.java)
