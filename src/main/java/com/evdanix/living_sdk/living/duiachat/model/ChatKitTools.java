/*
 * Static helpers that turn chat text into display spans and build outgoing messages. For incoming
 * messages, onHaveMessage drops join notices, hands gift messages to LivingGiftNoticeManager and
 * strips the sender header, and strToDenoise removes span wrappers. convetToSpan, parseFaceMsg and
 * convetRichToExpression replace emoji keys with drawables from DuiaSpanResourse's map. For
 * outgoing messages, onSendText escapes the text, may rewrite emoji as IMG tags, and wraps the
 * result in header spans. The emoji regex is built from whatever getAllEMap returns on its first
 * use and is then cached.
 */
package com.evdanix.living_sdk.living.duiachat.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.util.DuiaSpanResourse;
import com.evdanix.living_sdk.living.emotion.LivingGiftNoticeManager;
import com.gensee.entity.UserInfo;
import com.gensee.holder.chat.ExpressionResource;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * function:聊天相关的工具
 */
public class ChatKitTools {

    /**
     * Cached alternation regex, where empty means not built yet. destroy does not reset it, so it
     * keeps the keys from the first build.
     */
    private static String str_matcher = "";

    /**
     * 初始化表情资源
     *
     * @param context
     */
    public static void initResouse(Context context) {
        // ChatManager.init calls this, which loads the shared emoji sets and the Gensee rich-chat
        // expressions.
        DuiaSpanResourse.init(context);
        //兼容聊rich 表情
        ExpressionResource.initExpressionResource(context);
    }

    /**
     * 内存清理
     */
    public static void destroy() {
        DuiaSpanResourse.destroy();
    }
    /**
     * 获取部分多端统一的表情map
     *
     * @return
     */
    public static Map<String, Drawable> getDuiaEMap() {
        return DuiaSpanResourse.getDuiaEMap();
    }

    /**
     * 获取全部多端统一的表情map
     *
     * @return
     */
    public static Map<String, Drawable> getAllEMap() {
        return DuiaSpanResourse.getAllEMap();
    }

    /**
     * 声网经典版使用的表情map
     *
     * @return
     */
    public static Map<String, Drawable> getDuiaGenseeEMap() {
        return DuiaSpanResourse.getDuiaGenseeEMap();
    }

    /**
     * 获取礼物map
     *
     * @param context
     * @return
     */
    public static Map<String, Drawable> getGiftMap(Context context) {
        return DuiaSpanResourse.getGiftMap(context);
    }


    /**
     * 获取换肤表情 转化匹配的正则表达式
     *
     * @return
     */
    public static String getMatcherString() {
        // The pattern is built only once, and later calls return the cached string.
        if (TextUtils.isEmpty(str_matcher)) {
            Set<String> keys = getAllEMap().keySet();
            Iterator<String> iterator = keys.iterator();
            StringBuilder builder = new StringBuilder();
            //上下脚标，rich html表情
            builder.append("\\[em2_[0-2][0-9]\\]").append('|');
            while (iterator.hasNext()) {
                //【】表情符号 正则表达式
                String currentKey = iterator.next();
                // Only keys that both start with 【 and end with 】 join the alternation, and they
                // are appended as raw regex text.
                if (currentKey.startsWith("【") && currentKey.endsWith("】")) {
                    builder.append(currentKey).append('|');
                }
            }
            // Drops the trailing '|'. For a map with keys 【00】 and 【01】 the result is
            // \[em2_[0-2][0-9]\]|【00】|【01】, in the key set's iteration order.
            if (builder.length() > 0)
                builder.deleteCharAt(builder.length() - 1);
            str_matcher = builder.toString();
        }
        return str_matcher;
    }


    /**
     * 将之前 【00】形式的转化成表情
     */
    public static Spannable convetToSpan(String str_text) {

        String paddedText = " " + str_text;
        // Spans go on a builder copy of the same string the matcher scans, so match offsets line
        // up.
        Spannable span = new SpannableStringBuilder(str_text);
        Map<String, Drawable> resouseMap = getAllEMap();
        // With no emoji map, the text comes back without spans.
        if (resouseMap != null && resouseMap.size() > 0) {
            Pattern facePattern = Pattern.compile(getMatcherString());
            Matcher faceMatcher = facePattern.matcher(str_text);
            while (faceMatcher.find()) {
                String content = faceMatcher.group();
                // The lookup uses the exact matched text, brackets included, so a map key must
                // equal it.
                Drawable spanBitMap = resouseMap.get(content);
                // Alignment 0 is ImageSpan's ALIGN_BOTTOM.
                ImageSpan span1 = new ImageSpan(spanBitMap, 0);
                span.setSpan(span1, faceMatcher.start(), faceMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        return span;
    }


    /**
     * 同步消息项目中的消息处理方法
     *
     * @param msg
     */
    public static DuiaChatMessage onHaveMessage(DuiaChatMessage msg) {

        String str_sendName = msg.getSendName();
        String str_text = msg.getStr_text();
        String str_rich = msg.getStr_rich();

        //为空的不予展示
        if (!TextUtils.isEmpty(str_text) && !TextUtils.isEmpty(str_rich)) {
            // A join notice is recognised only when both bodies contain ##JOIN##.
            if (str_text.contains("##JOIN##") && str_rich.contains("##JOIN##")) {
                return null;
            } else {
                String str_headImage = "";
                // The avatar is the text between headImg=" and the next quote-plus-space, and the
                // rich body is preferred. For headImg="a.png" appType="1" this gives a.png.
                // onSendText always writes a space after the closing quote, and this search relies
                // on it. If the avatar marker is present but no quote-space follows, substring
                // throws.
                if (str_rich.contains("headImg=\"")) {
                    int startIndex = str_rich.indexOf("headImg=\"") + "headImg=\"".length();
                    int endIndex = str_rich.indexOf("\" ", startIndex);
                    str_headImage = str_rich.substring(startIndex, endIndex);
                } else {
                    if (str_text.contains("headImg=\"")) {
                        int startIndex = str_text.indexOf("headImg=\"") + "headImg=\"".length();
                        int endIndex = str_text.indexOf("\" ", startIndex);
                        str_headImage = str_text.substring(startIndex, endIndex);
                    }
                }

                //存在给老师送礼的弹窗，普通消息的礼物转化为礼物通知界面
                if (str_text.startsWith("【") && str_text.endsWith("】") && str_text.contains("礼物") && !str_text.contains("【礼物】")) {
                    LivingGiftNoticeManager.produceGift(
                            new LivingGiftNoticeManager.NoticeGift(System.currentTimeMillis() + "", str_sendName, str_headImage, str_text)
                    );
                    return null;
                } else if (str_rich.startsWith("【") && str_rich.endsWith("】") && str_rich.contains("礼物") && !str_rich.contains("【礼物】")) {
                    LivingGiftNoticeManager.produceGift(
                            new LivingGiftNoticeManager.NoticeGift(System.currentTimeMillis() + "", str_sendName, str_headImage, str_rich)
                    );
                    return null;
                } else {

                    //去噪音头，显示默认正常样子
                    String formatMsgSample = str_text;
                    // Keeps only what follows the last '/>：</span>' marker. For example, '<span …
                    // />：</span>hi' becomes 'hi', and text without the marker is kept whole.
                    if (formatMsgSample.contains("/>：</span>")) {
                        formatMsgSample = formatMsgSample.substring(formatMsgSample.lastIndexOf("/>：</span>")
                                + "/>：</span>".length(), formatMsgSample.length());
                    }
                    //rich 只截掉标记中的 "/>："，保留后面的 </span>
                    String formatMsgRich = str_rich;
                    if (formatMsgRich.contains("/>：</span>")) {
                        // Subtracting 7 from the 10-character marker length keeps '</span>', so
                        // the rich body begins with that closing tag and then the message.
                        formatMsgRich = formatMsgRich.substring(formatMsgRich.lastIndexOf("/>：</span>") + "/>：</span>".length() - 7,
                                formatMsgRich.length());
                    }

                    // The same object is updated and returned, so the caller's original reference
                    // also sees the stripped bodies.
                    msg.setHeadImg(str_headImage);
                    msg.setStr_text(formatMsgSample);
                    msg.setStr_rich(formatMsgRich);
                    return msg;
                }
            }
        } else {
            return null;
        }
    }

    /***
     * 检查消息是否可以显示成功
     *
     * @param userInfo
     * @param content
     * @return
     */
    public static boolean checkMsgInfo(UserInfo userInfo, String content) {
        // Returns false for a null user, for null content or for an empty string.
        return userInfo != null && content != null && content.length() != 0;
    }

    /**
     * 根据之前换肤的表情map 将服务器返回的表情文本转化成指定Drawable
     *
     * @param html 服务器返回的文本 可能在类属性之间存在空格，>与< 经过换行，拼接成一个字符串
     * @return
     */
    public static Spanned convetRichToExpression(String html) {
        final Map<String, Drawable> resMap = getAllEMap();
        // Without an emoji map, the raw HTML is returned as plain text with its tags intact.
        if (resMap != null && resMap.size() > 0) {
            // Html.fromHtml passes each img tag's src value to getDrawable.
            Spanned span = Html.fromHtml(html, new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    // The key is the part after the last backslash. For example, src emotion\05
                    // gives 05, which is wrapped into 【05】. A src with no backslash is used whole,
                    // and one already starting with 【 or [ is not wrapped.
                    if (source != null) {
                        //【】 ||-||
                        String tag = source.substring(source.lastIndexOf("\\") + 1);
                        //需要加【】拼接成key
                        if (!tag.startsWith("【") && !tag.startsWith("[")) {
                            tag = "【" + tag + "】";
                        }
                        if (resMap != null) {
                            drawable = resMap.get(tag);
                        }
                    }
                    return drawable;
                }
            }, null);
            return span;
        } else {
            return new SpannableStringBuilder(html);
        }
    }

    /**
     * Removes span wrappers from a rich body. The live-chat-text pattern is greedy and only
     * matches an opening tag that has no other attributes. For onSendText's output, the header
     * span is therefore skipped and the match runs from the second span to the last </span>. The
     * text between the first '>' and that last </span> is just the message.
     */
    public static String strToDenoise(String htmlStr) {
        // SPAN class=\"live-chat-text\" ||  span class="live-chat-text"
        Pattern pattern = Pattern.compile("<span\\s*class=\"live-chat-text\"\\s*>[\\s\\S]*</span>");
        Matcher matcher = pattern.matcher(htmlStr);
        if (matcher.find()) {
            String head = matcher.group();
            htmlStr = head.substring(head.indexOf(">") + 1, head.lastIndexOf("</span>"));
        } else {
            //如果头部的噪音缺少，直接压 从开始到 >为噪音
            if (htmlStr.startsWith("<span") || htmlStr.startsWith("<SPAN")) {
                // Fallback for a span with any attributes, written all in lower or all in upper
                // case. It keeps the text from the first '>' to the last '<' of the match. Input
                // that starts with neither form, or that does not match, is returned unchanged.
                String regex = "<span[^>]*>[\\s\\S]*</span>|<SPAN[^>]*>[\\s\\S]*</SPAN>";
                Pattern noisePattern = Pattern.compile(regex);
                Matcher noiseMatcher = noisePattern.matcher(htmlStr);
                if (noiseMatcher.find()) {
                    String head = noiseMatcher.group();
                    htmlStr = head.substring(head.indexOf(">") + 1, head.lastIndexOf("<"));
                }
            }
        }
        return htmlStr;
    }

    /**
     * 将发送的文本替换成表情
     *
     * @param text
     * @return
     */
    public static SpannableString parseFaceMsg(String text) {
        // Matches like convetToSpan, but on an immutable SpannableString and without checking the
        // map first. Each match is looked up by its exact text in getAllEMap.
        SpannableString spanStr = new SpannableString(text);
        Pattern facePattern = Pattern.compile(getMatcherString());
        Matcher faceMatcher = facePattern.matcher(text);
        while (faceMatcher.find()) {
            String content = faceMatcher.group();
            Drawable resSpan = getAllEMap().get(content);
            ImageSpan span = new ImageSpan(resSpan);
            spanStr.setSpan(span, faceMatcher.start(), faceMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    /**
     * 发送文本处理 拼装组件
     * @return 
     */
    public static String onSendText(LivingInfoBean livingInfoBean, String gensee_content) {
        //1 处理成多端统一的内容 html
        String rich_html = convertToSendRichText(gensee_content != null ? escapeStr(gensee_content) : null);
        //处理DWCC头像地址
        String headUrl = livingInfoBean != null ? livingInfoBean.getPhotoUrl() : "";
        // A null bean gives an empty headImg. Otherwise either of two fixed image-host prefixes is
        // removed, so only the path part is embedded.
        if(!TextUtils.isEmpty(headUrl)){
            if(headUrl.contains("http://images.example/")){
                headUrl=headUrl.replace("http://images.example/", "");
            }
            if(headUrl.contains("http://images2.example/")){
                headUrl=headUrl.replace("http://images2.example/", "");
            }
        }
        //2 发送文本 特殊标注 形成统一的筛选样式
        if (livingInfoBean != null && livingInfoBean.isVIP()) {
            // The result is an empty header span carrying headImg, appType="1" and vipFlag,
            // followed by a live-chat-text span that holds the body. onHaveMessage reads the
            // header, and strToDenoise drops it.
            return "<span class=\"live-chat-text\" headImg=\""+headUrl+"\" " +
                    "appType=\"1\" vipFlag=\"v\"></span><span class=\"live-chat-text\" >" +
                    rich_html + "</span>";

        } else {
            return "<span class=\"live-chat-text\" headImg=\""+headUrl+"\" " +
                    "appType=\"1\" vipFlag=\"pt\"></span><span class=\"live-chat-text\" >" +
                    rich_html + "</span>";
        }
    }

    /***
     * 将指定内容中的表情转化为发送的html，只在声网经典版时转化
     *
     * @param gensee_content
     */
    private static String convertToSendRichText(String gensee_content) {
        //声网的经典版与其余都不相似。
        String rich_html;
        // This runs on text that onSendText has already escaped, so user-typed < and > stay
        // entities while the IMG tags added here remain markup. Rewriting happens only for kit
        // type 111 with chat version v_old (any case) and both emoji maps present. Any other
        // combination returns the input unchanged.
        if (gensee_content != null && 111 == ChatManager.get().getKit_type() && "v_old".equalsIgnoreCase(ChatManager.get().getChat_version()) && getAllEMap() != null && getDuiaEMap() != null) {
            Pattern pattern = Pattern.compile(getMatcherString());
            Matcher matcher = pattern.matcher(gensee_content);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                StringBuilder builder = new StringBuilder();
                builder.append(matcher.group());
                //去除掉 【】
                if (builder.indexOf("【") == 0 && builder.lastIndexOf("】") == builder.length() - 1) {
                    // The receiver call runs before the argument is evaluated, so builder.length()
                    // already reflects the first deletion: 【05】 becomes 05】 and then 05.
                    builder.deleteCharAt(0).deleteCharAt(builder.length() - 1);
                } else if (builder.indexOf("[") == 0 && builder.lastIndexOf("]") == builder.length() - 1) {
                    builder.deleteCharAt(0).deleteCharAt(builder.length() - 1);
                }
                //2 变成emotion\\!0!
                String currentReplace = String.format("<IMG src=\"emotion\\\\%s\" custom=\"false\">", builder.toString());
                // appendReplacement reads a backslash in the replacement as an escape, so the
                // doubled backslash reaches the output as one, giving <IMG src="emotion\05"
                // custom="false">. convetRichToExpression splits on that single backslash.
                matcher.appendReplacement(buffer, currentReplace);
            }
            // Copies the text after the last match, so plain text between the emoji is kept.
            matcher.appendTail(buffer);
            rich_html = buffer.toString();
        } else {
            rich_html = gensee_content;
        }
        return rich_html;

    }


    /**
     * 对字符串进行转义
     *
     * @param text
     * @return
     */
    private static String escapeStr(String text) {
        // & is replaced first so that entities added by later steps are not escaped again: 'a<b'
        // becomes 'a&lt;b', not 'a&amp;lt;b'. Spaces become &nbsp; and newlines become <br>.
        String temp = text;
        if (temp.contains("&")) {
            temp = temp.replace("&", "&amp;");
        }
        if (temp.contains("<")) {
            temp = temp.replace("<", "&lt;");
        }
        if (temp.contains(">")) {
            temp = temp.replace(">", "&gt;");
        }
        if (temp.contains(" ")) {
            temp = temp.replace(" ", "&nbsp;");
        }
        if (temp.contains("\n")) {
            temp = temp.replace("\n", "<br>");
        }
        return temp;
    }

    /**
     * 对字符串进行反转义
     *
     * @param text
     * @return
     */
    private static String unEscapeStr(String text) {
        String temp = text;
        if (temp.contains("&amp;")) {
            temp = temp.replace("&amp;", "&");
        }
        if (temp.contains("&lt;")) {
            temp = temp.replace("&lt;", "<");
        }
        if (temp.contains("&gt;")) {
            temp = temp.replace("&gt;", ">");
        }
        if (temp.contains("&nbsp;")) {
            temp = temp.replace("&nbsp;", " ");
        }
        if (text.contains("<br>")) {
            temp = temp.replace("<br>", "\n");
        }
        return temp;
    }
}
