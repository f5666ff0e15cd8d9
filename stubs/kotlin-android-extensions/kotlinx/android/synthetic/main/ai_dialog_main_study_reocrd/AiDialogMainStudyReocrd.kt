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
import com.kanyun.kace.ViewFinder

/**
 * Unlike the plug-in, whose properties have a platform type and give null when the fragment has no
 * view yet or its layout lacks the id, each property in this stub is declared non-null, so
 * Kotlin's null check throws in those cases instead.
 */
val Fragment.main_study_recpord_close: ImageView
    get() = ViewFinder.findView(this, R.id.main_study_recpord_close, ImageView::class.java)

val Fragment.main_study_recpord_title: TextView
    get() = ViewFinder.findView(this, R.id.main_study_recpord_title, TextView::class.java)

val Fragment.main_study_record_tv1: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_tv1, TextView::class.java)

val Fragment.main_study_record_totle_time: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_totle_time, TextView::class.java)

val Fragment.main_study_record_hint: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_hint, TextView::class.java)

val Fragment.main_study_record_cl3: LinearLayout
    get() = ViewFinder.findView(this, R.id.main_study_record_cl3, LinearLayout::class.java)

val Fragment.main_study_record_progress3: ProgressBar
    get() = ViewFinder.findView(this, R.id.main_study_record_progress3, ProgressBar::class.java)

val Fragment.main_study_record_totle_time3: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_totle_time3, TextView::class.java)

val Fragment.main_study_record_look_time3: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_look_time3, TextView::class.java)

val Fragment.main_study_record_cl2: LinearLayout
    get() = ViewFinder.findView(this, R.id.main_study_record_cl2, LinearLayout::class.java)

val Fragment.main_study_record_progress2: ProgressBar
    get() = ViewFinder.findView(this, R.id.main_study_record_progress2, ProgressBar::class.java)

val Fragment.main_study_record_totle_time2: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_totle_time2, TextView::class.java)

val Fragment.main_study_record_look_time2: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_look_time2, TextView::class.java)

val Fragment.main_study_record_progress: ProgressBar
    get() = ViewFinder.findView(this, R.id.main_study_record_progress, ProgressBar::class.java)

val Fragment.main_study_record_look_time: TextView
    get() = ViewFinder.findView(this, R.id.main_study_record_look_time, TextView::class.java)
