package duia.lorlevia.login.ui.userlogin.login.presenter

import com.evdanix.tool_core.base.basemvp.BasePresenter
import duia.lorlevia.login.ui.userlogin.login.model.LoginModelImpl
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract

/**
 * Binds the login success view to a fresh LoginModelImpl; the model is created through
 * createModel.
 */
class LoginPresenter(iReplaceWx: LoginContract.LoginSuccessView) : BasePresenter<LoginModelImpl, LoginContract.LoginSuccessView>(iReplaceWx) {
  override fun createModel(): LoginModelImpl {
    return LoginModelImpl()
  }
}
