/*
 * Resolves one TextView under a View receiver by its recruit-module id.
 */
package app.recruit.job3

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.findViewOfType

val View.`tv_recruit_job_main`: TextView
        get() = findViewOfType(RecruitIds.tv_recruit_job_main, TextView::class.java)
