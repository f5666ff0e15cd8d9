// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout ai_dialog_main_study_reocrd, for the class module's study
// record dialog: each finds its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.ai_dialog_main_study_reocrd

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

val Fragment.main_study_recpord_close: ImageView
    get() = findViewByIdCached(this, R.id.main_study_recpord_close, ImageView::class.java)

val Fragment.main_study_recpord_title: TextView
    get() = findViewByIdCached(this, R.id.main_study_recpord_title, TextView::class.java)

val Fragment.main_study_record_tv1: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_tv1, TextView::class.java)

val Fragment.main_study_record_totle_time: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_totle_time, TextView::class.java)

val Fragment.main_study_record_hint: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_hint, TextView::class.java)

val Fragment.main_study_record_cl3: LinearLayout
    get() = findViewByIdCached(this, R.id.main_study_record_cl3, LinearLayout::class.java)

val Fragment.main_study_record_progress3: ProgressBar
    get() = findViewByIdCached(this, R.id.main_study_record_progress3, ProgressBar::class.java)

val Fragment.main_study_record_totle_time3: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_totle_time3, TextView::class.java)

val Fragment.main_study_record_look_time3: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_look_time3, TextView::class.java)

val Fragment.main_study_record_cl2: LinearLayout
    get() = findViewByIdCached(this, R.id.main_study_record_cl2, LinearLayout::class.java)

val Fragment.main_study_record_progress2: ProgressBar
    get() = findViewByIdCached(this, R.id.main_study_record_progress2, ProgressBar::class.java)

val Fragment.main_study_record_totle_time2: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_totle_time2, TextView::class.java)

val Fragment.main_study_record_look_time2: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_look_time2, TextView::class.java)

val Fragment.main_study_record_progress: ProgressBar
    get() = findViewByIdCached(this, R.id.main_study_record_progress, ProgressBar::class.java)

val Fragment.main_study_record_look_time: TextView
    get() = findViewByIdCached(this, R.id.main_study_record_look_time, TextView::class.java)
