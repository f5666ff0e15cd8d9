package ui.video2

import android.view.View
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.kanyun.kace.findViewByIdCached
import duia.lorlevia.solsatia.R

/**
 * Looks up duiaVideo under this view as a DuiaIjkVideoView via findViewByIdCached.
 */
public fun View.getDuiaVideo(): DuiaIjkVideoView = findViewByIdCached(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)
