/*
 * Passes the send-code dialog's choice to the activity's presenter: an SMS code as type 1, a voice
 * code as type 2.
 */
package duia.lorlevia.login.ui.getpw

import duia.lorlevia.login.core.view.LoginSendCodeDialog

class SendCodeListener(private val activity:LoginForgetPasswordDoneActivity): LoginSendCodeDialog.loginDialogClick{

   override fun msgSend() {
       activity.presenter.obtainVCode(1)
    }

   override fun voiceSend() {
        activity.presenter.obtainVCode(2)
   }
}
