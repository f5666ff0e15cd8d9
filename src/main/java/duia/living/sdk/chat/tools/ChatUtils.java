/*
 * Turns raw chat messages into display-ready form and provides small chat helpers. chatTransform
 * first runs treatmentMsgType, which reads the head image, level and message type (gift, option
 * answer 1 or 2) out of the plain and rich text. It then runs treatmentMsg, which renders normal
 * messages into spans and passes every recognised type through ChatKitTools.parseUa. Both steps
 * write into the DuiaChatMessage they receive. The remaining methods are independent helpers:
 * keyword screening, send-length validation, bitmap loading from a URL or a file, and scaled
 * option emoji spans.
 */
package duia.living.sdk.chat.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.DrawableRes;

import com.evdanix.tool_core.helper.AppContext;

import duia.living.sdk.R;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.living.chat.kit.ChatKitTools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ChatUtils {
    public static DuiaChatMessage chatTransform(DuiaChatMessage duiaChatMessage) {
        // The type must be settled first, because treatmentMsg branches on getMsgType and only
        // renders spans for type 0.
        DuiaChatMessage duiaChatMessage1 = treatmentMsgType(duiaChatMessage);
        return treatmentMsg(duiaChatMessage1);
    }

    /**
     * @param content  评论内容
     * @param keywords 关键字
     * @return 是否包含
     */
    public static boolean checkChat(String content, String keywords) {
        // Null or empty keywords fall back to the built-in list. A string of only spaces is not
        // empty here, so it skips that list and takes the unfiltered branch below.
        if (keywords == null || keywords.equals("")) {
            keywords = "大爷,婊子,cao,废话,不太好,扣扣,加群,举报,##JOIN##,优惠,qq,别报,垃圾,日结,淘宝,无需费用,加Q,日结,不好,奇葩,中公,差劲,二逼,566,233,育德,华图,屏蔽,戈比,个比,犊子,鳖,王八,玩意,犊子,尼玛,脑残,宣传手段,营销,不是免费吗,屁,脸,tuo,滚,听腻,煞笔,洗脑,炮,臭,做爱,擦,sb,shabi,拖,托,狐逻,胡洛,广告,骗,妹的,丫,马扁,吹牛,仁和,恒企,中华会,投诉,态度不好,东奥,huluo,菊花,忽悠,太差,课不好,神经,麻痹,fuck,傻逼,二货";
        }
        // The internal markers are always appended, so system and entry messages are matched even
        // when a custom list is given.
        String allKeywords = keywords + ",系统消息,W0E0L0C0O0M0E,*info*";
        //去掉【】标记
        String filteredContent = content.replaceAll("【\\b[\\w|.]*|\\】\\b|】", "");
        // Strips every character that is not a CJK ideograph, an ASCII word character, '|' or ',',
        // spaces included. For example "a b*c,d" becomes "abc,d", so the marker "*info*" is
        // matched as "info".
        allKeywords = allKeywords.replaceAll("[^\\u4e00-\\u9fa5|\\w|,]", "");//只能出现中文和英文 逗号
        if (!allKeywords.equals("")) {
            // Each comma-separated entry is compared case-insensitively. The first entry found
            // anywhere in the text returns true, and empty entries left by doubled commas are
            // skipped.
            String[] arr = allKeywords.split(",");
            for (int i = 0; i < arr.length; i++) {
                arr[i] = arr[i].trim();
                if (!arr[i].equals("")) {
                    //不过滤
                    if (TextUtils.isEmpty(keywords.trim())) {
                        // Only whitespace-only keywords reach this branch, and the raw content is
                        // searched with any 【】 marks still in it.
                        if (content.toLowerCase().contains(arr[i].toLowerCase())) {
                            return true;
                        }
                        if (arr[i].toLowerCase().equals(content.toLowerCase())) {
                            return true;
                        }
                        //过滤
                    } else {
                        // On the normal path, matching runs on the content with its 【】 tags
                        // removed.
                        if (filteredContent.toLowerCase().contains(arr[i].toLowerCase())) {
                            return true;
                        }
                        if (arr[i].toLowerCase().equals(filteredContent.toLowerCase())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断发言消息是否合法
     */
    public static String checkSendMSG(String sen_msg) {
        // Returns null when the message is acceptable and a user-facing warning otherwise. Exactly
        // 50 characters still passes; 51 does not.
        String warn_info = null;
        if (TextUtils.isEmpty(sen_msg)) {
            return "评论内容不能为空";
        }
        if (sen_msg.length() > 50) warn_info = "您发送的文本长度超出50个数限制，请检查!";
        return warn_info;
    }

    /**
     * 根据资源id获取Drawable
     */
    public static Drawable getDrawableByResource(Context ctx, @DrawableRes int resName) {

        // Bounds are set to the intrinsic size because a Drawable with empty bounds draws nothing
        // when it is embedded in text or a view.
        Drawable drawable = ctx.getResources().getDrawable(resName);
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 获取礼物个数
     */
    private static int getGiftNum(String msg) {
        int num;
        // "G五" is checked first, so text containing both markers counts as 5. Text with neither
        // marker counts as a single gift.
        if (StringUtils.subStrNull(msg).contains("G五"))
            num = 5;
        else if (StringUtils.subStrNull(msg).contains("G十"))
            num = 10;
        else
            num = 1;
        return num;
    }

    /**
     * This is a blocking network download, so on Android it must run off the main thread. Connect
     * and read each time out after 10 seconds. Any IOException yields null, as does a body that
     * BitmapFactory cannot decode.
     */
    public static Bitmap getImageBitmap(String url) {
        Bitmap bm = null;

        try {
            URL aURL = new URL(url);
            // The cast requires an http or https URL. Any other scheme throws ClassCastException,
            // which the IOException handler does not catch.
            URLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
        }
        return bm;
    }

    // 1、2代表表情1、表情2
    public static CharSequence getOptionImage(Context ctx, int opt) {
        CharSequence tag = null;
        try {
            Bitmap newbm;
            // Options 1 and 2 differ only in the icon. Each icon is scaled 1.5 times with
            // filtering, so a 40x40 icon becomes 60x60, and is wrapped as a span whose text is the
            // bracket tag.
            switch (opt) {
                case 1:
                    tag = "[扣1]";
                    Bitmap leftBit1 = BitmapFactory.decodeResource(ctx.getResources(),
                            R.drawable.lv_icon_show_kou1);
                    Matrix m = new Matrix();
                    m.postScale((float) 1.5, (float) 1.5);
                    newbm = Bitmap.createBitmap(leftBit1, 0, 0, leftBit1.getWidth(), leftBit1
                            .getHeight(), m, true);
                    tag = ChatInputUtils.convetToSpan(tag.toString(), newbm);
                    return tag;
                case 2:
                    tag = "[扣2]";
                    Bitmap rightBit2 = BitmapFactory.decodeResource(ctx.getResources(),
                            R.drawable.lv_icon_show_kou2);
                    Matrix m1 = new Matrix();
                    m1.postScale((float) 1.5, (float) 1.5);
                    newbm = Bitmap.createBitmap(rightBit2, 0, 0, rightBit2.getWidth(),
                            rightBit2.getHeight(), m1, true);
                    tag = ChatInputUtils.convetToSpan(tag.toString(), newbm);
                    return tag;
                // 0 shares the default path. The thrown exception is caught below and null is
                // returned, because tag is still unset at that point.
                case 0:

                default:
                    throw new IllegalAccessException("----- opt's value is wrong-----");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    private static DuiaChatMessage giftTreatMent(DuiaChatMessage message, String strText, String
            strRich) {
        // This is the plain-text form: the whole text is bracketed and holds a gift tag other than
        // the bare "【礼物】". For "【礼物_A】【B】" the message becomes "【礼物_A】" and the gift count is 1.
        if (strText.startsWith("【") && strText.endsWith("】") && strText.contains("【礼物") &&
                !strText.contains("【礼物】")) {
            message.setGiftNum(getGiftNum(strText));
            message.setMsgType(1);
            // Keeps only the span from "【礼物" up to the first "】" that follows it.
            message.setMessage(strText.substring(strText.indexOf("【礼物"), strText.indexOf("】",
                    strText.indexOf("【礼物")) + 1));
        } else if (strRich.contains("【礼物_") && strRich.indexOf("】", strRich.indexOf("【礼物")) >= 0) {
            // This is the rich-text form: a "【礼物_" tag with a closing bracket after it, anywhere
            // inside the markup, is cut out the same way.
            message.setGiftNum(getGiftNum(strRich));
            message.setMsgType(1);
            message.setMessage(strRich.substring(strRich.indexOf("【礼物"), strRich.indexOf("】",
                    strRich.indexOf("【礼物")) + 1));
        } else {
            // Anything else is reset to a normal message, overwriting any type set earlier.
            message.setMsgType(0);
        }
        return message;

    }

    /**
     * Decodes the file at path as high-density (240 dpi) artwork scaled to the screen density, so
     * a 100-pixel-wide image becomes 200 pixels on a 480 dpi screen. Any failure returns null, and
     * the stream is closed in every case.
     */
    public static Bitmap loadResBitmap(Context context, String path, String fileName) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = DisplayMetrics.DENSITY_HIGH; //dpi
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            is = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(is, new Rect(), options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static DuiaChatMessage treatmentMsg(DuiaChatMessage duiaChatMessage) {
        // Every exception is caught, so a failure part-way returns the message with whatever
        // fields were already set.
        try {
            String strRich = duiaChatMessage.getStrRich();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // 普通消息
            if (duiaChatMessage.getMsgType() == 0) {
                Spanned spanned = null;
                // Chat types 1 and -1 send text containing emotion IMG tags to the HTML parser.
                // Otherwise, and always for types 2 and -2, the text is denoised and parsed by
                // parseByMe. Any other chat type leaves spanned null.
                if (duiaChatMessage.getChatType() == 1) {
                    if (!strRich.contains("<IMG src=\"emotion")) {
                        strRich = ChatKitTools.strToDenoise(strRich);
                        spanned = ChatKitTools.parseByMe(strRich);
                    } else {
                        spanned = ChatKitTools.parseByHtml(strRich);
                    }
                } else if (duiaChatMessage.getChatType() == 2) {
                    strRich = ChatKitTools.strToDenoise(strRich);
                    spanned = ChatKitTools.parseByMe(strRich);
                } else if (duiaChatMessage.getChatType() == -1) {
                    // Type -1 first cleans the original rich text with genseeDenoise, then makes
                    // the same choice as type 1.
                    strRich = ChatKitTools.genseeDenoise(duiaChatMessage.getStrRich());
                    if (!strRich.contains("<IMG src=\"emotion")) {
                        strRich = ChatKitTools.strToDenoise(strRich);
                        spanned = ChatKitTools.parseByMe(strRich);
                    } else {
                        spanned = ChatKitTools.parseByHtml(strRich);
                    }
                } else if (duiaChatMessage.getChatType() == -2) {
                    strRich = ChatKitTools.strToDenoise(strRich);
                    spanned = ChatKitTools.parseByMe(strRich);
                }
                // Unknown chat types end up with an empty message rather than null.
                if (spanned == null) {
                    spanned = (Spanned) new SpannableStringBuilder("");
                }
                // parseUa may return another object, and the setters below write into that one.
                duiaChatMessage = ChatKitTools.parseUa(duiaChatMessage);
                duiaChatMessage.setMessage(spanned);
                try {
                    // The danmu content is its own builder holding the same text, so appending to
                    // it does not alter the chat message.
                    duiaChatMessage.setDanmuContent((SpannableStringBuilder) (new SpannableStringBuilder().append(spanned)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (duiaChatMessage.getMessage() != null)
                    ssb.append(duiaChatMessage.getMessage());
                duiaChatMessage.setSSBContent(ssb);
            } else if (duiaChatMessage.getMsgType() == 2 || duiaChatMessage.getMsgType() == 3 || duiaChatMessage.getMsgType() == 1) {
                // Gift and option-answer messages skip rendering and only go through parseUa. Any
                // other type is returned unchanged.
                DuiaChatMessage newMessage = ChatKitTools.parseUa(duiaChatMessage);
                return newMessage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return duiaChatMessage;
    }

    /**
     * 解析消息的头像、等级和类型（礼物、提问），入场消息不处理
     */
    public static DuiaChatMessage treatmentMsgType(DuiaChatMessage duiaChatMessage) {
        String strText = StringUtils.subStrNull(duiaChatMessage.getStrText());
        String strRich = StringUtils.subStrNull(duiaChatMessage.getStrRich());
        String face = duiaChatMessage.getHeadImg();
        // Entry messages marked ##JOIN## in either text are returned untouched.
        if (strText.contains("##JOIN##") || strRich.contains("##JOIN##")) {
        } else {
            String face1 = face;
            if (!TextUtils.isEmpty(face)) {

            } else {
                // A non-empty head image is kept. Otherwise the headImg attribute is read from the
                // rich text, then from the plain text. Its value runs up to a quote followed by a
                // space, so headImg="a.png" level="3" gives a.png. Without that closing pattern,
                // substring throws, and nothing here catches it.
                if (strRich.contains("headImg=\"")) {
                    int startIndex = strRich.indexOf("headImg=\"") + 9;
                    int endIndex = strRich.indexOf("\" ", startIndex);
                    face1 = strRich.substring(startIndex, endIndex);
                } else if (strText.contains("headImg=\"")) {
                    int startIndex = strText.indexOf("headImg=\"") + 9;
                    int endIndex = strText.indexOf("\" ", startIndex);
                    face1 = strText.substring(startIndex, endIndex);
                }
            }
            int level = 0;
            String levelStr = null;
            // The level attribute is read the same way, with 7 being the length of level=". A
            // missing or non-numeric value leaves level at 0.
            if (strRich.contains("level=\"")) {
                int startIndex = strRich.indexOf("level=\"") + 7;
                int endIndex = strRich.indexOf("\" ", startIndex);
                levelStr = strRich.substring(startIndex, endIndex);
            } else if (strText.contains("level=\"")) {
                int startIndex = strText.indexOf("level=\"") + 7;
                int endIndex = strText.indexOf("\" ", startIndex);
                levelStr = strText.substring(startIndex, endIndex);
            }
            try {
                if (!TextUtils.isEmpty(levelStr))
                    level = Integer.parseInt(levelStr);
            } catch (Exception e) {
            }
            duiaChatMessage.setLevel(level);
            duiaChatMessage.setHeadImg(face1);
            // Gift detection runs before option detection, so an option answer found below
            // overrides gift type 1.
            duiaChatMessage = giftTreatMent(duiaChatMessage, strText, strRich);
            String liaotiankou = AppContext.getApplication().getResources().getString(R.string
                    .liaotiankou);
            String liaotiankou1 = AppContext.getApplication().getResources().getString(R.string
                    .liaotiankou1);
            String liaotiankou2 = AppContext.getApplication().getResources().getString(R.string
                    .liaotiankou2);
            // Option answers are recognised by the exact text "1" or "2", by the tag strings from
            // resources, or by a span whose content is 1 or 2. Type 2 means option 1 and type 3
            // means option 2, and option 1 is tested first. A match on only the general
            // liaotiankou string leaves the type as giftTreatMent set it.
            if ("1".equals(strText) || "2".equals(strText) || "1".equals
                    (strRich) || "2".equals(strRich) || strText.contains(liaotiankou) ||
                    strRich.contains(liaotiankou) || strRich.contains(">1</span>") ||
                    strRich.contains(">2</span>")) {
                if ("1".equals(strText) || strText.contains(liaotiankou1) || strRich
                        .contains(liaotiankou1) || "1".equals(strRich) || strRich.contains
                        (">1</span>")) {
                    duiaChatMessage.setMsgType(2);
                } else if ("2".equals(strText) || strText.contains(liaotiankou2) || strRich
                        .contains(liaotiankou2) || "2".equals(strRich) || strRich.contains
                        (">2</span>")) {
                    duiaChatMessage.setMsgType(3);
                }
            }
        }
        return duiaChatMessage;
    }

}
