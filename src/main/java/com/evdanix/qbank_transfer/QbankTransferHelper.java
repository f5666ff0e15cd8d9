/*
 * Gives other modules one entry point to the question bank without a compile-time link to it. The
 * instance methods forward to a QbankApi proxy, created once with the singleton. The static
 * methods call routes by name through route and learn only whether the call went through. Data
 * routes first store the caller's callback in a static field; the matching success or error method
 * later passes the result on.
 */
package com.evdanix.qbank_transfer;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.qbank_transfer.bean.AiInfoEntity;
import com.evdanix.qbank_transfer.bean.HomeSubjectEntity;
import com.evdanix.qbank_transfer.bean.ReportPopEntity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * How the other modules reach the question bank. The question bank itself is found by name: its
 * QbankApi implementation (behind a proxy that answers default values when a call fails) and the
 * static routes of QbankRouterHelper. The routes that load data answer later through the
 * on...Success/on...Error methods below, which QbankRouterHelper calls by reflection (so they are
 * public); each hands the JSON to the callback that the last request left.
 */
public class QbankTransferHelper {
    private static final String TAG = "QbankTransferHelper";
    private static final String API_IMPL = "com.evdanix.qbank.api.transfer.QbankTransferImpl";
    private static final String ROUTER = "com.evdanix.qbank.api.QbankRouterHelper";

    private static QbankTransferHelper instance;

    /**
     * There is one slot per kind of request, shared by the whole process. A new request replaces
     * the stored callback, so if two user-info requests are pending, both answers go to the second
     * caller.
     */
    private static TransferCallback<String> homeWorkCallback;
    private static TransferCallback<String> userInfoCallback;
    private static TransferCallback<String> brushCallback;
    private static TransferCallback<String> subjectDataCallback;

    private final QbankApi api;

    private QbankTransferHelper() {
        Object target = null;
        try {
            // This needs a public no-argument constructor. If the class is absent or cannot be
            // built, target stays null and the proxy is still created with it.
            target = Class.forName(API_IMPL).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "question bank not found", e);
        }
        api = (QbankApi) Proxy.newProxyInstance(QbankApi.class.getClassLoader(),
                new Class[]{QbankApi.class}, new DefaultValueInvocationHandler(target));
    }

    /**
     * Synchronized, so two threads calling at once cannot build two proxies.
     */
    public static synchronized QbankTransferHelper getInstance() {
        if (instance == null) {
            instance = new QbankTransferHelper();
        }
        return instance;
    }

    public void getHomeSubjects(long skuId, Callback2<ArrayList<HomeSubjectEntity>> callback) {
        api.loadHomeSubjects(skuId, callback);
    }

    public Fragment createExamFragment(String paperIds, int from, ArrayList<String> ids) {
        return api.createFragment(paperIds, from, ids);
    }

    /**
     * @return true when the question fragment on top took the back press (submits or closes)
     */
    public boolean handleBackPressed(FragmentManager manager) {
        return api.isFragmentShowing(manager);
    }

    public void fetchReportPop(String userPaperId, Callback2<ReportPopEntity> callback) {
        api.loadReportPop(userPaperId, callback);
    }

    public void fetchAiInfoList(String pointIds, Callback2<ArrayList<AiInfoEntity>> callback) {
        api.loadAiInfo(pointIds, callback);
    }

    public void deleteQuestions(String ids, HashMap<String, Object> info, Callback2<String> callback) {
        api.postRequest(ids, info, callback);
    }

    /** Opens the poster page of the report (the implementation's logout() does it). */
    public void generatePoster() {
        api.logout();
    }

    public static void toHomePage() {
        route("qbankToHomePage", new Class[0]);
    }

    public static void toHomeAndBetPage() {
        route("qbankToHomeAndBetPage", new Class[0]);
    }

    public static void toRecord() {
        route("qbankToRecord", new Class[0]);
    }

    public static void toAnswerPage(HashMap map) {
        // The parameter types must match the route's declared ones exactly, since getMethod looks
        // them up by the given types, not by the runtime argument.
        route("qbankToAnswerPage", new Class[]{HashMap.class}, map);
    }

    public static void goReciteActivity(Object host, String aiPointIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("aiPointIds", aiPointIds);
        route("goReciteActivity", new Class[]{HashMap.class}, map);
    }

    public static void openQbankPdf(Object host, String fileName, String filePath, Callback2<String> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileName", fileName);
        map.put("filePath", filePath);
        // Success here only means the route returned without throwing; the file path is handed
        // back unchanged.
        if (route("goOpenPDF", new Class[]{HashMap.class}, map)) {
            callback.onSuccess(filePath);
        } else {
            callback.onError();
        }
    }

    /** Opens the paper of a scanned QR code (pjson: the exported paper's JSON). */
    public static void getQrCodePager(Activity activity, String pjson, Callback2<String> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("pjson", pjson);
        if (route("getQrCodePaper", new Class[]{HashMap.class}, map)) {
            callback.onSuccess(pjson);
        } else {
            callback.onError();
        }
    }

    /** Exports the homework of a class as PDF; the export page tells the result. */
    public static void pdfHomework(Activity activity, String courseIds, String leNumIds, int attendClassId,
                                   HashMap<String, Object> extraData, TransferCallback<String> callback) {
        // The callback is stored before the route is called, so an answer delivered during that
        // call still finds it.
        homeWorkCallback = callback;
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("courseIds", courseIds);
        map.put("leNumIds", leNumIds);
        map.put("attendClassId", attendClassId);
        map.put("extraData", extraData);
        // On a failed route the error goes straight to this call's callback, which is the same
        // object just stored in the slot.
        if (!route("pdfHomework", new Class[]{HashMap.class}, map)) {
            callback.onError();
        }
    }

    public static void getSubjectDataOnLine(long skuId, TransferCallback<String> callback) {
        subjectDataCallback = callback;
        // long.class matches a route declared with a primitive long, and invoke unboxes the boxed
        // skuId from the varargs. On failure, onSubjectDataError reaches the callback just stored.
        if (!route("qbankSubjectDataRequest", new Class[]{long.class}, skuId)) onSubjectDataError();
    }

    public static void getUserInfoOnLine(long skuId, long classId, TransferCallback<String> callback) {
        userInfoCallback = callback;
        if (!route("qbankUserInfoRequest", new Class[]{long.class, long.class}, skuId, classId)) onUserInfoError();
    }

    public static void getPapersBrushRequest(long chapterId, TransferCallback<String> callback) {
        brushCallback = callback;
        if (!route("qbankPapersBrushRequest", new Class[]{long.class}, chapterId)) onBrushError();
    }

    /**
     * The question bank calls this through reflection, so its name, static modifier and parameters
     * must stay as they are.
     */
    public static void onHomeWorkSuccess(String json) {
        success(homeWorkCallback, json);
    }

    public static void onHomeWorkError() {
        error(homeWorkCallback);
    }

    public static void onUserInfoSuccess(String json) {
        success(userInfoCallback, json);
    }

    public static void onUserInfoError() {
        error(userInfoCallback);
    }

    public static void onBrushSuccess(String json) {
        success(brushCallback, json);
    }

    public static void onBrushError() {
        error(brushCallback);
    }

    public static void onSubjectDataSuccess(String json) {
        success(subjectDataCallback, json);
    }

    public static void onSubjectDataError() {
        error(subjectDataCallback);
    }

    /**
     * If no request of this kind was made, the slot is null and the answer is dropped.
     */
    private static void success(TransferCallback<String> callback, String json) {
        if (callback != null) callback.onSuccess(json);
    }

    private static void error(TransferCallback<String> callback) {
        if (callback != null) callback.onError();
    }

    /** Calls a static route of QbankRouterHelper; false when the question bank is not there. */
    private static boolean route(String name, Class<?>[] types, Object... args) {
        try {
            // getMethod finds only public methods, and invoke with a null target works only for
            // static ones. An exception thrown inside the route reaches the catch wrapped by
            // invoke, so it also becomes false.
            Method method = Class.forName(ROUTER).getMethod(name, types);
            method.invoke(null, args);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "route " + name + " failed", e);
            return false;
        }
    }
}
