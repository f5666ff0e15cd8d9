package app.playstatus.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/**
 * The host must implement AndroidExtensionsBase or the cast throws; the id comes from the solsatia module's
 * R.
 */
val Activity.playStatusView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.play_status_tv, TextView::class.java)
    }

val Fragment.playStatusView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.play_status_tv, TextView::class.java)
    }

private val AndroidExtensionsBase.playStatusView: TextView
    get() = findViewByIdCached(this, R.id.play_status_tv, TextView::class.java)
