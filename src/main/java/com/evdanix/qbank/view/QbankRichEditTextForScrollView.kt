/*
 * Turns an HTML-like description into editable text with inline images, and keeps a scrolling
 * parent from taking over its touch gestures. setEditDes passes the text through cleanDescription,
 * which strips the markup down to plain text plus img tags. buildRichText then draws an image span
 * over each img tag's range, sized from the tag's attributes or from the screen width. Every
 * constructor registers the touch listener, and a map caches views looked up by id.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdanix.solsatia.core.view.CenteredImageSpan as AlignedImageSpan
import com.evdanix.qbank.view.richtext.EditTextImageGetter
import java.util.regex.Matcher
import java.util.regex.Pattern

class QbankRichEditTextForScrollView : AppCompatEditText,View.OnTouchListener{
    /**
     * Read only inside buildRichText, so it must be set before setEditDes to keep
     * LinkMovementMethod from being installed.
     */
    var isbanClick :Boolean = false
    constructor(context: Context) : super(context) { setOnTouchListener(this)}
    constructor(context: Context, attrs: AttributeSet) : super(context,attrs) { setOnTouchListener(this)}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,attrs,defStyleAttr) { setOnTouchListener(this)}

    private fun cleanDescription(des: String): String {
        var descrip = des
        if (descrip.contains("<image") || descrip.contains("url=")) {
            descrip = descrip.replace("<image", "<img").replace("url=", "src=")
        }

        // The matcher scans the string as it was before the loop, while each matched tag is
        // removed or replaced at its first occurrence in the current text.
        val regex = Pattern.compile("<[\\s\\S]*?>")
        val mc: Matcher = regex.matcher(descrip)
        while (mc.find()) {
            val group = mc.group()
            if (group.contains("img")) {

            } else {
                val target: String
                var astyle = " "
                // Paragraph ends and line breaks become newlines, so "a</p><p>b" becomes "a\nb";
                // any other tag, "<p>" included, is deleted.
                if (group.contains("</p>") || group.contains("<br")) {
                    astyle = "\n"
                    target = descrip.replaceRange(
                        descrip.indexOf(group),
                        descrip.indexOf(group) + group.length,
                        astyle
                    )
                    descrip = target
                } else {
                    target = descrip.removeRange(
                        descrip.indexOf(group),
                        descrip.indexOf(group) + group.length
                    )
                    descrip = target
                }
            }
        }
        if (descrip.contains("<p>")) {
            descrip = descrip.replace("<p>", "")
        }

        if (descrip.contains("&nbsp;")) {
            descrip = descrip.replace("&nbsp;", " ")
        }
        if (descrip.contains("&nbsp")) {
            descrip = descrip.replace("&nbsp", " ")
        }
        if (descrip.contains("\n")) {
            //将多余的换行符替换为1个
            descrip = descrip.replace("(\\n)+".toRegex(), "\n")
        }
        // 最后的换行符要删除
        if (descrip.lastIndexOf("\n") == descrip.length - 1 && descrip.lastIndexOf("\n") != -1) {
            descrip = descrip.substring(0, descrip.length - 1)
        }
        return descrip.trim()
    }

    private fun buildRichText(des: String): SpannableString {
        val descrip = cleanDescription(des)
        this.setHighlightColor(Color.TRANSPARENT)
        if (!isbanClick){
            this.movementMethod = LinkMovementMethod.getInstance()
        }
        val spannableString = SpannableString(descrip)
        //正则匹配出标签
        val p = Pattern.compile("<img[\\s\\S]*?src=\"[\\s\\S]*?>")
        val m = p.matcher(descrip)
        while (m.find()) {
            val group = m.group()
            val httpStart = RegexUtils.getMatches("http([\\s\\S]*?)\"", group)
            if (httpStart.isEmpty()) continue
            val httpString = httpStart[0] as String
            val substring = httpString.substring(0, httpString.length - 1)
            //未指定宽高时使用屏幕宽度的一半
            var w = 0
            var h = 0
            w = if (group.contains("width")) {
                val ass = RegexUtils.getMatches("width[\\s\\S]*?[0-9]+", group)
                // Takes the first number after "width", e.g. "width:120px" gives 120.
                RegexUtils.getMatches("[0-9]+", ass[0] as CharSequence)[0].toInt()
            } else {
                (ScreenUtils.getAppScreenWidth() * 0.5).toInt()
            }
            h = if (group.contains("height")) {
                val ass = RegexUtils.getMatches("height[\\s\\S]*?[0-9]+", group)
                RegexUtils.getMatches("[0-9]+", ass[0] as CharSequence)[0].toInt()
            } else {
                (ScreenUtils.getAppScreenWidth() * 0.5).toInt()
            }

            // 宽度超过屏幕的70%时按比例缩小
            if (w > ScreenUtils.getAppScreenWidth() * 0.7){
                val width = (ScreenUtils.getAppScreenWidth()*0.7).toInt()
                // Keeps the aspect ratio; e.g. at a value of 1000 from ScreenUtils.getAppScreenWidth(), w 1400 and h 700
                // become 700 by 350.
                val height = ((width / (w.toFloat() / h)).toInt())
                w = width
                h = height
            }

            // The value between quotes after alt= selects the loader: "gs" uses loadDrawable with
            // the current text color, and anything else, including no alt, uses getDrawable2.
            val flag =
                    if (group.contains("alt")) RegexUtils.getMatches("(?<=\")[\\s\\S]*?(?=\")", RegexUtils.getMatches("alt=\"[\\s\\S]*?\"", group)[0] as CharSequence)[0] as String else ""

            val drawable = if (flag == "gs") {
                val edi = EditTextImageGetter(this,context,w,h)
                edi.loadDrawable(substring, currentTextColor)
            }else{
                val edi = EditTextImageGetter(this,context,w,h)
                edi.getDrawable2(substring)
            }
            val imageSpan = AlignedImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            // The span covers the whole tag's range, so the tag's characters are drawn as the
            // image instead of as text.
            spannableString.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     *  重复使用缓存中的view
     */
    fun findCachedViewById(i: Int): View? {
        val cache = viewCache
        var view = cache[i]
        if (view == null) {
            view = findViewById<View>(i)
            if (view != null) {
                cache[i] = view
            }
        }
        return view
    }

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Stops the parent from intercepting from the first event on and releases it on ACTION_UP;
        // returning false lets the EditText still handle the touch.
        v.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    fun setEditDes(des:String){
        this.setText(buildRichText(des))
    }
}
