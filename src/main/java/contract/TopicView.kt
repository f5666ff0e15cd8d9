package contract

import android.content.Context
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates

/**
 * A forum screen that posts a topic or a reply through SendTopicPresenter (the reply screen
 * implements it as it is). The presenter reports under its own names, handed on here to the
 * screen's.
 */
interface TopicView {
    fun onSendTopicSuccess()

    fun onReplyFailure()

    fun onReplySuccess()

    fun getViewContext(): Context

    fun onSendTopicError(e: Throwable)

    fun onUploadError(e: Throwable)

    fun onLoadCatesError(e: Throwable)

    fun hideSubmitLoading()

    fun showSubmitLoading()

    fun onTopicCatesLoaded(cate: MutableList<TopicCates>)

    /** A request starts. */
    fun onAttach2() = showSubmitLoading()

    /** A request ends. */
    fun onDetach2() = hideSubmitLoading()

    fun onSendFailed() = onReplyFailure()

    fun onSendSuccess() = onReplySuccess()

    fun onTopicCatesFailed() = onLoadCatesError(Throwable("topic categories failed"))

    fun showTopicCates(cates: List<TopicCates>) = onTopicCatesLoaded(cates.toMutableList())
}
