// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout duiabang_activity_webview_util, for the forum's web page
// screen; each finds its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.duiabang_activity_webview_util

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val Activity.duiabang_util_webview: WebView
    get() = ViewFinder.findView(this, R.id.duiabang_util_webview, WebView::class.java)

val Activity.duiabang_tool_bar_title_tv: TextView
    get() = ViewFinder.findView(this, R.id.duiabang_tool_bar_title_tv, TextView::class.java)

val Activity.duiabang_tool_bar_back_itv: IconFontTextView
    get() = ViewFinder.findView(this, R.id.duiabang_tool_bar_back_itv, IconFontTextView::class.java)
