package duia.lorlevia.login.ui.wechat

/**
 * Opens the page where the user follows the study-reminder account: the reminder guidance of
 * WeChatRemindLauncher (a WeChat mini program page).
 */
object WeChatFollowHelper {
    fun openFollowPage() {
        WeChatRemindLauncher.launchGuidance()
    }
}
