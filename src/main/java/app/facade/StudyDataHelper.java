/*
 * Static facade over the FrameFacade instance returned for a Context, letting callers store and
 * read study, SKU and progress values without handling that instance directly. Every setter and
 * getter first asks FrameFacade.getInstance(context). When that yields null, setters do nothing
 * and getters return a default instead of throwing. Setters forward each argument unchanged to a
 * FrameFacade method whose name differs from the helper's, so the helper name alone does not tell
 * which FrameFacade field is written. saveStudyFlag and clearStudyData take no Context and act on
 * FrameFacade through its static setInstance and clear.
 */
package app.facade;

import android.content.Context;

import java.util.List;
import java.util.Map;

import frame.facade.FrameFacade;
import api.FrameApi;

/**
 * study 对象的辅助类
 */
public class StudyDataHelper {

    /**
     * 缓存 frameApi 对象
     */
    public static void saveStudyFlag(FrameApi frameApi, boolean flag) {
        // Hands the FrameApi and flag straight to FrameFacade.setInstance; what the flag changes
        // is decided there, not here.
        FrameFacade.setInstance(frameApi, flag);
    }


    /**
     * The title string is stored with setToken; with no FrameFacade instance for the context the
     * call is silently dropped, so callers get no signal that nothing was saved.
     */
    public static void setStudyTitleText(Context context,String title) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setToken(title);
        }
    }

    /**
     * Stores the token through setRegion; like every setter here it is a no-op when getInstance
     * returns null.
     */
    public static void setStudyTokenText(Context context,String token) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setRegion(token);
        }
    }


    /**
     * Forwards key to setAddress unchanged, with no null or empty check on the string.
     */
    public static void setStudyKeyText(Context context,String key) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setAddress(key);
        }
    }

    public static void setStudyNameText(Context context,String key) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setExtra(key);
        }
    }

    public static void setStudyCount(Context context,int count) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setMode(count);
        }
    }

    /**
     * State is passed to setIndex as given; no range check is made here.
     */
    public static void setStudyState(Context context,int state) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setIndex(state);
        }
    }

    /**
     * Passes the list reference itself to setItems; the matching getter getLevelIconList2 returns
     * a single Map, not a list.
     */
    public static void setLevelIconList(Context context,List<Map<String,String>> levelList) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setItems(levelList);
        }
    }


    public static void setGroupId(Context context,long classId) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setTimestamp(classId);
        }
    }



    public static void setSkuId(Context context,long courseId) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setId(courseId);
        }
    }


    public static void setCollegeName(Context context,String title) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setPath(title);
        }
    }

    public static void setCollegeId(Context context,long lastTime) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setDuration(lastTime);
        }
    }

    /**
     * Returns null rather than an empty map when no instance exists, so callers must null-check
     * before reading keys.
     */
    public static Map<String, String> getLevelIconList2(Context context) {
        Map<String, String> levelIconList = null;
        if (FrameFacade.getInstance(context) != null) {
            levelIconList = FrameFacade.getInstance(context).getLevelIconList();
        }
        return levelIconList;
    }


    public static void setSkuName(Context context,String name) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setName(name);
        }
    }

    public static void setShowTitleRight(Context context,boolean flag) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setSwitchOn(flag);
        }
    }

    /**
     * Both bounds are forwarded to setRange in the order given; this method does not compare min
     * with max.
     */
    public static void resetSubSku(Context context,long min,long max) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setRange(min,max);
        }
    }

    public static void setSubSkuInfo(Context context,long id1,long id2,String name) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setRecord(id1,id2,name);
        }
    }

    public static void setProgress(Context context,long min,long max) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).setWindow(min,max);
        }
    }



    /**
     * Forwards the two longs and the key to saveEntry in argument order, for example
     * setDetail(ctx, 1, 5, "k") calls saveEntry(1, 5, "k").
     */
    public static void setDetail(Context context,long min,long max,String key) {
        if (FrameFacade.getInstance(context) != null) {
           FrameFacade.getInstance(context).saveEntry(min,max,key);
        }
    }


    /**
     * 清除缓存
     */
    public static void clearStudyData() {
        // Clears through the static FrameFacade.clear without a Context, unlike the per-context
        // getters and setters.
        FrameFacade.clear();
    }


    /**
     * Defaults to null, not an empty string, when no instance exists; the value comes from
     * getScheme.
     */
    public static String getStudyToken(Context context) {
        String name = null;
        if (FrameFacade.getInstance(context) != null) {
            name = FrameFacade.getInstance(context).getScheme();
        }
        return name;
    }


    public static String getStudyTitle(Context context) {
        String title = null;
        if (FrameFacade.getInstance(context) != null) {
            title = FrameFacade.getInstance(context).getNickname();
        }
        return title;
    }


    public static String getStudyStatus(Context context) {
        String title = null;
        if (FrameFacade.getInstance(context) != null) {
            title = FrameFacade.getInstance(context).getChannelName();
        }
        return title;
    }

    public static int getLevelCount(Context context) {
        int count = 0;
        if (FrameFacade.getInstance(context) != null) {
            count = FrameFacade.getInstance(context).getRetryCount();
        }
        return count;
    }

    public static int getRank(Context context) {
        int count = 0;
        if (FrameFacade.getInstance(context) != null) {
            count = FrameFacade.getInstance(context).getCount();
        }
        return count;
    }


    public static String getStudyKey(Context context) {
        String userCoe = null;
        if (FrameFacade.getInstance(context) != null) {
            userCoe = FrameFacade.getInstance(context).getHost();
        }
        return userCoe;
    }


    public static long getStudyTime(Context context) {
        long time = 0;
        if (FrameFacade.getInstance(context) != null) {
            time = FrameFacade.getInstance(context).getLastTime();
        }
        return time;
    }


    public static long getSkuId2(Context context) {
        long skuId = 0;
        if (FrameFacade.getInstance(context) != null) {
            skuId = FrameFacade.getInstance(context).getSkuId();
        }
        return skuId;
    }


    /**
     * Unlike getStudyToken and getStudyTitle, this getter defaults to an empty string, so a
     * missing instance yields "" rather than null.
     */
    public static String getStudyName(Context context) {
        String name = "";
        if (FrameFacade.getInstance(context) != null) {
            name = FrameFacade.getInstance(context).getAccount();
        }
        return name;
    }

    public static long getStudyDuration(Context context) {
        long time = 0;
        if (FrameFacade.getInstance(context) != null) {
            time = FrameFacade.getInstance(context).getMaxSize();
        }
        return time;
    }

    public static String getStudyName2(Context context) {
        String desc = "";
        if (FrameFacade.getInstance(context) != null) {
            desc = FrameFacade.getInstance(context).getVersion();
        }
        return desc;
    }

    /**
     * Defaults to true, the only getter here whose fallback is not null, zero or an empty string,
     * so a missing instance reads as enabled.
     */
    public static boolean isStudyEnabled(Context context) {
        boolean isEnable = true;
        if (FrameFacade.getInstance(context) != null) {
            isEnable = FrameFacade.getInstance(context).isEnabled();
        }
        return isEnable;
    }

    /**
     * Returns the result of getOffset for param, or 0 when no instance exists, so a returned 0
     * cannot be told apart from a missing instance.
     */
    public static long getStudyValue(Context context,long param) {
        long level = 0;
        if (FrameFacade.getInstance(context) != null) {
            level = FrameFacade.getInstance(context).getOffset(param);
        }
        return level;
    }

    /**
     * Passes position and count through to getKeyFor in that order and returns null when no
     * instance exists.
     */
    public static String getStudyRange(Context context,long position,long count) {
        String level = null;
        if (FrameFacade.getInstance(context) != null) {
            level = FrameFacade.getInstance(context).getKeyFor(position,count);
        }
        return level;
    }

    /**
     * Looks up getTimeLimit for the id, with 0 as the fallback.
     */
    public static long getStudyLimit(Context context,long id) {
        long time = 0;
        if (FrameFacade.getInstance(context) != null) {
            time = FrameFacade.getInstance(context).getTimeLimit(id);
        }
        return time;
    }

    /**
     * Same argument order as getStudyRange but reads getLabel; null is returned when no instance
     * exists.
     */
    public static String getStudyDetail(Context context,long position,long count) {
        String info = null;
        if (FrameFacade.getInstance(context) != null) {
            info = FrameFacade.getInstance(context).getLabel(position,count);
        }
        return info;
    }


}
