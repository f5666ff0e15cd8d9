/*
 * Turns an HTML-like question string into a styled SpannableString and shows it in this text view.
 * parseHtmlText removes every tag except img tags, turns </p> and <br> variants into single
 * newlines, and records bold regions as "start,end" strings in boldRanges. It shares the fields
 * inBoldSpan, spanDepth and boldStart for this work and resets them on each call. buildRichText
 * then replaces each remaining img tag with an image span, sized by the tag's width and height and
 * the font-size level, and applies the bold ranges. render is the public entry point and calls
 * them in that order.
 */
package com.evdanix.qbank.view.richtext

import com.evdanix.solsatia.core.view.CenteredImageSpan as AlignedImageSpan
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdanix.qbank.bean.answer.TitleEntity
import java.util.regex.Pattern

/**
 * 解析Html
 */

class QbankRichTextView : QbankTianKongTextView {
    /**
     * When true, buildRichText does not install LinkMovementMethod, so the ClickableSpan on each
     * image never receives taps.
     */
    var isbanClick = false
    /**
     * inBoldSpan, spanDepth and boldStart track the bold region currently being scanned and only
     * hold meaning during one parseHtmlText call.
     */
    private var inBoldSpan = false
    private var spanDepth = 0
    /**
     * Font-size level: 1 scales text and image sizes by 0.8 and 3 scales them by 1.2. Any other
     * value leaves sizes unchanged.
     */
    private var fontSize = 2
    /**
     * Each entry is "start,end" in character offsets of the stripped text.
     */
    private var boldRanges = ArrayList<String>()
    private var boldStart = ""
    /**
     * Setting this changes only the scaling of images built later. initView overwrites fontSize
     * from preferences during construction.
     */
    var size:Int
        set(value) {fontSize = value}
        get() = fontSize
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    private fun initView() {
        fontSize = SPUtils.getInstance("qbank-setting").getInt("QBANK_FONT_SIZE", 2)
        // Only a view tagged "fontSizeVariable" has its own text size rescaled. For example, 20px
        // at level 3 becomes 24px.
        if ("fontSizeVariable" == tag) {
            var textSize=textSize;
            textSize = when(fontSize){
                1 -> textSize*0.8f
                3 -> textSize*1.2f
                else -> textSize
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * parse html type text
     */
    private fun parseHtmlText(des: String): String {
        boldRanges = ArrayList()
        boldStart = ""
        inBoldSpan = false
        spanDepth = 0
        // Image tags written as <image ... url=...> are rewritten to <img ... src=...> so that the
        // img pattern in buildRichText can find them.
        var htmltxt = if (des.contains("<image") || des.contains("url=")) des.replace("<image", "<img")
            .replace("url=", "src=") else
            des
        htmltxt = htmltxt.replace("&nbsp;", " ")
        // This runs after the "&nbsp;" replacement, so the semicolon form never leaves a stray
        // ";".
        htmltxt = htmltxt.replace("&nbsp", " ")
        htmltxt = htmltxt.replace(Regex("(\\n)+"), "\n").trim()
        // The matcher scans the string as it stood here. Each found tag is then located again by
        // indexOf in the current, already shortened text, so the recorded offsets already exclude
        // earlier removed tags.
        val p = Pattern.compile("<[^<]*?>")
        val matcher = p.matcher(htmltxt)
        while (matcher.find()) {
            var tag = matcher.group()
            // Img tags stay in the text because buildRichText needs them to place image spans over
            // the tag's character range.
            if(tag.contains("img")){
                continue
            }
            if (tag.contains("bold")||tag.contains("<b>")) {
                if(!inBoldSpan){
                   // The opening tag's index becomes the bold start, since the bold text begins
                   // there once the tag is removed.
                   boldStart = htmltxt.indexOf(tag).toString()
                }
                inBoldSpan = true
            }
            // Nested span or b tags inside a bold region raise the depth, so only the matching
            // outer closing tag ends the range.
            if (inBoldSpan && (tag.contains("<span")||tag.contains("<b>"))) {
                spanDepth += 1
            }
            if (inBoldSpan && (tag.contains("/span>")||tag.contains("</b>"))) {
                spanDepth -= 1
                if (spanDepth == 0) {
                    boldStart += ","+htmltxt.indexOf(tag)
                    val range = boldStart.split(",")
                    // Empty bold regions, where start equals end, are dropped.
                    if(range.get(0) != range.get(1)){
                        boldRanges.add(boldStart)
                    }
                    boldStart = ""
                    inBoldSpan = false
                }
            }
            htmltxt = if(tag.contains("</p>")||tag.contains("<br>")||tag.contains("<br/>")||tag.contains("<br />")){
                htmltxt.replaceRange(htmltxt.indexOf(tag),htmltxt.indexOf(tag)+tag.length,"\n")
            }else{
                htmltxt.removeRange(htmltxt.indexOf(tag), htmltxt.indexOf(tag) + tag.length)
            }
            val p1 = "(\\n){2,}"
            val matcher1 = Pattern.compile(p1).matcher(htmltxt)
            // Runs of two or more newlines created by the replacement are collapsed to one, so
            // that paragraph and line-break tags never produce blank lines.
            while (matcher1.find()) {
                val group = matcher1.group()
                htmltxt = htmltxt.replaceRange(htmltxt.indexOf(group),htmltxt.indexOf(group)+group.length,"\n")
            }
        }
        // Removing a trailing newline does not shift any bold offsets. buildRichText clamps any
        // end past the text length.
        if (htmltxt.contains("\n") && htmltxt.lastIndexOf("\n") == htmltxt.length - 1) {
            htmltxt = htmltxt.substring(0, htmltxt.length - 1)

        }
        if (htmltxt.contains("\n") && htmltxt.indexOf("\n") == 0) {
            htmltxt = htmltxt.substring(1, htmltxt.length)
            // Dropping a leading newline shifts every offset left by one, with a floor of 0. For
            // example, "1,5" becomes "0,4".
            boldRanges = ArrayList(boldRanges.map { r -> r.split(",").joinToString(",") { (it.toInt() - 1).coerceAtLeast(0).toString() } })
        }



        return htmltxt
    }


    /**
     * build rich text
     */
    private fun buildRichText(des: String): SpannableString {
        val html = parseHtmlText(des)
        // A highlight color of 0 hides the press highlight on clickable image spans.
        highlightColor = 0
        if (!isbanClick)
            movementMethod = LinkMovementMethod.getInstance()
        val spanString = SpannableString(html)
        val p = java.util.regex.Pattern.compile("<img[\\s\\S]*?src=\"[\\s\\S]*?>")
        val matcher = p.matcher(html)
        while (matcher.find()) {
            val tag = matcher.group()
            var url = ""
            try {
                // The URL is the first text from "http" up to a double quote. On failure a
                // placeholder string is passed to the loader instead.
                url = RegexUtils.getMatches("http([\\s\\S]*?)\"", tag)[0]
                url = url.substring(0, url.length - 1) //去掉url后面的引号
            } catch (e: Exception) {
                url = "地址获取失败"
            }
            var flag = ""
            if (tag.contains("alt")) {
                try {
                    flag = RegexUtils.getMatches("(?<=alt=\")[\\s\\S]*?(?=\")", tag)[0]
                } catch (e: Exception) {
                    flag = ""
                }
            }
            var width = 0
            if (tag.contains("width")) {
                width = try {
                    // Takes the digits after "width" that follow at most five non-digits. For
                    // example, width="240" at level 3 gives 288, and an alt of "gs" doubles that
                    // to 576.
                    val txt = RegexUtils.getMatches("(?<=width\\D{0,5})\\d+?(?=\\D)", tag)[0]
                    var w = Integer.parseInt(txt).toFloat()
                    w = when(fontSize){
                        1 -> w*0.8f
                        3 -> w*1.2f
                        else -> w*1.0f
                    }
                    if (flag == "gs")
                        w.toInt() * 2
                    else w.toInt()
                } catch (e: Exception) {
                    0
                }
            }
            var height = 0
            if (tag.contains("height")) {
                try {
                    val txt = RegexUtils.getMatches("(?<=height\\D{0,5})\\d+?(?=\\D)", tag)[0]
                    var h = Integer.parseInt(txt).toFloat()
                    h = when(fontSize){
                        1 -> h*0.8f
                        3 -> h*1.2f
                        else -> h*1.0f
                    }
                    height = if (flag == "gs") {
                        h.toInt() * 2
                    } else
                        h.toInt()
                } catch (e: Exception) {
                    height = 0
                }

            }
            // Caps the width at 70% of ScreenUtils.getAppScreenWidth() and keeps the aspect ratio. For example, with a
            // cap of 700, an image of 1000x500 becomes 700x350.
            if (width > ScreenUtils.getAppScreenWidth() * 0.7) {
                val newWidth = (ScreenUtils.getAppScreenWidth() * 0.7).toInt()
                val ratio = newWidth / (width.toFloat() / height.toFloat())
                height = ratio.toInt()
                width = newWidth
            }

            // Images with alt "gs" are loaded tinted with the current text color and are not
            // clickable. All others open ImageDialog on tap.
            val drawable = if ("gs" == flag) {
                val textViewImageGetter = TextViewImageGetter(this, context, width, height)
                textViewImageGetter.loadDrawable(url, currentTextColor)
            } else {
                spanString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ImageDialog(context, url).show()
                    }

                }, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val textViewImageGetter = TextViewImageGetter(this, context, width, height)

                textViewImageGetter.getDrawable3(url)
            }
            // The image span covers the raw img tag text, so the tag's characters are drawn as the
            // picture.
            spanString.setSpan(AlignedImageSpan(drawable,ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        }
        // Bold is applied after images, and its offsets come from parseHtmlText. The end is
        // clamped to the text length, and the start is used as stored.
        for (b in boldRanges){
            val start = b.substring(0,b.indexOf(",")).toInt()
            var end = b.substring(b.indexOf(",")+1,b.length).toInt()
            if(end>spanString.length){
                end=spanString.length
            }
            spanString.setSpan(StyleSpan(Typeface.BOLD),start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spanString
    }

    fun banClick() {
        isbanClick = true
    }

    /**
     * 构建文本
     */
    fun render(des: String, options: List<TitleEntity.OptionEntity>? = null, answers: List<String>? = null, userAnswers: List<String>? = null, typeModel: Int = 1,isJieXi: Boolean = false) {
        val spanString = buildRichText(des)
        // For typeModel 7, 8 or -100, the built text goes to setData together with the options and
        // answers. Otherwise it is shown directly and those arguments are ignored.
        if (typeModel == 7 || typeModel == 8 || typeModel == -100) {
            setData(spanString, options, answers,userAnswers,typeModel,isJieXi)
        } else {
            text = spanString
        }
    }
}
