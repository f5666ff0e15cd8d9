/*
 * Exposes the views of a class-list item layout as Kotlin extension properties, so an Activity or
 * Fragment can read a view by property name instead of calling a lookup with a resource id. Each
 * getter turns its receiver into an AndroidExtensionsBase and passes the lookup to
 * findViewByIdCached, along with an id from the aliased R.id and the expected view class. No
 * property has a backing field, so every read runs that call again, and any reuse of views already
 * found is up to findViewByIdCached. Because the receiver must be an AndroidExtensionsBase,
 * whether these properties work depends on the host's class, not on the call site.
 */
package classlist.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R.id as ViewIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * For Java callers this compiles to a static getClassPastText(Activity) in the file's facade
 * class. The JvmName matches the name Kotlin would derive anyway, so renaming the property without
 * also editing the annotation keeps the old Java name.
 */
@get:JvmName("getClassPastText")
val Activity.classPastText: TextView
  get() {
    // The cast throws ClassCastException when this Activity is not also an AndroidExtensionsBase. Every Activity
    // accessor in this file depends on that, so any Activity using them must implement AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    // owner is passed both as the receiver and as the first argument. The Class argument has to
    // name the same type the property declares, because the result is returned as a TextView with
    // no further cast in this getter.
    return owner.findViewByIdCached(owner, ViewIds.tv_class_past, TextView::class.java)
  }

/**
 * This has the same JVM name as the Activity form, and the two do not clash because the receiver
 * becomes the first parameter. Java therefore sees two overloads, getClassPastText(Activity) and
 * getClassPastText(Fragment), told apart only by parameter type.
 */
@get:JvmName("getClassPastText")
val Fragment.classPastText: TextView
  get() {
    // As with the Activity form, this cast throws ClassCastException for any Fragment that is not
    // an AndroidExtensionsBase. A Fragment using these accessors must implement AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    // The receiver is not stored anywhere, so the cast and the lookup both run again on every read
    // of the property, not once per Fragment.
    return owner.findViewByIdCached(owner, ViewIds.tv_class_past, TextView::class.java)
  }

/**
 * This private form skips the cast because the receiver is already an AndroidExtensionsBase. It keeps the same JVM
 * name as the public forms without clashing, because its receiver type differs.
 */
@get:JvmName("getClassPastText")
private val AndroidExtensionsBase.classPastText: TextView
  get() {
    // Here this is already the AndroidExtensionsBase, so it serves as both receiver and first
    // argument, exactly as owner does in the public forms.
    return findViewByIdCached(this, ViewIds.tv_class_past, TextView::class.java)
  }

/**
 * Each id below has the same three accessors. The Activity and Fragment forms cast to AndroidExtensionsBase and then
 * make the same lookup call. Renaming an id means changing all three.
 */
@get:JvmName("getItemButton1Text")
val Activity.itemButton1Text: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    // The view is typed as TextView even though the name mentions a button. A Button at this id
    // would still fit that type, since Button extends TextView, but callers only see TextView
    // members unless they cast.
    return owner.findViewByIdCached(owner, ViewIds.tv_item_bt_1, TextView::class.java)
  }

@get:JvmName("getItemButton1Text")
val Fragment.itemButton1Text: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_bt_1, TextView::class.java)
  }

/**
 * This form is private and top-level, so only code in this file can use it. Callers elsewhere that
 * hold an AndroidExtensionsBase have to go through the Activity or Fragment form, which casts
 * first.
 */
@get:JvmName("getItemButton1Text")
private val AndroidExtensionsBase.itemButton1Text: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_item_bt_1, TextView::class.java)
  }

@get:JvmName("getItemButton2Text")
val Activity.itemButton2Text: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_bt_2, TextView::class.java)
  }

@get:JvmName("getItemButton2Text")
val Fragment.itemButton2Text: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_bt_2, TextView::class.java)
  }

@get:JvmName("getItemButton2Text")
private val AndroidExtensionsBase.itemButton2Text: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_item_bt_2, TextView::class.java)
  }

@get:JvmName("getItemCourseNameText")
val Activity.itemCourseNameText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    // The course name view is looked up the same way as every other TextView here. Only the id and
    // the property name differ from the neighbouring groups.
    return owner.findViewByIdCached(owner, ViewIds.tv_item_course_name, TextView::class.java)
  }

@get:JvmName("getItemCourseNameText")
val Fragment.itemCourseNameText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_course_name, TextView::class.java)
  }

@get:JvmName("getItemCourseNameText")
private val AndroidExtensionsBase.itemCourseNameText: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_item_course_name, TextView::class.java)
  }

@get:JvmName("getItemTimeMaxText")
val Activity.itemTimeMaxText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    // itemTimeMaxText and itemTipMaxText read different ids, tv_item_time_max and tv_item_tip_max.
    // When editing, check that the id inside each getter still matches its property name, because
    // nothing else ties the two together.
    return owner.findViewByIdCached(owner, ViewIds.tv_item_time_max, TextView::class.java)
  }

@get:JvmName("getItemTimeMaxText")
val Fragment.itemTimeMaxText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_time_max, TextView::class.java)
  }

@get:JvmName("getItemTimeMaxText")
private val AndroidExtensionsBase.itemTimeMaxText: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_item_time_max, TextView::class.java)
  }

@get:JvmName("getItemTipText")
val Activity.itemTipText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    // tv_item_tip and tv_item_tip_max are separate ids with separate accessors. Neither value is
    // derived from the other in this file.
    return owner.findViewByIdCached(owner, ViewIds.tv_item_tip, TextView::class.java)
  }

@get:JvmName("getItemTipText")
val Fragment.itemTipText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_tip, TextView::class.java)
  }

@get:JvmName("getItemTipText")
private val AndroidExtensionsBase.itemTipText: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_item_tip, TextView::class.java)
  }

@get:JvmName("getItemTipMaxText")
val Activity.itemTipMaxText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_tip_max, TextView::class.java)
  }

@get:JvmName("getItemTipMaxText")
val Fragment.itemTipMaxText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_item_tip_max, TextView::class.java)
  }

@get:JvmName("getItemTipMaxText")
private val AndroidExtensionsBase.itemTipMaxText: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_item_tip_max, TextView::class.java)
  }

@get:JvmName("getPbNameText")
val Activity.pbNameText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    // The pb prefix here only appears in the id tv_pb_name. This view is still looked up and
    // returned as a TextView, unlike the ProgressBar accessor further down.
    return owner.findViewByIdCached(owner, ViewIds.tv_pb_name, TextView::class.java)
  }

@get:JvmName("getPbNameText")
val Fragment.pbNameText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_pb_name, TextView::class.java)
  }

@get:JvmName("getPbNameText")
private val AndroidExtensionsBase.pbNameText: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_pb_name, TextView::class.java)
  }

@get:JvmName("getPbTipText")
val Activity.pbTipText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_pb_tip, TextView::class.java)
  }

@get:JvmName("getPbTipText")
val Fragment.pbTipText: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_pb_tip, TextView::class.java)
  }

@get:JvmName("getPbTipText")
private val AndroidExtensionsBase.pbTipText: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_pb_tip, TextView::class.java)
  }

@get:JvmName("getTeacherNameText1")
val Activity.teacherNameText1: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    // In every teacher text and teacher image accessor here, the digit in the property name
    // matches the digit in the id. Any new numbered accessor should keep the same pairing.
    return owner.findViewByIdCached(owner, ViewIds.tv_teacher_name_1, TextView::class.java)
  }

/**
 * Declarations for different ids are interleaved here. The Activity, Fragment and AndroidExtensionsBase forms of one
 * id are not always next to each other, so check all three when editing an id.
 */
@get:JvmName("getItemRootLayout")
val Activity.itemRootLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    // The view is typed as the androidx ConstraintLayout, so callers can use its members directly
    // without a cast. The Class argument and the declared property type must always be changed
    // together.
    return owner.findViewByIdCached(owner, ViewIds.cl_class_list_item_root, ConstraintLayout::class.java)
  }

@get:JvmName("getTeacherNameText1")
val Fragment.teacherNameText1: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_teacher_name_1, TextView::class.java)
  }

@get:JvmName("getTeacherNameText1")
private val AndroidExtensionsBase.teacherNameText1: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_teacher_name_1, TextView::class.java)
  }

@get:JvmName("getItemRootLayout")
val Fragment.itemRootLayout: ConstraintLayout
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.cl_class_list_item_root, ConstraintLayout::class.java)
  }

@get:JvmName("getItemRootLayout")
private val AndroidExtensionsBase.itemRootLayout: ConstraintLayout
  get() {
    return findViewByIdCached(this, ViewIds.cl_class_list_item_root, ConstraintLayout::class.java)
  }

@get:JvmName("getTeacherNameText2")
val Activity.teacherNameText2: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    // The Activity form of teacherNameText2 sits apart from its Fragment and base forms, with the
    // itemBgImage Activity form placed in between.
    return owner.findViewByIdCached(owner, ViewIds.tv_teacher_name_2, TextView::class.java)
  }

/**
 * itemBgImage starts here, between the Activity and Fragment forms of teacherNameText2. Its own
 * Fragment and base forms come after those of teacherNameText2.
 */
@get:JvmName("getItemBgImage")
val Activity.itemBgImage: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.iv_item_bg, ImageView::class.java)
  }

@get:JvmName("getTeacherNameText2")
val Fragment.teacherNameText2: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_teacher_name_2, TextView::class.java)
  }

@get:JvmName("getTeacherNameText2")
private val AndroidExtensionsBase.teacherNameText2: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_teacher_name_2, TextView::class.java)
  }

@get:JvmName("getItemBgImage")
val Fragment.itemBgImage: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.iv_item_bg, ImageView::class.java)
  }

@get:JvmName("getItemBgImage")
private val AndroidExtensionsBase.itemBgImage: ImageView
  get() {
    return findViewByIdCached(this, ViewIds.iv_item_bg, ImageView::class.java)
  }

@get:JvmName("getTeacherNameText3")
val Activity.teacherNameText3: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_teacher_name_3, TextView::class.java)
  }

/**
 * itemMokaoImage is interleaved with teacherNameText3 in the same way that itemBgImage is
 * interleaved with teacherNameText2.
 */
@get:JvmName("getItemMokaoImage")
val Activity.itemMokaoImage: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.iv_item_mokao, ImageView::class.java)
  }

@get:JvmName("getTeacherNameText3")
val Fragment.teacherNameText3: TextView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.tv_teacher_name_3, TextView::class.java)
  }

@get:JvmName("getTeacherNameText3")
private val AndroidExtensionsBase.teacherNameText3: TextView
  get() {
    return findViewByIdCached(this, ViewIds.tv_teacher_name_3, TextView::class.java)
  }

@get:JvmName("getItemMokaoImage")
val Fragment.itemMokaoImage: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.iv_item_mokao, ImageView::class.java)
  }

@get:JvmName("getItemMokaoImage")
private val AndroidExtensionsBase.itemMokaoImage: ImageView
  get() {
    return findViewByIdCached(this, ViewIds.iv_item_mokao, ImageView::class.java)
  }

@get:JvmName("getItemReplaceView")
val Activity.itemReplaceView: View
  get() {
    val owner = this as AndroidExtensionsBase
    // This is declared as a plain View, so callers that need a specific subtype must cast the
    // result themselves.
    return owner.findViewByIdCached(owner, ViewIds.v_item_replace, View::class.java)
  }

/**
 * itemTopImage begins between the Activity and Fragment forms of itemReplaceView, and its own
 * remaining forms follow afterwards.
 */
@get:JvmName("getItemTopImage")
val Activity.itemTopImage: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.iv_item_top, ImageView::class.java)
  }

@get:JvmName("getItemReplaceView")
val Fragment.itemReplaceView: View
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.v_item_replace, View::class.java)
  }

@get:JvmName("getItemReplaceView")
private val AndroidExtensionsBase.itemReplaceView: View
  get() {
    return findViewByIdCached(this, ViewIds.v_item_replace, View::class.java)
  }

@get:JvmName("getItemTopImage")
val Fragment.itemTopImage: ImageView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.iv_item_top, ImageView::class.java)
  }

@get:JvmName("getItemTopImage")
private val AndroidExtensionsBase.itemTopImage: ImageView
  get() {
    return findViewByIdCached(this, ViewIds.iv_item_top, ImageView::class.java)
  }

@get:JvmName("getItemTopReplaceView")
val Activity.itemTopReplaceView: View
  get() {
    val owner = this as AndroidExtensionsBase
    // Like itemReplaceView, this is typed as a plain View, so the Class argument here is View as
    // well.
    return owner.findViewByIdCached(owner, ViewIds.v_item_top_replace, View::class.java)
  }

/**
 * The property name does not follow the id pb_cyleria_progress, so search by id rather than by
 * property name when tracing this view to the layout. This is the only id in the file read as a
 * ProgressBar.
 */
@get:JvmName("getTormeVelProgressBar")
val Activity.tormeVelProgressBar: ProgressBar
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.pb_cyleria_progress, ProgressBar::class.java)
  }

@get:JvmName("getItemTopReplaceView")
val Fragment.itemTopReplaceView: View
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.v_item_top_replace, View::class.java)
  }

@get:JvmName("getItemTopReplaceView")
private val AndroidExtensionsBase.itemTopReplaceView: View
  get() {
    return findViewByIdCached(this, ViewIds.v_item_top_replace, View::class.java)
  }

@get:JvmName("getTormeVelProgressBar")
val Fragment.tormeVelProgressBar: ProgressBar
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.pb_cyleria_progress, ProgressBar::class.java)
  }

@get:JvmName("getTormeVelProgressBar")
private val AndroidExtensionsBase.tormeVelProgressBar: ProgressBar
  get() {
    return findViewByIdCached(this, ViewIds.pb_cyleria_progress, ProgressBar::class.java)
  }

@get:JvmName("getLastReplaceView")
val Activity.lastReplaceView: View
  get() {
    val owner = this as AndroidExtensionsBase
    // lastReplaceView is another plain View accessor. Its Activity form is followed by the
    // teacherImage1 Activity form before its own Fragment form.
    return owner.findViewByIdCached(owner, ViewIds.v_last_replace, View::class.java)
  }

/**
 * SimpleDraweeView comes from the imported com.facebook package. The three teacher image accessors
 * are the only ones typed with a class from outside the Android framework and androidx.
 */
@get:JvmName("getTeacherImage1")
val Activity.teacherImage1: SimpleDraweeView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.sdv_teacher_img_1, SimpleDraweeView::class.java)
  }

@get:JvmName("getLastReplaceView")
val Fragment.lastReplaceView: View
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.v_last_replace, View::class.java)
  }

@get:JvmName("getLastReplaceView")
private val AndroidExtensionsBase.lastReplaceView: View
  get() {
    return findViewByIdCached(this, ViewIds.v_last_replace, View::class.java)
  }

@get:JvmName("getTeacherImage1")
val Fragment.teacherImage1: SimpleDraweeView
  get() {
    val owner = this as AndroidExtensionsBase
    // The Fragment form must pass SimpleDraweeView::class.java, matching both the Activity form
    // and the base form below.
    return owner.findViewByIdCached(owner, ViewIds.sdv_teacher_img_1, SimpleDraweeView::class.java)
  }

@get:JvmName("getTeacherImage1")
private val AndroidExtensionsBase.teacherImage1: SimpleDraweeView
  get() {
    // The AndroidExtensionsBase receiver form takes no cast, so it cannot fail on the receiver type. It still needs
    // the id to resolve to a SimpleDraweeView, because the declared type is non-null.
    return findViewByIdCached(this, ViewIds.sdv_teacher_img_1, SimpleDraweeView::class.java)
  }

@get:JvmName("getTeacherImage2")
val Activity.teacherImage2: SimpleDraweeView
  get() {
    val owner = this as AndroidExtensionsBase
    // teacherImage2 keeps its three forms together, in the order Activity, Fragment, then base.
    return owner.findViewByIdCached(owner, ViewIds.sdv_teacher_img_2, SimpleDraweeView::class.java)
  }

@get:JvmName("getTeacherImage2")
val Fragment.teacherImage2: SimpleDraweeView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.sdv_teacher_img_2, SimpleDraweeView::class.java)
  }

@get:JvmName("getTeacherImage2")
private val AndroidExtensionsBase.teacherImage2: SimpleDraweeView
  get() {
    return findViewByIdCached(this, ViewIds.sdv_teacher_img_2, SimpleDraweeView::class.java)
  }

@get:JvmName("getTeacherImage3")
val Activity.teacherImage3: SimpleDraweeView
  get() {
    val owner = this as AndroidExtensionsBase
    // teacherImage3 follows the same Activity, Fragment and base order as teacherImage2.
    return owner.findViewByIdCached(owner, ViewIds.sdv_teacher_img_3, SimpleDraweeView::class.java)
  }

@get:JvmName("getTeacherImage3")
val Fragment.teacherImage3: SimpleDraweeView
  get() {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, ViewIds.sdv_teacher_img_3, SimpleDraweeView::class.java)
  }

@get:JvmName("getTeacherImage3")
private val AndroidExtensionsBase.teacherImage3: SimpleDraweeView
  get() {
    // This is the last id group. A new id needs an Activity form, a Fragment form and a private
    // base form, each with a JvmName that matches its property.
    return findViewByIdCached(this, ViewIds.sdv_teacher_img_3, SimpleDraweeView::class.java)
  }
