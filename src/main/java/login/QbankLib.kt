package login

import app.facade.UserInfoHelper

/**
 * The question bank's view of the app's login: whether a user is signed in.
 */
object QbankLib {
    @JvmStatic
    fun isLogin(): Boolean = UserInfoHelper.isLogin2()
}
