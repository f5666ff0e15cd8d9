/*
 * Static entry points for the question bank: screen launches and server requests. Screens start
 * from the application context, so every launch adds FLAG_ACTIVITY_NEW_TASK; answer pages go
 * through the QbankLauncher builder. Requests run on the io scheduler and deliver on the main
 * thread, where status 0 counts as failure and 1 as success. Results go out either as strings
 * posted to a LiveEventBus key or through the reflective QbankTransferHelper calls at the bottom
 * of the class. Several methods read shared state from QbankConfig.INSTANCE (sku and lastSyncTime)
 * and UserInfoHelper.INSTANCE (user id).
 */
package com.evdanix.qbank.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.qbank.bean.ExportPdfVo;
import com.evdanix.qbank.bean.HomeWorkEntity;
import com.evdanix.qbank.bean.PapersBrushEntity;
import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.bean.chapter.TestChapterEntity;
import com.evdanix.qbank.bean.home.HomeExamInfosEntity;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank.bean.home.HomeUserInfoEntity;
import com.evdanix.qbank.bean.list.PapersEntity;
import com.evdanix.qbank.bean.special.SpecialListEntity;
import com.evdanix.qbank.net.HttpObserver2;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.qbank.net.ResultState;
import com.evdanix.qbank.ui.chapter.QbankLv2ChapterActivity;
import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity;
import com.evdanix.qbank.ui.home.QbankHomeNActivity;
import com.evdanix.qbank.ui.list.QbankBetActivity;
import com.evdanix.qbank.ui.list.QbankHistoryActivity;
import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.evdanix.qbank.ui.recite.QbankReciteActivity;
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity;
import com.evdanix.qbank.ui.wrongset.QbankQuestionRecordActivity;
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity;
import com.evdanix.qbank.utils.AppContextHolder;
import com.evdanix.qbank.utils.OpenPdfActivity;
import com.evdanix.qbank.utils.PdfExportHelper;
import com.evdanix.qbank_transfer.QbankServiceConfig;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QbankRouterHelper {


    /**
     * 题库初始化
     */
    public static void initQBank() {
        // Only delegates to QbankEventDispatcher.syncQbank; no other setup happens here.
        QbankEventDispatcher.syncQbank();
    }

    /**
     * 去往章节列表页面
     */
    public static void goChapter() {
        // This is an application context, not an Activity, so the NEW_TASK flag added below is
        // needed; Android refuses to start an activity from a non-Activity context without it.
        Context context = AppContextHolder.getApplication();
        Intent intent = new Intent(context, QbankPSCListActivity.class);
        // This entry point always passes the fixed value 2 under the "code" extra.
        intent.putExtra("code", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 去往历史答题页面
     */
    public static void goHistory() {
        Context context = AppContextHolder.getApplication();
        Intent intent = new Intent(context, QbankHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 去往二级章节页面
     */
    public static void goLv2Chapter(Long chpaterId) {
        Context context = AppContextHolder.getApplication();
        Intent intent = new Intent(context, QbankLv2ChapterActivity.class);
        // A boxed Long argument binds to the Serializable overload of putExtra, not the primitive
        // long one, so the extra holds a Long object and a null id is stored as null.
        intent.putExtra("chapterId", chpaterId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开PDF
     */
    public static void goOpenPDF(HashMap filePathMap) {
        Context context = AppContextHolder.getApplication();
        Intent intent = new Intent(context, OpenPdfActivity.class);
        // Both map values are cast to String, so a non-String value throws ClassCastException
        // here; a missing key just yields a null extra.
        intent.putExtra("filePath", (String) filePathMap.get("filePath"));
        intent.putExtra("fileName", (String) filePathMap.get("fileName"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 背诵
     */
    public static void goReciteActivity(HashMap stringMap) {
        Context context = AppContextHolder.getApplication();
        Intent intent = new Intent(context, QbankReciteActivity.class);
        // The map key "aiPointIds" is carried under the differently named extra
        // "QBANK_AI_POINT_IDS".
        intent.putExtra("QBANK_AI_POINT_IDS", (String) stringMap.get("aiPointIds"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取考试，科目信息
     */
    public static void getExamInfos() {
        // Capacity 2 fits the two parameters put below; note that "subId" is filled from
        // getLastSyncTime.
        HashMap<String, Object> hashMap = new HashMap<>(2);
        hashMap.put("skuId", QbankConfig.INSTANCE.getSku());
        hashMap.put("subId", QbankConfig.INSTANCE.getLastSyncTime());
        QbankServiceProvider.INSTANCE.getQbankService().getExamInfos(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ArrayList<HomeExamInfosEntity>>() {
                    @Override
                    public void onResult(ResultState<ArrayList<HomeExamInfosEntity>> resultState) {
                        // Status 0 posts an empty string and 1 posts the list serialized by Gson,
                        // both on the main thread because of observeOn; there is no default
                        // branch, so any other status posts nothing and listeners keep waiting.
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                LiveEventBus.get("LiveEventBus-getExamInfos-result").post("");
                                break;
                            case 1: //成功
                                LiveEventBus.get("LiveEventBus-getExamInfos-result").post(new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }

    /**
     * 获取专项
     */
    public static void getSpecials(int id) {
        HashMap<String, Object> hashMap = new HashMap<>(2);
        // A non-positive id leaves "specialId" out, so the request carries only "subId"; for
        // example id 0 sends one parameter and id 7 sends two.
        if (id > 0) {
            hashMap.put("specialId", id);
        }
        hashMap.put("subId", QbankConfig.INSTANCE.getLastSyncTime());
        QbankServiceProvider.INSTANCE.getQbankService().getSpecials(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ArrayList<SpecialListEntity>>() {
                    @Override
                    public void onResult(ResultState<ArrayList<SpecialListEntity>> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                LiveEventBus.get("LiveEventBus-getSpecials-result").post("");
                                break;
                            case 1: //成功
                                LiveEventBus.get("LiveEventBus-getSpecials-result").post(new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }

    /**
     * 获取章节练习列表
     */
    public static void getTestChapter(int paperType) {
        HashMap<String, Object> hashMap = new HashMap<>(2);
        // The paperType argument is sent under the "chapterId" key, and only when it is positive.
        if (paperType > 0) {
            hashMap.put("chapterId", paperType);
        }
        hashMap.put("subId", QbankConfig.INSTANCE.getLastSyncTime());
        QbankServiceProvider.INSTANCE.getQbankService().getChapters(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ArrayList<TestChapterEntity>>() {
                    @Override
                    public void onResult(ResultState<ArrayList<TestChapterEntity>> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                LiveEventBus.get("LiveEventBus-getTestChapter-result").post("");
                                break;
                            case 1: //成功
                                LiveEventBus.get("LiveEventBus-getTestChapter-result").post(new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }

    /**
     * 获取试卷列表
     */
    public static void getPapersList(HashMap map) {
        // The caller's map is passed to getPapers unchanged, so the caller decides all request
        // keys; results use the same empty-string-or-JSON convention on this method's own event
        // key.
        QbankServiceProvider.INSTANCE.getQbankService().getPapers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<PapersEntity>() {
                    @Override
                    public void onResult(ResultState<PapersEntity> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                LiveEventBus.get("LiveEventBus-getPapersList-result").post("");
                                break;
                            case 1: //成功
                                LiveEventBus.get("LiveEventBus-getPapersList-result").post(new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }

    /**
     * 家庭作业
     */
    public static void getHomeWorkList(int courseId, long attendClassId) {
        // courseId is sent as "scheduleId" and attendClassId as "classId"; results go to the
        // reflective homework callbacks instead of the event bus.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("scheduleId", courseId);
        hashMap.put("classId", attendClassId);
        QbankServiceProvider.INSTANCE.getQbankService().getHomeworkList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<List<HomeWorkEntity>>() {
                    @Override
                    public void onResult(ResultState<List<HomeWorkEntity>> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                onHomeWorkError();
                                break;
                            case 1: //成功
                                onHomeWorkSuccess(new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }

    /**
     * 二维码试卷获取
     */
    public static void getQrCodePaper(HashMap params) {
        // params must hold an Activity under "activity", used for the tips, and ExportPdfVo JSON
        // under "pjson"; the JSON must parse to a non-null object because its fields are read
        // straight away.
        Activity context = (Activity) params.get("activity");
        String pjson = (String) params.get("pjson");
        Gson gson = new Gson();
        ExportPdfVo pdfVo = gson.fromJson(pjson, new TypeToken<ExportPdfVo>() {
        }.getType());
        long userId = UserInfoHelper.INSTANCE.getUserId();
        // Ownership is checked before expiry, so someone else's code that has also expired shows
        // only the mismatch tip.
        if (pdfVo.getUserId() != userId) { //不是自己的二维码
            PdfExportHelper.showQrCodeAccountMismatchTip(context);
        } else { //是自己的二维码
            // endDateTime is compared with System.currentTimeMillis, so it is epoch milliseconds;
            // the test is strict, so an end time equal to now still counts as valid.
            if (pdfVo.getEndDateTime() < System.currentTimeMillis()) { //过期
                PdfExportHelper.showQrCodeExpiredTip(context);
            } else {//没过期
                HashMap<String, Object> hashMap = new HashMap<>();
                // The paper id from the scanned code is sent with fixed modelType 2 and type 24;
                // 24 is also the source given to every QbankLauncher in this callback.
                hashMap.put("id", pdfVo.getUserPaperId());
                hashMap.put("modelType", 2);
                hashMap.put("type", 24);
                QbankServiceProvider.INSTANCE.getQbankService().getTitles(hashMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver2<PaperEntity>() {
                            @Override
                            public void onResult(ResultState<PaperEntity> resultState) {
                                switch (resultState.getStatus()) {
                                    case 0: //失败
                                        LiveEventBus.get("LiveEventBus-qrcodepager-result").post("");
                                        break;
                                    case 1: //成功
                                        // "success" is posted before the data is checked, so
                                        // listeners get it even when no page opens: null data,
                                        // status -1, or any status other than 0, 2 or 100.
                                        LiveEventBus.get("LiveEventBus-qrcodepager-result").post("success");
                                        if (resultState.getData() == null) {
                                            // This return leaves onResult itself, not only the
                                            // switch, so no page opens.
                                            return;
                                        }
                                        if (resultState.getData().getStatus() == -1) {
                                            return;
                                        }
                                        // Statuses 0, 2 and 100 each launch with source 24 and
                                        // that same status as the launcher type, using userPaperId
                                        // from the response rather than the scanned code.
                                        if (resultState.getData().getStatus() == 0) {
                                            new QbankLauncher(AppContextHolder.getApplication(), 24, 0)
                                                    .setUserPaperNumber(resultState.getData().getUserPaperId())
                                                    .launchPage();
                                        } else if (resultState.getData().getStatus() == 2) {
                                            new QbankLauncher(AppContextHolder.getApplication(), 24, 2)
                                                    .setUserPaperNumber(resultState.getData().getUserPaperId())
                                                    .launchPage();
                                        } else if (resultState.getData().getStatus() == 100) {
                                            new QbankLauncher(AppContextHolder.getApplication(), 24, 100)
                                                    .setUserPaperNumber(resultState.getData().getUserPaperId())
                                                    .launchPage();
                                        }
                                        // Reached only for statuses that get past the two returns
                                        // above.
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * 家庭作业PDF获取
     */
    public static void pdfHomework(HashMap params) {
        HashMap<String, Object> map = new HashMap<>();
        // courseIds and leNumIds are copied only when present, but attendClassId is always put,
        // even as null, which HashMap permits.
        if (params.get("courseIds") != null) {
            map.put("courseIds", params.get("courseIds"));
        }
        if (params.get("leNumIds") != null) {
            map.put("leNumIds", params.get("leNumIds"));
        }
        map.put("attendClassId", params.get("attendClassId"));
        QbankServiceProvider.INSTANCE.getQbankService().exportHomeworkPdf(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ExportPdfVo>() {
                    @Override
                    public void onResult(ResultState<ExportPdfVo> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                // Failure shows a toast-style tip and posts ""; success hands off
                                // to handleExportResult and posts no event.
                                PdfExportHelper.showExportFailedTip((Activity) params.get("activity"));
                                LiveEventBus.get("LiveEventBus-pdfhomework-result").post("");
                                break;
                            case 1: //成功
                                // The optional "extraData" map is passed through as is.
                                PdfExportHelper.handleExportResult((Activity) params.get("activity"), resultState.getData(), (HashMap) params.get("extraData"));
                                break;
                        }
                    }
                });
    }

    /**
     * 去往我的提问
     */
    public static void qbankToRecord() {
        Context context = AppContextHolder.getApplication();
        // Same launch pattern as the other screens, written as one chained expression.
        context.startActivity(new Intent(context, QbankQuestionRecordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 去往我的错集页面
     */
    public static void qbankToWrongSet(HashMap stringMap) {
        Context context = AppContextHolder.getApplication();
        Bundle bundle = new Bundle();
        // classInfo is cast to HashMap<String, String> without a check and stored as Serializable
        // under "info"; a value of another map type is not caught here.
        if (stringMap.get("classInfo") != null) {
            bundle.putSerializable("info", (HashMap<String, String>) stringMap.get("classInfo"));
        }
        // "mId" and "type" are required: toString followed by parse accepts a number or a numeric
        // string (mId 12 or "12" both become 12L), a missing key throws NullPointerException, and
        // non-numeric text throws NumberFormatException.
        bundle.putLong("mId", Long.parseLong(stringMap.get("mId").toString()));
        bundle.putInt("type", Integer.parseInt(stringMap.get("type").toString()));
        context.startActivity(new Intent(context, QbankWrongTopicSetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
    }

    /**
     * 去往我的收藏页面
     */
    public static void qbankToCollectSet(HashMap stringMap) {
        Context context = AppContextHolder.getApplication();
        Bundle bundle = new Bundle();
        if (stringMap.get("classInfo") != null) {
            bundle.putSerializable("info", (HashMap<String, String>) stringMap.get("classInfo"));
        }
        // Same map contract and bundle keys as qbankToWrongSet; only the target activity differs.
        bundle.putLong("mId", Long.parseLong(stringMap.get("mId").toString()));
        bundle.putInt("type", Integer.parseInt(stringMap.get("type").toString()));
        context.startActivity(new Intent(context, QbankCollectSetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
    }

    /**
     * 去答题页面
     */
    public static void qbankToAnswerPage(HashMap stringMap) {
        // reportOrRank defaults to 0 when the key is absent or null; otherwise its toString must
        // be an integer.
        int reportOrRank = 0;
        if (stringMap.containsKey("reportOrRank") && stringMap.get("reportOrRank") != null) {
            reportOrRank = Integer.parseInt(stringMap.get("reportOrRank").toString());
        }

        boolean examinationed = true;
        if (stringMap.containsKey("examinationed") && stringMap.get("examinationed") != null) {
            // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" gives
            // true while "1" or "yes" give false; a missing key keeps the default of true.
            examinationed = Boolean.parseBoolean(stringMap.get("examinationed").toString());
        }

        // "source" and "state" are the only required keys, and "state" becomes the launcher's type
        // argument; a missing one throws NullPointerException.
        int source = Integer.parseInt(stringMap.get("source").toString());
        int type = Integer.parseInt(stringMap.get("state").toString());
        String pid = stringMap.get("id") != null ? stringMap.get("id").toString() : null;
        String userPaperId = stringMap.get("userPaperId") != null ? stringMap.get("userPaperId").toString() : null;
        // Absent optional numeric keys fall back to -1 (is3in1 to 0), strings to null and the two
        // maps to new empty HashMaps, so the launcher never gets a null map.
        long examId = stringMap.get("examId") != null ? Long.parseLong(stringMap.get("examId").toString()) : -1;
        int mockType = stringMap.get("mockType") != null ? Integer.parseInt(stringMap.get("mockType").toString()) : -1;
        int classId = stringMap.get("classId") != null ? Integer.parseInt(stringMap.get("classId").toString()) : -1;
        HashMap<String, String> classInfo = stringMap.get("classInfo") != null ? (HashMap<String, String>) stringMap.get("classInfo") : new HashMap<>();
        String classifyId = stringMap.get("classifyId") != null ? stringMap.get("classifyId").toString() : null;
        HashMap<String, String> txjxMap = stringMap.get("txjxMap") != null ? (HashMap<String, String>) stringMap.get("txjxMap") : new HashMap<>();
        long examGameEndTime = stringMap.get("examGameEndTime") != null ? Long.parseLong(stringMap.get("examGameEndTime").toString()) : -1;
        String paperName = stringMap.get("paperName") != null ? stringMap.get("paperName").toString() : null;
        int workClass = stringMap.get("workClass") != null ? Integer.parseInt(stringMap.get("workClass").toString()) : -1;
        // The map's "type" key feeds setListPoint, not the launcher type, which comes from
        // "state".
        int listPoint = stringMap.get("type") != null ? Integer.parseInt(stringMap.get("type").toString()) : -1;
        int topicId = stringMap.get("topicId") != null ? Integer.parseInt(stringMap.get("topicId").toString()) : -1;
        int is3in1 = stringMap.get("is3in1") != null ? Integer.parseInt(stringMap.get("is3in1").toString()) : 0;

        // Every parsed value goes into the builder before launchPage, and the builder gets the
        // application context, not a caller Activity.
        new QbankLauncher(AppContextHolder.getApplication(), source, type)
                .setPaperId(pid)
                .setUserPaperNumber(userPaperId)
                .setExamId(examId)
                .setMockType(mockType)
                .setClassId(classId)
                .setClassInfo(classInfo)
                .setClassifyId(classifyId)
                .setTxjxInfo(txjxMap)
                .setExamGameEndTime(examGameEndTime)
                .setPaperName(paperName)
                .setWorkClass(workClass)
                .setListPoint(listPoint)
                .setTopicId(topicId)
                .setIs3in1(is3in1)
                .setReportOrRank(reportOrRank)
                .setExamed(examinationed)
                .launchPage();
    }

    /**
     * 请求刷刷题数据
     */
    public static void qbankPapersBrushRequest(long chapterId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The chapterId argument is sent under the "subId" key; results go to the reflective brush
        // callbacks.
        hashMap.put("subId", chapterId);
        QbankServiceProvider.INSTANCE.getQbankService().getPapersBrush(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<PapersBrushEntity>() {
                    @Override
                    public void onResult(ResultState<PapersBrushEntity> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                requestPapersBrushError();
                                break;
                            case 1: //成功
                                requestPapersBrushSuccess(new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }

    /**
     * 去首页和背题页(然后记录堆栈)
     */
    public static void qbankToHomeAndBetPage() {
        // startActivities builds a back stack with the last intent on top; only the first intent
        // gets NEW_TASK because the stack is started from the application context.
        Context context = AppContextHolder.getApplication();
        Intent[] intents;
        // Enabled with lastSyncTime > 0 starts [bet] alone, and with lastSyncTime <= 0 starts
        // [bet, subject selection]; in the second case subject selection is shown and back returns
        // to bet.
        if (QbankServiceConfig.getInstance(AppContext.getApplication()).isDuiaQbankAppEnabled()) {
            Intent bet = new Intent(context, QbankBetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (QbankConfig.INSTANCE.getLastSyncTime() > 0) {
                intents = new Intent[]{bet};
            } else {
                Intent home = new Intent(context, QBankHomeSelectSubjectActivity.class);
                home.putExtra("isBack2Home", false);
                intents = new Intent[]{bet, home};
            }
        } else {
            // Disabled with lastSyncTime > 0 starts [home, bet] with bet on top; otherwise it
            // starts [home, bet, subject selection], so back goes from selection to bet to home.
            Intent home = new Intent(context, QbankHomeNActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent bet = new Intent(context, QbankBetActivity.class);
            if (QbankConfig.INSTANCE.getLastSyncTime() > 0) {
                intents = new Intent[]{home, bet};
            } else {
                Intent question = new Intent(context, QBankHomeSelectSubjectActivity.class);
                // isBack2Home is false on subject selection in both stacks that include it.
                question.putExtra("isBack2Home", false);
                intents = new Intent[]{home, bet, question};
            }
        }
        context.startActivities(intents);
    }

    /**
     * 去首页
     */
    public static void qbankToHomePage() {
        Context context = AppContextHolder.getApplication();
        Intent intent;
        // The same lastSyncTime > 0 test as the stack launcher picks the screen: positive opens
        // QbankHomeNActivity, zero or negative opens subject selection.
        if (QbankConfig.INSTANCE.getLastSyncTime() > 0) {
            intent = new Intent(context, QbankHomeNActivity.class);
        } else {
            intent = new Intent(context, QBankHomeSelectSubjectActivity.class);
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 获取科目数据
     */
    public static void qbankSubjectDataRequest(long skuId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The skuId argument also forms the cache key written on success.
        hashMap.put("skuId", skuId);
        QbankServiceProvider.INSTANCE.getQbankService().getSubjectList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ArrayList<HomeSubjectEntity>>() {
                    @Override
                    public void onResult(ResultState<ArrayList<HomeSubjectEntity>> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                requestSubjectDataError();
                                break;
                            case 1: //成功
                                // The reflective callback runs first, and the same data is then
                                // cached in the "qbank-setting" SharedPreferences under
                                // "qbank_transfer_subject_data_" plus skuId, e.g. skuId 5 gives
                                // key "qbank_transfer_subject_data_5"; the list is serialized
                                // twice, once for each use.
                                requestSubjectDataSuccess(new Gson().toJson(resultState.getData()));
                                SPUtils.getInstance("qbank-setting").put("qbank_transfer_subject_data_" + skuId, new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public static void qbankUserInfoRequest(long skuId, long classId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("skuId", skuId);
        // The classId argument is sent under the "subId" key.
        hashMap.put("subId", classId);
        QbankServiceProvider.INSTANCE.getQbankService().getUserInfo(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<HomeUserInfoEntity>() {
                    @Override
                    public void onResult(ResultState<HomeUserInfoEntity> resultState) {
                        switch (resultState.getStatus()) {
                            case 0: //失败
                                onUserInfoError();
                                break;
                            case 1: //成功
                                onUserInfoSuccess(new Gson().toJson(resultState.getData()));
                                break;
                        }
                    }
                });
    }


    // 以下方法通过反射回调 QbankTransferHelper 中的同名静态方法
    static void onHomeWorkSuccess(String json) {
        // getDeclaredMethod matches the exact name and single String parameter; invoke passes the
        // Class object as receiver, which Method.invoke ignores for a static method.
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onHomeWorkSuccess", String.class);
            method.invoke(QbankTransferHelper.class, json);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取家庭作业成功反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Looks up the no-argument "onHomeWorkError"; failures are logged and swallowed, as above.
     */
    static void onHomeWorkError() {
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onHomeWorkError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取家庭作业失败反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Forwards the user info JSON to "onUserInfoSuccess(String)"; a lookup or invoke failure only
     * logs.
     */
    static void onUserInfoSuccess(String json) {
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onUserInfoSuccess", String.class);
            method.invoke(QbankTransferHelper.class, json);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取用户信息成功反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * No-argument "onUserInfoError" is reached the same way; nothing is passed about why the
     * request failed.
     */
    static void onUserInfoError() {
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onUserInfoError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取用户信息失败反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * The target name differs from this method's name: it calls "onBrushSuccess(String)" with the
     * brush JSON.
     */
    static void requestPapersBrushSuccess(String json) {
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onBrushSuccess", String.class);
            method.invoke(QbankTransferHelper.class, json);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取刷刷题成功反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument "onBrushError"; errors inside it are logged here rather than thrown.
     */
    static void requestPapersBrushError() {
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onBrushError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取刷刷题失败反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls "onSubjectDataSuccess(String)"; it runs before the subject data is written to the
     * SharedPreferences cache.
     */
    static void requestSubjectDataSuccess(String json) {
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onSubjectDataSuccess", String.class);
            method.invoke(QbankTransferHelper.class, json);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestSubjectDataSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取科目数据成功反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument "onSubjectDataError"; on failure the cached subject data is left
     * untouched, because only the success branch writes it.
     */
    static void requestSubjectDataError() {
        Method method = null;
        try {
            method = QbankTransferHelper.class.getDeclaredMethod("onSubjectDataError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestSubjectDataError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取科目数据失败反射失败><><><><><");
            e.printStackTrace();
        }
    }
}
