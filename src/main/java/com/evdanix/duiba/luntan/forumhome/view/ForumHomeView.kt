package com.evdanix.duiba.luntan.forumhome.view

/** The forum home (ForumHomeFragment): its tab pages reload when the exam changes. */
interface ForumHomeView {
    fun refreshPages()
}
