/*
 * Drives login for a BaseView by handing each password attempt to a new LoginPWPresenter. It
 * adapts the view's LoginContract.LoginView members to the LoginContract.BindView callbacks that
 * delegate uses. At most one delegate is held at a time, and detach tears it down before this
 * presenter's own onDestroy.
 */
package duia.lorlevia.login.ui.userlogin.login.presenter

import com.evdanix.tool_core.base.basemvp.BasePresenter
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.ui.userlogin.login.model.LoginModelImpl
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract
import mvp.BaseView

class LoginPresenter(iReplaceWx: BaseView) : BasePresenter<LoginModelImpl, BaseView>(iReplaceWx) {
  /**
   * Holds the delegate of the latest login attempt, or null before the first attempt and after
   * detach.
   */
  private var pwPresenter: LoginPWPresenter? = null

  override fun createModel(): LoginModelImpl {
    return LoginModelImpl()
  }

  /**
   * The password login of LoginPWFragment goes through LoginPWPresenter.loginWithPassword: the
   * account and password in, the user, the single-sign-on state or a failure back to the page.
   */
  fun login() {
    // If the view is not a LoginView, the call returns at once and leaves any earlier delegate
    // running.
    val v = view as? LoginContract.LoginView ?: return
    // Destroys the previous delegate so a repeated tap does not leave an older attempt reporting
    // to the same view.
    pwPresenter?.onDestroy()
    pwPresenter = LoginPWPresenter(object : LoginContract.BindView {
      override fun getMobile(): String = v.inputAccount
      // The typed password is returned through getCaptcha, the name BindView gives its second
      // input.
      override fun getCaptcha(): String = v.inputPw
      override fun onUserInfoUpdated(info: UserInfoEntity?) = v.LoginSucce(info)
      override fun onAccountBound(mobileLocal: Int, info: UserInfoEntity?) =
          v.singleSignOn(mobileLocal, info, v.thirdAuthorAction, v.thirdOtherPackage)
      override fun onBindFailed() = v.loginError()
    }).also { it.loginWithPassword() }
  }

  /**
   * Call this instead of onDestroy alone, so the delegate is released as well.
   */
  fun detach() {
    pwPresenter?.onDestroy()
    pwPresenter = null
    onDestroy()
  }
}
