/*
 * Supplies the login model's RestClassApi by asking ServiceGenerator for a service of that
 * interface type.
 */
package duia.lorlevia.login.ui.userlogin.login.model

import com.evdanix.tool_core.base.basemvp.BaseMvpModel
import com.evdanix.tool_core.net.ServiceGenerator
import duia.lorlevia.login.api.RestClassApi

class LoginModelImpl : BaseMvpModel<RestClassApi>(), LoginModelContracts.BaseLoginContract {
  override fun initApi(): RestClassApi {
    return ServiceGenerator.getService(RestClassApi::class.java)
  }

}
