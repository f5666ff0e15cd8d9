/*
 * Implements the QbankApi bridge, through which this question-bank module is driven from outside.
 * Each network method builds a HashMap of parameters and calls one method of the service from
 * QbankServiceProvider. It runs the request on the io scheduler and reports back on the Android
 * main thread through a Callback2: status 0 calls onError and status 1 calls onSuccess with the
 * data. Two of these methods turn the module's own beans into the transfer beans through a Gson
 * round trip. The other methods start activities from the application context, build fragments,
 * post a sticky EventBus event or act on the top fragment.
 */
package com.evdanix.qbank.api.transfer;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.bean.home.HomeUserInfoEntity;
import com.evdanix.qbank.net.HttpObserver2;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.qbank.net.ResultState;
import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity;
import com.evdanix.qbank.ui.home.QbankHomeNActivity;
import com.evdanix.qbank.ui.list.QbankHistoryActivity;
import com.evdanix.qbank.ui.report.QbankPosterShareActivity;
import com.evdanix.qbank.utils.AppContextHolder;
import com.evdanix.qbank.videoanswer.QbankVideoAnswerFragment;
import com.evdanix.qbank.videoanswer.QbankVideoReportFragment;
import com.evdanix.qbank_transfer.Callback2;
import com.evdanix.qbank_transfer.QbankApi;
import com.evdanix.qbank_transfer.bean.AiInfoEntity;
import com.evdanix.qbank_transfer.bean.HomeSubjectEntity;
import com.evdanix.qbank_transfer.bean.HomeUserInfoTransferVo;
import com.evdanix.qbank_transfer.bean.QbankHomePageStateChangeEventVo;
import com.evdanix.qbank_transfer.bean.QuestionRecordEntity;
import com.evdanix.qbank_transfer.bean.ReportPopEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no fields, so every call stands alone; each network observer keeps its own callback only
 * until onResult runs.
 */
public class QbankTransferImpl implements QbankApi {
    @Override
    public void loadReportPop(String userPaperId, Callback2<ReportPopEntity> callback) {
        // Only userPaperId is sent, and the map goes as is to getReportPop.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userPaperId", userPaperId);
        // subscribeOn moves the request onto the io scheduler and observeOn brings onResult back
        // to the main thread, so callback code may touch views.
        QbankServiceProvider.INSTANCE.getQbankService().getReportPop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ReportPopEntity>() {
                    @Override
                    public void onResult(ResultState<ReportPopEntity> result) {
                        // Status 0 maps to onError and 1 to onSuccess. Any other status matches
                        // neither case, so the caller's callback is not invoked at all.
                        switch (result.getStatus()) {
                            case 0:
                                callback.onError();
                                break;
                            case 1:
                                callback.onSuccess(result.getData());
                                break;
                        }
                    }
                });

    }

    @Override
    public Fragment createFragment(String paperId, int from, ArrayList<String> ids) {
        // A from value equal to 100 builds the report fragment, which takes no from value. Every
        // other value, such as 3, 0 or a negative number, builds the answer fragment with from
        // passed through and a final true argument.
        if (from == 100) {
            return QbankVideoReportFragment.Companion.newInstance(paperId, ids);
        } else {
            return QbankVideoAnswerFragment.Factory.newInstance(paperId, from, ids, true);
        }
    }

    @Override
    public void loadQuestionRecords(long subId, int pageNumber, int pageSize, Callback2<List<QuestionRecordEntity>> callback2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("subId", subId);
        // The page number is sent under the key pageNum, not pageNumber.
        map.put("pageNum", pageNumber);
        map.put("pageSize", pageSize);
        QbankServiceProvider.INSTANCE.getQbankService().getDidList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<List<QuestionRecordEntity>>() {
                    @Override
                    public void onResult(ResultState<List<QuestionRecordEntity>> result) {
                        // Same 0/1 status mapping as in loadReportPop.
                        switch (result.getStatus()) {
                            case 0:
                                callback2.onError();
                                break;
                            case 1:
                                callback2.onSuccess(result.getData());
                                break;
                        }
                    }
                });
    }

    /**
     * Only the last entry of getFragments is examined. If it is the answer fragment it is asked to
     * submit, if it is the report fragment it is asked to finish, and any other type is left
     * alone. The method returns true whenever the manager holds at least one fragment of any type,
     * and false for an empty or null list.
     */
    @Override
    public boolean isFragmentShowing(FragmentManager fragmentManager) {
        List<Fragment> list = fragmentManager.getFragments();
        if (list != null && list.size() > 0) {
            Fragment fragment = list.get(list.size() - 1);
            if (fragment instanceof QbankVideoAnswerFragment) {
                ((QbankVideoAnswerFragment) fragment).trySubmitAnswer();
            } else if (fragment instanceof QbankVideoReportFragment) {
                ((QbankVideoReportFragment) fragment).finishReport();
            }
            return true;
        }
        return false;
    }

    @Override
    public void postHomePageStateChange(QbankHomePageStateChangeEventVo eventVo) {
        // postSticky keeps the latest event of this class in EventBus, so a subscriber that
        // registers later still receives it.
        EventBus.getDefault().postSticky(eventVo);
    }

    @Override
    public void release() {
        Context context = AppContextHolder.getApplication();
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required;
        // CLEAR_TOP removes activities above an existing instance of the target. A last sync time
        // above 0 opens QbankHomeNActivity, and 0 or a negative value opens
        // QBankHomeSelectSubjectActivity.
        context.startActivity(QbankConfig.instance.getLastSyncTime() > 0 ? new Intent(context, QbankHomeNActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) : new Intent(context, QBankHomeSelectSubjectActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void postRequest(String url, HashMap<String, Object> params, Callback2<String> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The url argument is sent under the key ids, params is nested under info, and the request
        // goes to deleteHomeworkTitles.
        map.put("ids", url);
        map.put("info", params);
        QbankServiceProvider.INSTANCE.getQbankService().deleteHomeworkTitles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<String>() {
                    @Override
                    public void onResult(ResultState<String> result) {
                        // Same 0/1 status mapping as in loadReportPop.
                        switch (result.getStatus()) {
                            case 0:
                                callback.onError();
                                break;
                            case 1:
                                callback.onSuccess(result.getData());
                                break;
                        }
                    }
                });
    }

    @Override
    public void clearCache() {
        Context context = AppContextHolder.getApplication();
        // Only NEW_TASK is set here, without the CLEAR_TOP that release and logout add.
        context.startActivity(new Intent(context, QbankHistoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void loadAiInfo(String ids, Callback2<ArrayList<AiInfoEntity>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The ids string is sent as one value, unsplit.
        map.put("ids", ids);
        QbankServiceProvider.INSTANCE.getQbankService().getAiInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ArrayList<AiInfoEntity>>() {
                    @Override
                    public void onResult(ResultState<ArrayList<AiInfoEntity>> result) {
                        switch (result.getStatus()) {
                            case 0:
                                callback.onError();
                                break;
                            case 1:
                                callback.onSuccess(result.getData());
                                break;
                        }
                    }
                });
    }

    @Override
    public void loadHomeSubjects(long skuId, Callback2<ArrayList<HomeSubjectEntity>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        // The response is typed with the module's own HomeSubjectEntity, written out in full
        // below, and converted afterwards into the transfer type of the same simple name.
        QbankServiceProvider.INSTANCE.getQbankService().getSubjectList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<ArrayList<com.evdanix.qbank.bean.home.HomeSubjectEntity>>() {
                    @Override
                    public void onResult(ResultState<ArrayList<com.evdanix.qbank.bean.home.HomeSubjectEntity>> result) {
                        switch (result.getStatus()) {
                            case 0:
                                callback.onError();
                                break;
                            case 1:
                                // Serialising and parsing again copies fields by JSON name. Fields
                                // the transfer type lacks are dropped, and missing ones keep Gson
                                // defaults. Null data becomes the JSON text null, which parses
                                // back to a null list.
                                String json = new Gson().toJson(result.getData());
                                callback.onSuccess(new Gson().fromJson(json, new TypeToken<ArrayList<HomeSubjectEntity>>() {
                                }.getType()));
                                // This runs after onSuccess, so an exception thrown by the
                                // callback skips the write. The list is stored as JSON of the
                                // module's own type in the qbank-setting preferences under one key
                                // per sku; for example, skuId 42 gives
                                // qbank_transfer_subject_data_42.
                                SPUtils.getInstance("qbank-setting").put("qbank_transfer_subject_data_" + skuId, new Gson().toJson(result.getData()));
                                break;
                        }
                    }
                });

    }


    @Override
    public void logout() {
        Context context = AppContextHolder.getApplication();
        // Only starts QbankPosterShareActivity with NEW_TASK and CLEAR_TOP; this method does
        // nothing else.
        context.startActivity(new Intent(context, QbankPosterShareActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void loadHomeUserInfo(long skuId, long subId, Callback2<HomeUserInfoTransferVo> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        // Both ids are sent, and the response arrives as the module's HomeUserInfoEntity,
        // converted below.
        map.put("subId", subId);
        QbankServiceProvider.INSTANCE.getQbankService().getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver2<HomeUserInfoEntity>() {
                    @Override
                    public void onResult(ResultState<HomeUserInfoEntity> result) {
                        switch (result.getStatus()) {
                            case 0:
                                callback.onError();
                                break;
                            case 1:
                                // Same Gson round trip as in loadHomeSubjects, here into
                                // HomeUserInfoTransferVo; unlike that method, nothing is cached.
                                String json = new Gson().toJson(result.getData());
                                callback.onSuccess(new Gson().fromJson(json, new TypeToken<HomeUserInfoTransferVo>() {
                                }.getType()));
                                break;
                        }
                    }
                });
    }
}
