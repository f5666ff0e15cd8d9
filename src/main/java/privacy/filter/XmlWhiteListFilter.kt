/*
 * Accepts an activity whose fully qualified class name is listed in the xml_white_list string
 * array, which is read from resources on each call.
 */
package privacy.filter

import android.app.Activity
import com.evdanix.privacyguide.R

/**
 * @description 白名单
 */
class XmlWhiteListFilter : ActivityFilter {

    override fun accepts(activity: Activity): Boolean =
        activity.resources.getStringArray(R.array.xml_white_list).contains(activity.javaClass.name)

    override fun equals(other: Any?): Boolean = other is XmlWhiteListFilter

    override fun hashCode(): Int = XmlWhiteListFilter::class.java.hashCode()
}
