package ui.ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * These ids come from com.evdanix.cyleria.R. Names like tv_name are generic, so the receiver should
 * be the ranking item's view.
 */
fun View.findLeftImage() = ViewFinder.findView(this, R.id.iv_left,ImageView::class.java)

fun View.findName() = ViewFinder.findView(this, R.id.tv_name,TextView::class.java)

fun View.findRanking() = ViewFinder.findView(this, R.id.tv_ranking,TextView::class.java)

/**
 * The two per-part scores and the total use separate ids.
 */
fun View.findScore1() = ViewFinder.findView(this, R.id.tv_score1,TextView::class.java)

fun View.findScore2() = ViewFinder.findView(this, R.id.tv_score2,TextView::class.java)

fun View.findTotalScore() = ViewFinder.findView(this, R.id.tv_total_score,TextView::class.java)
