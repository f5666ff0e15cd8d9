/*
 * Extension functions on View that return the widgets of a study record layout by id: a close
 * icon, a title, numbered text views, time labels, three progress bars and three ConstraintLayout
 * containers. Each one calls findViewById on the receiver every time it runs and returns the match
 * cast to the declared type.
 */
package tormevel.views.record

import android.view.View
import android.widget.ProgressBar
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R

/**
 * Ids are used exactly as they appear in R, so main_study_recpord_close and
 * main_study_recpord_title keep that prefix while the rest use main_study_record. If a layout id
 * is renamed, its reference here fails at compile time.
 */
fun View.findMainStudyRecpordClose(): AppCompatImageView{
    return this.findViewById(R.id.main_study_recpord_close)
}
fun View.findMainStudyRecpordTitle(): AppCompatTextView {
    return this.findViewById(R.id.main_study_recpord_title)
}
fun View.findMainStudyRecordTv2(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_tv2)
}
fun View.findMainStudyRecordTv1(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_tv1)
}
fun View.findMainStudyRecordTv4(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_tv4)
}
fun View.findMainStudyRecordTv3(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_tv3)
}
fun View.findMainStudyRecordTv6(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_tv6)
}
fun View.findMainStudyRecordTv5(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_tv5)
}
/**
 * Space draws nothing, so the returned view only matters for its layout params or visibility.
 */
fun View.findMainStudyRecordSpace(): Space {
    return this.findViewById(R.id.main_study_record_space)
}
/**
 * The look_time, totle_time and progress ids come without a suffix and with suffixes 2 and 3. Each
 * is a separate id, so callers must choose the suffix they need.
 */
fun View.findMainStudyRecordLookTime2(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_look_time2)
}
fun View.findMainStudyRecordTotleTime2(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_totle_time2)
}
fun View.findMainStudyRecordTv9(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_tv9)
}
fun View.findMainStudyRecordTv10(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_tv10)
}
/**
 * The ProgressBar return type gives callers direct access to the bar's progress and range. This
 * function only locates the bar.
 */
fun View.findMainStudyRecordProgress2(): ProgressBar{
    return this.findViewById(R.id.main_study_record_progress2)
}
fun View.findMainStudyRecordTv11(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_tv11)
}
fun View.findMainStudyRecordTv12(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_tv12)
}
fun View.findMainStudyRecordTv7(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_tv7)
}
fun View.findMainStudyRecordTv8(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_tv8)
}
fun View.findMainStudyRecordTotleTime3(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_totle_time3)
}
fun View.findMainStudyRecordLookTime3(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_look_time3)
}
fun View.findMainStudyRecordProgress3(): ProgressBar {
    return this.findViewById(R.id.main_study_record_progress3)
}
/**
 * These are containers numbered 1 to 3. Setting visibility on one also applies to every child
 * inside it.
 */
fun View.findMainStudyRecordCl1(): ConstraintLayout {
    return this.findViewById(R.id.main_study_record_cl1)
}
fun View.findMainStudyRecordCl2(): ConstraintLayout {
    return this.findViewById(R.id.main_study_record_cl2)
}
fun View.findMainStudyRecordCl3(): ConstraintLayout {
    return this.findViewById(R.id.main_study_record_cl3)
}
fun View.findMainStudyRecordTotleTime(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_totle_time)
}
fun View.findMainStudyRecordLookTime(): AppCompatTextView{
    return this.findViewById(R.id.main_study_record_look_time)
}
/**
 * If an id appears more than once in the receiver's subtree, this function returns the first match
 * found in the depth-first search.
 */
fun View.findMainStudyRecordHint(): AppCompatTextView {
    return this.findViewById(R.id.main_study_record_hint)
}
fun View.findMainStudyRecordProgress(): ProgressBar {
    return this.findViewById(R.id.main_study_record_progress)
}
