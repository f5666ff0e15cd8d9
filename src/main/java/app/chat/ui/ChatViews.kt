package app.chat.ui

import android.view.View

import com.kanyun.kace.ViewFinder

import duia.living.sdk.R
import com.evdanix.integral.view.AutoPollRecyclerView

/**
 * Returns the auto-scrolling AutoPollRecyclerView type rather than a plain RecyclerView.
 */
fun View.findChatContent(): AutoPollRecyclerView {
    return ViewFinder.findView(this, R.id.rv_chat_content, AutoPollRecyclerView::class.java)
}
