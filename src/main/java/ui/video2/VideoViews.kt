package ui.video2

import android.view.View
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.kanyun.kace.g_2
import duia.lorlevia.solsatia.R

/**
 * Looks up duiaVideo under this view as a DuiaIjkVideoView via g_2.a.
 */
public fun View.getDuiaVideo(): DuiaIjkVideoView = g_2.a(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)
