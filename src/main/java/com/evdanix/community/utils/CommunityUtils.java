/*
 * Static helpers for the community screens. They cover string checks and cleanup, time formatting,
 * image compression with EXIF-based rotation, image URL building, an encrypted user query, opening
 * a notice web page and showing a share panel. Each method stands alone; the only shared state is
 * the constant patterns and platform labels. The time helpers build on formatMillis and
 * formatDate. rotateIfNeeded is called only by compressImage, which appends the resulting path to
 * the list the caller passes in.
 */
package com.evdanix.community.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.evdanix.community.R;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

public class CommunityUtils {
    //腾讯新浪微信分享平台名称
    public static final String WECHAT_PLATFORM_NAME = "";

    public static final String WECHAT_MOMENTS_PLATFORM_NAME = "";

    public static final String WEIBO_PLATFORM_NAME = "";

    public static final String QQ_PLATFORM_NAME = "QQ";
    private static final String MATCH_REGEX = "";
    private static final String STRIP_REGEX = "";

    /**
     * 正则表达式匹配
     *
     * @param target
     * @return
     */
    public static boolean isMatch(String target) {
        // The pattern is compiled on every call, and matches() requires the whole target to match,
        // not just a part; a null target throws.
        Pattern pattern = Pattern.compile(MATCH_REGEX);
        return pattern.matcher(target).matches();
    }

    /**
     * 字符串不为空，判断字符串是否为有效字符串
     *
     * @param str
     * @return true:字符串不为空，false:字符串为空
     */
    public static boolean isValidString(String str) {
        // Whitespace-only strings and the literal text null in any case count as invalid, so "
        // NULL " gives false.
        return (str != null && str.trim().length() > 0 && !str.trim().equalsIgnoreCase("null"));
    }


    /**
     * 压缩图片并保存
     *
     * @param srcPath  原始图片地址
     * @param id       图片id
     * @param filePath 保存后图片地址集合
     * @param size     压缩后的大小
     */
    public static void compressImage(String srcPath, String id, List<String> filePath, int size) {

        // inSampleSize 1 decodes the image at full resolution; decodeFile also fills outWidth and
        // outHeight in these same options.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inSampleSize = 1;

        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int maxSize = 1080;
        // Only images wider than 1080 pixels are resized and re-encoded, with the height kept in
        // ratio by integer math: 4000x3000 becomes 1080x810 (3000*1080/4000). Narrower images keep
        // their source path unchanged.
        if (w > maxSize) {
            // 宽度缩放为1080，高度按比例计算，并按图片方向旋转
            Bitmap scaled = rotateIfNeeded(srcPath, Bitmap.createScaledBitmap(bitmap, maxSize, h * maxSize / w, true));

            // The output directory sits under FileUtils3's base path and is created on first use.
            File dirFile = new File(FileUtils3.getBasePath() + "shequ/");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            int options = 80;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // The size is measured in KB by integer division, so 1500 bytes counts as 1. Quality
            // starts at 80 and drops by 10 per pass. The loop stops once the output fits or
            // quality reaches 10, so only qualities 80 down to 10 are tried.
            while (baos.toByteArray().length / 1024 > size) {    //循环判断如果压缩后图片是否大于size kb,大于继续压缩
                baos.reset();           //重置baos即清空baos
                options -= 10;
                scaled.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                if (options == 10) {
                    break;
                }
            }
            // Both bitmaps are released before the write, because the encoded JPEG bytes already
            // live in baos.
            scaled.recycle();
            bitmap.recycle();
            // The name depends only on id, so a second call with the same id overwrites the
            // earlier file.
            String newStr = "IMG_" + id + ".jpg";
            File file = new File(dirFile, newStr);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                baos.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            filePath.add(FileUtils3.getBasePath() + "shequ/" + newStr);
        } else {
            filePath.add(srcPath);
        }

    }

    public static boolean hasInvalidXmlChar(String input) {
        int len = input.length();
        for (int i = 0; i < len; i++) {
            // Returns true at the first UTF-16 unit outside the allowed ranges; an empty string
            // gives false.
            if (!isValidXmlChar(input.charAt(i))) return true;
        }
        return false;
    }

    private static boolean isValidXmlChar(char character) {
        return character == 0 || character == 9 || character == 10 ||
                character == 13 || (character >= 32 && character <= 55295) ||
                (character >= 57344 && character <= 65533) ||
                (character >= 65536 && character <= 1114111);
    }

    public static String stripUnwanted(String string) {
        // Each pass runs on the previous output, so text that only forms a match after an earlier
        // removal is stripped too, for up to three rounds. The result is then trimmed.
        String clean = Pattern.compile(STRIP_REGEX, Pattern.CASE_INSENSITIVE).matcher(string).replaceAll("");
        clean = Pattern.compile(STRIP_REGEX, Pattern.CASE_INSENSITIVE).matcher(clean).replaceAll("");
        clean = Pattern.compile(STRIP_REGEX, Pattern.CASE_INSENSITIVE).matcher(clean).replaceAll("");
        return clean.trim();
    }

    public static String formatTopicTime(long publish) {
        String formatTo;
        // Times in the current year use the first pattern. Other years get year-month-day
        // hour:minute, and so do non-positive times, for which isSameYear is false.
        if (isSameYear(publish)) {
            formatTo = "";
        } else {
            formatTo = "yyyy-MM-dd HH:mm";
        }
        return formatMillis(publish, formatTo);
    }


    /**
     * 将用户id与类型加密
     */
    public static String buildUserQuery(long tid, int typeId) {
        String query;
        // A tid of 0 yields an empty query. Otherwise uid and typeId are put in a map, serialized
        // as a JSON object, encrypted and URL-encoded by DesUtils.encrypt, and prefixed with
        // "user=".
        if (tid == 0) {
            query = "";
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", tid);
            map.put("", typeId);
            query = "user=" + DesUtils.encrypt(new JSONObject(map).toString(), "");
        }
        return query;
    }


    private static String currentDateText() {
        Date now = new Date(System.currentTimeMillis());
        String format = "";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(now);
    }

    /**
     * 获取格式化后的时间
     *
     * @param timeMillis  时间戳
     * @param formatText  文本内容
     */
    public static String formatMillis(long timeMillis, String formatText) {
        // Wraps the millis in a Date and defers to formatDate, so it shares that method's
        // empty-string fallbacks.
        Date date = new Date(timeMillis);
        return formatDate(date, formatText);
    }

    /**
     * 根据指定格式获取格式化后的时间
     *
     * @param date        指定时间
     * @param formatText 指定格式
     */
    public static String formatDate(Date date, String formatText) {
        String text = formatText;
        // A null date, a null format or a pattern that SimpleDateFormat rejects yields an empty
        // string instead of an exception; the initial copy of formatText is always overwritten.
        if (date != null && formatText != null) {
            try {
                text = new SimpleDateFormat(formatText).format(date);
            } catch (Exception e) {
                text = "";
            }
        } else {
            text = "";
        }
        return text;
    }
    public static String formatDay(long timeMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format accepts a Number and treats it as epoch milliseconds, so no Date is
        // built here.
        return formatter.format(timeMillis);
    }

    /**
     * 获取人性化时间
     *
     * @param context
     * @param timeMillis 时间戳
     */
    public static String getRelativeTime(Context context, long timeMillis) {
        String result;
        long currentMillis = System.currentTimeMillis();
        //获取系统与服务器的时间差
        long systemTimeDifference = PreferenceUtils.getLong2(context, "systemTimeDifference", 0L);
        // Elapsed seconds, corrected by the stored client-server offset (0 if it was never saved).
        // For example, now 10,000,000 ms, offset 0 and timestamp 4,600,000 give 5,400 s, so minute
        // is 90 and hours is 1, and the hour branch is taken.
        long timePassed = (currentMillis + systemTimeDifference - timeMillis) / 1000L;
        long minute = timePassed / 60L;
        // A future timestamp gives a negative minute and also lands in this first branch.
        if (minute < 1L) {
            result = "";
        } else {
            long hours = timePassed / 60L / 60L;
            // Exactly 24 hours still takes the hour branch; only more than 24 switches to a full
            // date.
            if (hours < 1L) {
                result = minute + "";
            } else if (hours > 24) {
                result = DateUtils.formatMinuteDateWithSpacing(timeMillis);
            } else {
                result = hours + "";
            }
        }
        return result;
    }

    public static Uri buildImageUri(String imageUrl) {
        if (imageUrl != null) {
            // Any string containing "http" anywhere is left as is. Other values are treated as
            // relative paths, get a leading prefix when they lack "/", and then a host chosen by
            // the value getEnvironment2 returns.
            if (!imageUrl.contains("http")) {
                if (!imageUrl.startsWith("/"))
                    imageUrl = "" + imageUrl;
                if (AppInfoHelper.getEnvironment2() == 127474) {
                    imageUrl = "http://tu.test.evdanix.com/" + imageUrl;
                } else if (AppInfoHelper.getEnvironment2() == 193010) {
                    imageUrl = "http://tu.rd.evdanix.com/" + imageUrl;
                } else {
                    imageUrl = "http://tu.evdanix.com/" + imageUrl;
                }
            }
        } else {
            // A null URL is parsed from an empty string rather than returning null.
            imageUrl = "";
        }
        return Uri.parse(imageUrl);
    }

    public static String getMimeType(String path) {
        // Looks up the content type from the file name's extension through the JDK's FileNameMap;
        // unknown types fall back to application/octet-stream.
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(path);
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    public static boolean isCommunityLocked(long communityId) {
        // Reads a per-community flag stored under "communityLock" plus the id; it is false when
        // never written.
        return PreferenceUtils.getBoolean2(AppContext.getApplication(), "communityLock" + communityId, false);
    }

    public static boolean isDigits(String data) {
        // The * quantifier also matches an empty string, so "" returns true.
        Pattern p = Pattern.compile("[0-9]*");
        if (!p.matcher(data).matches()) {
            return false;
        }
        return true;
    }

    //是否是同一年
    public static boolean isSameYear(long timeMillis) {
        boolean isSameYear = false;
        if (timeMillis > 0) {

            try {
                Date date = new Date(timeMillis);
                Calendar pre = Calendar.getInstance();
                pre.setTime(date);

                Date now = new Date(System.currentTimeMillis());
                Calendar current = Calendar.getInstance();
                current.setTime(now);

                // Compares calendar years in the default time zone.
                if (pre.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
                    isSameYear = true;
                }


            } catch (Exception e) {
            }
        }

        // Stays false for timeMillis <= 0 or if the calendar work throws.
        return isSameYear;
    }

    public static void openNoticePage(Context context, String orgId, String uname, String id) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setNid(orgId);;
        wapLoginFree.setUid(uname);
        wapLoginFree.setCi(id);
        wapLoginFree.setPage("noticInfo");
        Intent intent = new Intent(context, PayWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the page start from a non-Activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same type "20" goes to both the URL builder and the urlType extra.
        intent.putExtra("url", WapJumpUtils.getWapUrl("20",wapLoginFree));
        intent.putExtra("urlType", "20");
        context.startActivity(intent);
    }

    private static Bitmap rotateIfNeeded(String path, Bitmap scale) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the EXIF data cannot be read, the scaled bitmap is returned unchanged.
        if (exif == null)
            return scale;

        Matrix matrix = new Matrix();
        int orientation = exif.getAttributeInt("Orientation", 1);
        int rotate = 0;
        // EXIF orientations 6, 3 and 8 map to clockwise rotations of 90, 180 and 270 degrees;
        // every other value leaves the angle at 0.
        switch (orientation) {
            case 6:
                rotate = 90;
                break;
            case 3:
                rotate = 180;
                break;
            case 8:
                rotate = 270;
                break;
            default:
                break;
        }

        matrix.postRotate(rotate);
        // A new bitmap is created even when the angle is 0.
        scale = Bitmap.createBitmap(scale, 0, 0, scale.getWidth(), scale.getHeight(), matrix, true);
        return scale;
    }


    public static void shareCommunity(Context context,String title,String contentText, String listUserLogo,String shareurl) {
        // Platforms appear in the panel in insertion order: Wechat, WechatMoments, SinaWeibo, QQ.
        List<SharePlatform> list = new ArrayList<SharePlatform>();
        SharePlatform sp_we_cht = new SharePlatform(WECHAT_PLATFORM_NAME, ShareConstants.WECHAT_ICON, Wechat.NAME, null);
        list.add(sp_we_cht);
        SharePlatform sp_we_chat_friend = new SharePlatform(WECHAT_MOMENTS_PLATFORM_NAME, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null);
        list.add(sp_we_chat_friend);
        SharePlatform sp_sina = new SharePlatform(WEIBO_PLATFORM_NAME, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null);
        list.add(sp_sina);
        SharePlatform sp_qq = new SharePlatform(QQ_PLATFORM_NAME, ShareConstants.QQ_ICON, QQ.NAME, null);
        list.add(sp_qq);
//========自定义分享和调用第三方分享===========

        ShareUtils.showPlatformShare(context, new ShareBuilder().contentText(contentText).title(title).shareUrl(shareurl)
                .imgUrl(listUserLogo)
                .launcherResId(R.drawable.tc_ic_launcher)
                .platformsList(list).shareContentCustomizeCallback(new ShareContentCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // Runs when the share parameters are customized for the chosen platform,
                        // calling ReuseCoreApi.completeTasks with the current user id.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);

                        // For WechatMoments, both title and text are replaced with contentText.
                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                            paramsToShare.setTitle(contentText);
                            paramsToShare.setText(contentText);
                        }
                    }
                }));

    }

}
