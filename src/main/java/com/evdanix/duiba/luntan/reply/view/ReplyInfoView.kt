package com.evdanix.duiba.luntan.reply.view

/** A reply screen that asks the presenter for a token (TopicReplyPresenter.startCourseOrder). */
interface ReplyInfoView {
    fun onTokenFetched(token: String)
}
