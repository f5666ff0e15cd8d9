/*
 * Starts the qbank module's background work and routes requests posted on an event bus. syncQbank
 * applies the current skin and sends a sync request whose network call runs on an io thread, with
 * its result delivered on the main thread. On its first call it also subscribes dispatchRequest to
 * the "LiveEventBus-request" channel. Each posted HashMap carries an Integer under "key" and an
 * argument under "value", and dispatchRequest switches on the key to call QbankRouterHelper or
 * callback.SingleSkuCallback. The static listening flag is the only state, and every call of
 * syncQbank shares it.
 */
package com.evdanix.qbank.api;

import android.widget.Toast;

import com.evdanix.qbank.net.HttpObserver2;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.qbank.net.ResultState;
import com.evdanix.qbank.utils.AppContextHolder;
import com.evdanix.qbank.utils.SkinManager;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class QbankEventDispatcher {

    /**
     * An observeForever observer is not tied to a lifecycle and stays until it is removed. Without
     * this flag, a second syncQbank call would add another observer and every request would be
     * dispatched twice.
     */
    private static boolean listening;

    public static void syncQbank() {
        SkinManager.getInstance(AppContextHolder.getApplication()).applyCurrentSkin();
        // The sync request goes out, with an empty parameter map, on every syncQbank call, whether
        // or not the listener is already registered.
        QbankServiceProvider.INSTANCE.getQbankService()
                .syncData(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<String>() {
                    @Override
                    public void onResult(ResultState<String> state) {
                        state.getStatus();
                    }
                });
        if (!listening) {
            registerRequestListener();
        }
    }

    private static void registerRequestListener() {
        listening = true;
        LiveEventBus.get("LiveEventBus-request", HashMap.class)
                .observeForever(map -> dispatchRequest(map));
    }

    // Routes a request posted on the bus by its "key" type, passing "value" as the argument
    private static void dispatchRequest(HashMap map) {
        // Unboxing the key throws NullPointerException when the map has no "key" entry and
        // ClassCastException when that entry is not an Integer.
        int key = (Integer) map.get("key");
        Object value = map.get("value");
        switch (key) {
            case QbankConstants.examInfosMessageType:
                QbankRouterHelper.getExamInfos();
                break;
            case QbankConstants.testChapterMessageType:
                QbankRouterHelper.getTestChapter(((Integer) value));
                break;
            case QbankConstants.papersListMessageType:
                QbankRouterHelper.getPapersList(((HashMap) value));
                break;
            case QbankConstants.goChapterMessageType:
                QbankRouterHelper.goChapter();
                break;
            case QbankConstants.goLv2ChapterMessageType:
                // The value must be boxed as a Long: posting the literal 5 boxes an Integer and
                // this cast throws ClassCastException, so post 5L.
                QbankRouterHelper.goLv2Chapter((Long) value);
                break;
            case QbankConstants.historyMessageType:
                QbankRouterHelper.goHistory();
                break;
            case QbankConstants.specialsMessageType:
                QbankRouterHelper.getSpecials(((Integer) value));
                break;
            case QbankConstants.textDownTaskMessageType:
                callback.SingleSkuCallback.onTaskReceived((TextDownTaskInfo) value);
                break;
            case QbankConstants.textDownTaskStateMessageType:
                callback.SingleSkuCallback.onTaskUpdated((TextDownTaskInfo) value);
                break;
            case QbankConstants.skinTypeMessageType:
                callback.SingleSkuCallback.onSwitchChanged(((Boolean) value));
                break;
            case QbankConstants.zjModeMessageType:
                callback.SingleSkuCallback.onRefreshRequested();
                break;
            case QbankConstants.zjModeSelectedMessageType:
                callback.SingleSkuCallback.onResetRequested();
                break;
            case QbankConstants.fontSizeMessageType:
                callback.SingleSkuCallback.onTaskListReceived((List) value);
                break;
            case QbankConstants.fontSizeSettingMessageType:
                callback.SingleSkuCallback.onTaskListUpdated((List) value);
                break;
            // The case for 15 uses QbankCodes.RequestCodes.pdfHomeworkRequest, since no
            // QbankConstants message type has that value.
            case QbankCodes.RequestCodes.pdfHomeworkRequest:
                QbankRouterHelper.pdfHomework(((HashMap) value));
                break;
            case QbankConstants.qrCodePaperMessageType:
                QbankRouterHelper.getQrCodePaper(((HashMap) value));
                break;
            case QbankConstants.openPdfMessageType:
                QbankRouterHelper.goOpenPDF(((HashMap) value));
                break;
            case QbankConstants.reciteMessageType:
                QbankRouterHelper.goReciteActivity(((HashMap) value));
                break;


            // Any other key shows a short toast saying the message type was not found, and the
            // request is dropped.
            default:
                Toast.makeText(AppContextHolder.getApplication(), "找不到消息类型", Toast.LENGTH_SHORT).show();
        }
    }

}
