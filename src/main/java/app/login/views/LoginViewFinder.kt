/*
 * Lets an Activity or Fragment fetch views of the login layouts by id, each with its exact widget
 * type. Each public function casts its receiver to AndroidExtensionsBase, then passes that same
 * object as owner to findViewByIdCached together with an id and a class, and the class sets the
 * return type. Each id also has a private AndroidExtensionsBase property that makes the same call
 * on this, and @get:JvmName fixes the JVM name of its getter. The file holds no state of its own,
 * so the functions may be called in any order and any number of times.
 */
package app.login.views

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Declared ahead of the public findTitleText functions, which Kotlin allows for top-level members;
 * the getter looks up the same tv_title id with this as both receiver and owner.
 */
@get:JvmName("findTitleTextCacheOwner")
private val AndroidExtensionsBase.findTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * All ids here come from com.evdanix.integral.R. The cast throws ClassCastException for an Activity
 * that is not an AndroidExtensionsBase.
 */
fun Activity.findLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line, View::class.java) }

/**
 * The Fragment form casts the Fragment itself, so a Fragment that is not an AndroidExtensionsBase
 * throws ClassCastException on each call.
 */
fun Fragment.findLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line, View::class.java) }

/**
 * The getter's JVM name is set to findLineViewCacheOwner; it uses the same v_line id and View
 * class as the two functions above.
 */
@get:JvmName("findLineViewCacheOwner")
private val AndroidExtensionsBase.findLineView: View
    get() = findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * A second divider, looked up by v_line_two and returned as a plain View because View::class.java
 * is passed.
 */
fun Activity.findLineTwoView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_two, View::class.java) }

/**
 * Same cast and lookup as the Activity form, with the Fragment as owner.
 */
fun Fragment.findLineTwoView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_two, View::class.java) }

/**
 * Repeats the v_line_two lookup with this as receiver and owner.
 */
@get:JvmName("findLineTwoViewCacheOwner")
private val AndroidExtensionsBase.findLineTwoView: View
    get() = findViewByIdCached(this, R.id.v_line_two, View::class.java)

/**
 * The EditText class passed here sets the declared return type of the et_pwd lookup.
 */
fun Activity.findPwdEdit(): EditText = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_pwd, EditText::class.java) }

/**
 * Fragment owner for the et_pwd lookup; the cast is repeated on every call.
 */
fun Fragment.findPwdEdit(): EditText = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_pwd, EditText::class.java) }

/**
 * Same et_pwd id and EditText class as the public functions.
 */
@get:JvmName("findPwdEditCacheOwner")
private val AndroidExtensionsBase.findPwdEdit: EditText
    get() = findViewByIdCached(this, R.id.et_pwd, EditText::class.java)

/**
 * Returns the ll_btn_layout container as a LinearLayout rather than a generic View.
 */
fun Activity.findBtnLayout(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_btn_layout, LinearLayout::class.java) }

/**
 * Fragment form of the ll_btn_layout lookup, with the same cast rule.
 */
fun Fragment.findBtnLayout(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_btn_layout, LinearLayout::class.java) }

@get:JvmName("findBtnLayoutCacheOwner")
private val AndroidExtensionsBase.findBtnLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_btn_layout, LinearLayout::class.java)

/**
 * ll_edit_layout is also typed as LinearLayout; the class argument, not the id, sets the type.
 */
fun Activity.findEditLayout(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_edit_layout, LinearLayout::class.java) }

fun Fragment.findEditLayout(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_edit_layout, LinearLayout::class.java) }

@get:JvmName("findEditLayoutCacheOwner")
private val AndroidExtensionsBase.findEditLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_edit_layout, LinearLayout::class.java)

/**
 * tv_cancel and tv_confirm below follow the same pattern, each with the TextView class.
 */
fun Activity.findCancelText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

fun Fragment.findCancelText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

@get:JvmName("findCancelTextCacheOwner")
private val AndroidExtensionsBase.findCancelText: TextView
    get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

/**
 * The Activity is cast once and then used as both the first argument and the receiver of
 * findViewByIdCached.
 */
fun Activity.findConfirmText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_confirm, TextView::class.java) }

fun Fragment.findConfirmText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_confirm, TextView::class.java) }

@get:JvmName("findConfirmTextCacheOwner")
private val AndroidExtensionsBase.findConfirmText: TextView
    get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

/**
 * This findContentText uses this module's tv_content; a function of the same name in
 * app.views.common uses another R class, and the import at the call site decides which one runs.
 */
fun Activity.findContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_content, TextView::class.java) }

fun Fragment.findContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_content, TextView::class.java) }

@get:JvmName("findContentTextCacheOwner")
private val AndroidExtensionsBase.findContentText: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * Looks up tv_error_text as a TextView.
 */
fun Activity.findErrorText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_error_text, TextView::class.java) }

fun Fragment.findErrorText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_error_text, TextView::class.java) }

@get:JvmName("findErrorTextCacheOwner")
private val AndroidExtensionsBase.findErrorText: TextView
    get() = findViewByIdCached(this, R.id.tv_error_text, TextView::class.java)

/**
 * Looks up tv_forget_pwd as a TextView.
 */
fun Activity.findForgetPwdText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_forget_pwd, TextView::class.java) }

fun Fragment.findForgetPwdText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_forget_pwd, TextView::class.java) }

@get:JvmName("findForgetPwdTextCacheOwner")
private val AndroidExtensionsBase.findForgetPwdText: TextView
    get() = findViewByIdCached(this, R.id.tv_forget_pwd, TextView::class.java)

/**
 * Pairs with the private findTitleText property declared near the top of the file, which uses the
 * same id.
 */
fun Activity.findTitleText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * Fragment form of the tv_title lookup; a non-AndroidExtensionsBase Fragment throws
 * ClassCastException.
 */
fun Fragment.findTitleText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }
