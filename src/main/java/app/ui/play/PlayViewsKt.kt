package app.ui.play

import android.view.View
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * The lookup runs on the receiver view via ViewFinder.findView, and the return type is nullable, so callers must
 * handle null.
 */
fun View.getPlayStatusText(): TextView? = ViewFinder.findView(this, R.id.play_status_tv, TextView::class.java)
