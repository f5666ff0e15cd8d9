package ui.video2

import android.view.View
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * Looks up duiaVideo under this view as a DuiaIjkVideoView via ViewFinder.findView.
 */
public fun View.getDuiaVideo(): DuiaIjkVideoView = ViewFinder.findView(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)
