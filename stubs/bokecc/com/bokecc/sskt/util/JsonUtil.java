// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): reads the class service's
// answers and the room's socket messages into the SDK's beans. The service can't be had, so no message arrives here;
// the keys read are those the session and the media client themselves send or read (e.g. "content", "allow_chat",
// "video_mode", "classtype", "templatetype"; the join answer's "data", "user", "live") and otherwise the beans' own
// names (snake_case in the join answer, as the media client reads it).
package com.bokecc.sskt.util;

import com.bokecc.sskt.bean.Announcement;
import com.bokecc.sskt.bean.CCInteractBean;
import com.bokecc.sskt.bean.ChatMsg;
import com.bokecc.sskt.bean.ChatPublic;
import com.bokecc.sskt.bean.Count;
import com.bokecc.sskt.bean.NamedInfo;
import com.bokecc.sskt.bean.NamedResult;
import com.bokecc.sskt.bean.RoomContext;
import com.bokecc.sskt.bean.User;
import com.bokecc.sskt.bean.UserSetting;
import com.bokecc.sskt.bean.UserSettingResult;
import com.bokecc.sskt.bean.Vote;
import com.bokecc.sskt.bean.VoteResult;
import com.bokecc.sskt.exception.ApiException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class JsonUtil {

    public static CCInteractBean parseLogin(String json) throws JSONException, ApiException {
        JSONObject root = new JSONObject(json);
        if (!root.has("data")) {
            throw new ApiException(root.optString("errorMsg", "no room data"));
        }
        JSONObject data = root.getJSONObject("data");
        JSONObject user = data.getJSONObject("user");
        JSONObject live = data.getJSONObject("live");
        JSONObject room = data.optJSONObject("room");
        CCInteractBean bean = new CCInteractBean();
        bean.userId = user.getString("id");
        bean.userName = user.optString("name");
        bean.userSessionId = user.getString("sessionid");
        bean.liveStatus = live.getInt("status");
        bean.startTime = live.optLong("start_time");
        bean.lastTime = live.optLong("last_time");
        bean.liveTime = live.optString("live_time", "0");
        bean.showExit = data.optInt("show_exit");
        if (room != null) {
            bean.room.roomName = room.optString("name");
            bean.room.roomDesc = room.optString("desc");
            bean.chatURL = room.optString("chat_url");
            bean.docServer = room.optString("doc_server");
            bean.pushUrl = room.optString("push_url");
            bean.template = room.optInt("templatetype");
            bean.mediaMode = room.optInt("video_mode");
            bean.lianmaiMode = room.optInt("classtype");
            bean.talkerBitrate = room.optInt("talker_bitrate");
            bean.presenterBitrate = room.optInt("publisher_bitrate");
            bean.roomMaxMaiCount = room.optInt("room_max_mai_count");
            bean.vunionCount = room.optInt("vunion_count");
            bean.aollowChat = room.optBoolean("allow_chat", true);
            bean.allAllowAudio = room.optBoolean("allow_audio", true);
        }
        return bean;
    }

    public static ChatPublic parseChatMsg(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        ChatPublic chat = new ChatPublic();
        chat.from = user(object);
        chat.msg = new ChatMsg();
        chat.msg.type = "text";
        chat.msg.msg = object.getString("msg");
        return chat;
    }

    public static ChatPublic parseChatImageMessage(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        JSONObject media = object.getJSONObject("msg");
        ChatPublic chat = new ChatPublic();
        chat.from = user(object);
        chat.msg = new ChatMsg();
        chat.msg.type = media.getString("type");
        chat.msg.msg = media.getString("content");
        return chat;
    }

    public static Count parseUserCount(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        Count count = new Count();
        count.classCount = object.getInt("classCount");
        count.audienceCount = object.getInt("audienceCount");
        return count;
    }

    public static Announcement parseAnnouncement(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        Announcement announcement = new Announcement();
        announcement.action = object.getString("action");
        announcement.content = object.optString("announcement");
        return announcement;
    }

    /** The names of the room settings a setting message changes (the keys of its "value"). */
    public static ArrayList<String> parseChangeAction(String message) throws JSONException {
        ArrayList<String> keys = new ArrayList<>();
        Iterator<String> it = new JSONObject(message).getJSONObject("value").keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        return keys;
    }

    public static void parseSetting(String message, CCInteractBean bean) throws JSONException {
        JSONObject value = new JSONObject(message).getJSONObject("value");
        bean.aollowChat = value.optBoolean("allow_chat", bean.aollowChat);
        bean.allAllowAudio = value.optBoolean("allow_audio", bean.allAllowAudio);
        bean.mediaMode = value.optInt("video_mode", bean.mediaMode);
        bean.lianmaiMode = value.optInt("classtype", bean.lianmaiMode);
        bean.template = value.optInt("templatetype", bean.template);
        bean.followId = value.optString("is_follow", bean.followId);
        bean.videZoom = value.optString("video_zoom", bean.videZoom);
        bean.talkerBitrate = value.optInt("talker_bitrate", bean.talkerBitrate);
        bean.presenterBitrate = value.optInt("publisher_bitrate", bean.presenterBitrate);
    }

    public static long parseTimestamp(String message) throws JSONException {
        return new JSONObject(message).getLong("time");
    }

    public static RoomContext parseRoomContext(String message, RoomContext old, CCInteractBean bean) throws JSONException {
        RoomContext context = new RoomContext();
        context.onLineUsers = parseOnLineUsers(message, old == null ? null : old.onLineUsers);
        JSONObject object = new JSONObject(message);
        if (object.has("live_status")) {
            bean.liveStatus = object.getInt("live_status");
        }
        return context;
    }

    /** The members online; each one's previous mic status is taken from the old list. */
    public static ArrayList<User> parseOnLineUsers(String message, ArrayList<User> old) throws JSONException {
        JSONArray array = new JSONObject(message).getJSONArray("onLineUsers");
        ArrayList<User> users = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            User user = user(object);
            user.streamId = object.optString("streamId");
            user.lianmaiStatus = object.optInt("status");
            user.lock = object.optBoolean("lock");
            user.userSetting = setting(object.optJSONObject("setting"));
            user.lianmaiStatusPre = user.lianmaiStatus;
            if (old != null) {
                for (User before : old) {
                    if (before.userId.equals(user.userId)) {
                        user.lianmaiStatusPre = before.lianmaiStatus;
                        user.upmai = before.lianmaiStatus == user.lianmaiStatus && before.upmai;
                    }
                }
            }
            users.add(user);
        }
        return users;
    }

    public static String parseUserId(String message) throws JSONException {
        return new JSONObject(message).getString("userid");
    }

    public static NamedInfo parseNamedInfo(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        NamedInfo info = new NamedInfo();
        info.rollcallId = object.getString("rollcallId");
        info.publisherId = object.optString("publisherId");
        info.duration = object.getInt("duration");
        return info;
    }

    public static NamedResult parseNamedResult(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        NamedResult result = new NamedResult();
        result.allow = object.getBoolean("allow");
        JSONArray ids = object.optJSONArray("namedids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            result.namedids.add(ids.getString(i));
        }
        return result;
    }

    public static UserSettingResult parseUserSetting(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        UserSettingResult result = new UserSettingResult();
        result.userId = object.getString("userid");
        result.changed = object.getString("changed");
        result.userSetting = setting(object.getJSONObject("value"));
        return result;
    }

    /** The timer's remaining and elapsed seconds; a negative second value means it stopped. */
    public static long[] parseRoomTimer(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        return new long[]{object.getLong("duration"), object.getLong("time")};
    }

    public static Vote parseVote(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        Vote vote = new Vote();
        vote.voteId = object.getString("voteId");
        vote.optionCount = object.getInt("optionCount");
        return vote;
    }

    public static String parseVoteId(String message) throws JSONException {
        return new JSONObject(message).getString("voteId");
    }

    public static VoteResult parseVoteResult(String message) throws JSONException {
        JSONObject object = new JSONObject(message);
        JSONArray counts = object.getJSONArray("counts");
        VoteResult result = new VoteResult();
        result.voteId = object.getString("voteId");
        result.counts = new int[counts.length()];
        for (int i = 0; i < counts.length(); i++) {
            result.counts[i] = counts.getInt(i);
        }
        return result;
    }

    public static JSONObject parseLockData(String message) throws JSONException {
        return new JSONObject(message).getJSONObject("value");
    }

    public static String parseRouterAction(String message) throws JSONException {
        return new JSONObject(message).getString("action");
    }

    private static User user(JSONObject object) throws JSONException {
        User user = new User();
        user.userId = object.getString("userid");
        user.userName = object.optString("username");
        user.userRole = object.optInt("userrole");
        return user;
    }

    private static UserSetting setting(JSONObject object) {
        UserSetting setting = new UserSetting();
        if (object != null) {
            setting.allowAudio = object.optBoolean("allow_audio", true);
            setting.allowVideo = object.optBoolean("allow_video", true);
            setting.allowChat = object.optBoolean("allow_chat", true);
            setting.allowDraw = object.optBoolean("allow_draw");
            setting.handUp = object.optBoolean("hand_up");
        }
        return setting;
    }
}
