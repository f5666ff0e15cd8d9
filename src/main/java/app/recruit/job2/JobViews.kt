package app.recruit.job2

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: the receiver is cast to the cache owner, which resolves and remembers the view by id.

val Activity.jobMainView: TextView
    get() {
        // The cast fails at first access unless this Activity is also an AndroidExtensionsBase.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_recruit_job_main, TextView::class.java)
    }

/**
 * A Fragment receiver must itself be an AndroidExtensionsBase for this cast to succeed.
 */
val Fragment.jobMainView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_recruit_job_main, TextView::class.java)
    }

private val AndroidExtensionsBase.jobMainView: TextView
    get() = findViewByIdCached(this, R.id.tv_recruit_job_main, TextView::class.java)
