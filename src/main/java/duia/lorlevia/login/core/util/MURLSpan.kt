/*
 * A link span that, when tapped, clears the TextView's highlight and passes its URL to the
 * caller's callback. Because onClick does not call super, the URL is not opened by the span
 * itself.
 */
package duia.lorlevia.login.core.util

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import duia.lorlevia.login.R

class MURLSpan(private val context: Context, private val url: String, val urlClickCallBack: UrlClickCallBack) : URLSpan(url) {

    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT //点击后，底色变成透明色
        urlClickCallBack.urlClick(this.url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super sets the default link color and underline first, so the two lines below override
        // them.
        super.updateDrawState(ds)
        ds.color = context.resources.getColor(R.color.cl_00C693)
        ds.isUnderlineText = false //超链接不需要下划线
    }

    interface UrlClickCallBack {
        fun urlClick(url: String?)
    }

}
