/*
 * Accepts a NormalWebViewActivity whose url extra contains policy, userAgreement or specification;
 * it rejects everything else, and all instances compare equal.
 */
package privacy.filter

import android.app.Activity
import duia.lorlevia.login.core.view.NormalWebViewActivity

/**
 * @description 协议页面
 */
class PolicyWebPageFilter : ActivityFilter {

    override fun accepts(activity: Activity): Boolean {
        val classname = activity.javaClass.name
        var isStartPolicyPage = false
        // Compares exact class names, so a subclass of NormalWebViewActivity does not match.
        if (classname == NormalWebViewActivity::class.java.name) {
            val url = activity.intent.getStringExtra("url")
            if (url.isNullOrEmpty())
                return false
            // This is a case-sensitive substring check: a url ending in userAgreement.html passes,
            // but one containing UserAgreement does not.
            if (url.contains("policy") || url.contains("userAgreement") || url.contains("specification"))
                isStartPolicyPage = true
        }
        return isStartPolicyPage
    }

    override fun equals(other: Any?): Boolean = other is PolicyWebPageFilter

    override fun hashCode(): Int = PolicyWebPageFilter::class.java.hashCode()
}
