/*
 * Turns one JSON object describing a live room into a tree of plain holder objects. The top-level
 * constructor reads each known key and hands any nested object or array to the matching nested
 * class, whose own constructor reads its keys in the same way. Every constructor checks has()
 * before reading, so a missing key leaves a boxed field null and a primitive at 0. A key that is
 * present is read through the opt* coercions: ints that cannot be read become 0, booleans become
 * false, nested objects become null, and arrays become empty lists. Arrays are walked in index
 * order, and only their JSON-object elements become entries. After construction the objects are
 * plain mutable state: getters hand back the stored references and setters overwrite them, with no
 * validation or copying in between.
 */
package com.bokecc.sdk.mobile.live.roomdata;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.pojo.InteractionConfigure;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播状态信息
 *
 */
public class LiveRoomData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the parsed room section. It stays null when the room key is missing or its value is
     * not a JSON object, so callers must null-check before reading room name, status or settings.
     */
    private RoomInfo2 room;
    /**
     * A top-level string kept alongside the nested sections; unlike them, it is not wrapped in its
     * own class.
     */
    private String upId;
    private LiveInfo live;
    private MultipleVoice multipleVoice;
    private MetaInfo meta;
    private ImConfig im;
    private TemplateConfig template;
    private UserInfo user;
    private AccountConfig accountConfig;
    /**
     * Never filled from JSON. It starts at 0 and changes only through setState, so a freshly
     * parsed object reports 0 until some caller records a state.
     */
    private int state = 0;

    public AccountConfig getAccountConfig() {
        return accountConfig;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAccountConfig(AccountConfig accountConfig) {
        this.accountConfig = accountConfig;
    }


    public void setIm(ImConfig im) {
        this.im = im;
    }

    public void setLive(LiveInfo live) {
        this.live = live;
    }

    public void setMeta(MetaInfo meta) {
        this.meta = meta;
    }

    public void setMultipleVoice(MultipleVoice multipleVoice) {
        this.multipleVoice = multipleVoice;
    }

    /**
     * Setters replace a whole section at once and accept null, which makes the matching getter
     * return null just as if the key had been absent from the JSON.
     */
    public void setRoom(RoomInfo2 room) {
        this.room = room;
    }

    public void setTemplate(TemplateConfig template) {
        this.template = template;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    /**
     * Each section is optional and parsed on its own: a key is read only if present, and a nested
     * section is built only when its value really is a JSON object. One missing or malformed
     * section therefore never stops the others from being parsed. For example, input with room as
     * a string and live as an object yields room null and a populated live. A null jsonObj throws
     * NullPointerException on the first has() call.
     */
    public LiveRoomData(JSONObject jsonObj) throws JSONException {
        if (jsonObj.has("room")) {
            // optJSONObject yields null for strings, numbers or JSON null, and the null check
            // below is what keeps RoomInfo2 from being handed one of those.
            JSONObject room = jsonObj.optJSONObject("room");
            if (room != null) {
                this.room = new RoomInfo2(room);
            }
        }
        if (jsonObj.has("upId")) {
            // Read as text even when the JSON holds a number, because optString converts it; an
            // upId of 12 becomes "12". The field stays null only when the key is absent.
            this.upId = jsonObj.optString("upId");
        }
        // live follows the same two-step check as room: the key must exist and its value must be
        // an object before LiveInfo is built.
        if (jsonObj.has("live")) {
            JSONObject live = jsonObj.optJSONObject("live");
            if (live != null) {
                this.live = new LiveInfo(live);
            }
        }
        // The JSON key is all lower case, unlike the field and getter name. Renaming the key to
        // match the field would stop the multiple-voice data from being picked up.
        if (jsonObj.has("multiplevoice")) {
            JSONObject multipleVoice = jsonObj.optJSONObject("multiplevoice");
            if (multipleVoice != null) {
                this.multipleVoice = new MultipleVoice(multipleVoice);
            }
        }
        if (jsonObj.has("meta")) {
            JSONObject meta = jsonObj.optJSONObject("meta");
            if (meta != null) {
                this.meta = new MetaInfo(meta);
            }
        }
        if (jsonObj.has("im")) {
            JSONObject im = jsonObj.optJSONObject("im");
            if (im != null) {
                this.im = new ImConfig(im);
            }
        }
        if (jsonObj.has("template")) {
            JSONObject template = jsonObj.optJSONObject("template");
            if (template != null) {
                this.template = new TemplateConfig(template);
            }
        }
        if (jsonObj.has("user")) {
            JSONObject user = jsonObj.optJSONObject("user");
            if (user != null) {
                this.user = new UserInfo(user);
            }
        }
        // accountConfig is the last section read. Because each block stands alone, its place in
        // the sequence has no effect on the other sections.
        if (jsonObj.has("accountConfig")) {
            JSONObject accountConfig = jsonObj.optJSONObject("accountConfig");
            if (accountConfig != null) {
                this.accountConfig = new AccountConfig(accountConfig);
            }
        }
    }

    public int getState() {
        return state;
    }

    public ImConfig getIm() {
        return im;
    }

    public LiveInfo getLive() {
        return live;
    }

    public MetaInfo getMeta() {
        return meta;
    }

    public MultipleVoice getMultipleVoice() {
        return multipleVoice;
    }

    public RoomInfo2 getRoom() {
        return room;
    }

    public TemplateConfig getTemplate() {
        return template;
    }

    public String getUpId() {
        return upId;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * Holds a single account-level number read from the accountConfig section. Because it is a
     * primitive int, callers cannot tell an absent key from an explicit 0.
     */
    public static class AccountConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int customEmojiSwitch;

        public int getCustomEmojiSwitch() {
            return customEmojiSwitch;
        }

        public void setCustomEmojiSwitch(int customEmojiSwitch) {
            this.customEmojiSwitch = customEmojiSwitch;
        }

        /**
         * When customEmojiSwitch is present but not numeric, optInt returns 0, matching the
         * default. A numeric string such as "1" is converted to 1.
         */
        public AccountConfig(JSONObject jsonObj) {
            if (jsonObj.has("customEmojiSwitch")) {
                this.customEmojiSwitch = jsonObj.optInt("customEmojiSwitch");
            }
        }
    }


    /**
     * Describes the user section of the room data. All five fields are strings taken from that
     * object, and each stays null if its key is absent.
     */
    public static class UserInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avatar;
        private String groupId;
        private String userId;
        private String marquee;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getUserId() {
            return userId;
        }

        public String getMarquee() {
            return marquee;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setMarquee(String marquee) {
            this.marquee = marquee;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Numeric JSON values arrive in their text form through optString; for example, a groupId
         * of 5 is stored as "5".
         */
        public UserInfo(JSONObject jsonObj) throws JSONException {
            if (jsonObj.has("groupId")) {
                this.groupId = jsonObj.optString("groupId");
            }
            // The JSON key is id, not userId. This is the only field in UserInfo whose key differs
            // from the field name.
            if (jsonObj.has("id")) {
                this.userId = jsonObj.optString("id");
            }
            if (jsonObj.has("marquee")) {
                this.marquee = jsonObj.optString("marquee");
            }
            if (jsonObj.has("name")) {
                this.name = jsonObj.optString("name");
            }
            if (jsonObj.has("avatar")) {
                this.avatar = jsonObj.optString("avatar");
            }
        }
    }

    /**
     * Four numeric template settings kept as boxed Integers. A null means the key was missing,
     * while 0 can mean either a real 0 or a value that optInt could not convert.
     */
    public static class TemplateConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * chat, qa, type and dp are all boxed, so a caller that unboxes one directly throws
         * NullPointerException when its key was missing.
         */
        private Integer chat;
        private Integer qa;
        private Integer type;
        private Integer dp;

        public Integer getChat() {
            return chat;
        }

        public Integer getDp() {
            return dp;
        }

        public Integer getQa() {
            return qa;
        }

        public Integer getType() {
            return type;
        }

        public void setChat(Integer chat) {
            this.chat = chat;
        }

        public void setDp(Integer dp) {
            this.dp = dp;
        }

        public void setQa(Integer qa) {
            this.qa = qa;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * Example: {"chat":1,"qa":"x"} gives chat 1 and qa 0, because optInt cannot read "x". type
         * and dp stay null because their keys are absent.
         */
        public TemplateConfig(JSONObject jsonObj) throws JSONException {
            if (jsonObj.has("chat")) {
                this.chat = jsonObj.optInt("chat");
            }
            if (jsonObj.has("qa")) {
                this.qa = jsonObj.optInt("qa");
            }
            if (jsonObj.has("type")) {
                this.type = jsonObj.optInt("type");
            }
            if (jsonObj.has("dp")) {
                this.dp = jsonObj.optInt("dp");
            }
        }
    }

    /**
     * Holds two string values, primary and secondary, read from the im section. Either one can be
     * null independently of the other.
     */
    public static class ImConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String primary;
        private String secondary;

        public String getPrimary() {
            return primary;
        }

        public String getSecondary() {
            return secondary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public void setSecondary(String secondary) {
            this.secondary = secondary;
        }

        /**
         * A numeric primary or secondary value is stored as its text, and a missing key leaves
         * that field null.
         */
        public ImConfig(JSONObject jsonObj) throws JSONException {
            if (jsonObj.has("primary")) {
                this.primary = jsonObj.optString("primary");
            }
            if (jsonObj.has("secondary")) {
                this.secondary = jsonObj.optString("secondary");
            }
        }
    }

    /**
     * Collects the meta section: an announcement string plus two lists. One list holds Interaction
     * entries from the interaction array, the other PageSet entries from the dp array. The
     * constructor creates the lists and the getters return them directly, so adding to a returned
     * list changes this object.
     */
    public static class MetaInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String announcement;
        /**
         * Null when the interaction key is absent. Empty when the key is present but is not an
         * array or holds no object elements, which lets callers tell the two cases apart.
         */
        private List<Interaction> interactions;
        /**
         * Filled from the JSON key dp rather than pageSets. Null versus empty follows the same
         * rule as interactions.
         */
        private List<PageSet> pageSets;

        public String getAnnouncement() {
            return announcement;
        }

        public List<PageSet> getPageSets() {
            return pageSets;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public void setPageSets(List<PageSet> pageSets) {
            this.pageSets = pageSets;
        }

        /**
         * Replaces the list reference without copying it, so the caller's list becomes this
         * object's state.
         */
        public void setInteractions(List<Interaction> interactions) {
            this.interactions = interactions;
        }

        /**
         * Both arrays go through the same loop. Elements are visited in index order, only JSON
         * objects become entries, and anything else is skipped without error. An array of three
         * items with a string in the middle yields a two-entry list that keeps the order of the
         * other two.
         */
        public MetaInfo(JSONObject jsonObj) throws JSONException {
            if (jsonObj.has("announcement")) {
                this.announcement = jsonObj.optString("announcement");
            }
            if (jsonObj.has("interaction")) {
                JSONArray interaction = jsonObj.optJSONArray("interaction");
                // The list is created before the array is checked. This is what makes a present
                // but unusable key produce an empty list instead of null.
                this.interactions = new ArrayList<Interaction>();
                if (interaction != null && interaction.length() > 0) {
                    for (int i = 0; i < interaction.length(); i++) {
                        // Indexes stay below length(), so get is never asked for a position
                        // outside the array.
                        Object object = interaction.get(i);
                        if (object instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) object;
                            Interaction interaction1 = new Interaction(jsonObject);
                            this.interactions.add(interaction1);
                        }
                    }
                }
            }
            // The page-set data lives under dp in this section. The dp key in the template section
            // is a separate integer, parsed from a different object.
            if (jsonObj.has("dp")) {
                JSONArray dp = jsonObj.optJSONArray("dp");
                this.pageSets = new ArrayList<PageSet>();
                if (dp != null && dp.length() > 0) {
                    for (int i = 0; i < dp.length(); i++) {
                        Object object = dp.get(i);
                        if (object instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) object;
                            PageSet pageSet = new PageSet(jsonObject);
                            this.pageSets.add(pageSet);
                        }
                    }
                }
            }
        }

        public List<Interaction> getInteractions() {
            return interactions;
        }

        /**
         * A single interaction entry holding a string id and an Integer type, each null when its
         * key is missing from the array element.
         */
        public static class Interaction {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String id;
            private Integer type;

            public String getId() {
                return id;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * A type given as numeric text such as "2" is converted to 2 by optInt; any other text
             * becomes 0.
             */
            public Interaction(JSONObject jsonObj) throws JSONException {
                if (jsonObj.has("id")) {
                    this.id = jsonObj.optString("id");
                }
                if (jsonObj.has("type")) {
                    this.type = jsonObj.optInt("type");
                }
            }

            public Integer getType() {
                return type;
            }
        }

        /**
         * Groups the pages and the animation steps found in one element of the meta dp array. Both
         * lists follow the same null-versus-empty rule as MetaInfo.
         */
        public static class PageSet {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<Page> pages;
            private List<Animation2> animations;

            public List<Animation2> getAnimations() {
                return animations;
            }

            public List<Page> getPages() {
                return pages;
            }

            public void setAnimations(List<Animation2> animations) {
                this.animations = animations;
            }

            public void setPages(List<Page> pages) {
                this.pages = pages;
            }

            /**
             * Pages and animations are parsed in two independent passes, so a bad pages value does
             * not affect animations, and vice versa. The order within each list follows the JSON
             * array.
             */
            public PageSet(JSONObject jsonObj) throws JSONException {
                if (jsonObj.has("pages")) {
                    JSONArray pages = jsonObj.optJSONArray("pages");
                    this.pages = new ArrayList<Page>();
                    if (pages != null && pages.length() > 0) {
                        for (int i = 0; i < pages.length(); i++) {
                            Object object = pages.get(i);
                            if (object instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) object;
                                Page page = new Page(jsonObject);
                                this.pages.add(page);
                            }
                        }
                    }
                }
                // Animation elements go through Animation2, which keeps its number-like fields as
                // text, unlike Page.
                if (jsonObj.has("animations")) {
                    JSONArray animations = jsonObj.optJSONArray("animations");
                    this.animations = new ArrayList<Animation2>();
                    if (animations != null && animations.length() > 0) {
                        for (int i = 0; i < animations.length(); i++) {
                            Object object = animations.get(i);
                            if (object instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) object;
                                Animation2 animation = new Animation2(jsonObject);
                                this.animations.add(animation);
                            }
                        }
                    }
                }
            }

            /**
             * One animation step tied to a document page. Unlike Page, it stores pageNum and
             * docTotalPage as strings.
             */
            public static class Animation2 {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String docId;
                private String docName;
                /**
                 * Kept as text: a JSON number 12 is stored as "12" by optString, so callers that
                 * need arithmetic must convert it themselves.
                 */
                private String docTotalPage;
                private String pageNum;
                private String step;
                private Integer time;
                private String url;

                public String getDocId() {
                    return docId;
                }

                public String getDocName() {
                    return docName;
                }

                public String getDocTotalPage() {
                    return docTotalPage;
                }

                public String getPageNum() {
                    return pageNum;
                }

                public String getStep() {
                    return step;
                }

                public Integer getTime() {
                    return time;
                }

                public String getUrl() {
                    return url;
                }

                public void setTime(Integer time) {
                    this.time = time;
                }

                public void setDocId(String docId) {
                    this.docId = docId;
                }

                public void setDocName(String docName) {
                    this.docName = docName;
                }

                public void setDocTotalPage(String docTotalPage) {
                    this.docTotalPage = docTotalPage;
                }

                public void setPageNum(String pageNum) {
                    this.pageNum = pageNum;
                }

                public void setStep(String step) {
                    this.step = step;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Only time is read as a number here. Every other key, including step and pageNum,
                 * goes through optString, so numbers arrive as their decimal text.
                 */
                public Animation2(JSONObject jsonObj) throws JSONException {
                    if (jsonObj.has("docId")) {
                        this.docId = jsonObj.optString("docId");
                    }
                    if (jsonObj.has("url")) {
                        this.url = jsonObj.optString("url");
                    }
                    if (jsonObj.has("time")) {
                        this.time = jsonObj.optInt("time");
                    }
                    if (jsonObj.has("docName")) {
                        this.docName = jsonObj.optString("docName");
                    }
                    if (jsonObj.has("docTotalPage")) {
                        this.docTotalPage = jsonObj.optString("docTotalPage");
                    }
                    if (jsonObj.has("step")) {
                        this.step = jsonObj.optString("step");
                    }
                    if (jsonObj.has("pageNum")) {
                        this.pageNum = jsonObj.optString("pageNum");
                    }
                }
            }

            /**
             * One document page with its display metadata. The constructor fills ten of the
             * thirteen fields from JSON. pageThumb, pageCount and pageIndex are set only through
             * their setters, so they stay null on a freshly parsed Page.
             */
            public static class Page {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String docId;
                /**
                 * Numeric here, unlike pageNum in Animation2: a JSON value "7" becomes 7, while
                 * "p7" becomes 0.
                 */
                private Integer pageNum;
                private String docName;
                private Integer width;
                private Integer time;
                private String url;
                private Integer docTotalPage;
                private String pageTitle;
                private Integer pageCount;
                private String pageThumb;
                private Integer mode;
                private Integer pageIndex;
                /**
                 * Boxed so that a missing useSDK key stays null instead of defaulting to false.
                 */
                private Boolean useSDK;

                public String getDocId() {
                    return docId;
                }

                public String getDocName() {
                    return docName;
                }

                public Integer getDocTotalPage() {
                    return docTotalPage;
                }

                public String getPageThumb() {
                    return pageThumb;
                }

                /**
                 * Returns null for any Page built from JSON until setPageIndex is called, because
                 * the constructor never reads a pageIndex key.
                 */
                public Integer getPageIndex() {
                    return pageIndex;
                }

                public Integer getMode() {
                    return mode;
                }

                public Integer getPageNum() {
                    return pageNum;
                }

                public String getPageTitle() {
                    return pageTitle;
                }

                public Integer getPageCount() {
                    return pageCount;
                }

                public Integer getTime() {
                    return time;
                }

                public String getUrl() {
                    return url;
                }

                public Boolean getUseSDK() {
                    return useSDK;
                }

                public Integer getWidth() {
                    return width;
                }

                public void setUseSDK(Boolean useSDK) {
                    this.useSDK = useSDK;
                }

                public void setPageIndex(Integer pageIndex) {
                    this.pageIndex = pageIndex;
                }

                public void setMode(Integer mode) {
                    this.mode = mode;
                }

                public void setPageNum(Integer pageNum) {
                    this.pageNum = pageNum;
                }

                public void setPageCount(Integer pageCount) {
                    this.pageCount = pageCount;
                }

                public void setTime(Integer time) {
                    this.time = time;
                }

                public void setWidth(Integer width) {
                    this.width = width;
                }

                public void setDocTotalPage(Integer docTotalPage) {
                    this.docTotalPage = docTotalPage;
                }

                public void setDocName(String docName) {
                    this.docName = docName;
                }

                public void setPageThumb(String pageThumb) {
                    this.pageThumb = pageThumb;
                }

                public void setPageTitle(String pageTitle) {
                    this.pageTitle = pageTitle;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setDocId(String docId) {
                    this.docId = docId;
                }

                public Page(JSONObject jsonObj) throws JSONException {
                    if (jsonObj.has("docId")) {
                        this.docId = jsonObj.optString("docId");
                    }
                    if (jsonObj.has("pageNum")) {
                        this.pageNum = jsonObj.optInt("pageNum");
                    }
                    if (jsonObj.has("docName")) {
                        this.docName = jsonObj.optString("docName");
                    }
                    if (jsonObj.has("width")) {
                        this.width = jsonObj.optInt("width");
                    }
                    if (jsonObj.has("time")) {
                        this.time = jsonObj.optInt("time");
                    }
                    if (jsonObj.has("url")) {
                        this.url = jsonObj.optString("url");
                    }
                    if (jsonObj.has("docTotalPage")) {
                        this.docTotalPage = jsonObj.optInt("docTotalPage");
                    }
                    if (jsonObj.has("pageTitle")) {
                        this.pageTitle = jsonObj.optString("pageTitle");
                    }
                    if (jsonObj.has("mode")) {
                        this.mode = jsonObj.optInt("mode");
                    }
                    // optBoolean returns false for values it cannot read as a boolean, so a
                    // present but odd value looks the same as an explicit false.
                    if (jsonObj.has("useSDK")) {
                        this.useSDK = jsonObj.optBoolean("useSDK");
                    }
                }
            }
        }
    }

    /**
     * Holds the multiplevoice section: several Integer settings, a session id string, one Order
     * and a list of Interlocutor entries.
     */
    public static class MultipleVoice {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Integer scRole;
        /**
         * Declared as ArrayList rather than List, and the getter and setter use the same type, so
         * any replacement list must be an ArrayList.
         */
        private ArrayList<Interlocutor> interlocutors;
        /**
         * Null when the order key is missing or does not hold a JSON object.
         */
        private Order order;
        private Integer flag;
        private Integer auth;
        private String scSessionId;
        private Integer resolution;
        private Integer type;

        public Integer getAuth() {
            return auth;
        }

        public Integer getFlag() {
            return flag;
        }

        /**
         * Returns the stored list itself. It is null when the interlocutors key was absent and
         * empty when the key was present but held no object elements.
         */
        public ArrayList<Interlocutor> getInterlocutors() {
            return interlocutors;
        }

        public Order getOrder() {
            return order;
        }

        public Integer getResolution() {
            return resolution;
        }

        public Integer getScRole() {
            return scRole;
        }

        public String getScSessionId() {
            return scSessionId;
        }

        public Integer getType() {
            return type;
        }

        public void setOrder(Order order) {
            this.order = order;
        }

        public void setFlag(Integer flag) {
            this.flag = flag;
        }

        public void setResolution(Integer resolution) {
            this.resolution = resolution;
        }

        public void setScRole(Integer scRole) {
            this.scRole = scRole;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setAuth(Integer auth) {
            this.auth = auth;
        }

        public void setScSessionId(String scSessionId) {
            this.scSessionId = scSessionId;
        }

        public void setInterlocutors(ArrayList<Interlocutor> interlocutors) {
            this.interlocutors = interlocutors;
        }

        /**
         * Follows the same pattern as the other constructors: numbers through optInt, the session
         * id through optString, the nested order only when it is a real object, and the
         * interlocutors array filtered to its object elements in index order.
         */
        public MultipleVoice(JSONObject jsonObj) throws JSONException {
            if (jsonObj.has("scRole")) {
                this.scRole = jsonObj.optInt("scRole");
            }
            if (jsonObj.has("interlocutors")) {
                JSONArray interlocutors = jsonObj.optJSONArray("interlocutors");
                this.interlocutors = new ArrayList<Interlocutor>();
                if (interlocutors != null && interlocutors.length() > 0) {
                    for (int i = 0; i < interlocutors.length(); i++) {
                        Object object = interlocutors.get(i);
                        if (object instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) object;
                            Interlocutor interlocutor = new Interlocutor(jsonObject);
                            this.interlocutors.add(interlocutor);
                        }
                    }
                }
            }
            if (jsonObj.has("order")) {
                JSONObject order = jsonObj.optJSONObject("order");
                if (order != null) {
                    this.order = new Order(order);
                }
            }
            if (jsonObj.has("flag")) {
                this.flag = jsonObj.optInt("flag");
            }
            if (jsonObj.has("auth")) {
                this.auth = jsonObj.optInt("auth");
            }
            // scSessionId is the only string read directly at this level; the other scalar keys
            // here are read with optInt.
            if (jsonObj.has("scSessionId")) {
                this.scSessionId = jsonObj.optString("scSessionId");
            }
            if (jsonObj.has("resolution")) {
                this.resolution = jsonObj.optInt("resolution");
            }
            if (jsonObj.has("type")) {
                this.type = jsonObj.optInt("type");
            }

        }

        /**
         * Three string fields read from the order object. It has the same keys as Interlocutor but
         * is a separate type, so an instance of one cannot be passed where the other is expected.
         */
        public static class Order {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String optTime;
            private String status;
            private String uid;

            public String getOptTime() {
                return optTime;
            }

            public String getStatus() {
                return status;
            }

            public String getUid() {
                return uid;
            }

            public void setOptTime(String optTime) {
                this.optTime = optTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * optTime and status are kept as text even when the JSON holds numbers; a status of 1
             * becomes "1".
             */
            public Order(JSONObject jsonObj) throws JSONException {
                if (jsonObj.has("uid")) {
                    this.uid = jsonObj.optString("uid");
                }
                if (jsonObj.has("status")) {
                    this.status = jsonObj.optString("status");
                }
                if (jsonObj.has("optTime")) {
                    this.optTime = jsonObj.optString("optTime");
                }
            }
        }

        /**
         * One entry of the interlocutors array, holding uid, optTime and status strings under the
         * same key names as Order.
         */
        public static class Interlocutor {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String optTime;
            private String status;
            private String uid;

            public String getOptTime() {
                return optTime;
            }

            public String getStatus() {
                return status;
            }

            public String getUid() {
                return uid;
            }

            public void setOptTime(String optTime) {
                this.optTime = optTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public Interlocutor(JSONObject jsonObj) throws JSONException {
                if (jsonObj.has("uid")) {
                    this.uid = jsonObj.optString("uid");
                }
                if (jsonObj.has("optTime")) {
                    this.optTime = jsonObj.optString("optTime");
                }
                if (jsonObj.has("status")) {
                    this.status = jsonObj.optString("status");
                }
            }
        }
    }

    /**
     * Holds the live section: a start time, id, status and duration. Only startTime is a Long; the
     * others are Integer or String.
     */
    public static class LiveInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read with optLong, so values beyond the int range are kept intact. An unreadable value
         * becomes 0, and an absent key leaves null.
         */
        private Long startTime;
        private String id;
        private Integer status;

        public Integer getDuration() {
            return duration;
        }

        /**
         * Declared below its getter, which has no effect on behavior. It is filled from the
         * duration key like the other fields.
         */
        private Integer duration;

        public String getId() {
            return id;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public LiveInfo(JSONObject jsonObj) throws JSONException {
            if (jsonObj.has("startTime")) {
                this.startTime = jsonObj.optLong("startTime");
            }
            if (jsonObj.has("id")) {
                this.id = jsonObj.optString("id");
            }
            // This status comes from the live object. The status in RoomInfo2 is parsed from the
            // room object, and this code does not relate the two.
            if (jsonObj.has("status")) {
                this.status = jsonObj.optInt("status");
            }
            if (jsonObj.has("duration")) {
                this.duration = jsonObj.optInt("duration");
            }
        }

        public Long getStartTime() {
            return startTime;
        }

        public Integer getStatus() {
            return status;
        }
    }

    /**
     * Holds the room section: status, name, description, and a nested RoomSettings built from the
     * settings object.
     */
    public static class RoomInfo2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Integer status;
        private String desc;
        /**
         * Null whenever settings is missing or is not a JSON object. Reaching a room setting
         * therefore needs a null check at two levels: room, then settings.
         */
        private RoomSettings settings;
        private String name;
        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public void setSettings(RoomSettings settings) {
            this.settings = settings;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Keys are read independently, so a missing or malformed settings value does not prevent
         * name, desc or status from being set.
         */
        public RoomInfo2(JSONObject jsonObj) throws JSONException {
            if (jsonObj.has("status")) {
                this.status = jsonObj.optInt("status");
            }
            if (jsonObj.has("settings")) {
                JSONObject settings = jsonObj.optJSONObject("settings");
                if (settings != null) {
                    this.settings = new RoomSettings(settings);
                }
            }
            if (jsonObj.has("name")) {
                this.name = jsonObj.optString("name");
            }
            if (jsonObj.has("desc")) {
                this.desc = jsonObj.optString("desc");
            }
        }

        public RoomSettings getSettings() {
            return settings;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Parses the settings object: mostly Integer values, a few strings, two lists and one
         * InteractionConfigure. Boxed fields are null when their key is absent. qaIcon is the only
         * primitive, so it always has a value.
         */
        public static class RoomSettings {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String icon;
            private String playerBgImage;
            private String playerBgHint;
            /**
             * A primitive int, so it reads 0 both when the key is missing and when optInt cannot
             * parse the value.
             */
            private int qaIcon;
            /**
             * An Integer like most settings: the JSON text "300" becomes 300, an unreadable value
             * becomes 0, and an absent key leaves null.
             */
            private Integer chatCharLimit;
            private Integer multiQuality;
            private Integer bitrate;
            private Integer mobileAd;
            private Integer viewMode;

            /**
             * 打赏开关
             */
            private Integer reward;
            /**
             * 退出直播间
             */
            private Integer exit;
            /**
             * 弹幕
             */
            private Integer barrage;
            /**
             * 私聊
             */
            private Integer privateChat;
            /**
             * 上传图片
             */
            private Integer pictxts;
            /**
             * 低延迟开关
             */
            private Integer lowLatency;

            /**
             * 抽奖开关
             */
            private Integer lotteryV2;

            /**
             * Null when mobileAdInfo is absent. Otherwise it holds one MobileAdInfo for each
             * object element of the array, in array order.
             */
            private List<MobileAdInfo> mobileAdInfo;
            /**
             * Each CustomMenu in this list is an instance of an inner, non-static class bound to
             * this RoomSettings object.
             */
            private List<CustomMenu> customMenu;

            /**
             * 水印开关
             */
            private Integer watermark;


            /**
             * 跑马灯开关
             */
            private Integer marquee;

            /**
             * 观看人数开关
             */
            private Integer onlineUser;

            /**
             * 多音轨开关
             */
            private Integer multiVoice;

            /**
             * 暖场视频id
             */
            private String warmVideoId;

            /**
             * 标准直播水印开关
             */
            private Integer standardWatermark;

            /**
             * 直播倒计时
             */
            private Integer liveCountdown;

            /**
             * 互动体配置
             */
            private InteractionConfigure interaction;

            public Integer getBarrage() {
                return barrage;
            }

            public Integer getBitrate() {
                return bitrate;
            }

            public String getPlayerBgHint() {
                return playerBgHint;
            }

            public Integer getChatCharLimit() {
                return chatCharLimit;
            }

            /**
             * Returns the stored list itself, so edits to it change what later callers of this
             * getter see.
             */
            public List<CustomMenu> getCustomMenu() {
                return customMenu;
            }

            public Integer getExit() {
                return exit;
            }

            public String getIcon() {
                return icon;
            }

            public InteractionConfigure getInteraction() {
                return interaction;
            }

            public Integer getLiveCountdown() {
                return liveCountdown;
            }

            public Integer getLotteryV2() {
                return lotteryV2;
            }

            public Integer getLowLatency() {
                return lowLatency;
            }

            public Integer getMarquee() {
                return marquee;
            }

            public Integer getMobileAd() {
                return mobileAd;
            }

            public List<MobileAdInfo> getMobileAdInfo() {
                return mobileAdInfo;
            }

            public Integer getMultiQuality() {
                return multiQuality;
            }

            public Integer getMultiVoice() {
                return multiVoice;
            }

            public Integer getOnlineUser() {
                return onlineUser;
            }

            public Integer getPictxts() {
                return pictxts;
            }


            public String getPlayerBgImage() {
                return playerBgImage;
            }

            public Integer getPrivateChat() {
                return privateChat;
            }

            public int getQaIcon() {
                return qaIcon;
            }

            public Integer getReward() {
                return reward;
            }

            public Integer getStandardWatermark() {
                return standardWatermark;
            }

            public Integer getViewMode() {
                return viewMode;
            }

            public String getWarmVideoId() {
                return warmVideoId;
            }

            public Integer getWatermark() {
                return watermark;
            }


            public void setBarrage(Integer barrage) {
                this.barrage = barrage;
            }

            public void setBitrate(Integer bitrate) {
                this.bitrate = bitrate;
            }


            public void setMobileAdInfo(List<MobileAdInfo> mobileAdInfo) {
                this.mobileAdInfo = mobileAdInfo;
            }

            public void setPlayerBgHint(String playerBgHint) {
                this.playerBgHint = playerBgHint;
            }

            public void setChatCharLimit(Integer chatCharLimit) {
                this.chatCharLimit = chatCharLimit;
            }

            public void setPlayerBgImage(String playerBgImage) {
                this.playerBgImage = playerBgImage;
            }

            public void setExit(Integer exit) {
                this.exit = exit;
            }


            public void setWarmVideoId(String warmVideoId) {
                this.warmVideoId = warmVideoId;
            }

            public void setLiveCountdown(Integer liveCountdown) {
                this.liveCountdown = liveCountdown;
            }

            public void setLotteryV2(Integer lotteryV2) {
                this.lotteryV2 = lotteryV2;
            }

            public void setLowLatency(Integer lowLatency) {
                this.lowLatency = lowLatency;
            }

            public void setMarquee(Integer marquee) {
                this.marquee = marquee;
            }

            public void setMobileAd(Integer mobileAd) {
                this.mobileAd = mobileAd;
            }

            public void setMultiQuality(Integer multiQuality) {
                this.multiQuality = multiQuality;
            }

            public void setMultiVoice(Integer multiVoice) {
                this.multiVoice = multiVoice;
            }

            public void setOnlineUser(Integer onlineUser) {
                this.onlineUser = onlineUser;
            }

            public void setPictxts(Integer pictxts) {
                this.pictxts = pictxts;
            }


            public void setPrivateChat(Integer privateChat) {
                this.privateChat = privateChat;
            }

            public void setReward(Integer reward) {
                this.reward = reward;
            }

            public void setStandardWatermark(Integer standardWatermark) {
                this.standardWatermark = standardWatermark;
            }

            public void setViewMode(Integer viewMode) {
                this.viewMode = viewMode;
            }

            public void setWatermark(Integer watermark) {
                this.watermark = watermark;
            }


            public void setInteraction(InteractionConfigure interaction) {
                this.interaction = interaction;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setCustomMenu(List<CustomMenu> customMenu) {
                this.customMenu = customMenu;
            }

            public void setQaIcon(int qaIcon) {
                this.qaIcon = qaIcon;
            }

            /**
             * Reads every setting independently, and keys absent from the object leave their
             * fields at their defaults. Example: {"reward":1,"viewMode":"2","icon":7} gives reward
             * 1, viewMode 2 through optInt's text conversion, and icon "7". qaIcon is 0 and every
             * other Integer field stays null.
             */
            public RoomSettings(JSONObject jsonObj) throws JSONException {
                if (jsonObj.has("reward")) {
                    this.reward = jsonObj.optInt("reward");
                }
                if (jsonObj.has("chatCharLimit")) {
                    this.chatCharLimit = jsonObj.optInt("chatCharLimit");
                }
                if (jsonObj.has("multiQuality")) {
                    this.multiQuality = jsonObj.optInt("multiQuality");
                }
                if (jsonObj.has("bitrate")) {
                    this.bitrate = jsonObj.optInt("bitrate");
                }
                if (jsonObj.has("viewMode")) {
                    this.viewMode = jsonObj.optInt("viewMode");
                }
                if (jsonObj.has("playerBgImage")) {
                    this.playerBgImage = jsonObj.optString("playerBgImage");
                }
                if (jsonObj.has("mobileAd")) {
                    this.mobileAd = jsonObj.optInt("mobileAd");
                }
                if (jsonObj.has("icon")) {
                    this.icon = jsonObj.optString("icon");
                }
                if (jsonObj.has("customMenu")) {
                    JSONArray customMenu = jsonObj.optJSONArray("customMenu");
                    // Created before the array check, so customMenu is empty rather than null when
                    // the key holds something other than an array.
                    this.customMenu = new ArrayList<CustomMenu>();
                    if (customMenu != null && customMenu.length() > 0) {
                        for (int i = 0; i < customMenu.length(); i++) {
                            Object object = customMenu.get(i);
                            if (object instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) object;
                                // This new CustomMenu is implicitly bound to the RoomSettings
                                // being built, because CustomMenu is an inner class.
                                CustomMenu customMenu1 = new CustomMenu(jsonObject);
                                this.customMenu.add(customMenu1);
                            }
                        }
                    }
                }
                // qaIcon is the only setting with an explicit fallback. The else branch stores 0
                // when the key is missing, the same value optInt returns for an unreadable one.
                if (jsonObj.has("qaIcon")) {
                    this.qaIcon = jsonObj.optInt("qaIcon");
                } else {
                    this.qaIcon = 0;
                }
                if (jsonObj.has("onlineUser")) {
                    this.onlineUser = jsonObj.optInt("onlineUser");
                }
                if (jsonObj.has("exit")) {
                    this.exit = jsonObj.optInt("exit");
                }
                if (jsonObj.has("barrage")) {
                    this.barrage = jsonObj.optInt("barrage");
                }
                if (jsonObj.has("privateChat")) {
                    this.privateChat = jsonObj.optInt("privateChat");
                }
                if (jsonObj.has("pictxts")) {
                    this.pictxts = jsonObj.optInt("pictxts");
                }
                if (jsonObj.has("lowLatency")) {
                    this.lowLatency = jsonObj.optInt("lowLatency");
                }
                if (jsonObj.has("lotteryV2")) {
                    this.lotteryV2 = jsonObj.optInt("lotteryV2");
                }
                if (jsonObj.has("watermark")) {
                    this.watermark = jsonObj.optInt("watermark");
                }
                if (jsonObj.has("marquee")) {
                    this.marquee = jsonObj.optInt("marquee");
                }
                if (jsonObj.has("playerBgHint")) {
                    this.playerBgHint = jsonObj.optString("playerBgHint");
                }
                if (jsonObj.has("multiVoice")) {
                    this.multiVoice = jsonObj.optInt("multiVoice");
                }
                // String settings such as playerBgImage, icon, playerBgHint and warmVideoId go
                // through optString, so a numeric warmVideoId of 42 is stored as "42".
                if (jsonObj.has("warmVideoId")) {
                    this.warmVideoId = jsonObj.optString("warmVideoId");
                }
                if (jsonObj.has("standardWatermark")) {
                    this.standardWatermark = jsonObj.optInt("standardWatermark");
                }
                if (jsonObj.has("liveCountdown")) {
                    this.liveCountdown = jsonObj.optInt("liveCountdown");
                }
                // Same object-only filtering as customMenu: an array like [{...}, "x", {...}]
                // yields two MobileAdInfo entries.
                if (jsonObj.has("mobileAdInfo")) {
                    JSONArray mobileAdInfo = jsonObj.optJSONArray("mobileAdInfo");
                    this.mobileAdInfo = new ArrayList<MobileAdInfo>();
                    if (mobileAdInfo != null && mobileAdInfo.length() > 0) {
                        for (int i = 0; i < mobileAdInfo.length(); i++) {
                            Object object = mobileAdInfo.get(i);
                            if (object instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) object;
                                MobileAdInfo adInfo = new MobileAdInfo(jsonObject);
                                this.mobileAdInfo.add(adInfo);
                            }
                        }
                    }
                }
                // Parsing of this object is delegated to the InteractionConfigure constructor; a
                // value that is not an object leaves the field null.
                if (jsonObj.has("interaction")) {
                    JSONObject interaction = jsonObj.optJSONObject("interaction");
                    if (interaction != null) {
                        this.interaction = new InteractionConfigure(interaction);
                    }
                }
            }

            /**
             * One advertisement entry with text, url, a numeric type and a jump url, all taken
             * from one element of the mobileAdInfo array.
             */
            public static class MobileAdInfo {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String text;
                private String url;
                private Integer type;
                private String jumpUrl;

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public String getText() {
                    return text;
                }

                public Integer getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                /**
                 * A jumpUrl or url given as a non-string is stored in its text form. type follows
                 * the usual optInt rules, so "3" becomes 3 and "ad" becomes 0.
                 */
                public MobileAdInfo(JSONObject jsonObj) throws JSONException {
                    if (jsonObj.has("jumpUrl")) {
                        this.jumpUrl = jsonObj.optString("jumpUrl");
                    }
                    if (jsonObj.has("type")) {
                        this.type = jsonObj.optInt("type");
                    }
                    if (jsonObj.has("url")) {
                        this.url = jsonObj.optString("url");
                    }
                    if (jsonObj.has("text")) {
                        this.text = jsonObj.optString("text");
                    }
                }
            }

            /**
             * Unlike its sibling MobileAdInfo, this class is not static. Every instance holds a
             * reference to the RoomSettings that created it and cannot be constructed without one.
             */
            public class CustomMenu {
                public static ChangeQuickRedirect changeQuickRedirect;
                private Integer type;
                private String name;
                private String nameEng;
                private Integer index;

                public Integer getIndex() {
                    return index;
                }

                public String getName() {
                    return name;
                }

                public void setIndex(Integer index) {
                    this.index = index;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public void setNameEng(String nameEng) {
                    this.nameEng = nameEng;
                }

                /**
                 * Reads type and index as numbers and name and nameEng as text. A menu entry with
                 * only a name yields null for type and index.
                 */
                public CustomMenu(JSONObject jsonObj) throws JSONException {
                    if (jsonObj.has("type")) {
                        this.type = jsonObj.optInt("type");
                    }
                    if (jsonObj.has("name")) {
                        this.name = jsonObj.optString("name");
                    }
                    if (jsonObj.has("index")) {
                        this.index = jsonObj.optInt("index");
                    }
                    if (jsonObj.has("nameEng")) {
                        this.nameEng = jsonObj.optString("nameEng");
                    }
                }

                /**
                 * nameEng is filled only from the nameEng key and is independent of name; either
                 * may be null while the other is set.
                 */
                public String getNameEng() {
                    return nameEng;
                }

                public Integer getType() {
                    return type;
                }
            }
        }
    }
}
