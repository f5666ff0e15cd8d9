/*
 * Decides whether the new-user welfare popup may appear, fetches the welfare list, prefetches the
 * first item's image, then either queues NewUserWelfareDialogFragmennt with PuwManager or hands
 * the URLs to a WelfareCallback. Both public entry points run through loadAndShow, which reads the
 * shown flag written by the fragment and a stored yyyyMMdd stamp to suppress repeats within seven
 * days. The request and the prefetch are asynchronous, so nothing appears until both succeed, and
 * each failure only logs.
 */
package com.evdanix.puwmanager.newuserwelfare;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.puwmanager.PopupPriority;
import com.evdanix.puwmanager.PuwApiClient;
import com.evdanix.puwmanager.PuwManager;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import app.util.DateStampFormatter;
import entity.ApiResponse;
import entity.WelfareItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewUserWelfareManager {
    public static final String TAG = "";
    public static final String KEY_LAST_SHOW_DATE = "last_show_yyyyMMdd";


    /**
     * Stores today's stamp as an eight-digit yyyyMMdd int, the form that loadAndShow decodes into
     * year, month and day.
     */
    private void recordShowDate(Context context) {
        PreferenceUtils.saveIntAsync(context, KEY_LAST_SHOW_DATE, Integer.parseInt(new DateStampFormatter().currentDateStamp()));
    }


    /**
     * 只获取新人福利，获取资源失败则新人福利不显示。
     */
    public void showWithCallback(final Context context, final int pageNum, final int pageSize, final String env, final WelfareCallback callback) {
        // Passes no FragmentManager, so callback must be non-null; with a null callback
        // loadAndShow would queue the dialog with a null manager.
        loadAndShow(context, null, pageNum, pageSize, env, callback);
    }


    /**
     * Passes a null callback, which makes loadAndShow queue the dialog through PuwManager instead
     * of reporting the URLs.
     */
    public void showDialog(final Context context, final FragmentManager fragmentManager, int pageNum, int pageSize, String env) {
        loadAndShow(context, fragmentManager, pageNum, pageSize, env, null);
    }

    public void loadAndShow(final Context context, final FragmentManager fragmentManager,
                            final int pageNum, final int pageSize, final String env,
                            final WelfareCallback callback
    ) {

        // Stored before any check, so the environment is saved even when the popup is skipped.
        PreferenceUtils.saveStringAsync(context, "puwManagerApiEnv", env);

        boolean shown = PreferenceUtils.getBoolean2(context, NewUserWelfareDialogFragmennt.KEY_SHOWN, false);
        int lastShowDateStamp = PreferenceUtils.getInt2(context, KEY_LAST_SHOW_DATE, 0);
        int currentDateStamp = Integer.parseInt(new DateStampFormatter().currentDateStamp());
        boolean isOneWeek = false;
        // A stamp of 0 means no earlier record, which leaves isOneWeek false and lets the popup
        // through.
        if (lastShowDateStamp > 0) {
            Calendar weekLater = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one; lenient Calendar rolls an
            // oversized day over, e.g. day 28 of a 31-day month plus 7 is day 35, normalized to
            // the 4th of the next month.
            weekLater.set(lastShowDateStamp / 10000, lastShowDateStamp / 100 % 100 - 1, lastShowDateStamp % 100 + 7);
            // Eight-digit stamps compared as ints order like dates, so this is true while today is
            // at most seven days after the stored stamp.
            isOneWeek = currentDateStamp <= Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(weekLater.getTime()));
        }
        // Both conditions are required: a dialog that was never shown is fetched whatever the
        // stored date.
        if (shown && isOneWeek) {
            com.tencent.mars.xlog.Log.e(TAG, "已经显示过了，根据需求，不再弹出 newUserWelfareDialogFragmenntShowed = " + shown + "" + isOneWeek);
            // Skipping still moves the stored stamp to today, so each skipped call restarts the
            // seven-day window and the popup returns only after a gap of more than seven days
            // between calls.
            recordShowDate(context);
            return;
        }

        // Recorded before the request, so a failed fetch or image download still restarts the
        // window.
        recordShowDate(context);

        PuwApiClient.getApi(env).getBeginnerWelfare(pageNum, pageSize).enqueue(new Callback<ApiResponse<List<WelfareItem>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<WelfareItem>>> call, Response<ApiResponse<List<WelfareItem>>> response) {
                com.tencent.mars.xlog.Log.e(TAG, "getBeginnerWelfare onResponse");
                // A missing body, a non-zero state or an empty list is handed to onFailure with a
                // null call, which only logs it.
                if (null == response || null == response.body() || response.body().getState() != 0 ||
                        null == response.body().getResInfo() || response.body().getResInfo().size() == 0
                ) {
                    onFailure(null, new Throwable("null == response || null == response.body() || response.body().getState() != 0 ||\n" +
                            "                        null == response.body().getResInfo() || response.body().getResInfo().size() == 0"));
                    return;
                }

                // Only the first welfare item is used; any others are ignored.
                WelfareItem welfareItem = response.body().getResInfo().get(0);
                final String imgUrl = welfareItem.getImgUrl();
                final String jumpUrl = welfareItem.getJumpUrl();

                // The fragment is built only after the image download succeeds; a failed download
                // leaves nothing shown.
                ImageUtils.prefetchWithListener(context, ImageUtils.parseUri(PuwApiClient.resolveUrl(context, imgUrl, env)), new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap result) {
                        com.tencent.mars.xlog.Log.e(TAG, "newUserWelfare downLoadImg onNewResultImpl threadId = " + Thread.currentThread().getName());
                        NewUserWelfareDialogFragmennt newUserWelfareDialogFragmennt = NewUserWelfareDialogFragmennt.newInstance(imgUrl, jumpUrl);
                        // With a callback the fragment built above goes unused, and the caller
                        // receives the URLs instead; without one the dialog is queued at
                        // NEW_USER_FULI priority, 2000.
                        if (null == callback) {
                            PuwManager.getInstance().addDialogFragment(fragmentManager, newUserWelfareDialogFragmennt,
                                    NewUserWelfareDialogFragmennt.TAG, PopupPriority.NEW_USER_FULI.getmPriority());
                        } else {
                            callback.onWelfareReady(imgUrl, jumpUrl);
                        }
                    }

                    // Only logs; no callback fires here, so a caller sees a failure the same way
                    // as a skip.
                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        com.tencent.mars.xlog.Log.e(TAG, "newUserWelfare downLoadImg onFailure" + android.util.Log.getStackTraceString(dataSource.getFailureCause()));
                    }
                });
            }

            @Override
            public void onFailure(Call<ApiResponse<List<WelfareItem>>> call, Throwable t) {
                com.tencent.mars.xlog.Log.e(TAG, "getBeginnerWelfare onFailure Throwable = \n" + android.util.Log.getStackTraceString(t));
            }
        });
    }


    /**
     * Receives the first welfare item's image and jump URLs once its image has downloaded; it is
     * not called when the popup is skipped or a step fails.
     */
    public interface WelfareCallback {
        void onWelfareReady(String imgUrl, String jumpUrl);
    }
}
