package app.ui.play

import android.view.View
import android.widget.TextView
import com.kanyun.kace.g_2
import duia.lorlevia.solsatia.R

/**
 * The lookup runs on the receiver view via g_2.a, and the return type is nullable, so callers must
 * handle null.
 */
fun View.getPlayStatusText(): TextView? = g_2.a(this, R.id.play_status_tv, TextView::class.java)
