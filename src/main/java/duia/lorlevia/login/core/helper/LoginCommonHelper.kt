/*
 * Parses HTML into a TextView's text and swaps every link for one that opens
 * NormalWebViewActivity, passing the link's address and the link's own text as the page title.
 */
package duia.lorlevia.login.core.helper

import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import duia.lorlevia.login.core.util.MURLSpan
import duia.lorlevia.login.core.view.NormalWebViewActivity

/**
 * 登录页公共处理: the agreement text of the one-key login dialogs comes as HTML; its links open in
 * the app's web page instead of a browser.
 */
class LoginCommonHelper {
    companion object {
        fun interceptHyperLink(textView: TextView, html: String) {
            val text = SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
            for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
                // The range is read before the old span is removed, since removal loses it, and
                // the new span reuses that same range.
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                text.setSpan(MURLSpan(textView.context, span.url, object : MURLSpan.UrlClickCallBack {
                    override fun urlClick(url: String?) {
                        val intent = Intent(textView.context, NormalWebViewActivity::class.java)
                        intent.putExtra("url", url)
                        // The title is read from the built text when the link is clicked, so it is
                        // the visible link text.
                        intent.putExtra("title", text.subSequence(start, end).toString())
                        // Android throws when an activity is started from a non-Activity context
                        // without FLAG_ACTIVITY_NEW_TASK.
                        if (textView.context !is android.app.Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        textView.context.startActivity(intent)
                    }
                }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = text
            // LinkMovementMethod lets taps reach the spans' click handlers.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
