package userinfo

import android.content.Context

/**
 * The VIP head frame of the signed-in user. The user data the app holds (app.facade.UserInfoHelper)
 * carries no frame picture, so there is none to give: null for every user.
 */
object UserHeadHelper {
    @JvmStatic
    fun getVipHeadUrl(context: Context?): String? = null
}
