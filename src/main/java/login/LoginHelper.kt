package login

/**
 * Login state for the question bank's special (专项) list; the same answer as QbankLib.
 */
object LoginHelper {
    @JvmStatic
    fun isLogin(): Boolean = QbankLib.isLogin()
}
