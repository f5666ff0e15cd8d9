package views.chat

import android.app.Activity

import androidx.fragment.app.Fragment

import com.kanyun.kace.b_2

import duia.living.sdk.R
import com.evdanix.integral.view.AutoPollRecyclerView

/**
 * Returns the custom AutoPollRecyclerView type, so callers can use its own API without casting.
 */
val Activity.chatContent
    get() = (this as b_2).chatContent
/**
 * The cast throws ClassCastException if this Fragment does not implement b_2.
 */
val Fragment.chatContent
    get() = (this as b_2).chatContent
// Shared lookup through the kace view cache of the owning screen.
private inline val b_2.chatContent
    get() = findViewByIdCached(this, R.id.rv_chat_content, AutoPollRecyclerView::class.java)
