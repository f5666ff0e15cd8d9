/*
 * Maps six views of a course list item to View extension properties. Each getter resolves a
 * lorlevia id and class through ViewFinder.findView every time it is read.
 */
package course.list.views

import android.view.View
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * All lookups use the lorlevia R.id and start from the receiver View, which should be a single
 * course list item.
 */
val View.itemCourseListDicshort: TextView
        get() = ViewFinder.findView(this, R.id.item_course_list_dicshort, TextView::class.java)
/**
 * The layout must declare item_course_list_img as a SimpleDraweeView.
 */
val View.itemCourseListImg: SimpleDraweeView
        get() = ViewFinder.findView(this, R.id.item_course_list_img, SimpleDraweeView::class.java)
val View.itemCourseListProgress: TextView
        get() = ViewFinder.findView(this, R.id.item_course_list_progress, TextView::class.java)
val View.itemCourseListTitle: TextView
        get() = ViewFinder.findView(this, R.id.item_course_list_title, TextView::class.java)
/**
 * The type is plain View, so item_linebootom may be any View subclass.
 */
val View.itemLinebootom: View
        get() = ViewFinder.findView(this, R.id.item_linebootom, View::class.java)
val View.itemProgressTitle: TextView
        get() = ViewFinder.findView(this, R.id.item_progress_title, TextView::class.java)
