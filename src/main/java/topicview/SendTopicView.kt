/*
 * Maps the TopicView callbacks that SendTopicPresenter calls onto the screen's own methods. Send
 * and reply success both go to onSendSuccess, and send and upload errors both go to onSendError. A
 * reply failure goes to onSubmitAborted, and hiding the submit loading both hides progress and
 * finishes the submit.
 */
package topicview

import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import contract.TopicView

/**
 * The posting screen (SendTopicActivity) as SendTopicPresenter sees it: the screen's own names
 * for what the presenter reports, and the content field's focus and keyboard.
 */
interface SendTopicView : TopicView {
    fun shouldHideKeyboardOnTouchOverride(): Boolean

    fun clearContentFocus()

    fun hasContentFocus(): Boolean

    fun hideKeyboard()

    fun restoreContentFocus()

    fun onReplyError(throwable: Throwable)

    fun hideProgress2()

    fun onSendError(throwable: Throwable)

    fun onSubmitFinished()

    fun onCatesLoaded(cate: MutableList<TopicCates>)

    fun onSubmitAborted()

    fun onFetchError(throwable: Throwable)

    override fun onSendTopicSuccess() = onSendSuccess()

    override fun onReplyFailure() = onSubmitAborted()

    override fun onReplySuccess() = onSendSuccess()

    override fun onSendTopicError(e: Throwable) = onSendError(e)

    override fun onUploadError(e: Throwable) = onSendError(e)

    override fun onLoadCatesError(e: Throwable) = onFetchError(e)

    /**
     * Showing the submit loading does nothing unless an implementer overrides it.
     */
    override fun showSubmitLoading() {}

    override fun hideSubmitLoading() {
        hideProgress2()
        onSubmitFinished()
    }

    override fun onTopicCatesLoaded(cate: MutableList<TopicCates>) = onCatesLoaded(cate)
}
