package views.chat

import android.app.Activity

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R
import com.evdanix.integral.view.AutoPollRecyclerView

/**
 * Returns the custom AutoPollRecyclerView type, so callers can use its own API without casting.
 */
val Activity.chatContent
    get() = (this as AndroidExtensionsBase).chatContent
/**
 * The cast throws ClassCastException if this Fragment does not implement AndroidExtensionsBase.
 */
val Fragment.chatContent
    get() = (this as AndroidExtensionsBase).chatContent
// Shared lookup through the kace view cache of the owning screen.
private inline val AndroidExtensionsBase.chatContent
    get() = findViewByIdCached(this, R.id.rv_chat_content, AutoPollRecyclerView::class.java)
