/*
 * Accepts an activity when PrivacyGuide.hasPassKey reports a pass key on its intent; the decision
 * rests wholly on that call, and all instances compare equal.
 */
package privacy.filter

import android.app.Activity
import com.evdanix.privacyguide.PrivacyGuide

/**
 * @description 隐私弹窗 activity
 */
class PrivacyGuideFilter : ActivityFilter {

    override fun accepts(activity: Activity): Boolean =
        PrivacyGuide.Companion.hasPassKey(activity.intent)

    override fun equals(other: Any?): Boolean = other is PrivacyGuideFilter

    override fun hashCode(): Int = PrivacyGuideFilter::class.java.hashCode()
}
