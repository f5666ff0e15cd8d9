/*
 * Exposes the sign screen's widgets, using com.evdanix.integral.R ids, through findViewByIdCached
 * on AndroidExtensionsBase. Each view has three forms: a public Activity extension, a public
 * Fragment extension and a private AndroidExtensionsBase extension. Both public forms cast the
 * receiver to AndroidExtensionsBase and pass it as the first argument, while the private form
 * needs no cast. The public forms repeat the call inline rather than delegating to the private
 * one, so a change to an id or a view type has to be made in all three places.
 */
package app.sign.views

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Declared ahead of the other groups, while its public Activity and Fragment forms sit at the end
 * of the file.
 */
private fun AndroidExtensionsBase.findSignDayText(): TextView = findViewByIdCached(this, R.id.tv_sign_day, TextView::class.java)

/**
 * Casts the Activity to AndroidExtensionsBase, so calling this on an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException.
 */
public fun Activity.findWenanText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_wenan, TextView::class.java)}

/**
 * Same cast as the Activity version: the Fragment must implement AndroidExtensionsBase or the call throws
 * ClassCastException.
 */
public fun Fragment.findWenanText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_wenan, TextView::class.java)}

/**
 * Private receiver form: it can be called only inside this file, and only where the receiver
 * already has the AndroidExtensionsBase type, so no cast can fail here.
 */
private fun AndroidExtensionsBase.findWenanText(): TextView = findViewByIdCached(this, R.id.tv_wenan, TextView::class.java)

/**
 * Inside let, it is the cast receiver, used both as the call target and as the first argument of
 * findViewByIdCached.
 */
public fun Activity.findDailySignCard(): RelativeLayout = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.rl_daily_sign_card, RelativeLayout::class.java)}

/**
 * For a Fragment, the lookup runs against the Fragment cast to AndroidExtensionsBase, not against
 * its view directly; what gets searched is decided inside findViewByIdCached.
 */
public fun Fragment.findDailySignCard(): RelativeLayout = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.rl_daily_sign_card, RelativeLayout::class.java)}

private fun AndroidExtensionsBase.findDailySignCard(): RelativeLayout = findViewByIdCached(this, R.id.rl_daily_sign_card, RelativeLayout::class.java)

/**
 * sdv_bg and sdv_head_img below are both typed ImageView, so callers get nothing more specific
 * than ImageView.
 */
public fun Activity.findBgImage(): ImageView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.sdv_bg, ImageView::class.java)}

public fun Fragment.findBgImage(): ImageView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.sdv_bg, ImageView::class.java)}

private fun AndroidExtensionsBase.findBgImage(): ImageView = findViewByIdCached(this, R.id.sdv_bg, ImageView::class.java)

public fun Activity.findHeadImage(): ImageView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.sdv_head_img, ImageView::class.java)}

public fun Fragment.findHeadImage(): ImageView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.sdv_head_img, ImageView::class.java)}

private fun AndroidExtensionsBase.findHeadImage(): ImageView = findViewByIdCached(this, R.id.sdv_head_img, ImageView::class.java)

public fun Activity.findActionForceText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_action_force, TextView::class.java)}

public fun Fragment.findActionForceText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_action_force, TextView::class.java)}

private fun AndroidExtensionsBase.findActionForceText(): TextView = findViewByIdCached(this, R.id.tv_action_force, TextView::class.java)

public fun Activity.findEarnIntegralText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_earn_integral, TextView::class.java)}

public fun Fragment.findEarnIntegralText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_earn_integral, TextView::class.java)}

private fun AndroidExtensionsBase.findEarnIntegralText(): TextView = findViewByIdCached(this, R.id.tv_earn_integral, TextView::class.java)

public fun Activity.findMingyanText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_mingyan, TextView::class.java)}

public fun Fragment.findMingyanText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_mingyan, TextView::class.java)}

private fun AndroidExtensionsBase.findMingyanText(): TextView = findViewByIdCached(this, R.id.tv_mingyan, TextView::class.java)

public fun Activity.findNameText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_name, TextView::class.java)}

public fun Fragment.findNameText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_name, TextView::class.java)}

private fun AndroidExtensionsBase.findNameText(): TextView = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

/**
 * Named findTimeText but reads tv_shijian; the function name and the id differ, so search by id
 * when tracing layout changes.
 */
public fun Activity.findTimeText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_shijian, TextView::class.java)}

public fun Fragment.findTimeText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_shijian, TextView::class.java)}

private fun AndroidExtensionsBase.findTimeText(): TextView = findViewByIdCached(this, R.id.tv_shijian, TextView::class.java)

/**
 * This public pair and the private AndroidExtensionsBase version share the tv_sign_day lookup declared above.
 */
public fun Activity.findSignDayText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_sign_day, TextView::class.java)}

/**
 * Like the Activity form, this repeats the findViewByIdCached call inline; neither public form
 * calls the private findSignDayText.
 */
public fun Fragment.findSignDayText(): TextView = (this as AndroidExtensionsBase).let {  it.findViewByIdCached(it, R.id.tv_sign_day, TextView::class.java)}
