/*
 * Carries a check count, a pass or fail flag and a result code together.
 */
package duia.lorlevia.login.core.model

data class FaceCheckResult(var checkNum: Int, var checkStatus: Boolean, var code: String)
