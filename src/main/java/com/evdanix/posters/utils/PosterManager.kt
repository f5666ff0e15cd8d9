package com.evdanix.posters.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.evdanix.posters.model.BaseModel
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.net.PosterApi
import com.evdanix.posters.ui.PosterAgentWebActivity
import com.evdanix.posters.ui.PosterWebActivity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's posters: asks the advert service for the posters of a place (the splash page, a banner position),
 * keeps only those for the user's login state, records clicks, and opens a poster (a jump into the app goes to
 * the app's poster receiver, a web poster to the poster web page).
 */
object PosterManager {

    /** The same manager, for callers that take it as an instance. */
    @JvmStatic
    val instance: PosterManager
        get() = this

    private const val SYSTEM_SCOPE_ANDROID = 1

    private val api: PosterApi by lazy {
        Retrofit.Builder()
            .baseUrl(PosterApi.API_POSTER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PosterApi::class.java)
    }

    private fun userScope() = if (UserInfoHelper.isVip2()) 2 else 1

    private fun sku(context: Context) = StudyDataHelper.getSkuId2(context).toInt()

    /** Logged-in users never see loginStatus 1 posters, logged-out users never loginStatus 2. */
    @JvmStatic
    fun forLoginState(posters: List<PosterBean>?): List<PosterBean> {
        val hidden = if (UserInfoHelper.isLogin2()) 1 else 2
        return posters?.filter { it.loginStatus != hidden } ?: emptyList()
    }

    /** The posters of a banner position, as the service answers. */
    @JvmStatic
    @JvmOverloads
    fun fetchPosters(
        context: Context,
        displayArea: String,
        position: Int,
        onResponse: (BaseModel<List<PosterBean>>) -> Unit,
        onError: (Throwable) -> Unit = { it.printStackTrace() }
    ): Disposable = api.getPosterByPosition(
        AppInfoHelper.getAppType2(), displayArea, position, sku(context), SYSTEM_SCOPE_ANDROID, userScope()
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onResponse(it) }, { onError(it) })

    /** The posters of a banner position for this user; an error gives none. */
    @JvmStatic
    fun loadPosters(context: Context, displayArea: String, position: Int, callback: (List<PosterBean>) -> Unit): Disposable =
        requestPosters(context, displayArea, position, callback, { callback(emptyList()) })

    @JvmStatic
    fun requestPosters(
        context: Context,
        displayArea: String,
        position: Int,
        onSuccess: (List<PosterBean>) -> Unit,
        onError: (String) -> Unit
    ): Disposable = fetchPosters(context, displayArea, position, { response ->
        val posters = forLoginState(response.resInfo)
        posters.forEach { it.position = position }
        onSuccess(posters)
    }, { onError(it.message ?: it.toString()) })

    /** The splash page poster for this user, or null when there is none (or no answer). */
    @JvmStatic
    fun loadSplashPoster(context: Context, callback: (PosterBean?) -> Unit): Disposable =
        api.getPosterStartupPage(AppInfoHelper.getAppType2(), "0", sku(context), SYSTEM_SCOPE_ANDROID, userScope())
            .map { forLoginState(listOfNotNull(it.resInfo)) }
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { callback(it.firstOrNull { bean -> !bean.imgUrl.isNullOrEmpty() }) }

    /** Tells the service that a poster was shown (type 1) or clicked (type 2). */
    @JvmStatic
    fun recordPosterClick(context: Context, posterId: Int, type: Int) {
        val device = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        api.posterAdPositionStatistics(
            AppInfoHelper.getAppType2(), device, posterId, sku(context), type, UserInfoHelper.getUserId2().toInt(), ""
        ).subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    /** Opens what a poster leads to: a jump into the app, or its web page. */
    @JvmStatic
    fun showPoster(context: Context, bean: PosterBean) {
        if (bean.type == 1) {
            openPosterBean(context, bean)
        } else if (bean.type == 2) {
            if (bean.jumpType == 22) PosterAgentWebActivity.start(context, bean) else PosterWebActivity.start(context, bean)
        }
    }

    /** Hands a poster that jumps into the app to the app's poster receiver. */
    @JvmStatic
    fun openPosterBean(context: Context, bean: PosterBean) {
        val bundle = Bundle()
        bundle.putString(PosterConstants.DATA_CLICK, Gson().toJson(bean))
        context.sendBroadcast(
            Intent(PosterConstants.ACTION_CLICK)
                .setPackage(context.packageName)
                .putExtra(PosterConstants.BUNDLE_NAME, bundle)
        )
    }

}
