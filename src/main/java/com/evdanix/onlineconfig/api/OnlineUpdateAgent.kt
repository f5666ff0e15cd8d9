/*
 * Fetches version and internal-test release info from the server, caches both as JSON in a
 * ConfigStore, and later builds update, internal-test or overdue dialogs from that cache.
 * refreshUpdateInfo clears the store and starts both fetches. The dialog factories only read the
 * cache, so they return null until a fetch has stored data. showInternalDialog registers the
 * singleton on EventBus and keeps a listener; an OnlineEvent then calls that listener, at once or
 * after a delay, and unregisters.
 */
package com.evdanix.onlineconfig.api

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.evdanix.onlineconfig.bean.OnlineEvent
import com.evdanix.onlineconfig.bean.OnlineInternalBean
import com.evdanix.onlineconfig.bean.VersionBean
import com.evdanix.onlineconfig.retrofit.HttpObserver2
import com.evdanix.onlineconfig.retrofit.ResultHolder
import com.evdanix.onlineconfig.retrofit.RetrofitClient
import com.evdanix.onlineconfig.service.DownLoadService
import com.evdanix.onlineconfig.utils.CachePaths
import com.evdanix.onlineconfig.utils.ConfigStore
import com.evdanix.onlineconfig.utils.ContextHolder
import com.evdanix.onlineconfig.view.InternalTestDialog as InternalDialog
import com.evdanix.onlineconfig.view.OverdueDialog as UpgradeDialog
import com.evdanix.onlineconfig.view.UpdateDialog as VersionDialog
import com.evdanix.unique_id.DuiaUniqueID
import com.google.gson.Gson
import app.facade.UserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnlineUpdateAgent private constructor() {

    /**
     * Replaced on each showInternalDialog call and called from internalResult.
     */
    private var resultListener: ResultListener? = null

    /**
     * Holds cached JSON under "appinternal" and "appversion"; created once when the singleton is
     * built.
     */
    private var cacheStore: ConfigStore? = ConfigStore.create(ContextHolder.getContext(), "online_update")
    /**
     * When true, resolveDialogKind never picks the version notice; createVersionDialog ignores it.
     */
    private var suppressed = false

    fun interface ResultListener {
        fun onResult()
    }

    fun setSuppressed(value: Boolean) { suppressed = value }

    private fun fetchInternalInfo() {
        RetrofitClient.createKetangService()
            .getAppInternalInfo(ConfigAccessor.versionCode, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver2<OnlineInternalBean>() {
                // Null responses, any status other than 1 and missing data write nothing;
                // otherwise the cache is overwritten and the current internal record id is
                // reported.
                override fun publish(result: ResultHolder<OnlineInternalBean>?) {
                    result ?: return
                    if (result.status != 1) return
                    val data = result.data ?: return
                    val json = Gson().toJson(data)
                    cacheStore?.putString("appinternal", json)
                    reportInternalUpdate(data.curInternalInfo?.id)
                }
            })
    }

    private fun reportInternalUpdate(id: Int?) {
        // Reports only for version names containing "Beta", and only while the local-config flag
        // for this version name is unset; InternalInfoCallback sets that flag after a status-1
        // reply.
        if (AppUtils.getAppVersionName().contains("Beta") && !SPUtils.getInstance("local-config").getBoolean("is_internal_update" + AppUtils.getAppVersionName())) {
            RetrofitClient.createKetangService()
                .updateAppInternalNum(
                    id,
                    1,
                    DuiaUniqueID.INSTANCE.getUniqueID(),
                    AppUtils.getAppVersionName()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InternalInfoCallback())
        }
    }

    /**
     * Marks this version name as reported; any other reply leaves the flag unset, so a later fetch
     * reports again.
     */
    private class InternalInfoCallback : HttpObserver2<Int>() {
        override fun publish(result: ResultHolder<Int>?) {
            if (result == null || result.status != 1) return
            SPUtils.getInstance("local-config").put("is_internal_update" + AppUtils.getAppVersionName(), true)
        }
    }

    companion object {
        /**
         * Built on first access, with the initializer run under a lock so only one instance is
         * created.
         */
        val instance: OnlineUpdateAgent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OnlineUpdateAgent() }
    }

    /**
     * Runs on the main thread. For an internal event the listener fires after 120000 ms (two
     * minutes); otherwise it fires at once. Either way the agent unregisters, so one event is
     * handled per registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun internalResult(vo: OnlineEvent) {
        if (vo.isInternal) {
            Handler().postDelayed({ resultListener?.onResult() }, 120000)
        } else {
            resultListener?.onResult()
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns the internal-test dialog only when no download service is running, a new internal
     * build is cached with fewer installers than participants, and it is not marked shown for its
     * version. The user must also be logged in and pass isInternalEligible. Every other path posts
     * a sticky OnlineEvent(false), which reaches internalResult and calls the listener at once.
     */
    fun showInternalDialog(context: Context, resultListener: ResultListener): Dialog? {
        this.resultListener = resultListener
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        if (!ServiceUtils.isServiceRunning(DownLoadService::class.java)) {
            val info = getCachedInternalInfo()
            if (info != null && info.newInternalInfo != null) {
                if (info.newInternalInfo.installers < info.newInternalInfo.partIcipants &&
                    !SPUtils.getInstance("local-config").getBoolean("is_internal_show" + info.newInternalInfo.version)
                ) {
                    if (UserInfoHelper.isLogin2()) {
                        if (isInternalEligible(
                                info.newInternalInfo,
                                info.newInternalInfo.skus
                            )
                        )
                            return InternalDialog(context, info.newInternalInfo)
                    }
                }
            }
        }
        EventBus.getDefault().postSticky(OnlineEvent(false))
        return null
    }

    /**
     * Kind 1 builds the overdue dialog in mode 1, and kind 2 builds the version dialog; any other
     * kind gives null.
     */
    fun createUpdateDialog(context: Context): Dialog? {
        return when (resolveDialogKind()) {
            kindInternalNotice -> {
                UpgradeDialog(context, 1)
            }
            kindVersionNotice -> {
                VersionDialog(context, getCachedVersionInfo())
            }
            else -> {
                null
            }
        }
    }

    /**
     * Clearing first means the dialogs see no cached data until each fetch completes; the two
     * requests run on their own and may finish in either order.
     */
    fun refreshUpdateInfo() {
        cacheStore?.clear()
        fetchVersionInfo()
        fetchInternalInfo()
    }

    fun createVersionDialog(context: Context): Dialog? {
        if (!ServiceUtils.isServiceRunning(DownLoadService::class.java)) {
            val vi = getCachedVersionInfo()
            if (vi != null && isVersionEligible(vi)) {
                return VersionDialog(context, getCachedVersionInfo())
            }
        }

        return null
    }

    /**
     * Unregisters before checking, so a later OnlineEvent no longer reaches internalResult.
     */
    fun createOverdueDialog(context: Context): Dialog? {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (!ServiceUtils.isServiceRunning(DownLoadService::class.java)) {
            val info = getCachedInternalInfo()
            // Needs a Beta version name whose local-config overdue flag is unset and a cached
            // current internal build matching it. That build's expiry must fall before server time
            // plus 2*24*60*60*1000 = 172800000 ms (two days). An expiry one day ahead qualifies;
            // one three days ahead does not.
            if (AppUtils.getAppVersionName().contains("Beta") && !SPUtils.getInstance("local-config").getBoolean("is_internal_will_overdue_show" + AppUtils.getAppVersionName()) &&
                info != null && info.curInternalInfo != null &&
                AppUtils.getAppVersionName() == info.curInternalInfo.version &&
                info.curInternalInfo.expire < ServerTimeSync.getServerTime() + 2 * 24 * 60 * 60 * 1000
            ) {
                return UpgradeDialog(context, 2)
            }
        }

        return null
    }

    /**
     * Returns null for a missing or empty entry and for any exception, including JSON that fails
     * to parse.
     */
    private fun getCachedInternalInfo(): OnlineInternalBean? {
        return try {
            val json = cacheStore!!.getString("appinternal")
            if (!TextUtils.isEmpty(json)) Gson().fromJson(
                json,
                OnlineInternalBean::class.java
            ) else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same contract as getCachedInternalInfo, for the "appversion" entry.
     */
    private fun getCachedVersionInfo(): VersionBean? {
        return try {
            val json = cacheStore!!.getString("appversion")
            if (!TextUtils.isEmpty(json)) Gson().fromJson(
                json,
                VersionBean::class.java
            ) else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The internal notice wins when a Beta build matches the cached current internal version and
     * its expiry is already before server time. Otherwise the version notice needs a cached
     * record, no suppression and isVersionEligible, and anything else yields 0.
     */
    private fun resolveDialogKind(): Int {
        val info = getCachedInternalInfo()
        val vi = getCachedVersionInfo()
        return when {
            AppUtils.getAppVersionName().contains("Beta") &&
                info != null &&
                info.curInternalInfo != null &&
                AppUtils.getAppVersionName() == info.curInternalInfo.version &&
                info.curInternalInfo.expire < ServerTimeSync.getServerTime() -> kindInternalNotice
            vi != null && !suppressed && isVersionEligible(vi) -> kindVersionNotice
            else -> 0
        }
    }

    private fun fetchVersionInfo() {
        RetrofitClient.createParamService().getVersion(ConfigAccessor.versionCode, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver2<VersionBean>() {
                // Same filtering as the internal fetch; only a status-1 reply with data overwrites
                // "appversion".
                override fun publish(result: ResultHolder<VersionBean>?) {
                    result ?: return
                    if (result.status != 1) return
                    val data = result.data ?: return
                    cacheStore?.putString("appversion", Gson().toJson(data))
                }
            })
    }

    /**
     * Requires CachePaths.isNewerVersion of the cached version against the running one, plus a SKU
     * check chosen by vipState. State 0 accepts either check, 1 only the current stored SKU being
     * listed without VIP for it, and 2 only any listed SKU held as VIP. Other values are rejected;
     * for example, state 2 with ids "12,x" passes only if SKU 12 is VIP.
     */
    private fun isInternalEligible(info: OnlineInternalBean.InternalInfoBean, ids: String): Boolean {
        val isVersionIdNeedUpdate = CachePaths.isNewerVersion(
            info.version,
            AppUtils.getAppVersionName()
        )
        return when {
            info.vipState == 0 && (isCurrentIdListed(ids) || isAnyIdEligible(ids)) -> isVersionIdNeedUpdate
            info.vipState == 1 && isCurrentIdListed(ids) -> isVersionIdNeedUpdate
            info.vipState == 2 && isAnyIdEligible(ids) -> isVersionIdNeedUpdate
            else -> false
        }
    }

    /**
     * vipState 0 targets everyone, 1 only non-VIP users and 2 only VIP users; any other value
     * gives false.
     */
    private fun isVersionEligible(bean: VersionBean): Boolean {
        val isVersionIdNeedUpdate = CachePaths.isNewerVersion(
            bean.version,
            AppUtils.getAppVersionName()
        )
        return when (bean.vipState) {
            0 -> isVersionIdNeedUpdate
            1 -> !UserInfoHelper.isVip2() && isVersionIdNeedUpdate
            2 -> UserInfoHelper.isVip2() && isVersionIdNeedUpdate
            else -> false
        }
    }

    /**
     * Splits on commas without trimming, so " 12" does not match "12".
     */
    private fun isCurrentIdListed(ids: String): Boolean {
        val tokens = ids.split(",")
        return tokens.contains(ConfigAccessor.savedIntValue.toString())
            && !UserInfoHelper.isSkuVip2(ConfigAccessor.savedIntValue.toLong())
    }

    private fun isAnyIdEligible(ids: String): Boolean {
        for (id in ids.split(",")) {
            // Each token is parsed with toLongOrNull, so a blank or non-numeric entry is
            // skipped.
            if (UserInfoHelper.isSkuVip2(id.toLongOrNull() ?: continue)) return true
        }
        return false
    }

    /**
     * Dialog kind codes returned by resolveDialogKind; 0 means no dialog.
     */
    private val kindInternalNotice = 1
    private val kindVersionNotice  = 2
    private val kindCodeD          = 3
    private val kindCodeE          = 4
}
