/*
 * Runs on its own thread to load an offline replay stored in one directory and publish its pieces
 * as LocalReplayEvent objects on CCEventBus, each stamped with the task's start time and a type
 * code. run first posts the video path as type 3, then picks a layout: if template.json exists,
 * parseFiles reads one JSON file per section; otherwise parseReplayJson reads every section from
 * the datas object of meta.json. Both paths post template and room first as type 4, then live
 * info, broadcasts, chat, Q&A and page or draw data as types 5 to 9, plus type 10 in the per-file
 * path, with errors as type 2 or type 1. cancel() only sets a flag that run and parseReplayJson
 * check between stages; parseFiles never reads it and hands several sections to ThreadPoolManager
 * workers, so their events can arrive in any order after type 4.
 */
package com.bokecc.sdk.mobile.live.replay.d;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.utils.TypeCreator;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.SortUtils;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地离线回放解析线程
 */
public class LocalReplayTask extends Thread {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; each anonymous class below
     * keeps its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "LocalTask";
    /**
     * Directory holding the replay; every other path is this value plus a fixed file name, e.g.
     * dir becomes dir/room.json.
     */
    private final String basePath;
    /**
     * Whether this file exists decides the layout in run.
     */
    private final String templatePath;
    private final String roomPath;
    private final String recordPath;
    private final String answerPath;
    private final String questionPath;
    private final String drawPath;
    private final String liveInfoPath;
    /**
     * File for the single-file layout, used when template.json is absent; its datas object holds
     * every section.
     */
    private final String metaPath;
    private final String pageChangePath;
    private final String broadcastPath;
    private final String chatLogPath;
    /**
     * First video candidate; postVideoInfo falls back to a file named c in the same directory.
     */
    private final String videoPath;

    /**
     * Taken once at construction from System.currentTimeMillis and stamped on every event the task
     * posts.
     */
    private final long startTime;

    /**
     * Set by cancel, possibly from another thread, and polled by run and parseReplayJson;
     * AtomicBoolean makes the change visible across threads.
     */
    private final AtomicBoolean cancelled;

    /**
     * Only derives paths and records state; nothing is read from disk until the thread starts.
     */
    public LocalReplayTask(String basePath) {
        this.basePath = basePath;
        this.templatePath = basePath + "/template.json";
        this.roomPath = basePath + "/room.json";
        this.recordPath = basePath + "/record.json";
        this.answerPath = basePath + "/answer.json";
        this.questionPath = basePath + "/question.json";
        this.drawPath = basePath + "/draw.json";
        this.liveInfoPath = basePath + "/liveinfo.json";
        this.metaPath = basePath + "/meta.json";
        this.pageChangePath = basePath + "/pageChange.json";
        this.broadcastPath = basePath + "/broadcast.json";
        this.chatLogPath = basePath + "/chatLog.json";
        this.videoPath = basePath + "/c.mp4";
        this.startTime = System.currentTimeMillis();
        this.cancelled = new AtomicBoolean(false);
    }

    /**
     * Thread entry point: posts the video path, then parses one of the two layouts, returning
     * early on cancellation before any document is parsed.
     */
    @Override
    public void run() {
        // When the static hook is set and PatchProxy reports the call as supported, the method
        // returns here without running its body, or returns the proxy's result in value-returning
        // methods; the same guard opens every method below except getStartTime.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1475, new Class[0], void.class).isSupported) {
            return;
        }
        // 扫描文件获取录制视频路径
        postVideoInfo();
        // 解析文档
        try {
            // Checked after the video event, so a task cancelled before it ran still posts type 3
            // but parses nothing.
            if (cancelled.get()) {
                return;
            }
            // template.json marks the per-file layout; its absence falls back to the single
            // meta.json document.
            if (new File(this.templatePath).getAbsoluteFile().exists()) {
                ELog.i(TAG, "parse 1");
                parseFiles();
            } else {
                if (cancelled.get()) {
                    return;
                }
                // readFile catches its own read failures, posting a type 2 error and returning the
                // text gathered so far, so a missing meta.json reaches parseReplayJson as an empty
                // string, which then fails JSON parsing and posts a second type 2 error.
                String result = null;
                try {
                    result = this.readFile(this.metaPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    ELog.e(TAG, "readLocalMetas2:" + e.toString());
                    postError("文档解析失败");
                }
                if (cancelled.get()) {
                    return;
                }
                ELog.i(TAG, "parse 2");
                parseReplayJson(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LocalReplayEvent localReplayEvent = new LocalReplayEvent();
            localReplayEvent.setType(1);
            localReplayEvent.setErrorMessage(e.getLocalizedMessage());
            this.postEvent(localReplayEvent);
        }
    }

    /**
     * 解析文档中的内容
     */
    private void parseReplayJson(String result) {
        // Walks the datas object in a fixed order, posting each section as soon as it is built:
        // template and room are required and end parsing on failure, record falls back to room
        // data, meta is required, and the broadcast, chat, Q&A and page or draw sections each post
        // their own error without stopping the sections after them.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1479, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // A null result means meta.json could not be read at all; an empty string continues and
        // fails in the JSONObject constructor instead.
        if (result == null) {
            postError("离线回放配置文件读取失败");
            return;
        }
        JSONObject replayInfosJsonObject = null;
        try {
            replayInfosJsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            postError("获取对象replayInfosJsonObject失败");
            return;
        }
        try {
            // Only requires a success field that org.json can read as a boolean; the value is
            // discarded, so false still proceeds.
            replayInfosJsonObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
            postError("获取历史信息失败");
            return;
        }
        JSONObject datas = null;
        try {
            datas = replayInfosJsonObject.getJSONObject("datas");
        } catch (JSONException e) {
            e.printStackTrace();
            postError("解析离线回放datas字段失败");
            return;
        }

        // The view flags of this template later decide which meta sections are parsed, so a
        // missing template stops everything after it.
        TemplateInfo template = null;
        try {
            JSONObject templateJsonObject = datas.getJSONObject("template");
            template = new TemplateInfo(templateJsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
            postError("解析离线回放template失败");

            return;
        }

        RoomInfo room = null;
        try {
            JSONObject roomJsonObject = datas.getJSONObject("room");
            room = new RoomInfo(roomJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            postError("解析离线回放room失败");
            return;
        }

        // Record is optional: any exception, not just JSONException, leaves record null and
        // triggers the fallback below.
        RecordInfo record = null;
        try {
            JSONObject recordJsonObject = datas.getJSONObject("record");
            record = new RecordInfo(recordJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback record takes title and description from the room's base record info,
        // mapping null to an empty string; with no base record info it stays an empty RecordInfo.
        if (record == null) {
            record = new RecordInfo();
            if (room.getBaseRecordInfo() != null) {
                if (room.getBaseRecordInfo().getDescription() != null) {
                    record.setDescription(room.getBaseRecordInfo().getDescription());
                } else {
                    record.setDescription("");
                }
                if (room.getBaseRecordInfo().getTitle() != null) {
                    record.setTitle(room.getBaseRecordInfo().getTitle());
                } else {
                    record.setTitle("");
                }
            }
        }

        // The record reaches subscribers only through the room, which the type 4 event carries as
        // extra data.
        room.setReCordInfo(record);

        // Posted before any further section, so subscribers get template and room ahead of live
        // info, broadcasts and the rest.
        LocalReplayEvent infos = new LocalReplayEvent();
        infos.setType(4);
        infos.setData(template);
        infos.setExtraData(room);
        this.postEvent(infos);

        if (cancelled.get()) {
            return;
        }

        // Missing or unreadable startTime and endTime become empty strings rather than errors, so
        // a type 5 event is posted whenever parsing gets this far.
        ReplayLiveInfo replayLiveInfo = new ReplayLiveInfo();
        if (datas.has("startTime")) {
            try {
                replayLiveInfo.setStartTime(datas.getString("startTime"));
            } catch (JSONException e) {
                e.printStackTrace();
                replayLiveInfo.setStartTime("");
            }
        } else {
            replayLiveInfo.setStartTime("");
        }

        if (datas.has("endTime")) {
            try {
                replayLiveInfo.setEndTime(datas.getString("endTime"));
            } catch (JSONException e) {
                e.printStackTrace();
                replayLiveInfo.setEndTime("");
            }
        } else {
            replayLiveInfo.setEndTime("");
        }

        LocalReplayEvent infos2 = new LocalReplayEvent();
        infos2.setType(5);
        infos2.setData(replayLiveInfo);
        this.postEvent(infos2);

        if (cancelled.get()) {
            return;
        }

        // meta holds every timed section; without it nothing after the live info is posted.
        JSONObject meta = null;
        try {
            meta = datas.getJSONObject("meta");
        } catch (JSONException e) {
            e.printStackTrace();
            postError("解析离线回放meta失败");
            return;
        }

        // 解析广播
        if (meta.has("broadcast")) {
            // Broadcasts come back sorted by time; a failure here posts an error, but chat, Q&A
            // and page data are still tried.
            try {
                ArrayList<ReplayBroadCastMsg> broadcasts = parseBroadcasts(meta.getJSONArray("broadcast"));
                if (cancelled.get()) {
                    return;
                }
                infos = new LocalReplayEvent();
                infos.setType(6);
                infos.setData(broadcasts);
                this.postEvent(infos);
            } catch (JSONException e) {
                e.printStackTrace();
                postError("解析离线回放broadcast失败");
            }
        }

        // 解析Chat
        if ("1".equals(template.getChatView()) && meta.has("chatLog")) {
            // Parsed only when the template's chat view flag is the string 1 and meta has chatLog;
            // otherwise no type 7 event is posted.
            try {
                TreeSet<ReplayChatMsg> chatLogs = parseChats(meta.getJSONArray("chatLog"));
                if (cancelled.get()) {
                    return;
                }
                infos = new LocalReplayEvent();
                infos.setType(7);
                infos.setData(chatLogs);
                this.postEvent(infos);
            } catch (JSONException e) {
                e.printStackTrace();
                postError("解析离线回放chatLog失败");
            }

        }

        // 解析 QA
        if ("1".equals(template.getQaView()) && meta.has("question")) {
            // Questions are keyed by id, answers are attached by matching encryptId, and the set
            // is then ordered by the ReplayQAMsg comparator; unlike the chat and broadcast blocks,
            // this block has no cancel check.
            try {
                HashMap<String, ReplayQAMsg> replayQuestions = parseQuestions(meta.getJSONArray("question"));
                // getJSONArray throws when answer is absent, so a question list with no answer
                // array posts the QA error and no type 8 event.
                applyAnswers(meta.getJSONArray("answer"), replayQuestions);
                TreeSet<ReplayQAMsg> sortQuestions = sortQuestions(replayQuestions);
                infos = new LocalReplayEvent();
                infos.setType(8);
                infos.setData(sortQuestions);
                this.postEvent(infos);
            } catch (JSONException e) {
                e.printStackTrace();
                postError("解析离线回放QA失败");
            }
        }

        // 解析 PageChange 和 Draw
        if ("1".equals(template.getPdfView()) && meta.has("pageChange")) {
            // Gated on the pdf view flag and a pageChange array; the draw array is read in the
            // same try block, so a missing draw array loses the page-change data as well.
            try {
                ELog.i(TAG, "start parser pageChange...");
                ArrayList<ReplayPageInfo> replayPageInfos = new ArrayList<>();
                // Fills replayPageInfos as a side effect and returns the page-change list; both
                // are built from the same JSON objects in file order.
                ArrayList<ReplayDrawInterface> modifiedDrawDataPageChange = parsePageChanges(meta.getJSONArray("pageChange"), replayPageInfos);
                // 此处对数据结果排列一遍 保证准确度
                Collections.sort(replayPageInfos, new Comparator<ReplayPageInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(ReplayPageInfo replayPageInfo, ReplayPageInfo other) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{replayPageInfo, other}, this,
                                changeQuickRedirect, false, 1495,
                                new Class[]{ReplayPageInfo.class, ReplayPageInfo.class}, int.class);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        // Orders page infos by ascending time, e.g. times 30, 10, 30 become 10,
                        // 30, 30; Collections.sort is stable, so entries with equal times keep
                        // their file order.
                        Integer left = replayPageInfo.getTime();
                        Integer right = other.getTime();
                        if (left.equals(right)) {
                            return 0;
                        }
                        return left.compareTo(right);
                    }
                });
                if (cancelled.get()) {
                    return;
                }
                ELog.i(TAG, "start parser draw...");
                // Draws keep their file order with no sort, unlike the page infos above.
                LinkedList<ReplayDrawData> modifiedDrawData = parseDraws(meta.getJSONArray("draw"));
                if (cancelled.get()) {
                    return;
                }

                // Type 9 carries page changes as data, sorted page infos as extra data and draws
                // as draw data, all in one event.
                infos = new LocalReplayEvent();
                infos.setData(modifiedDrawDataPageChange);
                infos.setExtraData(replayPageInfos);
                infos.setDrawData(modifiedDrawData);
                infos.setType(9);
                this.postEvent(infos);
            } catch (JSONException e) {
                e.printStackTrace();
                postError("解析离线回放翻页画笔数据失败");
            }
            // Logged after the pdf block whether or not it posted type 9, unless a cancel check
            // returned first.
            ELog.i(TAG, "start resort data...");
        }
    }

    /**
     * 将 answer 中数据追加到 question 中
     */
    private void applyAnswers(JSONArray answer, HashMap<String, ReplayQAMsg> questions) throws JSONException {
        // Sorts the answers by time through SortUtils, then attaches each non-private answer to
        // the question whose id equals its encryptId; answers with no matching question are
        // dropped.
        if (PatchProxy.proxy(new Object[]{answer, questions}, this, changeQuickRedirect, false, 1484,
                new Class[]{JSONArray.class, HashMap.class}, void.class).isSupported) {
            return;
        }

        // Reassigns the parameter to the sorted result, so the loop below walks the answers in
        // time order.
        answer = new JSONArray(SortUtils.jsonArraySort(answer, "time", false));
        for (int i = 0; i < answer.length(); i++) {
            // isPrivate is required on every answer: getInt throws if it is missing, which ends
            // the whole QA section; answers with value 1 are skipped.
            if (answer.getJSONObject(i).getInt("isPrivate") != 1) {
                String encryptId = answer.getJSONObject(i).getString("encryptId");
                // Questions are keyed by getQuestionId, so an answer pairs with a question only
                // when its encryptId equals that id.
                if (questions.get(encryptId) != null) {
                    questions.get(encryptId).setAnswerMsg(answer.getJSONObject(i));
                }
            }
        }
    }

    /**
     * 对 question 排序
     *
     * @param questions 问题列表
     */
    private TreeSet<ReplayQAMsg> sortQuestions(HashMap<String, ReplayQAMsg> questions) {
        // Copies the map's values into a TreeSet ordered by the comparator a bare ReplayQAMsg
        // provides; a question that compares equal to one already added is dropped, since a
        // TreeSet keeps only one of each comparator-equal pair.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{questions}, this, changeQuickRedirect, false, 1485,
                new Class[]{HashMap.class}, TreeSet.class);
        if (result.isSupported) {
            return (TreeSet<ReplayQAMsg>) result.result;
        }

        TreeSet<ReplayQAMsg> tempQA = new TreeSet<>(new ReplayQAMsg());
        tempQA.addAll(questions.values());
        return tempQA;
    }

    /**
     * 解析聊天
     */
    private TreeSet<ReplayChatMsg> parseChats(JSONArray chatLog) throws JSONException {
        // Builds one ReplayChatMsg per array element; a non-object element makes getJSONObject
        // throw, which ends the whole chat section.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatLog}, this, changeQuickRedirect, false, 1482,
                new Class[]{JSONArray.class}, TreeSet.class);
        if (result.isSupported) {
            return (TreeSet<ReplayChatMsg>) result.result;
        }

        // A default ReplayChatMsg serves as the comparator, so chat order comes from its compare
        // method, and a message that compares equal to an earlier one is not added a second time.
        TreeSet<ReplayChatMsg> tempChatLogs = new TreeSet<>(new ReplayChatMsg());
        for (int i = 0; i < chatLog.length(); i++) {
            tempChatLogs.add(new ReplayChatMsg(chatLog.getJSONObject(i)));
        }
        return tempChatLogs;
    }

    /**
     * 解析聊天问题
     */
    private HashMap<String, ReplayQAMsg> parseQuestions(JSONArray question) throws JSONException {
        // Sorts the questions by time, then maps each question id to a fresh ReplayQAMsg wrapper
        // that applyAnswers later fills.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{question}, this, changeQuickRedirect, false, 1483,
                new Class[]{JSONArray.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap<String, ReplayQAMsg>) result.result;
        }

        HashMap<String, ReplayQAMsg> tempQA = new HashMap<>();
        question = new JSONArray(SortUtils.jsonArraySort(question, "time", false));
        for (int i = 0; i < question.length(); i++) {
            ReplayQAMsg replayQAMsg = new ReplayQAMsg();
            replayQAMsg.setQuestionMsg(question.getJSONObject(i));
            // A repeated question id keeps only the last entry in sorted order, because put
            // replaces the earlier wrapper.
            tempQA.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
        }
        return tempQA;
    }

    /**
     * 解析广播
     */
    private ArrayList<ReplayBroadCastMsg> parseBroadcasts(JSONArray broadcast) throws JSONException {
        // Builds broadcasts in array order, then sorts them by time.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{broadcast}, this, changeQuickRedirect, false, 1481,
                new Class[]{JSONArray.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<ReplayBroadCastMsg>) result.result;
        }

        ArrayList<ReplayBroadCastMsg> tempBroadcastMsgs = new ArrayList<>();
        for (int i = 0; i < broadcast.length(); i++) {
            tempBroadcastMsgs.add(new ReplayBroadCastMsg(broadcast.getJSONObject(i)));
        }

        // Lists of zero or one entry are already in order and skip the sort.
        if (tempBroadcastMsgs.size() > 1) {
            Collections.sort(tempBroadcastMsgs, new Comparator<ReplayBroadCastMsg>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(ReplayBroadCastMsg lhs, ReplayBroadCastMsg rhs) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect,
                            false, 1496, new Class[]{ReplayBroadCastMsg.class, ReplayBroadCastMsg.class}, int.class);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // Ascending by getTime, boxed to Integer for compareTo; e.g. times 120 and 45
                    // compare positive, so 45 comes first.
                    return ((Integer) lhs.getTime()).compareTo(rhs.getTime());
                }
            });
        }
        return tempBroadcastMsgs;
    }

    /**
     * 解析画笔数据
     */
    private LinkedList<ReplayDrawData> parseDraws(JSONArray draw) throws JSONException {
        // One ReplayDrawData per element, in array order, held in a LinkedList; nothing is
        // filtered or sorted.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{draw}, this, changeQuickRedirect, false, 1480,
                new Class[]{JSONArray.class}, LinkedList.class);
        if (result.isSupported) {
            return (LinkedList<ReplayDrawData>) result.result;
        }

        LinkedList<ReplayDrawData> tempDarws = new LinkedList<>();
        for (int i = 0; i < draw.length(); i++) {
            JSONObject drawJson = draw.getJSONObject(i);
            tempDarws.add(new ReplayDrawData(drawJson));
        }
        return tempDarws;
    }

    /**
     * 解析翻页
     */
    private ArrayList<ReplayDrawInterface> parsePageChanges(JSONArray pageChange, ArrayList<ReplayPageInfo> pageInfos) throws JSONException {
        // pageInfos is an output parameter: entries are appended to it, so the caller passes an
        // empty list, and it receives one ReplayPageInfo per element alongside the
        // ReplayPageChange returned at the same position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageChange, pageInfos}, this, changeQuickRedirect,
                false, 1486, new Class[]{JSONArray.class, ArrayList.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<ReplayDrawInterface>) result.result;
        }

        ArrayList<ReplayDrawInterface> replayPageChangeArrayList = new ArrayList<>();
        JSONObject pageJSONObject;
        for (int i = 0; i < pageChange.length(); i++) {
            pageJSONObject = pageChange.getJSONObject(i);
            replayPageChangeArrayList.add(new ReplayPageChange(pageJSONObject, false));
            pageInfos.add(new ReplayPageInfo(pageJSONObject));
        }
        return replayPageChangeArrayList;
    }

    /**
     * 解析录制文件
     */
    private void parseFiles() throws FileNotFoundException, JSONException {
        // Per-file layout: template and room are read synchronously, then record, and type 4 is
        // posted; page changes, live info, broadcasts and Q&A are each handed to
        // ThreadPoolManager, while chat is parsed on this thread between those submissions.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1477, new Class[0], void.class).isSupported) {
            return;
        }
        // Both files are mapped straight to objects by JsonStream using the TypeCreator type
        // token; an exception here propagates to run and becomes a type 1 event.
        TemplateInfo template = (TemplateInfo) JsonStream.jsonFileToObject(templatePath, new TypeCreator<TemplateInfo>() {
        }.mType);
        RoomInfo room = (RoomInfo) JsonStream.jsonFileToObject(roomPath, new TypeCreator<RoomInfo>() {
        }.mType);

        // Record comes from record.json if present, else from the room's base record info with
        // fields copied as they are (nulls are not mapped to empty strings as in the meta path),
        // else it stays null.
        RecordInfo recordInfo = null;
        try {
            File recordFile = new File(recordPath);
            if (recordFile.getAbsoluteFile().exists()) {
                // readFile posts its own type 2 error on a read failure and returns partial text;
                // an empty result fails here with JSONException and lands in the fallback below.
                JSONObject jsonObject = new JSONObject(this.readFile(recordPath));
                recordInfo = new RecordInfo(jsonObject);
            } else if (room.getBaseRecordInfo() != null) {
                recordInfo = new RecordInfo();
                recordInfo.setTitle(room.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(room.getBaseRecordInfo().getDescription());
            }
        } catch (IOException | JSONException e) {
            // Unlike the no-file case, this fallback always yields a non-null RecordInfo, left
            // empty when the room has no base record info.
            e.printStackTrace();
            recordInfo = new RecordInfo();
            if (room.getBaseRecordInfo() != null) {
                recordInfo.setTitle(room.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(room.getBaseRecordInfo().getDescription());
            }
        }

        if (room != null) {
            room.setReCordInfo(recordInfo);
        }

        // Posted before any worker is submitted or chat is read, so it is published ahead of every
        // event below.
        LocalReplayEvent layerinfos = new LocalReplayEvent();
        layerinfos.setType(4);
        layerinfos.setData(template);
        layerinfos.setExtraData(room);
        this.postEvent(layerinfos);

        // Needs the pdf view flag and pageChange.json; draw.json is read later by the same worker
        // and its existence is not checked first.
        if ("1".equals(template.getPdfView()) && new File(pageChangePath).exists()) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1489, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    try {
                        JsonStream.getFileReader(pageChangePath);

                        JsonArray pageChangeJsonArray = null;
                        // Loads the file as a Gson JsonArray, then converts each element to an
                        // org.json JSONObject through its string form, because ReplayPageChange
                        // and ReplayPageInfo are built from JSONObject.
                        pageChangeJsonArray = (JsonArray) JsonStream.jsonFileToObject(pageChangePath, new TypeCreator<JsonArray>() {
                        }.mType);

                        ArrayList<ReplayPageInfo> replayPageInfos = new ArrayList<>();
                        ArrayList<ReplayDrawInterface> replayPageChanges = new ArrayList<>();

                        if (pageChangeJsonArray != null) {
                            JsonElement pageChangeJsonObject = null;
                            JSONObject pageJSONObject = null;
                            // Each element feeds both lists, so before sorting they have equal
                            // length and matching positions.
                            for (int i = 0; i < pageChangeJsonArray.size(); i++) {
                                pageChangeJsonObject = pageChangeJsonArray.get(i).getAsJsonObject();
                                if (pageChangeJsonObject != null) {
                                    pageJSONObject = new JSONObject(pageChangeJsonObject.toString());
                                    replayPageChanges.add(new ReplayPageChange(pageJSONObject, false));
                                    replayPageInfos.add(new ReplayPageInfo(pageJSONObject));
                                }
                            }
                        }
                        // Same ascending-time order as in parseReplayJson; the stable sort keeps
                        // file order for equal times.
                        Collections.sort(replayPageInfos, new Comparator<ReplayPageInfo>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(ReplayPageInfo replayPageInfo, ReplayPageInfo other) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{replayPageInfo, other}, this,
                                        changeQuickRedirect, false, 1490,
                                        new Class[]{ReplayPageInfo.class, ReplayPageInfo.class}, int.class);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                Integer left = replayPageInfo.getTime();
                                Integer right = other.getTime();
                                if (left.equals(right)) {
                                    return 0;
                                }
                                return left.compareTo(right);
                            }
                        });
                        // Unlike the single-file path, page changes are sorted by time here too,
                        // with equal times compared as 0.
                        Collections.sort(replayPageChanges, new Comparator<ReplayDrawInterface>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(ReplayDrawInterface replayDrawInterface, ReplayDrawInterface other) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{replayDrawInterface, other}, this,
                                        changeQuickRedirect, false, 1491,
                                        new Class[]{ReplayDrawInterface.class, ReplayDrawInterface.class}, int.class);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                Integer left = replayDrawInterface.getTime();
                                Integer right = other.getTime();
                                if (left.equals(right)) {
                                    return 0;
                                }
                                return left.compareTo(right);
                            }
                        });

                        // Posts the pages first with an empty draw list, so page data is available
                        // before draw.json is parsed.
                        LocalReplayEvent layerinfos2 = new LocalReplayEvent();
                        layerinfos2.setData(replayPageChanges);
                        layerinfos2.setExtraData(replayPageInfos);
                        layerinfos2.setDrawData(new ArrayList<ReplayDrawData>());
                        layerinfos2.setType(9);
                        postEvent(layerinfos2);

                        // A failure reading draw.json lands in the catch below after type 9 has
                        // been posted, so subscribers get pages with no type 10 event.
                        JsonArray drawJsonArray = (JsonArray) JsonStream.jsonFileToObject(drawPath, new TypeCreator<JsonArray>() {
                        }.mType);
                        LinkedList<ReplayDrawData> drawDatas = new LinkedList<>();
                        if (drawJsonArray != null) {
                            JsonElement drawJsonObject;
                            JSONObject drawJSONObject = null;
                            for (int i = 0; i < drawJsonArray.size(); i++) {
                                drawJsonObject = drawJsonArray.get(i).getAsJsonObject();
                                if (drawJsonObject != null) {
                                    drawJSONObject = new JSONObject(drawJsonObject.toString());
                                    drawDatas.add(new ReplayDrawData(drawJSONObject));
                                }
                            }
                        }

                        // Reuses the event object from the type 9 post, changing its type to 10
                        // and its draw data while setting the page lists again unchanged; a
                        // subscriber holding the earlier reference sees these changes.
                        layerinfos2.setData(replayPageChanges);
                        layerinfos2.setExtraData(replayPageInfos);
                        layerinfos2.setDrawData(drawDatas);
                        layerinfos2.setType(10);
                        postEvent(layerinfos2);
                    } catch (FileNotFoundException | JSONException e) {
                        // Errors in this worker are only printed; no type 2 event is posted for
                        // page or draw data in this layout.
                        e.printStackTrace();
                    }
                }
            });
        }

        // liveinfo.json is mapped directly to ReplayLiveInfo; if the file is absent, no type 5
        // event is posted in this layout.
        if (new File(liveInfoPath).exists()) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1492, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    try {
                        ReplayLiveInfo replayLiveInfo = (ReplayLiveInfo) JsonStream.jsonFileToObject(liveInfoPath, new TypeCreator<ReplayLiveInfo>() {
                        }.mType);
                        LocalReplayEvent liveinfo = new LocalReplayEvent();
                        liveinfo.setType(5);
                        liveinfo.setData(replayLiveInfo);
                        postEvent(liveinfo);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // broadcast.json is mapped straight to a list, so unlike the meta path these broadcasts
        // keep file order with no sort; any failure is only printed.
        if (new File(broadcastPath).exists()) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1493, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    try {
                        ArrayList<ReplayBroadCastMsg> replayBroadcasts = (ArrayList<ReplayBroadCastMsg>) JsonStream.jsonFileToObject(broadcastPath, new TypeCreator<ArrayList<ReplayBroadCastMsg>>() {
                        }.mType);
                        LocalReplayEvent liveinfo = new LocalReplayEvent();
                        liveinfo.setType(6);
                        liveinfo.setData(replayBroadcasts);
                        postEvent(liveinfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Chat runs on this thread, not the pool: a JSONException posts an error and returns,
        // which skips the QA block below, and other exceptions, such as the FileNotFoundException
        // this method declares, propagate to run as a type 1 event and also skip QA.
        if ("1".equals(template.getChatView())) {
            try {
                JsonArray chatLogJsonArray = (JsonArray) JsonStream.jsonFileToObject(chatLogPath, new TypeCreator<JsonArray>() {
                }.mType);
                // Same comparator-based TreeSet as in parseChats, so messages that compare equal
                // under ReplayChatMsg are kept once.
                TreeSet<ReplayChatMsg> replayChatMsgs = new TreeSet<>(new ReplayChatMsg());
                if (chatLogJsonArray != null) {
                    JsonElement chatLogJsonObject = null;
                    JSONObject chatLogJSONObject;
                    for (int i = 0; i < chatLogJsonArray.size(); i++) {
                        chatLogJsonObject = chatLogJsonArray.get(i).getAsJsonObject();
                        if (chatLogJsonObject != null) {
                            chatLogJSONObject = new JSONObject(chatLogJsonObject.toString());
                            replayChatMsgs.add(new ReplayChatMsg(chatLogJSONObject));
                        }
                    }
                }
                LocalReplayEvent livelayerinfos = new LocalReplayEvent();
                livelayerinfos.setType(7);
                livelayerinfos.setData(replayChatMsgs);
                postEvent(livelayerinfos);
            } catch (JSONException e) {
                e.printStackTrace();
                postError("解析离线回放chatLog失败");
                return;
            }
        }

        // Submitted whenever the Q&A view flag is 1, without checking that question.json exists;
        // questions and answers are both read inside this worker.
        if ("1".equals(template.getQaView())) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1494, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    try {
                        JsonArray questionsJsonArray = (JsonArray) JsonStream.jsonFileToObject(questionPath, new TypeCreator<JsonArray>() {
                        }.mType);

                        HashMap<String, ReplayQAMsg> tempQA = new HashMap<>();
                        // 追加 question
                        if (questionsJsonArray != null) {
                            JsonElement questionJsonObject;
                            JSONObject questionJSONObject;
                            for (int i = 0; i < questionsJsonArray.size(); i++) {
                                questionJsonObject = questionsJsonArray.get(i).getAsJsonObject();
                                if (questionJsonObject != null) {
                                    questionJSONObject = new JSONObject(questionJsonObject.toString());
                                    ReplayQAMsg replayQAMsg = new ReplayQAMsg();
                                    replayQAMsg.setQuestionMsg(questionJSONObject);
                                    // Keyed by question id; a repeated id keeps the later element
                                    // in file order, since no time sort is done here, unlike
                                    // parseQuestions.
                                    tempQA.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
                                }
                            }
                        }

                        // 追加 answer
                        JsonArray ansJsonArray = (JsonArray) JsonStream.jsonFileToObject(answerPath, new TypeCreator<JsonArray>() {
                        }.mType);
                        if (ansJsonArray != null) {
                            JsonElement ansJsonObject;
                            JSONObject ansJSONObject;
                            for (int i = 0; i < ansJsonArray.size(); i++) {
                                ansJsonObject = ansJsonArray.get(i).getAsJsonObject();
                                if (ansJsonObject != null) {
                                    ansJSONObject = new JSONObject(ansJsonObject.toString());
                                    // Same rule as applyAnswers: only non-private answers, matched
                                    // by encryptId, but taken in file order rather than sorted by
                                    // time; a missing isPrivate throws and posts the QA error.
                                    if (ansJSONObject.getInt("isPrivate") != 1) {
                                        String encryptId = ansJSONObject.getString("encryptId");
                                        if (tempQA.get(encryptId) != null) {
                                            tempQA.get(encryptId).setAnswerMsg(ansJSONObject);
                                        }
                                    }
                                }
                            }
                        }

                        // Ordered by the ReplayQAMsg comparator, as in sortQuestions.
                        TreeSet<ReplayQAMsg> sortQuestions = new TreeSet<>(new ReplayQAMsg());
                        sortQuestions.addAll(tempQA.values());

                        LocalReplayEvent livelayerinfos = new LocalReplayEvent();
                        livelayerinfos.setType(8);
                        livelayerinfos.setData(sortQuestions);
                        postEvent(livelayerinfos);
                    } catch (JSONException | FileNotFoundException e) {
                        e.printStackTrace();
                        postError("解析离线回放QA失败");
                    }
                }
            });
        }
    }

    /**
     * 查找录制视频路径
     */
    private void postVideoInfo() {
        // Prefers c.mp4, then a file named c in the same directory; if neither exists an empty
        // path is posted, so a type 3 event is sent even when no video is found.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1476, new Class[0], void.class).isSupported) {
            return;
        }

        File file = new File(videoPath);
        String videoUrl = "";
        if (file.exists()) {
            videoUrl = file.getAbsolutePath();
        } else {
            file = new File(basePath + "/c");
            if (file.exists()) {
                videoUrl = file.getAbsolutePath();
            }
        }

        LocalReplayEvent videoPaths = new LocalReplayEvent();
        videoPaths.setType(3);
        videoPaths.setData((Object) videoUrl);
        videoPaths.setStartTime(this.startTime);
        this.postEvent(videoPaths);
    }

    /**
     * 读取文件内容
     */
    private String readFile(final String filename) throws IOException {
        // Reads the whole file as UTF-8 into one string with lines joined and no separator, e.g. a
        // file with the lines {"a": and 1} yields {"a":1}. Failures while opening or reading are
        // caught here: a type 2 error is posted and the text gathered so far is returned, so
        // callers get an empty or partial string instead of an exception.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 1478,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder builder = new StringBuilder();
        File file = new File(filename);
        BufferedReader bufReader = null;
        InputStreamReader streamReader = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            streamReader = new InputStreamReader(in, "UTF-8");
            // 5 * 1024 * 1024 sets a read buffer of 5,242,880 chars.
            bufReader = new BufferedReader(streamReader, 5 * 1024 * 1024);
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ELog.e(TAG, "readLocalMetas2:" + e.toString());
            postError("文档解析失败");
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the others
            // close; close failures are only logged.
            if (in != null)
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.e(TAG, "io stream close exception:in");
                }
            if (streamReader != null)
                try {
                    streamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.e(TAG, "io stream close exception:inReader");
                }
            if (bufReader != null)
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.e(TAG, "io stream close exception:bufReader");
                }
        }
        return builder.toString();
    }

    /**
     * Stamps the event with this task's start time and posts it on the event bus.
     */
    private void postEvent(final LocalReplayEvent event) {
        // Every event posted through here carries startTime, overwriting any value the caller set.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1488,
                new Class[]{LocalReplayEvent.class}, void.class).isSupported) {
            return;
        }

        event.setStartTime(startTime);
        CCEventBus.getDefault().post(event);
    }

    /**
     * Sets the flag only: a running single-file parse stops at its next check, events already
     * posted stay posted, and submitted pool workers keep running.
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1474, new Class[0], void.class).isSupported) {
            return;
        }
        this.cancelled.set(true);
    }

    /**
     * @return current ReplaySDK parser startTime
     */
    public long getStartTime() {
        // The same value is stamped on every event of this task and is fixed when the task is
        // constructed.
        return startTime;
    }

    // 错误需要提示
    private void postError(String msg) {
        // Builds a type 2 event and posts it directly on CCEventBus instead of through postEvent,
        // so it stamps startTime itself; the message is also logged.
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1487, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        ELog.e(TAG, msg);
        LocalReplayEvent errEvent = new LocalReplayEvent();
        errEvent.setType(2);
        errEvent.setStartTime(startTime);
        errEvent.setErrorMessage(msg);
        CCEventBus.getDefault().post(errEvent);
    }
}
