/*
 * Builds a viewer token by DES-encrypting the current user id with a fixed key, and returns an
 * empty string when the id is 0 or -1.
 */
package duia.living.sdk.core.floatwindow

import app.facade.UserInfoHelper
import duia.living.sdk.core.helper.common.LivingUtils

open class BaseLoginCC {
    fun getViewerToken(): String {
            var viewToken = ""
            val userId = UserInfoHelper.getUserId2().toInt()
            if (userId != 0 && userId != -1) {
                viewToken = LivingUtils.DESEncrypt(
                    userId.toString(),
                    "YOUR_DES_KEY"
                )
            }
            return viewToken
        }

}
